/*
 * Binds the draft image viewer layout, rooted at a RelativeLayout, to six typed fields: a pager, a
 * pager cell, a toolbar, two rotation icons and an action text. The inflate overloads create the
 * layout and pass its root to bind. bind resolves the children in declaration order and throws on
 * the first one it cannot find, naming its resource, so a binding is only built when every view
 * exists.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexIcon;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.makelisting.camera.components.DraftImagePagerCell;

public final class ActivityDraftImageviewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ValdadexIcon rotateLeftButton;

  @NonNull
  public final ValdadexIcon rotateRightButton;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final DraftImagePagerCell transCell;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so each instance comes from bind with all six views already confirmed non-null.
   */
  private ActivityDraftImageviewerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionButton, @NonNull ValdadexIcon rotateLeftButton,
      @NonNull ValdadexIcon rotateRightButton, @NonNull SimpleToolbar toolbar,
      @NonNull DraftImagePagerCell transCell, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.rotateLeftButton = rotateLeftButton;
    this.rotateRightButton = rotateRightButton;
    this.toolbar = toolbar;
    this.transCell = transCell;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDraftImageviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when asked; parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ActivityDraftImageviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_draft_imageviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw here, after the root may already sit inside parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; any other root type fails at the cast, but only after all
   * six lookups succeed.
   */
  @NonNull
  public static ActivityDraftImageviewerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // A single break from any failed lookup leads to the shared throw below, with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.rotate_left_button;
      ValdadexIcon rotateLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftButton == null) {
        break missingId;
      }

      id = R.id.rotate_right_button;
      ValdadexIcon rotateRightButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateRightButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trans_cell;
      DraftImagePagerCell transCell = ViewBindings.findChildViewById(rootView, id);
      if (transCell == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six views were found; the order of arguments must match the
      // constructor's parameter order.
      return new ActivityDraftImageviewerBinding((RelativeLayout) rootView, actionButton,
          rotateLeftButton, rotateRightButton, toolbar, transCell, viewPager);
    }
    // Example message when the pager is absent: "Missing required view with ID:
    // com.valdadex.valdadex:id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, so an absent action_button hides
    // any later gaps.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
