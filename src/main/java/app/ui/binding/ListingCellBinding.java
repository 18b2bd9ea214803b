/*
 * Gives typed access to twenty views of a listing cell layout, among them text views, images, a
 * favorite button, price and tag views, and location and free-shipping views. inflate adds the
 * layout's views straight into the given parent and binds the parent itself, so the binding's root
 * is the caller's container, not a new view. bind runs twenty lookups and builds the object only
 * if all succeed. Ids come from two different R classes, and the error message names the first id
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.google.android.flexbox.FlexboxLayout;
import com.valdadex.valdadex.components.FavoriteButton;
import com.valdadex.valdadex.components.FreeShippingView;
import com.valdadex.valdadex.components.LocationView;
import com.valdadex.valdadex.components.PriceText;

public final class ListingCellBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was passed in, not a view produced
   * by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final FreeShippingView freeShipping;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final PriceText price;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView sellerText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final LinearLayout footer;

  /**
   * Both location and nearMeLabel are LocationView, and both freeShipping and listingFreeShipping
   * are FreeShippingView; they come from different ids and are separate views.
   */
  @NonNull
  public final LocationView location;

  @NonNull
  public final TextView listingRemaining;

  @NonNull
  public final TextView listingNew;

  @NonNull
  public final FreeShippingView listingFreeShipping;

  @NonNull
  public final LocationView nearMeLabel;

  @NonNull
  public final ImageView listingRecommended;

  @NonNull
  public final TextView listingAttributes;

  /**
   * The parameter order here is not the field order; the call in bind must pass arguments in this
   * exact order, and since many parameters share a type such as TextView or ImageView, a swap
   * would compile and silently bind the wrong views.
   */
  private ListingCellBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull FrameLayout imageFrame,
      @NonNull FavoriteButton favoriteButton, @NonNull FreeShippingView freeShipping,
      @NonNull ImageView image, @NonNull TextView conditionText, @NonNull PriceText price,
      @NonNull FlexboxLayout tagsLayout, @NonNull ImageView badgeImage,
      @NonNull TextView sellerText, @NonNull TextView locationText, @NonNull LinearLayout footer,
      @NonNull LocationView location, @NonNull TextView listingRemaining,
      @NonNull TextView listingNew, @NonNull FreeShippingView listingFreeShipping,
      @NonNull LocationView nearMeLabel, @NonNull ImageView listingRecommended,
      @NonNull TextView listingAttributes) {
    this.rootView = rootView;
    this.listingRemaining = listingRemaining;
    this.listingNew = listingNew;
    this.listingFreeShipping = listingFreeShipping;
    this.nearMeLabel = nearMeLabel;
    this.listingRecommended = listingRecommended;
    this.listingAttributes = listingAttributes;
    this.imageFrame = imageFrame;
    this.image = image;
    this.favoriteButton = favoriteButton;
    this.freeShipping = freeShipping;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.conditionText = conditionText;
    this.price = price;
    this.tagsLayout = tagsLayout;
    this.sellerText = sellerText;
    this.locationText = locationText;
    this.footer = footer;
    this.location = location;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no attachToParent flag, and parent is required because the
   * views are always added to it.
   */
  @NonNull
  public static ListingCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent is dereferenced on every path, both by inflate and by
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so
    // they become its children.
    inflater.inflate(R.layout.listing_cell, parent);
    // Binding the parent means lookups search everything under the parent, including any views it
    // already had, so another view there with one of these ids could be picked up instead.
    return bind(parent);
  }

  @NonNull
  public static ListingCellBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Twenty lookups in this order; only the first missing id is reported.
    missingId: {
      // id is assigned before each lookup, so when a break is taken it holds the id that returned
      // null, for example R.id.price when the first seven views were found.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.freeShipping;
      FreeShippingView freeShipping = ViewBindings.findChildViewById(rootView, id);
      if (freeShipping == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.conditionText;
      TextView conditionText = ViewBindings.findChildViewById(rootView, id);
      if (conditionText == null) {
        break missingId;
      }

      id = R.id.price;
      PriceText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.sellerText;
      TextView sellerText = ViewBindings.findChildViewById(rootView, id);
      if (sellerText == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.location;
      LocationView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // From here on, ids come from the second R class; getResourceName still resolves them, and
      // the reported name carries that class's package.
      id = com.valdadex.valdadex.R.id.listing_remaining;
      TextView listingRemaining = ViewBindings.findChildViewById(rootView, id);
      if (listingRemaining == null) {
        break missingId;
      }

      id = com.valdadex.valdadex.R.id.listing_new;
      TextView listingNew = ViewBindings.findChildViewById(rootView, id);
      if (listingNew == null) {
        break missingId;
      }

      id = com.valdadex.valdadex.R.id.listing_free_shipping;
      FreeShippingView listingFreeShipping = ViewBindings.findChildViewById(rootView, id);
      if (listingFreeShipping == null) {
        break missingId;
      }

      id = com.valdadex.valdadex.R.id.near_me_label;
      LocationView nearMeLabel = ViewBindings.findChildViewById(rootView, id);
      if (nearMeLabel == null) {
        break missingId;
      }

      id = com.valdadex.valdadex.R.id.listing_recommended;
      ImageView listingRecommended = ViewBindings.findChildViewById(rootView, id);
      if (listingRecommended == null) {
        break missingId;
      }

      id = com.valdadex.valdadex.R.id.listing_attributes;
      TextView listingAttributes = ViewBindings.findChildViewById(rootView, id);
      if (listingAttributes == null) {
        break missingId;
      }

      // The root passed here is the argument as given, with no cast, so any View type is accepted
      // once all twenty children are found.
      return new ListingCellBinding(rootView, titleText, subtitleText, imageFrame, favoriteButton,
          freeShipping, image, conditionText, price, tagsLayout, badgeImage, sellerText, locationText,
          footer, location, listingRemaining, listingNew, listingFreeShipping, nearMeLabel,
          listingRecommended, listingAttributes);
    }
    // Only reached through a break, so id is always an id whose lookup just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
