/*
 * Binds the image-search layout, whose root is a MaterialCardView, to typed final fields. bind
 * resolves fourteen children by id in order and takes the card itself from the root rather than by
 * lookup. It passes all of them to the private constructor, and both inflate overloads end in
 * bind. A missing child or a root of another type makes bind throw, so a returned binding has
 * every field set.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.imagesearch.ScanningImageView;

public final class FragmentImageSearchBinding implements ViewBinding {
  /**
   * Holds the same object as cardView, so getRoot and cardView return one view.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final LinearLayout cancelButton;

  /**
   * Is the root itself, so changes made through this field show on the view returned by getRoot.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView focusCorners;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout pickImageButton;

  /**
   * Declared as ScanningImageView, so the view under R.id.scan_background must be that class or
   * bind throws ClassCastException on assignment.
   */
  @NonNull
  public final ScanningImageView scanBackground;

  @NonNull
  public final LinearLayout sheetButtonContainer;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final LinearLayout takePictureButton;

  @NonNull
  public final LinearLayout tipButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentImageSearchBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout bottomSheet,
      @NonNull LinearLayout cancelButton, @NonNull MaterialCardView cardView,
      @NonNull TextView description, @NonNull ImageView focusCorners,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView logo,
      @NonNull LinearLayout pickImageButton, @NonNull ScanningImageView scanBackground,
      @NonNull LinearLayout sheetButtonContainer, @NonNull TextView sheetTitle,
      @NonNull LinearLayout takePictureButton, @NonNull LinearLayout tipButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bottomSheet = bottomSheet;
    this.cancelButton = cancelButton;
    this.cardView = cardView;
    this.description = description;
    this.focusCorners = focusCorners;
    this.fragmentContainer = fragmentContainer;
    this.logo = logo;
    this.pickImageButton = pickImageButton;
    this.scanBackground = scanBackground;
    this.sheetButtonContainer = sheetButtonContainer;
    this.sheetTitle = sheetTitle;
    this.takePictureButton = takePictureButton;
    this.tipButton = tipButton;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the card root that bind expects; parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_image_search, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break leaves id naming the first missing
    // view; later ids are not looked up.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // findChildViewById never returns rootView itself, so the root card is obtained by casting.
      // Because this cast runs after only three lookups, a root of another type throws
      // ClassCastException before description and later ids are tried.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.focus_corners;
      ImageView focusCorners = ViewBindings.findChildViewById(rootView, id);
      if (focusCorners == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pick_image_button;
      LinearLayout pickImageButton = ViewBindings.findChildViewById(rootView, id);
      if (pickImageButton == null) {
        break missingId;
      }

      id = R.id.scan_background;
      ScanningImageView scanBackground = ViewBindings.findChildViewById(rootView, id);
      if (scanBackground == null) {
        break missingId;
      }

      id = R.id.sheet_button_container;
      LinearLayout sheetButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheetButtonContainer == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.take_picture_button;
      LinearLayout takePictureButton = ViewBindings.findChildViewById(rootView, id);
      if (takePictureButton == null) {
        break missingId;
      }

      id = R.id.tip_button;
      LinearLayout tipButton = ViewBindings.findChildViewById(rootView, id);
      if (tipButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail, because the cast for cardView already
      // succeeded.
      return new FragmentImageSearchBinding((MaterialCardView) rootView, backgroundImage,
          bottomSheet, cancelButton, cardView, description, focusCorners, fragmentContainer, logo,
          pickImageButton, scanBackground, sheetButtonContainer, sheetTitle, takePictureButton,
          tipButton, title);
    }
    // Example: if title were missing after the other thirteen lookups succeed, id is R.id.title
    // and the message ends in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
