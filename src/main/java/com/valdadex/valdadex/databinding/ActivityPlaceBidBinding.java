/*
 * Binds the views of the activity_place_bid layout to typed fields for a bidding screen. Both
 * inflate methods inflate the layout and hand the root to bind, and callers with an existing tree
 * can call bind directly. bind checks each required view in turn and fails with the resource name
 * of the first one missing. Otherwise it builds an object whose final fields all point into that
 * one tree.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

/**
 * Created only through bind, after every lookup has returned a view, so none of the public fields
 * is ever null.
 */
public final class ActivityPlaceBidBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the ConstraintLayout that bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bidCount;

  @NonNull
  public final ValdadexTextView biddingInfo;

  @NonNull
  public final ScrollView biddingScroll;

  @NonNull
  public final FrameLayout decorationContainer;

  /**
   * Guidelines only position other views inside the ConstraintLayout and draw nothing, yet they
   * are still required views here, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatTextView leadingBid;

  @NonNull
  public final MaterialButton maxBidButton;

  /**
   * A ConstraintLayout Group: a visibility change on it applies to every view it references, so it
   * shows or hides a whole block in one call.
   */
  @NonNull
  public final Group maxBidContent;

  @NonNull
  public final AppCompatEditText maxBidInput;

  @NonNull
  public final AppCompatTextView maxBidInputDenomination;

  @NonNull
  public final ProgressBar maxBidLoadingSpinner;

  @NonNull
  public final AppCompatTextView maxBidSubtitle;

  @NonNull
  public final AppCompatTextView maxBidTitle;

  @NonNull
  public final AppCompatTextView orDivider;

  @NonNull
  public final MaterialButton singleBidButton;

  /**
   * Also a Group, so its visibility is applied to each view it references.
   */
  @NonNull
  public final Group singleBidContent;

  @NonNull
  public final ProgressBar singleBidLoadingSpinner;

  @NonNull
  public final AppCompatTextView singleBidTitle;

  @NonNull
  public final AppCompatTextView timeRemaining;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Assigns each argument to its field unchanged. Many parameters share a type, such as the nine
   * AppCompatTextViews, so bind must pass them in exactly this order; a swapped pair compiles and
   * silently binds the wrong view.
   */
  private ActivityPlaceBidBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bidCount, @NonNull ValdadexTextView biddingInfo,
      @NonNull ScrollView biddingScroll, @NonNull FrameLayout decorationContainer,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatTextView leadingBid, @NonNull MaterialButton maxBidButton,
      @NonNull Group maxBidContent, @NonNull AppCompatEditText maxBidInput,
      @NonNull AppCompatTextView maxBidInputDenomination,
      @NonNull ProgressBar maxBidLoadingSpinner, @NonNull AppCompatTextView maxBidSubtitle,
      @NonNull AppCompatTextView maxBidTitle, @NonNull AppCompatTextView orDivider,
      @NonNull MaterialButton singleBidButton, @NonNull Group singleBidContent,
      @NonNull ProgressBar singleBidLoadingSpinner, @NonNull AppCompatTextView singleBidTitle,
      @NonNull AppCompatTextView timeRemaining, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.bidCount = bidCount;
    this.biddingInfo = biddingInfo;
    this.biddingScroll = biddingScroll;
    this.decorationContainer = decorationContainer;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.leadingBid = leadingBid;
    this.maxBidButton = maxBidButton;
    this.maxBidContent = maxBidContent;
    this.maxBidInput = maxBidInput;
    this.maxBidInputDenomination = maxBidInputDenomination;
    this.maxBidLoadingSpinner = maxBidLoadingSpinner;
    this.maxBidSubtitle = maxBidSubtitle;
    this.maxBidTitle = maxBidTitle;
    this.orDivider = orDivider;
    this.singleBidButton = singleBidButton;
    this.singleBidContent = singleBidContent;
    this.singleBidLoadingSpinner = singleBidLoadingSpinner;
    this.singleBidTitle = singleBidTitle;
    this.timeRemaining = timeRemaining;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to the concrete ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left unattached and gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityPlaceBidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return
    // parent instead of the layout's root, and bind must receive the root. A non-null parent still
    // gives the root its layout parameters.
    View root = inflater.inflate(R.layout.activity_place_bid, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's top ConstraintLayout; another root type makes the final cast
   * throw ClassCastException even when every child is found.
   */
  @NonNull
  public static ActivityPlaceBidBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several views are missing;
      // bid_count is checked first.
      id = R.id.bid_count;
      AppCompatTextView bidCount = ViewBindings.findChildViewById(rootView, id);
      if (bidCount == null) {
        break missingId;
      }

      id = R.id.bidding_info;
      ValdadexTextView biddingInfo = ViewBindings.findChildViewById(rootView, id);
      if (biddingInfo == null) {
        break missingId;
      }

      id = R.id.bidding_scroll;
      ScrollView biddingScroll = ViewBindings.findChildViewById(rootView, id);
      if (biddingScroll == null) {
        break missingId;
      }

      id = R.id.decoration_container;
      FrameLayout decorationContainer = ViewBindings.findChildViewById(rootView, id);
      if (decorationContainer == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.leading_bid;
      AppCompatTextView leadingBid = ViewBindings.findChildViewById(rootView, id);
      if (leadingBid == null) {
        break missingId;
      }

      id = R.id.max_bid_button;
      MaterialButton maxBidButton = ViewBindings.findChildViewById(rootView, id);
      if (maxBidButton == null) {
        break missingId;
      }

      id = R.id.max_bid_content;
      Group maxBidContent = ViewBindings.findChildViewById(rootView, id);
      if (maxBidContent == null) {
        break missingId;
      }

      id = R.id.max_bid_input;
      AppCompatEditText maxBidInput = ViewBindings.findChildViewById(rootView, id);
      if (maxBidInput == null) {
        break missingId;
      }

      id = R.id.max_bid_input_denomination;
      AppCompatTextView maxBidInputDenomination = ViewBindings.findChildViewById(rootView, id);
      if (maxBidInputDenomination == null) {
        break missingId;
      }

      id = R.id.max_bid_loading_spinner;
      ProgressBar maxBidLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (maxBidLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.max_bid_subtitle;
      AppCompatTextView maxBidSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (maxBidSubtitle == null) {
        break missingId;
      }

      id = R.id.max_bid_title;
      AppCompatTextView maxBidTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxBidTitle == null) {
        break missingId;
      }

      id = R.id.or_divider;
      AppCompatTextView orDivider = ViewBindings.findChildViewById(rootView, id);
      if (orDivider == null) {
        break missingId;
      }

      id = R.id.single_bid_button;
      MaterialButton singleBidButton = ViewBindings.findChildViewById(rootView, id);
      if (singleBidButton == null) {
        break missingId;
      }

      id = R.id.single_bid_content;
      Group singleBidContent = ViewBindings.findChildViewById(rootView, id);
      if (singleBidContent == null) {
        break missingId;
      }

      id = R.id.single_bid_loading_spinner;
      ProgressBar singleBidLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (singleBidLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.single_bid_title;
      AppCompatTextView singleBidTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleBidTitle == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      AppCompatTextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      // Other layouts use the same toolbar ID, but findChildViewById searches only below this
      // rootView, so it finds this layout's toolbar.
      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup has returned a view at this point, so each argument is non-null.
      return new ActivityPlaceBidBinding((ConstraintLayout) rootView, bidCount, biddingInfo,
          biddingScroll, decorationContainer, guidelineLeft, guidelineRight, leadingBid,
          maxBidButton, maxBidContent, maxBidInput, maxBidInputDenomination, maxBidLoadingSpinner,
          maxBidSubtitle, maxBidTitle, orDivider, singleBidButton, singleBidContent,
          singleBidLoadingSpinner, singleBidTitle, timeRemaining, toolbar);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // gives the full name, for example "com.valdadex.valdadex:id/bid_count" when the bid count view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception reaches the caller of inflate or bind; nothing in this class catches
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
