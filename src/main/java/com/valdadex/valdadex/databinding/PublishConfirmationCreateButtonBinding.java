/*
 * Binds the publish_confirmation_create_button layout to a FrameLayout root plus three children: a
 * MaterialButton, a TextView and an ImageView. bind looks them up in the order button, text, icon,
 * and the first one absent stops the chain with a NullPointerException naming that id. Only if all
 * three are found is the root cast and the binding built.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;

public final class PublishConfirmationCreateButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonCreateListing;

  @NonNull
  public final TextView createText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Private; bind is the only caller, so every field is set from a view already checked for null.
   */
  private PublishConfirmationCreateButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonCreateListing, @NonNull TextView createText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.buttonCreateListing = buttonCreateListing;
    this.createText = createText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishConfirmationCreateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishConfirmationCreateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the later addView, done only when attachToParent is true,
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.publish_confirmation_create_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishConfirmationCreateButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_create_listing;
      MaterialButton buttonCreateListing = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateListing == null) {
        break missingId;
      }

      // Example: if button_create_listing exists but create_text does not, id now holds
      // create_text, the break reports that name, and icon_image is never checked.
      id = R.id.create_text;
      TextView createText = ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new PublishConfirmationCreateButtonBinding((FrameLayout) rootView,
          buttonCreateListing, createText, iconImage);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
