/*
 * Wraps the syi_causes_picker_item layout, a LinearLayout row holding a checkbox, a text view and
 * an image view. inflate builds the tree and passes it to bind. bind finds each required child by
 * id and only then calls the private constructor, so every public field is set whenever an
 * instance exists. The root LinearLayout is exposed twice, through getRoot and as itemContainer.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class SyiCausesPickerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView logoImage;

  private SyiCausesPickerItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemCheckbox, @NonNull LinearLayout itemContainer,
      @NonNull TextView itemText, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.itemCheckbox = itemCheckbox;
    this.itemContainer = itemContainer;
    this.itemText = itemText;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiCausesPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiCausesPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syi_causes_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiCausesPickerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so when a lookup returns null the break leaves
      // the block with exactly that id kept for the error message below.
      id = R.id.item_checkbox;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up among the children;
      // a root that is not a LinearLayout throws ClassCastException here, but only after
      // item_checkbox was found.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      return new SyiCausesPickerItemBinding((LinearLayout) rootView, itemCheckbox, itemContainer,
          itemText, logoImage);
    }
    // Example: if item_text is absent, id still equals R.id.item_text, and getResourceName yields
    // its full package:id/item_text name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
