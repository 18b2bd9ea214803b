/*
 * Exposes the thumbnail and six custom text views of a listing row as final fields, under a
 * ConstraintLayout root. The no-parent inflate delegates to the three-argument one, which inflates
 * template_list_item detached, adds it to parent only when asked and hands the new root to bind.
 * bind resolves seven ids in order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class TemplateListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ValdadexTextView buyNowLabel;

  @NonNull
  public final ValdadexTextView description;

  @NonNull
  public final ValdadexTextView openingBid;

  @NonNull
  public final ValdadexTextView openingBidLabel;

  @NonNull
  public final ValdadexTextView shipping;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ValdadexTextView title;

  private TemplateListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValdadexTextView buyNowLabel, @NonNull ValdadexTextView description,
      @NonNull ValdadexTextView openingBid, @NonNull ValdadexTextView openingBidLabel,
      @NonNull ValdadexTextView shipping, @NonNull ImageView thumbnail,
      @NonNull ValdadexTextView title) {
    this.rootView = rootView;
    this.buyNowLabel = buyNowLabel;
    this.description = description;
    this.openingBid = openingBid;
    this.openingBidLabel = openingBidLabel;
    this.shipping = shipping;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false means the returned root is not attached anywhere, so the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_list_item, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the shared error path below can name whichever
      // lookup broke out. For example, with buy_now_label present and description absent, id
      // equals R.id.description at the break.
      id = R.id.buy_now_label;
      ValdadexTextView buyNowLabel = ViewBindings.findChildViewById(rootView, id);
      if (buyNowLabel == null) {
        break missingId;
      }

      id = R.id.description;
      ValdadexTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.opening_bid;
      ValdadexTextView openingBid = ViewBindings.findChildViewById(rootView, id);
      if (openingBid == null) {
        break missingId;
      }

      id = R.id.opening_bid_label;
      ValdadexTextView openingBidLabel = ViewBindings.findChildViewById(rootView, id);
      if (openingBidLabel == null) {
        break missingId;
      }

      id = R.id.shipping;
      ValdadexTextView shipping = ViewBindings.findChildViewById(rootView, id);
      if (shipping == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      ValdadexTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a view of another type passes every lookup and then
      // fails here with ClassCastException.
      return new TemplateListItemBinding((ConstraintLayout) rootView, buyNowLabel, description,
          openingBid, openingBidLabel, shipping, thumbnail, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
