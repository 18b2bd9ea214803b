/*
 * Binds a ConstraintLayout-rooted row with a divider, an icon and a title, the root also exposed
 * as parentContainer. Both inflate overloads create the view unattached, optionally add it to the
 * parent, and pass it to bind, which looks up the three children in order and throws on the first
 * one absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ItemListActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageActionIcon;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final TextView textActionTitle;

  private ItemListActionBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imageActionIcon, @NonNull ConstraintLayout parentContainer,
      @NonNull TextView textActionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageActionIcon = imageActionIcon;
    this.parentContainer = parentContainer;
    this.textActionTitle = textActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout attributes on the root are not turned into layout parameters,
    // so the caller must supply its own when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view as the return value; parent, if non-null, only
    // supplies layout parameters, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListActionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_action_icon;
      ImageView imageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageActionIcon == null) {
        break missingId;
      }

      // parentContainer is the same object as the root; a root of another type fails this cast
      // with ClassCastException, after the divider and icon checks but before the title lookup.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.text_action_title;
      TextView textActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textActionTitle == null) {
        break missingId;
      }

      return new ItemListActionBinding((ConstraintLayout) rootView, divider, imageActionIcon,
          parentContainer, textActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
