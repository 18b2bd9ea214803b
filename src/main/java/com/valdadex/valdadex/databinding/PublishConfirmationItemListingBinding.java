/*
 * Binds the publish_confirmation_item_listing layout: a LinearLayout root holding a date TextView,
 * an ItemListingGridCell and a status TextView. inflate hands the root to bind, which finds
 * date_text, item_listing_cell and status_text in that order and throws on the first one absent.
 * The binding only locates these views and sets nothing on them.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.cell.ItemListingGridCell;

public final class PublishConfirmationItemListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ItemListingGridCell itemListingCell;

  @NonNull
  public final TextView statusText;

  /**
   * Only bind calls this, after all three lookups succeed.
   */
  private PublishConfirmationItemListingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateText, @NonNull ItemListingGridCell itemListingCell,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.itemListingCell = itemListingCell;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishConfirmationItemListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishConfirmationItemListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout params resolve; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.publish_confirmation_item_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishConfirmationItemListingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: with both date_text and
      // status_text missing, the message names date_text.
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.item_listing_cell;
      ItemListingGridCell itemListingCell = ViewBindings.findChildViewById(rootView, id);
      if (itemListingCell == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of the wrong class surfaces only after the
      // three children were found.
      return new PublishConfirmationItemListingBinding((LinearLayout) rootView, dateText,
          itemListingCell, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
