/*
 * Gives typed access to the views of the fragment_email_settings layout: a SimpleToolbar, a
 * FrameLayout and six Material switches. The inflate overloads build the view tree and hand its
 * root to bind. bind looks each of the eight children up by id in a fixed order and throws on the
 * first one that is missing. Only when all are found does it call the private constructor, which
 * stores them in final fields, so every field of a built binding refers to a view.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class FragmentEmailSettingsBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each switch field is typed SwitchMaterial, so the view with that id must be of that class or a
   * subclass; any other type throws ClassCastException on assignment in bind.
   */
  @NonNull
  public final SwitchMaterial bidSwitch;

  @NonNull
  public final FrameLayout blueshiftSettings;

  @NonNull
  public final SwitchMaterial messagingSwitch;

  @NonNull
  public final SwitchMaterial offersSwitch;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final SwitchMaterial unpaidSwitch;

  @NonNull
  public final SwitchMaterial unsoldSwitch;

  @NonNull
  public final SwitchMaterial wishlistSwitch;

  private FragmentEmailSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial bidSwitch, @NonNull FrameLayout blueshiftSettings,
      @NonNull SwitchMaterial messagingSwitch, @NonNull SwitchMaterial offersSwitch,
      @NonNull SimpleToolbar toolbar, @NonNull SwitchMaterial unpaidSwitch,
      @NonNull SwitchMaterial unsoldSwitch, @NonNull SwitchMaterial wishlistSwitch) {
    this.rootView = rootView;
    this.bidSwitch = bidSwitch;
    this.blueshiftSettings = blueshiftSettings;
    this.messagingSwitch = messagingSwitch;
    this.offersSwitch = offersSwitch;
    this.toolbar = toolbar;
    this.unpaidSwitch = unpaidSwitch;
    this.unsoldSwitch = unsoldSwitch;
    this.wishlistSwitch = wishlistSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller adds the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent supplies only layout params; the check below does the attaching.
    View root = inflater.inflate(R.layout.fragment_email_settings, parent, false);
    // When this is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so bid_switch is reported whenever it is missing, no matter
      // what else is absent.
      id = R.id.bid_switch;
      SwitchMaterial bidSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bidSwitch == null) {
        break missingId;
      }

      id = R.id.blueshift_settings;
      FrameLayout blueshiftSettings = ViewBindings.findChildViewById(rootView, id);
      if (blueshiftSettings == null) {
        break missingId;
      }

      id = R.id.messaging_switch;
      SwitchMaterial messagingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messagingSwitch == null) {
        break missingId;
      }

      id = R.id.offers_switch;
      SwitchMaterial offersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offersSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is a custom toolbar type, so the layout must use SimpleToolbar or a subclass for this
      // id.
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unpaid_switch;
      SwitchMaterial unpaidSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unpaidSwitch == null) {
        break missingId;
      }

      id = R.id.unsold_switch;
      SwitchMaterial unsoldSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unsoldSwitch == null) {
        break missingId;
      }

      id = R.id.wishlist_switch;
      SwitchMaterial wishlistSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSwitch == null) {
        break missingId;
      }

      // All eight lookups passed, so every argument is non-null, as the constructor's annotations
      // require.
      return new FragmentEmailSettingsBinding((ConstraintLayout) rootView, bidSwitch,
          blueshiftSettings, messagingSwitch, offersSwitch, toolbar, unpaidSwitch, unsoldSwitch,
          wishlistSwitch);
    }
    // For example, the message reads "Missing required view with ID:
    // com.valdadex.valdadex:id/bid_switch" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
