/*
 * Holds typed, final references to the views of the item listing activity layout, whose root is a
 * CoordinatorLayout. Callers get an instance from one of the two inflate methods, which both end
 * in bind, or by passing an already inflated root straight to bind. bind looks up thirty-three
 * views by resource ID in a fixed order and takes the root itself as fragmentContent, then hands
 * them all to the private constructor. The first ID it cannot find ends the lookups with a
 * NullPointerException naming that ID, so an instance exists only when every view is present.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.cell.ValdadexCell;
import com.valdadex.valdadex.screens.cause.CauseCtaView;
import com.valdadex.valdadex.screens.listing.components.ExpandingDescription;
import com.valdadex.valdadex.screens.listing.components.ListingPhotoPager;
import com.valdadex.valdadex.screens.listing.components.LiveHeader;
import com.valdadex.valdadex.screens.listing.components.QuickActions;
import com.valdadex.valdadex.screens.listing.components.ShippingMethodsCell;
import com.valdadex.valdadex.screens.listing.vip.SimilarItemsImageSearchView;
import com.valdadex.valdadex.screens.listing.vip.SimilarItemsView;
import com.valdadex.valdadex.util.ValdadexNestedScrollView;

public final class ActivityItemlistingBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind passes the same root object that it also
   * stores in fragmentContent, so both refer to one CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView attributesFragment;

  @NonNull
  public final CauseCtaView causeCtaContainer;

  @NonNull
  public final View causeCtaDivider;

  @NonNull
  public final FrameLayout closeButtonContainer;

  @NonNull
  public final FrameLayout decorationContainer;

  @NonNull
  public final View dividerSimilarImageSearch;

  /**
   * Not found by ID: bind casts the root view into this field, so it is the same object getRoot
   * returns and not a child of it.
   */
  @NonNull
  public final CoordinatorLayout fragmentContent;

  @NonNull
  public final ImageView listingCloseButton;

  @NonNull
  public final LinearLayout listingContent;

  @NonNull
  public final ExpandingDescription listingDescription;

  @NonNull
  public final FragmentContainerView listingHeader;

  @NonNull
  public final ValdadexCell listingImageSearchButton;

  @NonNull
  public final ValdadexCell listingNumber;

  @NonNull
  public final FragmentContainerView listingPayment;

  @NonNull
  public final ListingPhotoPager listingPhotos;

  @NonNull
  public final ValdadexPullToRefresh listingPtr;

  @NonNull
  public final ValdadexCell listingPublished;

  @NonNull
  public final ValdadexCell listingQuantity;

  @NonNull
  public final ValdadexNestedScrollView listingScrollview;

  /**
   * This and listingSimilarCampaign share the SimilarItemsView type but are bound from two
   * different IDs, listing_similar and listing_similar_campaign, so they are separate views.
   */
  @NonNull
  public final SimilarItemsView listingSimilar;

  @NonNull
  public final SimilarItemsView listingSimilarCampaign;

  @NonNull
  public final SimilarItemsImageSearchView listingSimilarImageSearch;

  /**
   * This container, verificationIcon and verificationMessage are each looked up from the root on
   * their own, so bind does not check that the icon and message sit inside this container.
   */
  @NonNull
  public final LinearLayout listingVerificationContainer;

  @NonNull
  public final ValdadexCell listingViews;

  @NonNull
  public final LiveHeader liveHeader;

  @NonNull
  public final QuickActions quickActions;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView sellSimilarText;

  @NonNull
  public final FragmentContainerView sellerCard;

  @NonNull
  public final FragmentContainerView sellerListings;

  @NonNull
  public final View sellerListingsDivider;

  @NonNull
  public final ShippingMethodsCell shippingMethods;

  @NonNull
  public final ImageView verificationIcon;

  @NonNull
  public final TextView verificationMessage;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a view; every final field therefore holds a non-null view.
   */
  private ActivityItemlistingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView attributesFragment, @NonNull CauseCtaView causeCtaContainer,
      @NonNull View causeCtaDivider, @NonNull FrameLayout closeButtonContainer,
      @NonNull FrameLayout decorationContainer, @NonNull View dividerSimilarImageSearch,
      @NonNull CoordinatorLayout fragmentContent, @NonNull ImageView listingCloseButton,
      @NonNull LinearLayout listingContent, @NonNull ExpandingDescription listingDescription,
      @NonNull FragmentContainerView listingHeader,
      @NonNull ValdadexCell listingImageSearchButton, @NonNull ValdadexCell listingNumber,
      @NonNull FragmentContainerView listingPayment, @NonNull ListingPhotoPager listingPhotos,
      @NonNull ValdadexPullToRefresh listingPtr, @NonNull ValdadexCell listingPublished,
      @NonNull ValdadexCell listingQuantity, @NonNull ValdadexNestedScrollView listingScrollview,
      @NonNull SimilarItemsView listingSimilar, @NonNull SimilarItemsView listingSimilarCampaign,
      @NonNull SimilarItemsImageSearchView listingSimilarImageSearch,
      @NonNull LinearLayout listingVerificationContainer, @NonNull ValdadexCell listingViews,
      @NonNull LiveHeader liveHeader, @NonNull QuickActions quickActions,
      @NonNull TextView reportText, @NonNull TextView sellSimilarText,
      @NonNull FragmentContainerView sellerCard, @NonNull FragmentContainerView sellerListings,
      @NonNull View sellerListingsDivider, @NonNull ShippingMethodsCell shippingMethods,
      @NonNull ImageView verificationIcon, @NonNull TextView verificationMessage) {
    this.rootView = rootView;
    this.attributesFragment = attributesFragment;
    this.causeCtaContainer = causeCtaContainer;
    this.causeCtaDivider = causeCtaDivider;
    this.closeButtonContainer = closeButtonContainer;
    this.decorationContainer = decorationContainer;
    this.dividerSimilarImageSearch = dividerSimilarImageSearch;
    this.fragmentContent = fragmentContent;
    this.listingCloseButton = listingCloseButton;
    this.listingContent = listingContent;
    this.listingDescription = listingDescription;
    this.listingHeader = listingHeader;
    this.listingImageSearchButton = listingImageSearchButton;
    this.listingNumber = listingNumber;
    this.listingPayment = listingPayment;
    this.listingPhotos = listingPhotos;
    this.listingPtr = listingPtr;
    this.listingPublished = listingPublished;
    this.listingQuantity = listingQuantity;
    this.listingScrollview = listingScrollview;
    this.listingSimilar = listingSimilar;
    this.listingSimilarCampaign = listingSimilarCampaign;
    this.listingSimilarImageSearch = listingSimilarImageSearch;
    this.listingVerificationContainer = listingVerificationContainer;
    this.listingViews = listingViews;
    this.liveHeader = liveHeader;
    this.quickActions = quickActions;
    this.reportText = reportText;
    this.sellSimilarText = sellSimilarText;
    this.sellerCard = sellerCard;
    this.sellerListings = sellerListings;
    this.sellerListingsDivider = sellerListingsDivider;
    this.shippingMethods = shippingMethods;
    this.verificationIcon = verificationIcon;
    this.verificationMessage = verificationMessage;
  }

  /**
   * Returns the root that was passed to bind, which is also what inflate produced before it was
   * optionally added to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout parameters
   * and the view is attached nowhere; the caller must add getRoot to a window or view hierarchy
   * itself.
   */
  @NonNull
  public static ActivityItemlistingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it;
   * when false, parent may be null and only serves as the inflater's root argument.
   */
  @NonNull
  public static ActivityItemlistingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, so it returns the layout
    // root rather than the parent; with true the returned View would be parent, and bind would
    // search and cast the wrong view. A non-null parent still lets the inflater build layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.activity_itemlisting, parent, false);
    if (attachToParent) {
      // Adding the view happens before bind, so a failure in bind leaves the inflated root already
      // attached to parent.
      parent.addView(root);
    }
    // bind runs its lookups on the freshly inflated root, so its checks and exceptions apply to
    // both inflate methods as well.
    return bind(root);
  }

  /**
   * Needs a root that is a CoordinatorLayout containing all thirty-three IDs below. The cast for
   * fragmentContent runs only after the first six lookups succeed, so a root of the wrong type
   * that lacks one of those six fails with NullPointerException, and otherwise with
   * ClassCastException.
   */
  @NonNull
  public static ActivityItemlistingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    // Each step assigns id before its lookup, so when a break happens id still holds the ID that
    // was not found, and the code after the block reports it.
    missingId: {
      id = R.id.attributes_fragment;
      // The lookup searches the views under rootView; the result is cast to the declared variable
      // type at the assignment, so a view with the right ID but another class throws
      // ClassCastException here instead of reaching the missing-ID error.
      FragmentContainerView attributesFragment = ViewBindings.findChildViewById(rootView, id);
      if (attributesFragment == null) {
        // Breaking here skips every later lookup and the constructor call, so no partly filled
        // binding is ever created.
        break missingId;
      }

      id = R.id.cause_cta_container;
      CauseCtaView causeCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (causeCtaContainer == null) {
        break missingId;
      }

      id = R.id.cause_cta_divider;
      View causeCtaDivider = ViewBindings.findChildViewById(rootView, id);
      if (causeCtaDivider == null) {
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

      id = R.id.divider_similar_image_search;
      View dividerSimilarImageSearch = ViewBindings.findChildViewById(rootView, id);
      if (dividerSimilarImageSearch == null) {
        break missingId;
      }

      // The root is taken as it is rather than looked up, which is why fragmentContent has no id
      // assignment or null check.
      CoordinatorLayout fragmentContent = (CoordinatorLayout) rootView;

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

      id = R.id.listing_image_search_button;
      ValdadexCell listingImageSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (listingImageSearchButton == null) {
        break missingId;
      }

      id = R.id.listing_number;
      ValdadexCell listingNumber = ViewBindings.findChildViewById(rootView, id);
      if (listingNumber == null) {
        break missingId;
      }

      id = R.id.listing_payment;
      FragmentContainerView listingPayment = ViewBindings.findChildViewById(rootView, id);
      if (listingPayment == null) {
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

      id = R.id.listing_published;
      ValdadexCell listingPublished = ViewBindings.findChildViewById(rootView, id);
      if (listingPublished == null) {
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

      id = R.id.listing_similar_campaign;
      SimilarItemsView listingSimilarCampaign = ViewBindings.findChildViewById(rootView, id);
      if (listingSimilarCampaign == null) {
        break missingId;
      }

      id = R.id.listing_similar_image_search;
      SimilarItemsImageSearchView listingSimilarImageSearch = ViewBindings.findChildViewById(rootView, id);
      if (listingSimilarImageSearch == null) {
        break missingId;
      }

      id = R.id.listing_verification_container;
      LinearLayout listingVerificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (listingVerificationContainer == null) {
        break missingId;
      }

      id = R.id.listing_views;
      ValdadexCell listingViews = ViewBindings.findChildViewById(rootView, id);
      if (listingViews == null) {
        break missingId;
      }

      id = R.id.live_header;
      LiveHeader liveHeader = ViewBindings.findChildViewById(rootView, id);
      if (liveHeader == null) {
        break missingId;
      }

      id = R.id.quick_actions;
      QuickActions quickActions = ViewBindings.findChildViewById(rootView, id);
      if (quickActions == null) {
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

      id = R.id.seller_listings_divider;
      View sellerListingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (sellerListingsDivider == null) {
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

      // Reached only when all thirty-three lookups returned views; rootView is cast again for the
      // private root field, while fragmentContent holds the earlier cast of the same object.
      return new ActivityItemlistingBinding((CoordinatorLayout) rootView, attributesFragment,
          causeCtaContainer, causeCtaDivider, closeButtonContainer, decorationContainer,
          dividerSimilarImageSearch, fragmentContent, listingCloseButton, listingContent,
          listingDescription, listingHeader, listingImageSearchButton, listingNumber,
          listingPayment, listingPhotos, listingPtr, listingPublished, listingQuantity,
          listingScrollview, listingSimilar, listingSimilarCampaign, listingSimilarImageSearch,
          listingVerificationContainer, listingViews, liveHeader, quickActions, reportText,
          sellSimilarText, sellerCard, sellerListings, sellerListingsDivider, shippingMethods,
          verificationIcon, verificationMessage);
    }
    // Turns the numeric ID of the first missing view into its full resource name in
    // package:type/entry form, for example ending in id/listing_ptr when that view was the first
    // one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended, so a layout missing several views
    // reports only the one checked first, in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
