/*
 * Binds the views of item_commit_to_buy_listing after adding the layout's content into a parent
 * the caller supplies. The single inflate puts that content into the parent and then binds the
 * parent itself, so the binding's root is the caller's ViewGroup rather than a new view. bind
 * finds three children by ID and throws a NullPointerException naming the first one missing.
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

public final class ItemLordaNoListingBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind receives; through inflate, that is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageCommitItemListing;

  @NonNull
  public final TextView textCommitItemListingPrice;

  @NonNull
  public final TextView textCommitItemListingTitle;

  private ItemLordaNoListingBinding(@NonNull View rootView,
      @NonNull ImageView imageCommitItemListing, @NonNull TextView textCommitItemListingPrice,
      @NonNull TextView textCommitItemListingTitle) {
    this.rootView = rootView;
    this.imageCommitItemListing = imageCommitItemListing;
    this.textCommitItemListingPrice = textCommitItemListingPrice;
    this.textCommitItemListingTitle = textCommitItemListingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLordaNoListingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here, before inflation,
    // with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated content to parent.
    // The return value is ignored because binding starts from parent.
    inflater.inflate(R.layout.item_commit_to_buy_listing, parent);
    // Lookups then search everything under parent, not only the views just added, so a child that
    // was already there with one of these IDs could be returned.
    return bind(parent);
  }

  @NonNull
  public static ItemLordaNoListingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_commit_item_listing;
      ImageView imageCommitItemListing = ViewBindings.findChildViewById(rootView, id);
      if (imageCommitItemListing == null) {
        break missingId;
      }

      id = R.id.text_commit_item_listing_price;
      TextView textCommitItemListingPrice = ViewBindings.findChildViewById(rootView, id);
      if (textCommitItemListingPrice == null) {
        break missingId;
      }

      id = R.id.text_commit_item_listing_title;
      TextView textCommitItemListingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCommitItemListingTitle == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View can be the root.
      return new ItemLordaNoListingBinding(rootView, imageCommitItemListing,
          textCommitItemListingPrice, textCommitItemListingTitle);
    }
    // id still holds the failed lookup, for example R.id.text_commit_item_listing_title if the
    // image and price were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
