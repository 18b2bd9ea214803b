/*
 * Binds the item-listing screen layout to typed view fields, so callers reach its views without
 * doing their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up twenty-three views below the root and stops at the first one that is absent, throwing with
 * that view's resource name. Otherwise it passes every view to the private constructor, which
 * stores them in final fields. The root must be a RelativeLayout, because it is cast to one and
 * exposed both through getRoot and as fragmentContent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.cell.ValdadexCell;
import com.valdadex.valdadex.screens.cause.CauseCtaView;
import com.valdadex.valdadex.screens.listing.components.ExpandingDescription;
import com.valdadex.valdadex.screens.listing.components.ListingPhotoPager;
import com.valdadex.valdadex.screens.listing.components.ShippingMethodsCell;
import com.valdadex.valdadex.screens.listing.vip.SimilarItemsView;
import com.valdadex.valdadex.util.ValdadexNestedScrollView;

/**
 * Every public field is final and set once in the constructor, so an instance always refers to the
 * single view tree it was built from; a newly inflated tree needs a new bind call.
 */
public final class FragmentItemListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView attributesFragment;

  @NonNull
  public final View bottomSpacing;

  @NonNull
  public final CauseCtaView causeCtaContainer;

  @NonNull
  public final FrameLayout closeButtonContainer;

  @NonNull
  public final FrameLayout decorationContainer;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout fragmentContent;

  @NonNull
  public final ImageView listingCloseButton;

  @NonNull
  public final LinearLayout listingContent;

  @NonNull
  public final ExpandingDescription listingDescription;

  @NonNull
  public final FragmentContainerView listingHeader;

  @NonNull
  public final FragmentContainerView listingPaymentOptions;

  @NonNull
  public final ListingPhotoPager listingPhotos;

  @NonNull
  public final ValdadexPullToRefresh listingPtr;

  @NonNull
  public final ValdadexCell listingQuantity;

  @NonNull
  public final ValdadexNestedScrollView listingScrollview;

  @NonNull
  public final SimilarItemsView listingSimilar;

  @NonNull
  public final LinearLayout listingVerificationContainer;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView sellSimilarText;

  @NonNull
  public final FragmentContainerView sellerCard;

  @NonNull
  public final FragmentContainerView sellerListings;

  @NonNull
  public final ShippingMethodsCell shippingMethods;

  @NonNull
  public final ImageView verificationIcon;

  @NonNull
  public final TextView verificationMessage;

  /**
   * Private, so instances come only from bind; it only stores its arguments, each of which bind
   * has already checked for null.
   */
  private FragmentItemListingBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView attributesFragment, @NonNull View bottomSpacing,
      @NonNull CauseCtaView causeCtaContainer, @NonNull FrameLayout closeButtonContainer,
      @NonNull FrameLayout decorationContainer, @NonNull RelativeLayout fragmentContent,
      @NonNull ImageView listingCloseButton, @NonNull LinearLayout listingContent,
      @NonNull ExpandingDescription listingDescription, @NonNull FragmentContainerView listingHeader,
      @NonNull FragmentContainerView listingPaymentOptions, @NonNull ListingPhotoPager listingPhotos,
      @NonNull ValdadexPullToRefresh listingPtr, @NonNull ValdadexCell listingQuantity,
      @NonNull ValdadexNestedScrollView listingScrollview, @NonNull SimilarItemsView listingSimilar,
      @NonNull LinearLayout listingVerificationContainer, @NonNull TextView reportText,
      @NonNull TextView sellSimilarText, @NonNull FragmentContainerView sellerCard,
      @NonNull FragmentContainerView sellerListings, @NonNull ShippingMethodsCell shippingMethods,
      @NonNull ImageView verificationIcon, @NonNull TextView verificationMessage) {
    this.rootView = rootView;
    this.attributesFragment = attributesFragment;
    this.bottomSpacing = bottomSpacing;
    this.causeCtaContainer = causeCtaContainer;
    this.closeButtonContainer = closeButtonContainer;
    this.decorationContainer = decorationContainer;
    this.fragmentContent = fragmentContent;
    this.listingCloseButton = listingCloseButton;
    this.listingContent = listingContent;
    this.listingDescription = listingDescription;
    this.listingHeader = listingHeader;
    this.listingPaymentOptions = listingPaymentOptions;
    this.listingPhotos = listingPhotos;
    this.listingPtr = listingPtr;
    this.listingQuantity = listingQuantity;
    this.listingScrollview = listingScrollview;
    this.listingSimilar = listingSimilar;
    this.listingVerificationContainer = listingVerificationContainer;
    this.reportText = reportText;
    this.sellSimilarText = sellSimilarText;
    this.sellerCard = sellerCard;
    this.sellerListings = sellerListings;
    this.shippingMethods = shippingMethods;
    this.verificationIcon = verificationIcon;
    this.verificationMessage = verificationMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the interface's View return type to RelativeLayout, so callers can use
    // RelativeLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentItemListingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes and leaves the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent, while the attach step is left to the check below. A true attachToParent with a null
    // parent makes addView throw a NullPointerException, so attaching requires a parent.
    View root = inflater.inflate(R.layout.fragment_item_listing, parent, false);
    if (attachToParent) {
      // Appends the root after parent's existing children, using the layout parameters set during
      // inflation.
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, a root requested with attachToParent true is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentItemListingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup writes its id into id before searching, so when a break leaves the block, id
    // names the missing view. Lookups run in alphabetical order of field name, so when several
    // views are absent only the first is reported. For example, with both listing_photos and
    // verification_icon gone, the message names listing_photos.
    missingId: {
      id = R.id.attributes_fragment;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. The result is cast to the variable's type, so a view of another
      // class carrying this id fails with a ClassCastException rather than taking the null path.
      FragmentContainerView attributesFragment = ViewBindings.findChildViewById(rootView, id);
      if (attributesFragment == null) {
        break missingId;
      }

      id = R.id.bottom_spacing;
      View bottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.cause_cta_container;
      CauseCtaView causeCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (causeCtaContainer == null) {
        break missingId;
      }

      id = R.id.close_button_container;
      FrameLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.decoration_container;
      FrameLayout decorationContainer = ViewBindings.findChildViewById(rootView, id);
      if (decorationContainer == null) {
        break missingId;
      }

      // The root itself fills fragmentContent. If the inflated root is not a RelativeLayout, this
      // cast throws ClassCastException instead of the missing-view exception. It cannot break out
      // of the block because it performs no search.
      RelativeLayout fragmentContent = (RelativeLayout) rootView;

      id = R.id.listing_close_button;
      ImageView listingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (listingCloseButton == null) {
        break missingId;
      }

      id = R.id.listing_content;
      LinearLayout listingContent = ViewBindings.findChildViewById(rootView, id);
      if (listingContent == null) {
        break missingId;
      }

      id = R.id.listing_description;
      ExpandingDescription listingDescription = ViewBindings.findChildViewById(rootView, id);
      if (listingDescription == null) {
        break missingId;
      }

      id = R.id.listing_header;
      FragmentContainerView listingHeader = ViewBindings.findChildViewById(rootView, id);
      if (listingHeader == null) {
        break missingId;
      }

      id = R.id.listing_payment_options;
      FragmentContainerView listingPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (listingPaymentOptions == null) {
        break missingId;
      }

      id = R.id.listing_photos;
      ListingPhotoPager listingPhotos = ViewBindings.findChildViewById(rootView, id);
      if (listingPhotos == null) {
        break missingId;
      }

      id = R.id.listing_ptr;
      ValdadexPullToRefresh listingPtr = ViewBindings.findChildViewById(rootView, id);
      if (listingPtr == null) {
        break missingId;
      }

      id = R.id.listing_quantity;
      ValdadexCell listingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (listingQuantity == null) {
        break missingId;
      }

      id = R.id.listing_scrollview;
      ValdadexNestedScrollView listingScrollview = ViewBindings.findChildViewById(rootView, id);
      if (listingScrollview == null) {
        break missingId;
      }

      id = R.id.listing_similar;
      SimilarItemsView listingSimilar = ViewBindings.findChildViewById(rootView, id);
      if (listingSimilar == null) {
        break missingId;
      }

      id = R.id.listing_verification_container;
      LinearLayout listingVerificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (listingVerificationContainer == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.sell_similar_text;
      TextView sellSimilarText = ViewBindings.findChildViewById(rootView, id);
      if (sellSimilarText == null) {
        break missingId;
      }

      id = R.id.seller_card;
      FragmentContainerView sellerCard = ViewBindings.findChildViewById(rootView, id);
      if (sellerCard == null) {
        break missingId;
      }

      id = R.id.seller_listings;
      FragmentContainerView sellerListings = ViewBindings.findChildViewById(rootView, id);
      if (sellerListings == null) {
        break missingId;
      }

      id = R.id.shipping_methods;
      ShippingMethodsCell shippingMethods = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethods == null) {
        break missingId;
      }

      id = R.id.verification_icon;
      ImageView verificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (verificationIcon == null) {
        break missingId;
      }

      id = R.id.verification_message;
      TextView verificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (verificationMessage == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The root is cast again for the
      // private rootView field, so rootView and fragmentContent hold the same object.
      return new FragmentItemListingBinding((RelativeLayout) rootView, attributesFragment,
          bottomSpacing, causeCtaContainer, closeButtonContainer, decorationContainer,
          fragmentContent, listingCloseButton, listingContent, listingDescription, listingHeader,
          listingPaymentOptions, listingPhotos, listingPtr, listingQuantity, listingScrollview,
          listingSimilar, listingVerificationContainer, reportText, sellSimilarText, sellerCard,
          sellerListings, shippingMethods, verificationIcon, verificationMessage);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // "com.valdadex.valdadex:id/listing_ptr" when the pull-to-refresh view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix and the resource name are joined into one message, for example "Missing required
    // view with ID: com.valdadex.valdadex:id/report_text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
