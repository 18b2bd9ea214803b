/*
 * Binds the item_text layout's label, divider, subtitle, amount, spacer view and name text.
 * inflate adds the layout's views directly into the caller's parent and then binds against that
 * parent, so the parent itself becomes the binding's root. bind finds the six views in a fixed
 * order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.CommonResourceIds;
import app.resources2.ResourceIds;

public final class ItemTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView amount;

  @NonNull
  public final View spaceUser;

  @NonNull
  public final TextView textUserFirstLastName;

  private ItemTextBinding(@NonNull View rootView, @NonNull TextView label, @NonNull View divider,
      @NonNull TextView subtitle, @NonNull TextView amount, @NonNull View spaceUser,
      @NonNull TextView textUserFirstLastName) {
    this.rootView = rootView;
    this.label = label;
    this.divider = divider;
    this.subtitle = subtitle;
    this.amount = amount;
    this.spaceUser = spaceUser;
    this.textUserFirstLastName = textUserFirstLastName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the inflate call below needs a parent to attach into; the message
    // names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so parent is what now holds them
    // and is what bind receives; the call's return value is not needed.
    inflater.inflate(CommonResourceIds.item_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With label and divider present but subtitle missing, the block is left holding the subtitle
    // id and later lookups are skipped.
    missingId: {
      id = ResourceIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = ResourceIds.space_user;
      View spaceUser = ViewBindings.findChildViewById(rootView, id);
      if (spaceUser == null) {
        break missingId;
      }

      id = ResourceIds.text_user_first_last_name;
      TextView textUserFirstLastName = ViewBindings.findChildViewById(rootView, id);
      if (textUserFirstLastName == null) {
        break missingId;
      }

      // The root is stored as given, with no cast, so any View type is accepted.
      return new ItemTextBinding(rootView, label, divider, subtitle, amount, spaceUser,
          textUserFirstLastName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
