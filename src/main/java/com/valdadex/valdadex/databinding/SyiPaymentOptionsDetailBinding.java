/*
 * Binds the seven child views of the syi_payment_options_detail layout, rooted in a
 * ConstraintLayout, to typed, final fields. The inflate overloads build the layout and pass its
 * root to bind. bind finds each child by id in a fixed order, throws on the first one absent, and
 * otherwise constructs the binding.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

/**
 * Created only by bind, since the constructor is private; it holds view references and nothing
 * else.
 */
public final class SyiPaymentOptionsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout otherContent;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final LinearLayout recommendedContent;

  @NonNull
  public final TextView recommendedTitle;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final View toolbarDivider;

  /**
   * Stores the references unchecked; bind has already confirmed each one is present.
   */
  private SyiPaymentOptionsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout otherContent, @NonNull TextView otherTitle,
      @NonNull LinearLayout recommendedContent, @NonNull TextView recommendedTitle,
      @NonNull TextView saveBtn, @NonNull SimpleToolbar toolbar, @NonNull View toolbarDivider) {
    this.rootView = rootView;
    this.otherContent = otherContent;
    this.otherTitle = otherTitle;
    this.recommendedContent = recommendedContent;
    this.recommendedTitle = recommendedTitle;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), leaving the caller to attach getRoot().
   */
  @NonNull
  public static SyiPaymentOptionsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiPaymentOptionsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind requires.
    // Attaching, if requested, follows and then needs a non-null parent.
    View root = inflater.inflate(R.layout.syi_payment_options_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the seven ids must be found among the root's descendants; the search never matches the
   * root itself.
   */
  @NonNull
  public static SyiPaymentOptionsDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error. With other_title and save_btn both absent, other_title
      // is reported because it is checked first.
      id = R.id.other_content;
      LinearLayout otherContent = ViewBindings.findChildViewById(rootView, id);
      if (otherContent == null) {
        break missingId;
      }

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.recommended_content;
      LinearLayout recommendedContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendedContent == null) {
        break missingId;
      }

      id = R.id.recommended_title;
      TextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      // Reached when all seven views exist. A root of another type fails this cast with
      // ClassCastException, even after every lookup succeeded.
      return new SyiPaymentOptionsDetailBinding((ConstraintLayout) rootView, otherContent,
          otherTitle, recommendedContent, recommendedTitle, saveBtn, toolbar, toolbarDivider);
    }
    // The failed id is turned into its resource name and appended to the message of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
