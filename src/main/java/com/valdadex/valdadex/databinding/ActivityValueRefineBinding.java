/*
 * Gives typed access to the activity_value_refine layout: a search input, a list, apply and close
 * buttons in an actions container, and a toolbar, all under a RelativeLayout root. The inflate
 * overloads create the tree and hand it to bind. bind resolves every child by ID once, so callers
 * read the public fields instead of calling findViewById. The fields are final, so a binding stays
 * tied to the tree it was built from and must be rebuilt if the layout is inflated again.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;
import com.valdadex.valdadex.components.ValdadexListView;
import com.valdadex.valdadex.components.ValdadexSearchInputView;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ActivityValueRefineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final ValdadexButton refineApplyButton;

  @NonNull
  public final ValdadexButton refineCloseButton;

  @NonNull
  public final ValdadexListView refineList;

  @NonNull
  public final ValdadexSearchInputView refineSearch;

  @NonNull
  public final SimpleToolbar toolbar;

  private ActivityValueRefineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull ValdadexButton refineApplyButton,
      @NonNull ValdadexButton refineCloseButton, @NonNull ValdadexListView refineList,
      @NonNull ValdadexSearchInputView refineSearch, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.refineApplyButton = refineApplyButton;
    this.refineCloseButton = refineCloseButton;
    this.refineList = refineList;
    this.refineSearch = refineSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValueRefineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValueRefineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here while leaving attachment to the code below lets the root take layout
    // params from the parent. When attachToParent is true the parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_value_refine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValueRefineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block leaves id naming
    // the view that was absent. Only the first missing view in this order is reported.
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
      ValdadexListView refineList = ViewBindings.findChildViewById(rootView, id);
      if (refineList == null) {
        break missingId;
      }

      id = R.id.refine_search;
      ValdadexSearchInputView refineSearch = ViewBindings.findChildViewById(rootView, id);
      if (refineSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeeded. The root cast assumes the
      // layout's top element is a RelativeLayout.
      return new ActivityValueRefineBinding((RelativeLayout) rootView, actionsContainer,
          refineApplyButton, refineCloseButton, refineList, refineSearch, toolbar);
    }
    // The numeric ID is turned into its resource name so the failure is readable in a crash log.
    // For example, a missing list gives a message ending in the refine_list entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
