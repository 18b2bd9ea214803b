/*
 * Binds the item_location_label layout, whose content is inflated straight into a caller-supplied
 * parent rather than under a new root of its own. The binding's root is therefore the parent
 * itself, and its one field is the item_location_text TextView found beneath it.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ItemLocationLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemLocationText;

  private ItemLocationLabelBinding(@NonNull View rootView, @NonNull TextView itemLocationText) {
    this.rootView = rootView;
    this.itemLocationText = itemLocationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here: the two-argument inflate adds the inflated views directly to
    // parent, and bind then searches parent, so getRoot returns the caller's ViewGroup.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.item_location_label, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemLocationLabelBinding bind(@NonNull View rootView) {
    // No cast is applied to the root, so any view with an item_location_text TextView below it is
    // accepted; a missing one throws, naming that id.
    int id;
    missingId: {
      id = R.id.item_location_text;
      TextView itemLocationText = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationText == null) {
        break missingId;
      }

      return new ItemLocationLabelBinding(rootView, itemLocationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
