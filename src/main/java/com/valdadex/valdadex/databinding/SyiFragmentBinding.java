/*
 * Binds the views of the syi_fragment layout, whose root is a ConstraintLayout, to typed, final
 * fields so callers need no id lookups. inflate builds the tree and then defers to bind. bind
 * finds each required descendant in turn and throws with the resource name of the first one that
 * is missing.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class SyiFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonGroupSeparator;

  /**
   * A separate ConstraintLayout found by id among the root's descendants. It is distinct from
   * rootView and from mainContainer.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The same object as rootView, so getRoot() and mainContainer always refer to one view.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final NestedScrollView makeListingScroll;

  @NonNull
  public final Group paymentGroup;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final View previewButtonClickCatcher;

  @NonNull
  public final Group previewButtonGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group startGroup;

  @NonNull
  public final Group startGroup2;

  private SyiFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonGroupSeparator, @NonNull ConstraintLayout constraintLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout mainContainer,
      @NonNull NestedScrollView makeListingScroll, @NonNull Group paymentGroup,
      @NonNull FrameLayout preview, @NonNull Button previewButton,
      @NonNull View previewButtonClickCatcher, @NonNull Group previewButtonGroup,
      @NonNull ProgressBar progressBar, @NonNull Group startGroup, @NonNull Group startGroup2) {
    this.rootView = rootView;
    this.buttonGroupSeparator = buttonGroupSeparator;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.mainContainer = mainContainer;
    this.makeListingScroll = makeListingScroll;
    this.paymentGroup = paymentGroup;
    this.preview = preview;
    this.previewButton = previewButton;
    this.previewButtonClickCatcher = previewButtonClickCatcher;
    this.previewButtonGroup = previewButtonGroup;
    this.progressBar = progressBar;
    this.startGroup = startGroup;
    this.startGroup2 = startGroup2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated view itself is returned. When parent is given,
    // it is used only to build the root's layout params. When attachToParent is true, parent must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.syi_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A break then leaves id naming the first required view that is
    // missing, in this top-to-bottom order.
    missingId: {
      id = R.id.button_group_separator;
      View buttonGroupSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupSeparator == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, because findChildViewById searches only
      // descendants and would never return the root itself. No missing-id check applies here, but
      // a root that is not a ConstraintLayout throws ClassCastException at this step.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.make_listing_scroll;
      NestedScrollView makeListingScroll = ViewBindings.findChildViewById(rootView, id);
      if (makeListingScroll == null) {
        break missingId;
      }

      id = R.id.payment_group;
      Group paymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentGroup == null) {
        break missingId;
      }

      id = R.id.preview;
      FrameLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_button;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.preview_button_click_catcher;
      View previewButtonClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (previewButtonClickCatcher == null) {
        break missingId;
      }

      id = R.id.preview_button_group;
      Group previewButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewButtonGroup == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.start_group;
      Group startGroup = ViewBindings.findChildViewById(rootView, id);
      if (startGroup == null) {
        break missingId;
      }

      id = R.id.start_group_2;
      Group startGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (startGroup2 == null) {
        break missingId;
      }

      // Reached only after all the lookups succeeded. rootView is passed twice in effect, once as
      // the private root and once as mainContainer.
      return new SyiFragmentBinding((ConstraintLayout) rootView, buttonGroupSeparator,
          constraintLayout, coordinatorLayout, mainContainer, makeListingScroll, paymentGroup,
          preview, previewButton, previewButtonClickCatcher, previewButtonGroup, progressBar,
          startGroup, startGroup2);
    }
    // Turns the failing id into its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
