/*
 * Binds the activity_verify_account layout, exposing two ValdadexButton actions, the title,
 * description, footer and socialSecurityNumber text views, a profile icon, a progress bar and a
 * toolbar on a RelativeLayout root. Callers get an instance through inflate, which builds the tree
 * and calls bind, or through bind directly on an existing tree. bind checks all nine children in a
 * fixed order. It either returns a fully populated binding or throws, so no field is null
 * afterwards.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButton;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ActivityVerifyAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ValdadexButton bankIDButton;

  @NonNull
  public final ValdadexButton bankIDOtherDeviceButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView footer;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView socialSecurityNumber;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleToolbar toolbar;

  private ActivityVerifyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ValdadexButton bankIDButton, @NonNull ValdadexButton bankIDOtherDeviceButton,
      @NonNull TextView description, @NonNull TextView footer, @NonNull ImageView profileIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView socialSecurityNumber,
      @NonNull TextView title, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.bankIDButton = bankIDButton;
    this.bankIDOtherDeviceButton = bankIDOtherDeviceButton;
    this.description = description;
    this.footer = footer;
    this.profileIcon = profileIcon;
    this.progressBar = progressBar;
    this.socialSecurityNumber = socialSecurityNumber;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to size the root. The root is added to the parent separately, and
    // that branch needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine checks run in the same order as the fields are declared. The first null ends the
    // block with id still set to that view's ID, and the views after it are never looked up.
    missingId: {
      id = R.id.bankID_button;
      ValdadexButton bankIDButton = ViewBindings.findChildViewById(rootView, id);
      if (bankIDButton == null) {
        break missingId;
      }

      id = R.id.bankID_other_device_button;
      ValdadexButton bankIDOtherDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (bankIDOtherDeviceButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.social_security_number;
      TextView socialSecurityNumber = ViewBindings.findChildViewById(rootView, id);
      if (socialSecurityNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The toolbar ID also appears in other layouts bound here. Lookups are relative to rootView,
      // so only a toolbar inside this tree matches.
      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every argument here is non-null, because each null case above jumped past this return.
      return new ActivityVerifyAccountBinding((RelativeLayout) rootView, bankIDButton,
          bankIDOtherDeviceButton, description, footer, profileIcon, progressBar,
          socialSecurityNumber, title, toolbar);
    }
    // If bankIDButton and footer were both missing, the message names only bankID_button, since
    // that lookup ran first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
