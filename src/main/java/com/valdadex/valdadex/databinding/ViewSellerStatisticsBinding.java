/*
 * Holds typed references to the views of the seller statistics layout, whose root is a
 * LinearLayout, so callers reach each view through a field instead of repeated id lookups. Either
 * inflate overload builds the view tree from R.layout.view_seller_statistics and hands it to bind.
 * bind finds every required child by id and passes them all to the private constructor. bind can
 * also be called on a tree inflated elsewhere. No binding is ever built with a missing view,
 * because the first absent id ends bind with a NullPointerException naming that id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ViewSellerStatisticsBinding implements ViewBinding {
  /**
   * The inflated top view, kept private and reached only through getRoot, which returns it typed
   * as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeContainer;

  @NonNull
  public final TextView activeCountText;

  @NonNull
  public final TextView activeLabelText;

  @NonNull
  public final LinearLayout activeValueContainer;

  @NonNull
  public final TextView activeValueText;

  @NonNull
  public final LinearLayout addedContainer;

  @NonNull
  public final TextView addedCountText;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout sellingActivityContainer;

  @NonNull
  public final LinearLayout soldContainer;

  @NonNull
  public final TextView soldCountText;

  @NonNull
  public final TextView soldLabelText;

  @NonNull
  public final LinearLayout soldValueContainer;

  @NonNull
  public final TextView soldValueText;

  @NonNull
  public final LinearLayout unsoldContainer;

  @NonNull
  public final TextView unsoldCountText;

  /**
   * Private so that every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ViewSellerStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeContainer, @NonNull TextView activeCountText,
      @NonNull TextView activeLabelText, @NonNull LinearLayout activeValueContainer,
      @NonNull TextView activeValueText, @NonNull LinearLayout addedContainer,
      @NonNull TextView addedCountText, @NonNull ConstraintLayout detailsContainer,
      @NonNull ImageView headerBackground, @NonNull TextView noticeText,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout sellingActivityContainer,
      @NonNull LinearLayout soldContainer, @NonNull TextView soldCountText,
      @NonNull TextView soldLabelText, @NonNull LinearLayout soldValueContainer,
      @NonNull TextView soldValueText, @NonNull LinearLayout unsoldContainer,
      @NonNull TextView unsoldCountText) {
    this.rootView = rootView;
    this.activeContainer = activeContainer;
    this.activeCountText = activeCountText;
    this.activeLabelText = activeLabelText;
    this.activeValueContainer = activeValueContainer;
    this.activeValueText = activeValueText;
    this.addedContainer = addedContainer;
    this.addedCountText = addedCountText;
    this.detailsContainer = detailsContainer;
    this.headerBackground = headerBackground;
    this.noticeText = noticeText;
    this.progress = progress;
    this.sellingActivityContainer = sellingActivityContainer;
    this.soldContainer = soldContainer;
    this.soldCountText = soldCountText;
    this.soldLabelText = soldLabelText;
    this.soldValueContainer = soldValueContainer;
    this.soldValueText = soldValueText;
    this.unsoldContainer = unsoldContainer;
    this.unsoldCountText = unsoldCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewSellerStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given but attachToParent is false, the inflater still uses parent to build the
   * root's layout params. Attaching happens afterwards with addView, so attachToParent true
   * requires a non-null parent. bind runs only after the optional attach, so a missing view is
   * reported after the root is already in the parent.
   */
  @NonNull
  public static ViewSellerStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view rather
    // than the parent, which bind later casts to LinearLayout.
    View root = inflater.inflate(R.layout.view_seller_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the views beneath rootView for one id and assigns the result to a
   * variable of the expected widget type; a view of another type under that id raises
   * ClassCastException at the assignment.
   */
  @NonNull
  public static ViewSellerStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit on failure: each null lookup breaks out with id
    // still holding the id that was not found, which skips the constructor call.
    missingId: {
      // Lookups run in a fixed order, so only the first missing view is reported; for example, if
      // the eight views before it are found but header_background is absent, the break leaves id
      // equal to R.id.header_background.
      id = R.id.active_container;
      LinearLayout activeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeContainer == null) {
        break missingId;
      }

      id = R.id.active_count_text;
      TextView activeCountText = ViewBindings.findChildViewById(rootView, id);
      if (activeCountText == null) {
        break missingId;
      }

      id = R.id.active_label_text;
      TextView activeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (activeLabelText == null) {
        break missingId;
      }

      id = R.id.active_value_container;
      LinearLayout activeValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeValueContainer == null) {
        break missingId;
      }

      id = R.id.active_value_text;
      TextView activeValueText = ViewBindings.findChildViewById(rootView, id);
      if (activeValueText == null) {
        break missingId;
      }

      id = R.id.added_container;
      LinearLayout addedContainer = ViewBindings.findChildViewById(rootView, id);
      if (addedContainer == null) {
        break missingId;
      }

      id = R.id.added_count_text;
      TextView addedCountText = ViewBindings.findChildViewById(rootView, id);
      if (addedCountText == null) {
        break missingId;
      }

      id = R.id.details_container;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.header_background;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.selling_activity_container;
      ConstraintLayout sellingActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellingActivityContainer == null) {
        break missingId;
      }

      id = R.id.sold_container;
      LinearLayout soldContainer = ViewBindings.findChildViewById(rootView, id);
      if (soldContainer == null) {
        break missingId;
      }

      id = R.id.sold_count_text;
      TextView soldCountText = ViewBindings.findChildViewById(rootView, id);
      if (soldCountText == null) {
        break missingId;
      }

      id = R.id.sold_label_text;
      TextView soldLabelText = ViewBindings.findChildViewById(rootView, id);
      if (soldLabelText == null) {
        break missingId;
      }

      id = R.id.sold_value_container;
      LinearLayout soldValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (soldValueContainer == null) {
        break missingId;
      }

      id = R.id.sold_value_text;
      TextView soldValueText = ViewBindings.findChildViewById(rootView, id);
      if (soldValueText == null) {
        break missingId;
      }

      id = R.id.unsold_container;
      LinearLayout unsoldContainer = ViewBindings.findChildViewById(rootView, id);
      if (unsoldContainer == null) {
        break missingId;
      }

      id = R.id.unsold_count_text;
      TextView unsoldCountText = ViewBindings.findChildViewById(rootView, id);
      if (unsoldCountText == null) {
        break missingId;
      }

      // rootView is cast rather than checked, so binding a tree whose top view is not a
      // LinearLayout throws ClassCastException here, after every child lookup has succeeded.
      return new ViewSellerStatisticsBinding((LinearLayout) rootView, activeContainer,
          activeCountText, activeLabelText, activeValueContainer, activeValueText, addedContainer,
          addedCountText, detailsContainer, headerBackground, noticeText, progress,
          sellingActivityContainer, soldContainer, soldCountText, soldLabelText, soldValueContainer,
          soldValueText, unsoldContainer, unsoldCountText);
    }
    // Turns the numeric id into its full resource name in the package:id/entry form, ending in
    // id/header_background in the example above, so the message names the layout entry instead of
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
