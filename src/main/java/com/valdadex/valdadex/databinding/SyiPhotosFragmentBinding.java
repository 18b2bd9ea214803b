/*
 * Binds the five required child views of the syi_photos_fragment layout, one of them a
 * DraftPhotoSelectorCell, to final fields. Both inflate methods inflate the layout and delegate to
 * bind. bind resolves the ids in a fixed order and either returns a fully populated binding or
 * throws, naming the first id not found.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.makelisting.components.details.DraftPhotoSelectorCell;

public final class SyiPhotosFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeScanBarcode;

  @NonNull
  public final MaterialButton buttonScanBarcode;

  @NonNull
  public final View divider;

  /**
   * Typed as the app's own view class; the lookup in bind casts to it, so the view under this id
   * must be a DraftPhotoSelectorCell or a subclass, or ClassCastException is thrown.
   */
  @NonNull
  public final DraftPhotoSelectorCell photos;

  @NonNull
  public final ProgressBar progressBar;

  private SyiPhotosFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeScanBarcode, @NonNull MaterialButton buttonScanBarcode,
      @NonNull View divider, @NonNull DraftPhotoSelectorCell photos,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.badgeScanBarcode = badgeScanBarcode;
    this.buttonScanBarcode = buttonScanBarcode;
    this.divider = divider;
    this.photos = photos;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiPhotosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiPhotosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflated view, not parent, is returned. When parent is given, it only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.syi_photos_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiPhotosFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If badge_scan_barcode and button_scan_barcode resolve but divider does not, the break leaves
    // id at R.id.divider, and only that name appears in the message.
    missingId: {
      id = R.id.badge_scan_barcode;
      TextView badgeScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (badgeScanBarcode == null) {
        break missingId;
      }

      id = R.id.button_scan_barcode;
      MaterialButton buttonScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanBarcode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.photos;
      DraftPhotoSelectorCell photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast comes after the five lookups, so a non-ConstraintLayout root throws
      // ClassCastException only once every child was found.
      return new SyiPhotosFragmentBinding((ConstraintLayout) rootView, badgeScanBarcode,
          buttonScanBarcode, divider, photos, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same message format as the other bindings, with the full resource name of the
    // failed id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
