/*
 * Binds the views of the activity_refine layout, a scrollable list with apply and close buttons
 * under a toolbar, to typed fields. The inflate methods inflate the layout and pass the root to
 * bind, which checks each required view and throws with the name of the first one missing.
 * Otherwise it returns an object whose final fields all point into that tree.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.LinearCellLayout;
import com.valdadex.valdadex.components.ValdadexButton;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

/**
 * Made only by bind once every lookup has succeeded, so no public field is null.
 */
public final class ActivityRefineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ValdadexButton refineApplyButton;

  @NonNull
  public final ValdadexButton refineCloseButton;

  @NonNull
  public final LinearCellLayout refineList;

  @NonNull
  public final ScrollView refineScroll;

  @NonNull
  public final SimpleToolbar toolbar;

  private ActivityRefineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull ValdadexButton refineApplyButton,
      @NonNull ValdadexButton refineCloseButton, @NonNull LinearCellLayout refineList,
      @NonNull ScrollView refineScroll, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.refineApplyButton = refineApplyButton;
    this.refineCloseButton = refineCloseButton;
    this.refineList = refineList;
    this.refineScroll = refineScroll;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root comes back instead of parent;
    // attaching, when asked for, happens next.
    View root = inflater.inflate(R.layout.activity_refine, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top RelativeLayout, or the cast in the return throws
   * ClassCastException; missing views are reported in lookup order, actions_container first.
   */
  @NonNull
  public static ActivityRefineBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.refine_apply_button;
      ValdadexButton refineApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (refineApplyButton == null) {
        break missingId;
      }

      id = R.id.refine_close_button;
      ValdadexButton refineCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (refineCloseButton == null) {
        break missingId;
      }

      id = R.id.refine_list;
      LinearCellLayout refineList = ViewBindings.findChildViewById(rootView, id);
      if (refineList == null) {
        break missingId;
      }

      id = R.id.refine_scroll;
      ScrollView refineScroll = ViewBindings.findChildViewById(rootView, id);
      if (refineScroll == null) {
        break missingId;
      }

      // Found only within this rootView's subtree, so a toolbar with the same ID in another layout
      // is never matched.
      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRefineBinding((RelativeLayout) rootView, actionsContainer,
          refineApplyButton, refineCloseButton, refineList, refineScroll, toolbar);
    }
    // Reached only through a break, so id holds the failed lookup; for a missing list the name
    // ends in ":id/refine_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
