/*
 * Exposes a tab layout's text label, badge and content container through typed final fields over a
 * FrameLayout root. The inflate overloads create the custom_tab layout and optionally add it to a
 * parent before calling bind. bind resolves the three children in order, throws a
 * NullPointerException naming the first one missing, and otherwise builds the binding.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexBadgeView;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ValdadexTextView text1;

  @NonNull
  public final ValdadexBadgeView valdadexTabBadge;

  @NonNull
  public final RelativeLayout valdadexTabContent;

  private CustomTabBinding(@NonNull FrameLayout rootView, @NonNull ValdadexTextView text1,
      @NonNull ValdadexBadgeView valdadexTabBadge, @NonNull RelativeLayout valdadexTabContent) {
    this.rootView = rootView;
    this.text1 = text1;
    this.valdadexTabBadge = valdadexTabBadge;
    this.valdadexTabContent = valdadexTabContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the new root has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the tab's own FrameLayout; attaching, if asked for,
    // is done next by hand.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This id comes from the framework R, not the app's R, yet the view carrying it must be a
      // ValdadexTextView. If it is absent, the message names it in the android namespace.
      id = android.R.id.text1;
      ValdadexTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // If text1 was found but the badge was not, id still holds valdadex_tab_badge after the
      // break, so the error names the badge and the content container is never looked up.
      id = R.id.valdadex_tab_badge;
      ValdadexBadgeView valdadexTabBadge = ViewBindings.findChildViewById(rootView, id);
      if (valdadexTabBadge == null) {
        break missingId;
      }

      id = R.id.valdadex_tab_content;
      RelativeLayout valdadexTabContent = ViewBindings.findChildViewById(rootView, id);
      if (valdadexTabContent == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three children were found, so a root of
      // another type throws ClassCastException at this point.
      return new CustomTabBinding((FrameLayout) rootView, text1, valdadexTabBadge, valdadexTabContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
