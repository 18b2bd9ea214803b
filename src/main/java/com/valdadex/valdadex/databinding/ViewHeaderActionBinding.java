/*
 * Gives typed access to the header action views, including the archive and report buttons, a
 * MaterialButtonToggle, a profile image and two text views. inflate attaches the inflated layout
 * to the given parent and then binds against that parent, so the parent itself becomes the root.
 * bind checks seven ids in field order and throws on the first one not found.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.MaterialButtonToggle;

import java.util.Objects;

public final class ViewHeaderActionBinding implements ViewBinding {
  /**
   * Plain View rather than a layout type, since it is whatever view bind was given, which is the
   * parent when built through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton archiveIcon;

  @NonNull
  public final LinearLayout containerActions;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final MaterialButtonToggle infoIcon;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final MaterialButton reportIcon;

  @NonNull
  public final TextView username;

  private ViewHeaderActionBinding(@NonNull View rootView, @NonNull MaterialButton archiveIcon,
      @NonNull LinearLayout containerActions, @NonNull TextView headerText,
      @NonNull MaterialButtonToggle infoIcon, @NonNull ImageView profileImage,
      @NonNull MaterialButton reportIcon, @NonNull TextView username) {
    this.rootView = rootView;
    this.archiveIcon = archiveIcon;
    this.containerActions = containerActions;
    this.headerText = headerText;
    this.infoIcon = infoIcon;
    this.profileImage = profileImage;
    this.reportIcon = reportIcon;
    this.username = username;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated layout is attached to it; this fails fast with
    // the message parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument inflate attaches the inflated layout to parent.
    inflater.inflate(R.layout.view_header_action, parent);
    // Binds the parent, not the returned view, so lookups search everything under parent; a view
    // already there with one of these ids could be found instead.
    return bind(parent);
  }

  @NonNull
  public static ViewHeaderActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.archive_icon;
      MaterialButton archiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (archiveIcon == null) {
        break missingId;
      }

      id = R.id.container_actions;
      LinearLayout containerActions = ViewBindings.findChildViewById(rootView, id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.info_icon;
      MaterialButtonToggle infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.report_icon;
      MaterialButton reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new ViewHeaderActionBinding(rootView, archiveIcon, containerActions, headerText,
          infoIcon, profileImage, reportIcon, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
