/*
 * Inflates a layout straight into a caller-supplied parent and exposes two views beneath it, an
 * ImageView and a TextView, with the parent itself as the root. inflate adds the layout's views to
 * the parent and hands that parent to bind, which looks both up by id and throws if either is
 * absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ItemFavoriteButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final TextView wishListCount;

  private ItemFavoriteButtonBinding(@NonNull View rootView, @NonNull ImageView imageFavorite,
      @NonNull TextView wishListCount) {
    this.rootView = rootView;
    this.imageFavorite = imageFavorite;
    this.wishListCount = wishListCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.item_favorite_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemFavoriteButtonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.image_favorite;
      ImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.wish_list_count;
      TextView wishListCount = ViewBindings.findChildViewById(rootView, id);
      if (wishListCount == null) {
        break missingId;
      }

      return new ItemFavoriteButtonBinding(rootView, imageFavorite, wishListCount);
    }
    // getResourceName turns the failed id into its full resource name, so a layout lacking
    // wish_list_count reports that entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
