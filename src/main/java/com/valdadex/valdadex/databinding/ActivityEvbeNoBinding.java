/*
 * Binds the views of the activity_valdadex_shop layout to typed fields, so callers reach them
 * without their own findViewById calls. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated tree to bind. Both routes end in bind, which looks
 * up every required view and throws if any is absent. The returned object holds only final
 * references, so it reflects the tree as it was at bind time and has no state that changes later.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.listing.components.ListingPhotoPager;

/**
 * Instances are created only in bind, which calls the private constructor after every lookup has
 * succeeded, so every public field is non-null for the object's whole life.
 */
public final class ActivityEvbeNoBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object as fragmentContent, because
   * bind passes the one root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FlexboxLayout buttonsContainer;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final FrameLayout closeButtonContainer;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final ImageView descriptionIcon;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionText;

  /**
   * Not a child view: bind fills it with the root itself, so work done through this field and
   * through getRoot touches the same layout.
   */
  @NonNull
  public final CoordinatorLayout fragmentContent;

  @NonNull
  public final TextView itemListingTitle;

  @NonNull
  public final ImageView listingCloseButton;

  /**
   * A FragmentContainerView hosts a fragment; this binding only holds the reference and places no
   * fragment in it.
   */
  @NonNull
  public final FragmentContainerView listingPayment;

  @NonNull
  public final ListingPhotoPager listingPhotos;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView shippingIcon;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final ConstraintLayout shippingMethodsContainer;

  @NonNull
  public final TextView shippingText;

  /**
   * Stores the references unchanged. Several parameters share a type, such as the six TextViews
   * and three ImageViews, so the argument order in bind must match this order exactly; a swapped
   * pair would still compile.
   */
  private ActivityEvbeNoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FlexboxLayout buttonsContainer, @NonNull MaterialButton buyButton,
      @NonNull FrameLayout closeButtonContainer, @NonNull ConstraintLayout descriptionContainer,
      @NonNull ImageView descriptionIcon, @NonNull TextView descriptionLabel,
      @NonNull TextView descriptionText, @NonNull CoordinatorLayout fragmentContent,
      @NonNull TextView itemListingTitle, @NonNull ImageView listingCloseButton,
      @NonNull FragmentContainerView listingPayment, @NonNull ListingPhotoPager listingPhotos,
      @NonNull TextView priceText, @NonNull ImageView shippingIcon,
      @NonNull TextView shippingLabel, @NonNull ConstraintLayout shippingMethodsContainer,
      @NonNull TextView shippingText) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.buyButton = buyButton;
    this.closeButtonContainer = closeButtonContainer;
    this.descriptionContainer = descriptionContainer;
    this.descriptionIcon = descriptionIcon;
    this.descriptionLabel = descriptionLabel;
    this.descriptionText = descriptionText;
    this.fragmentContent = fragmentContent;
    this.itemListingTitle = itemListingTitle;
    this.listingCloseButton = listingCloseButton;
    this.listingPayment = listingPayment;
    this.listingPhotos = listingPhotos;
    this.priceText = priceText;
    this.shippingIcon = shippingIcon;
    this.shippingLabel = shippingLabel;
    this.shippingMethodsContainer = shippingMethodsContainer;
    this.shippingText = shippingText;
  }

  /**
   * Returns the root as its concrete CoordinatorLayout type, narrowing the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and the caller
   * must attach it.
   */
  @NonNull
  public static ActivityEvbeNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvbeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater would otherwise return parent
    // instead of the layout's own root, and bind needs that root. When parent is given, it still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_valdadex_shop, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and reports only the first one missing; a later
   * missing view shows up only once the earlier one exists. rootView must be the layout's top
   * CoordinatorLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityEvbeNoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.buttons_container;
      FlexboxLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.buy_button;
      MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.close_button_container;
      FrameLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.description_container;
      ConstraintLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.description_icon;
      ImageView descriptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionIcon == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Taken by casting instead of by lookup, since findChildViewById searches only below
      // rootView and would never match the root itself.
      CoordinatorLayout fragmentContent = (CoordinatorLayout) rootView;

      id = R.id.item_listing_title;
      TextView itemListingTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemListingTitle == null) {
        break missingId;
      }

      id = R.id.listing_close_button;
      ImageView listingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (listingCloseButton == null) {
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

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.shipping_icon;
      ImageView shippingIcon = ViewBindings.findChildViewById(rootView, id);
      if (shippingIcon == null) {
        break missingId;
      }

      id = R.id.shipping_label;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = R.id.shipping_methods_container;
      ConstraintLayout shippingMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (shippingMethodsContainer == null) {
        break missingId;
      }

      id = R.id.shipping_text;
      TextView shippingText = ViewBindings.findChildViewById(rootView, id);
      if (shippingText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null here.
      return new ActivityEvbeNoBinding((CoordinatorLayout) rootView, buttonsContainer,
          buyButton, closeButtonContainer, descriptionContainer, descriptionIcon, descriptionLabel,
          descriptionText, fragmentContent, itemListingTitle, listingCloseButton, listingPayment,
          listingPhotos, priceText, shippingIcon, shippingLabel, shippingMethodsContainer,
          shippingText);
    }
    // id holds the failed lookup, for example "com.valdadex.valdadex:id/buy_button" when the buy
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception goes back to whoever inflated or bound the layout; nothing in this
    // class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
