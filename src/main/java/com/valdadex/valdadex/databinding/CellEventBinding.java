/*
 * Wraps the cell_event layout, whose root is a LinearLayout, in three typed fields: an age text, a
 * title text and an image. Both inflate overloads create the view tree without attaching it
 * through the inflater, then hand it to bind. bind finds each child once and builds the instance
 * only when all three are present.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class CellEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventAge;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView itemImage;

  private CellEventBinding(@NonNull LinearLayout rootView, @NonNull TextView eventAge,
      @NonNull TextView eventTitle, @NonNull ImageView itemImage) {
    this.rootView = rootView;
    this.eventAge = eventAge;
    this.eventTitle = eventTitle;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent and no attachment, so the root's layout attributes are
    // not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_event, parent, false);
    // Inflating without attaching makes root the inflated layout rather than the parent, so bind
    // gets the right view; attachment then happens here. A null parent with attachToParent set to
    // true throws on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEventBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.event_age;
      TextView eventAge = ViewBindings.findChildViewById(rootView, id);
      if (eventAge == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a LinearLayout.
      return new CellEventBinding((LinearLayout) rootView, eventAge, eventTitle, itemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
