/*
 * Exposes the two children of the dialog_tips layout, a MagicIndicator and a ViewPager, under a
 * ConstraintLayout root. Inflation goes through bind, which fetches page_indicator and then
 * view_pager, throwing with the name of whichever is missing first. The binding only holds
 * references; linking the indicator to the pager's pages is up to the code that uses it.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valdadex.valdadex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  private DialogTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator pageIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned; the optional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Two lookups share one exit. If page_indicator is missing, view_pager is not searched and id
    // still names page_indicator.
    missingId: {
      id = R.id.page_indicator;
      MagicIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new DialogTipsBinding((ConstraintLayout) rootView, pageIndicator, viewPager);
    }
    // Reached only by a break, so id is always the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
