/*
 * Gives typed access to the views of the fragment_confirm_photo layout, including a nested binding
 * for the grid container. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up thirteen required children by id in a fixed order and stops at the first one
 * that is missing. The grid's container is looked up as a plain view and then wrapped by
 * ImageSearchGridBinding.bind before the remaining lookups run. A binding is built only when every
 * lookup succeeds, and it holds final references that are set once.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.valdadex.valdadex.screens.imagesearch.LockedScrollView;
import com.valdadex.valdadex.screens.imagesearch.ScanningImageView;

public final class FragmentConfirmPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView backBtnText;

  @NonNull
  public final FrameLayout cornerContainer;

  @NonNull
  public final LinearLayout findSimilarBtn;

  /**
   * Holds a binding object, not a view, so the grid's own views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final ImageSearchGridBinding gridContainer;

  @NonNull
  public final LockedScrollView gridScrollView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScanningImageView scanBackground;

  @NonNull
  public final TextView searchingText;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final FrameLayout selectedImageContainer;

  @NonNull
  public final TextView title;

  private FragmentConfirmPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backBtn, @NonNull TextView backBtnText,
      @NonNull FrameLayout cornerContainer, @NonNull LinearLayout findSimilarBtn,
      @NonNull ImageSearchGridBinding gridContainer, @NonNull LockedScrollView gridScrollView,
      @NonNull ImageView logo, @NonNull ProgressBar progress,
      @NonNull ScanningImageView scanBackground, @NonNull TextView searchingText,
      @NonNull ImageView selectedImage, @NonNull FrameLayout selectedImageContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backBtnText = backBtnText;
    this.cornerContainer = cornerContainer;
    this.findSimilarBtn = findSimilarBtn;
    this.gridContainer = gridContainer;
    this.gridScrollView = gridScrollView;
    this.logo = logo;
    this.progress = progress;
    this.scanBackground = scanBackground;
    this.searchingText = searchingText;
    this.selectedImage = selectedImage;
    this.selectedImageContainer = selectedImageContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the branch below does the attaching, so both
    // branches hand the same root to bind.
    View root = inflater.inflate(R.layout.fragment_confirm_photo, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when several views are
      // missing; with back_btn and title both absent, it names back_btn.
      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_btn_text;
      TextView backBtnText = ViewBindings.findChildViewById(rootView, id);
      if (backBtnText == null) {
        break missingId;
      }

      id = R.id.corner_container;
      FrameLayout cornerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cornerContainer == null) {
        break missingId;
      }

      id = R.id.find_similar_btn;
      LinearLayout findSimilarBtn = ViewBindings.findChildViewById(rootView, id);
      if (findSimilarBtn == null) {
        break missingId;
      }

      id = R.id.grid_container;
      // Fetched as a plain View first, because its null check has to come before it is wrapped.
      View gridContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridContainer == null) {
        break missingId;
      }
      // Runs before grid_scroll_view is checked, so the nested binding is built even when a later
      // lookup in this method fails and throws.
      ImageSearchGridBinding binding_gridContainer = ImageSearchGridBinding.bind(gridContainer);

      id = R.id.grid_scroll_view;
      // The generic lookup casts to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out of the block.
      LockedScrollView gridScrollView = ViewBindings.findChildViewById(rootView, id);
      if (gridScrollView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scan_background;
      ScanningImageView scanBackground = ViewBindings.findChildViewById(rootView, id);
      if (scanBackground == null) {
        break missingId;
      }

      id = R.id.searching_text;
      TextView searchingText = ViewBindings.findChildViewById(rootView, id);
      if (searchingText == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.selected_image_container;
      FrameLayout selectedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the nested grid binding, not the grid view, into the gridContainer field.
      return new FragmentConfirmPhotoBinding((ConstraintLayout) rootView, backBtn, backBtnText,
          cornerContainer, findSimilarBtn, binding_gridContainer, gridScrollView, logo, progress,
          scanBackground, searchingText, selectedImage, selectedImageContainer, title);
    }
    // The message names the resource, e.g. com.valdadex.valdadex:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
