/*
 * Binds the item-listing header layout, with its title, price, bidding, cause and action-button
 * views, to typed fields. Both inflate methods inflate the layout and end in bind; bind can also
 * be called on a root that the caller inflated itself. bind checks nineteen ids in alphabetical
 * order of field name, and the first one not found stops it with a NullPointerException naming
 * that resource. Only when all nineteen are found does bind cast the root to ConstraintLayout and
 * hand everything to the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.FavoriteButton;

/**
 * Fields are final and assigned once, so each instance stays tied to the view tree it was bound
 * from.
 */
public final class FragmentItemListingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bidCount;

  @NonNull
  public final LinearLayout biddingInfoContainer;

  @NonNull
  public final TextView biddingStatusText;

  @NonNull
  public final LinearLayout causeContainer;

  @NonNull
  public final TextView causeDescription;

  @NonNull
  public final ImageView causeImage;

  @NonNull
  public final MaterialButton contactSellerButton;

  @NonNull
  public final TextView endDateCountdown;

  @NonNull
  public final TextView endDateTitle;

  @NonNull
  public final TextView itemListingTitle;

  @NonNull
  public final TextView leadingBidText;

  @NonNull
  public final MaterialButton orderInformationButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceTypeTitle;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final FavoriteButton wishlistButton;

  /**
   * Private and only assigns fields; bind is the sole caller and has already ruled out null for
   * every argument.
   */
  private FragmentItemListingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bidCount, @NonNull LinearLayout biddingInfoContainer,
      @NonNull TextView biddingStatusText, @NonNull LinearLayout causeContainer,
      @NonNull TextView causeDescription, @NonNull ImageView causeImage,
      @NonNull MaterialButton contactSellerButton, @NonNull TextView endDateCountdown,
      @NonNull TextView endDateTitle, @NonNull TextView itemListingTitle,
      @NonNull TextView leadingBidText, @NonNull MaterialButton orderInformationButton,
      @NonNull TextView price, @NonNull TextView priceTypeTitle,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull ImageView shareButton, @NonNull LinearLayout topContent,
      @NonNull FavoriteButton wishlistButton) {
    this.rootView = rootView;
    this.bidCount = bidCount;
    this.biddingInfoContainer = biddingInfoContainer;
    this.biddingStatusText = biddingStatusText;
    this.causeContainer = causeContainer;
    this.causeDescription = causeDescription;
    this.causeImage = causeImage;
    this.contactSellerButton = contactSellerButton;
    this.endDateCountdown = endDateCountdown;
    this.endDateTitle = endDateTitle;
    this.itemListingTitle = itemListingTitle;
    this.leadingBidText = leadingBidText;
    this.orderInformationButton = orderInformationButton;
    this.price = price;
    this.priceTypeTitle = priceTypeTitle;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.shareButton = shareButton;
    this.topContent = topContent;
    this.wishlistButton = wishlistButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant ConstraintLayout return type saves callers a cast when they need
    // constraint-specific methods.
    return rootView;
  }

  @NonNull
  public static FragmentItemListingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's own layout_ attributes are not applied and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters built for
    // parent. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_listing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attach was requested, a failing bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentItemListingHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id of the view
    // that was missing. Only the first absent view in this order is reported; with both
    // cause_image and price missing, the message names cause_image.
    missingId: {
      id = R.id.bid_count;
      // Searches only below the root and returns null on no match. A view with this id but another
      // class throws ClassCastException at this assignment instead of taking the break.
      TextView bidCount = ViewBindings.findChildViewById(rootView, id);
      if (bidCount == null) {
        break missingId;
      }

      id = R.id.bidding_info_container;
      LinearLayout biddingInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (biddingInfoContainer == null) {
        break missingId;
      }

      id = R.id.bidding_status_text;
      TextView biddingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (biddingStatusText == null) {
        break missingId;
      }

      id = R.id.cause_container;
      LinearLayout causeContainer = ViewBindings.findChildViewById(rootView, id);
      if (causeContainer == null) {
        break missingId;
      }

      id = R.id.cause_description;
      TextView causeDescription = ViewBindings.findChildViewById(rootView, id);
      if (causeDescription == null) {
        break missingId;
      }

      id = R.id.cause_image;
      ImageView causeImage = ViewBindings.findChildViewById(rootView, id);
      if (causeImage == null) {
        break missingId;
      }

      id = R.id.contact_seller_button;
      MaterialButton contactSellerButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSellerButton == null) {
        break missingId;
      }

      id = R.id.end_date_countdown;
      TextView endDateCountdown = ViewBindings.findChildViewById(rootView, id);
      if (endDateCountdown == null) {
        break missingId;
      }

      id = R.id.end_date_title;
      TextView endDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (endDateTitle == null) {
        break missingId;
      }

      id = R.id.item_listing_title;
      TextView itemListingTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemListingTitle == null) {
        break missingId;
      }

      id = R.id.leading_bid_text;
      TextView leadingBidText = ViewBindings.findChildViewById(rootView, id);
      if (leadingBidText == null) {
        break missingId;
      }

      id = R.id.order_information_button;
      MaterialButton orderInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (orderInformationButton == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_type_title;
      TextView priceTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTypeTitle == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.wishlist_button;
      FavoriteButton wishlistButton = ViewBindings.findChildViewById(rootView, id);
      if (wishlistButton == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds, so a root that is not a
      // ConstraintLayout but contains all nineteen views fails with ClassCastException at this
      // point.
      return new FragmentItemListingHeaderBinding((ConstraintLayout) rootView, bidCount,
          biddingInfoContainer, biddingStatusText, causeContainer, causeDescription, causeImage,
          contactSellerButton, endDateCountdown, endDateTitle, itemListingTitle, leadingBidText,
          orderInformationButton, price, priceTypeTitle, primaryButton, secondaryButton, shareButton,
          topContent, wishlistButton);
    }
    // Builds the readable package:type/entry name, for example "com.valdadex.valdadex:id/price" when
    // the price text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message pairs the fixed prefix with the resolved name, for example "Missing required
    // view with ID: com.valdadex.valdadex:id/wishlist_button".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
