/*
 * Binds the views of the fragment_seller_settings layout, whose root is a LinearLayout. The views
 * are a toolbar, automatic-review and message opt-in switches, paid and reviewed checkboxes with
 * their containers, message and winner text inputs, and a CombinedShippingSettingsView. Both
 * inflate overloads end in bind, which resolves each required child by id under the root and
 * throws if one is absent. A returned binding therefore has every field set. Unlike the card and
 * listings bindings, there is no field for the root itself; it is reachable only through
 * getRoot().
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.settings.seller.CombinedShippingSettingsView;

/**
 * Constructed only inside bind. The fields are final, so after the layout is inflated again a
 * fresh bind is needed to reach the new views.
 */
public final class FragmentSellerSettingsBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match getRoot(). bind casts the given view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial automaticReviewSwitch;

  @NonNull
  public final LinearLayout automaticWinnerEmailContainer;

  /**
   * The lookup succeeds only if the layout gives this id to a CombinedShippingSettingsView or a
   * subclass of it. Any other class makes the assignment in bind throw.
   */
  @NonNull
  public final CombinedShippingSettingsView combinedShipping;

  @NonNull
  public final LinearLayout enabledContainer;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final SwitchMaterial messagesOptinSwitch;

  @NonNull
  public final LinearLayout messagingOptInContainer;

  @NonNull
  public final CheckBox paidCheckbox;

  @NonNull
  public final LinearLayout paidContainer;

  @NonNull
  public final CheckBox reviewedCheckbox;

  @NonNull
  public final LinearLayout reviewedContainer;

  @NonNull
  public final LinearLayout sellerSettingsContainer;

  @NonNull
  public final LinearLayout sellerSettingsPart2Container;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final EditText winnerInput;

  private FragmentSellerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial automaticReviewSwitch,
      @NonNull LinearLayout automaticWinnerEmailContainer,
      @NonNull CombinedShippingSettingsView combinedShipping,
      @NonNull LinearLayout enabledContainer, @NonNull EditText messageInput,
      @NonNull SwitchMaterial messagesOptinSwitch,
      @NonNull LinearLayout messagingOptInContainer, @NonNull CheckBox paidCheckbox,
      @NonNull LinearLayout paidContainer, @NonNull CheckBox reviewedCheckbox,
      @NonNull LinearLayout reviewedContainer, @NonNull LinearLayout sellerSettingsContainer,
      @NonNull LinearLayout sellerSettingsPart2Container, @NonNull SimpleToolbar toolbar,
      @NonNull EditText winnerInput) {
    this.rootView = rootView;
    this.automaticReviewSwitch = automaticReviewSwitch;
    this.automaticWinnerEmailContainer = automaticWinnerEmailContainer;
    this.combinedShipping = combinedShipping;
    this.enabledContainer = enabledContainer;
    this.messageInput = messageInput;
    this.messagesOptinSwitch = messagesOptinSwitch;
    this.messagingOptInContainer = messagingOptInContainer;
    this.paidCheckbox = paidCheckbox;
    this.paidContainer = paidContainer;
    this.reviewedCheckbox = reviewedCheckbox;
    this.reviewedContainer = reviewedContainer;
    this.sellerSettingsContainer = sellerSettingsContainer;
    this.sellerSettingsPart2Container = sellerSettingsPart2Container;
    this.toolbar = toolbar;
    this.winnerInput = winnerInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attachment. The root's layout_* attributes from the XML are
   * then not resolved against a container.
   */
  @NonNull
  public static FragmentSellerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must be non-null whenever it is
    // true.
    View root = inflater.inflate(R.layout.fragment_seller_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fifteen lookups in a fixed order and stops at the first null. A view found with the right
   * id but the wrong class fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentSellerSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup, so the labelled break carries out the id of the
      // lookup that failed.
      id = R.id.automatic_review_switch;
      SwitchMaterial automaticReviewSwitch = ViewBindings.findChildViewById(rootView, id);
      if (automaticReviewSwitch == null) {
        break missingId;
      }

      id = R.id.automatic_winner_email_container;
      LinearLayout automaticWinnerEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (automaticWinnerEmailContainer == null) {
        break missingId;
      }

      id = R.id.combined_shipping;
      CombinedShippingSettingsView combinedShipping = ViewBindings.findChildViewById(rootView, id);
      if (combinedShipping == null) {
        break missingId;
      }

      id = R.id.enabled_container;
      LinearLayout enabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (enabledContainer == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.messages_optin_switch;
      SwitchMaterial messagesOptinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messagesOptinSwitch == null) {
        break missingId;
      }

      id = R.id.messaging_opt_in_container;
      LinearLayout messagingOptInContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagingOptInContainer == null) {
        break missingId;
      }

      id = R.id.paid_checkbox;
      CheckBox paidCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (paidCheckbox == null) {
        break missingId;
      }

      id = R.id.paid_container;
      LinearLayout paidContainer = ViewBindings.findChildViewById(rootView, id);
      if (paidContainer == null) {
        break missingId;
      }

      id = R.id.reviewed_checkbox;
      CheckBox reviewedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (reviewedCheckbox == null) {
        break missingId;
      }

      id = R.id.reviewed_container;
      LinearLayout reviewedContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewedContainer == null) {
        break missingId;
      }

      id = R.id.seller_settings_container;
      LinearLayout sellerSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerSettingsContainer == null) {
        break missingId;
      }

      id = R.id.seller_settings_part2_container;
      LinearLayout sellerSettingsPart2Container = ViewBindings.findChildViewById(rootView, id);
      if (sellerSettingsPart2Container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.winner_input;
      EditText winnerInput = ViewBindings.findChildViewById(rootView, id);
      if (winnerInput == null) {
        break missingId;
      }

      // The only step that is not a lookup: the root is cast to LinearLayout here, after all
      // children are found. A root of another type therefore fails only at this point.
      return new FragmentSellerSettingsBinding((LinearLayout) rootView, automaticReviewSwitch,
          automaticWinnerEmailContainer, combinedShipping, enabledContainer, messageInput,
          messagesOptinSwitch, messagingOptInContainer, paidCheckbox, paidContainer,
          reviewedCheckbox, reviewedContainer, sellerSettingsContainer,
          sellerSettingsPart2Container, toolbar, winnerInput);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id,
    // and that exception would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing winner_input, the message ends in id/winner_input.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
