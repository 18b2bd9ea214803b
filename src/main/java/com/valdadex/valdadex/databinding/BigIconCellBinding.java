/*
 * Binds the views of the big_icon_cell layout to typed fields after inflating that layout straight
 * into a parent supplied by the caller. inflate adds the layout's content to the parent and then
 * hands the parent itself to bind, so the binding's root is that parent rather than a newly
 * created view. bind resolves ten ids in a fixed order. It either builds the binding with every
 * view found or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

/**
 * Holds one final reference per required child view plus the root; fields are set once in the
 * constructor and never reassigned, so a binding stays tied to the views found at bind time.
 */
public final class BigIconCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView badgeCount;

  @NonNull
  public final View bigIconCellClick;

  @NonNull
  public final ImageView cellActionIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout textWrapper;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private BigIconCellBinding(@NonNull View rootView, @NonNull TextView badgeCount,
      @NonNull View bigIconCellClick, @NonNull ImageView cellActionIcon, @NonNull View divider,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText,
      @NonNull LinearLayout textWrapper, @NonNull TextView titleText,
      @NonNull TextView actionLabel, @NonNull ProgressBar loadingSpinner) {
    this.rootView = rootView;
    this.actionLabel = actionLabel;
    this.loadingSpinner = loadingSpinner;
    this.badgeCount = badgeCount;
    this.bigIconCellClick = bigIconCellClick;
    this.cellActionIcon = cellActionIcon;
    this.divider = divider;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.textWrapper = textWrapper;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BigIconCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because parent is both the attach target and the view that bind searches; a
    // null parent fails here with the message "parent" rather than inside inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the inflated content to parent,
    // which makes the children findable beneath it.
    inflater.inflate(R.layout.big_icon_cell, parent);
    // Binds against parent, so getRoot later returns the very parent passed in.
    return bind(parent);
  }

  @NonNull
  public static BigIconCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the shared
    // error path, with id still holding the failing resource id.
    missingId: {
      id = R.id.badge_count;
      // findChildViewById searches beneath rootView; a null result means this id is absent from
      // the hierarchy.
      TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
      if (badgeCount == null) {
        break missingId;
      }

      id = R.id.big_icon_cell_click;
      View bigIconCellClick = ViewBindings.findChildViewById(rootView, id);
      if (bigIconCellClick == null) {
        break missingId;
      }

      id = R.id.cell_action_icon;
      ImageView cellActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellActionIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_wrapper;
      LinearLayout textWrapper = ViewBindings.findChildViewById(rootView, id);
      if (textWrapper == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so no constructor argument is null.
      return new BigIconCellBinding(rootView, badgeCount, bigIconCellClick, cellActionIcon, divider,
          iconImage, subtitleText, textWrapper, titleText, actionLabel, loadingSpinner);
    }
    // Example: if badge_count and big_icon_cell_click are found but cell_action_icon is not, id
    // still holds R.id.cell_action_icon and its full resource name goes into the message; the
    // later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
