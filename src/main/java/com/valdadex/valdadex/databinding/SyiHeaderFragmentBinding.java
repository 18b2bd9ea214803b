/*
 * Binds the views of the syi_header_fragment layout, whose root is an AppBarLayout, to typed,
 * final fields. Both inflate overloads inflate the layout and pass its root to bind. bind takes
 * the root itself as appbar, then looks up fifteen further views by id in a set order and stops at
 * the first one absent. It calls the private constructor only when every lookup succeeds, so a
 * built binding never holds a missing view. The binding holds references only and shares no other
 * state.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexEditText;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

/**
 * Built only through bind, since the constructor is private. getRoot and the appbar field return
 * the same AppBarLayout instance.
 */
public final class SyiHeaderFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot with the AppBarLayout type, so callers need no cast.
   */
  @NonNull
  private final AppBarLayout rootView;

  /**
   * This is the same object as rootView and is not found by id. It is exposed publicly, whereas
   * rootView is reached through getRoot.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ValdadexEditText campaignCodeInput;

  @NonNull
  public final TextView campaignCodeLabel;

  @NonNull
  public final ImageView clearInputIcon;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout combinedShippingUpsell;

  @NonNull
  public final FrameLayout combinedShippingUpsellCloseButton;

  @NonNull
  public final ImageView combinedShippingUpsellCloseIcon;

  @NonNull
  public final Button combinedShippingUpsellSettingsButton;

  @NonNull
  public final TextView combinedShippingUpsellText;

  @NonNull
  public final TextView howItWorksLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView spinningArrow;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final ConstraintLayout toolbarTop;

  @NonNull
  public final TextView valdadexTextView;

  /**
   * Assigns each reference as passed. The root arrives twice, as rootView and as appbar, and no
   * argument is checked for null here.
   */
  private SyiHeaderFragmentBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ValdadexEditText campaignCodeInput, @NonNull TextView campaignCodeLabel,
      @NonNull ImageView clearInputIcon, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout combinedShippingUpsell,
      @NonNull FrameLayout combinedShippingUpsellCloseButton,
      @NonNull ImageView combinedShippingUpsellCloseIcon,
      @NonNull Button combinedShippingUpsellSettingsButton,
      @NonNull TextView combinedShippingUpsellText, @NonNull TextView howItWorksLabel,
      @NonNull ProgressBar progressBar, @NonNull ImageView spinningArrow,
      @NonNull SimpleToolbar toolbar, @NonNull ConstraintLayout toolbarTop,
      @NonNull TextView valdadexTextView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.campaignCodeInput = campaignCodeInput;
    this.campaignCodeLabel = campaignCodeLabel;
    this.clearInputIcon = clearInputIcon;
    this.collapsingToolbar = collapsingToolbar;
    this.combinedShippingUpsell = combinedShippingUpsell;
    this.combinedShippingUpsellCloseButton = combinedShippingUpsellCloseButton;
    this.combinedShippingUpsellCloseIcon = combinedShippingUpsellCloseIcon;
    this.combinedShippingUpsellSettingsButton = combinedShippingUpsellSettingsButton;
    this.combinedShippingUpsellText = combinedShippingUpsellText;
    this.howItWorksLabel = howItWorksLabel;
    this.progressBar = progressBar;
    this.spinningArrow = spinningArrow;
    this.toolbar = toolbar;
    this.toolbarTop = toolbarTop;
    this.valdadexTextView = valdadexTextView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller places getRoot() in a hierarchy.
   */
  @NonNull
  public static SyiHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the AppBarLayout itself instead of the
    // parent, which bind needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.syi_header_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. This root must be an AppBarLayout, and it also serves as
   * the appbar view.
   */
  @NonNull
  public static SyiHeaderFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast rather than looked up, because ViewBindings.findChildViewById searches
      // only the children of the view it is given and never returns that view itself. A root of
      // any other type throws ClassCastException here, before any lookup.
      AppBarLayout appbar = (AppBarLayout) rootView;

      // Lookups follow this order and stop at the first miss. If both clear_input_icon and toolbar
      // are absent, only clear_input_icon is named in the error.
      id = R.id.campaign_code_input;
      ValdadexEditText campaignCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (campaignCodeInput == null) {
        break missingId;
      }

      id = R.id.campaign_code_label;
      TextView campaignCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (campaignCodeLabel == null) {
        break missingId;
      }

      id = R.id.clear_input_icon;
      ImageView clearInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearInputIcon == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.combined_shipping_upsell;
      ConstraintLayout combinedShippingUpsell = ViewBindings.findChildViewById(rootView, id);
      if (combinedShippingUpsell == null) {
        break missingId;
      }

      id = R.id.combined_shipping_upsell_close_button;
      FrameLayout combinedShippingUpsellCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (combinedShippingUpsellCloseButton == null) {
        break missingId;
      }

      id = R.id.combined_shipping_upsell_close_icon;
      ImageView combinedShippingUpsellCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (combinedShippingUpsellCloseIcon == null) {
        break missingId;
      }

      id = R.id.combined_shipping_upsell_settings_button;
      Button combinedShippingUpsellSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (combinedShippingUpsellSettingsButton == null) {
        break missingId;
      }

      id = R.id.combined_shipping_upsell_text;
      TextView combinedShippingUpsellText = ViewBindings.findChildViewById(rootView, id);
      if (combinedShippingUpsellText == null) {
        break missingId;
      }

      id = R.id.how_it_works_label;
      TextView howItWorksLabel = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinning_arrow;
      ImageView spinningArrow = ViewBindings.findChildViewById(rootView, id);
      if (spinningArrow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      ConstraintLayout toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.valdadexTextView;
      TextView valdadexTextView = ViewBindings.findChildViewById(rootView, id);
      if (valdadexTextView == null) {
        break missingId;
      }

      // Reached only after all fifteen children were found, so every @NonNull field of the new
      // binding refers to a real view.
      return new SyiHeaderFragmentBinding((AppBarLayout) rootView, appbar, campaignCodeInput,
          campaignCodeLabel, clearInputIcon, collapsingToolbar, combinedShippingUpsell,
          combinedShippingUpsellCloseButton, combinedShippingUpsellCloseIcon,
          combinedShippingUpsellSettingsButton, combinedShippingUpsellText, howItWorksLabel,
          progressBar, spinningArrow, toolbar, toolbarTop, valdadexTextView);
    }
    // getResourceName converts the int id from the failed lookup into its package:type/entry name,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child surfaces here as a NullPointerException naming it, at bind time, before
    // callers touch the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
