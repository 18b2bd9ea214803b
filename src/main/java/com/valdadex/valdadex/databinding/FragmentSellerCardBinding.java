/*
 * Binds the views of the fragment_seller_card layout. The root is a ConstraintLayout holding a
 * hero image, name and rating texts, ask-seller and favorite-seller actions, a campaign block and
 * an item RecyclerView. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated view to bind. Both routes end in bind, which looks up every required
 * child by id and fails at once if one is absent. The resulting object holds only final
 * references, so it stays tied to the view tree it was built from.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.valdadex.valdadex.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and
 * non-null once construction succeeds.
 */
public final class FragmentSellerCardBinding implements ViewBinding {
  /**
   * Same object as sellerCardRoot. getRoot() returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing itself, yet it is still required, so bind fails if the layout drops
   * this id.
   */
  @NonNull
  public final Guideline actionsMiddle;

  @NonNull
  public final LinearLayout askSellerAction;

  @NonNull
  public final ImageView askSellerIcon;

  @NonNull
  public final TextView askSellerText;

  @NonNull
  public final Button campaignButton;

  @NonNull
  public final LinearLayout campaignContainer;

  @NonNull
  public final TextView campaignDescription;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View campaignDivider;

  @NonNull
  public final ImageView campaignImage;

  @NonNull
  public final LinearLayout favoriteSellerAction;

  @NonNull
  public final ImageView favoriteSellerIcon;

  @NonNull
  public final TextView favoriteSellerText;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ConstraintLayout sellerCardContainer;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout sellerCardRoot;

  @NonNull
  public final RecyclerView sellerItemsRecycler;

  @NonNull
  public final TextView sellerUniqueReviews;

  @NonNull
  public final TextView shopTag;

  @NonNull
  public final RatingBar starRating;

  @NonNull
  public final FlexboxLayout textContainer;

  /**
   * Private, so bind is the only caller and has already checked every argument for null.
   */
  private FragmentSellerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline actionsMiddle, @NonNull LinearLayout askSellerAction,
      @NonNull ImageView askSellerIcon, @NonNull TextView askSellerText,
      @NonNull Button campaignButton, @NonNull LinearLayout campaignContainer,
      @NonNull TextView campaignDescription, @NonNull View campaignDivider,
      @NonNull ImageView campaignImage, @NonNull LinearLayout favoriteSellerAction,
      @NonNull ImageView favoriteSellerIcon, @NonNull TextView favoriteSellerText,
      @NonNull ImageView heroImage, @NonNull TextView profileName, @NonNull TextView ratingText,
      @NonNull ConstraintLayout sellerCardContainer, @NonNull ConstraintLayout sellerCardRoot,
      @NonNull RecyclerView sellerItemsRecycler, @NonNull TextView sellerUniqueReviews,
      @NonNull TextView shopTag, @NonNull RatingBar starRating,
      @NonNull FlexboxLayout textContainer) {
    this.rootView = rootView;
    this.actionsMiddle = actionsMiddle;
    this.askSellerAction = askSellerAction;
    this.askSellerIcon = askSellerIcon;
    this.askSellerText = askSellerText;
    this.campaignButton = campaignButton;
    this.campaignContainer = campaignContainer;
    this.campaignDescription = campaignDescription;
    this.campaignDivider = campaignDivider;
    this.campaignImage = campaignImage;
    this.favoriteSellerAction = favoriteSellerAction;
    this.favoriteSellerIcon = favoriteSellerIcon;
    this.favoriteSellerText = favoriteSellerText;
    this.heroImage = heroImage;
    this.profileName = profileName;
    this.ratingText = ratingText;
    this.sellerCardContainer = sellerCardContainer;
    this.sellerCardRoot = sellerCardRoot;
    this.sellerItemsRecycler = sellerItemsRecycler;
    this.sellerUniqueReviews = sellerUniqueReviews;
    this.shopTag = shopTag;
    this.starRating = starRating;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_* attributes from
   * the XML are not resolved against any container, and nothing is attached.
   */
  @NonNull
  public static FragmentSellerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. Passing parent still
    // lets the inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_seller_card, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in field order and returns a binding only when all
   * of them are found. rootView itself must be a ConstraintLayout or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentSellerCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actions_middle;
      // The generic result is assigned straight to the declared type. A view with this id but
      // another class therefore throws ClassCastException here instead of yielding null.
      Guideline actionsMiddle = ViewBindings.findChildViewById(rootView, id);
      if (actionsMiddle == null) {
        break missingId;
      }

      id = R.id.ask_seller_action;
      LinearLayout askSellerAction = ViewBindings.findChildViewById(rootView, id);
      if (askSellerAction == null) {
        break missingId;
      }

      id = R.id.ask_seller_icon;
      ImageView askSellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (askSellerIcon == null) {
        break missingId;
      }

      id = R.id.ask_seller_text;
      TextView askSellerText = ViewBindings.findChildViewById(rootView, id);
      if (askSellerText == null) {
        break missingId;
      }

      id = R.id.campaign_button;
      Button campaignButton = ViewBindings.findChildViewById(rootView, id);
      if (campaignButton == null) {
        break missingId;
      }

      id = R.id.campaign_container;
      LinearLayout campaignContainer = ViewBindings.findChildViewById(rootView, id);
      if (campaignContainer == null) {
        break missingId;
      }

      id = R.id.campaign_description;
      TextView campaignDescription = ViewBindings.findChildViewById(rootView, id);
      if (campaignDescription == null) {
        break missingId;
      }

      id = R.id.campaign_divider;
      View campaignDivider = ViewBindings.findChildViewById(rootView, id);
      if (campaignDivider == null) {
        break missingId;
      }

      id = R.id.campaign_image;
      ImageView campaignImage = ViewBindings.findChildViewById(rootView, id);
      if (campaignImage == null) {
        break missingId;
      }

      id = R.id.favorite_seller_action;
      LinearLayout favoriteSellerAction = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSellerAction == null) {
        break missingId;
      }

      id = R.id.favorite_seller_icon;
      ImageView favoriteSellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSellerIcon == null) {
        break missingId;
      }

      id = R.id.favorite_seller_text;
      TextView favoriteSellerText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSellerText == null) {
        break missingId;
      }

      // If hero_image is absent, id still holds R.id.hero_image when the block is left, and the
      // remaining lookups never run.
      id = R.id.hero_image;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.seller_card_container;
      ConstraintLayout sellerCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (sellerCardContainer == null) {
        break missingId;
      }

      // The root is reused rather than searched for. The cast runs before the remaining lookups,
      // so a root of another class throws before any later view is checked.
      ConstraintLayout sellerCardRoot = (ConstraintLayout) rootView;

      id = R.id.seller_items_recycler;
      RecyclerView sellerItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sellerItemsRecycler == null) {
        break missingId;
      }

      id = R.id.seller_unique_reviews;
      TextView sellerUniqueReviews = ViewBindings.findChildViewById(rootView, id);
      if (sellerUniqueReviews == null) {
        break missingId;
      }

      id = R.id.shop_tag;
      TextView shopTag = ViewBindings.findChildViewById(rootView, id);
      if (shopTag == null) {
        break missingId;
      }

      id = R.id.star_rating;
      RatingBar starRating = ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.text_container;
      FlexboxLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, as rootView and as
      // sellerCardRoot.
      return new FragmentSellerCardBinding((ConstraintLayout) rootView, actionsMiddle,
          askSellerAction, askSellerIcon, askSellerText, campaignButton, campaignContainer,
          campaignDescription, campaignDivider, campaignImage, favoriteSellerAction,
          favoriteSellerIcon, favoriteSellerText, heroImage, profileName, ratingText,
          sellerCardContainer, sellerCardRoot, sellerItemsRecycler, sellerUniqueReviews, shopTag,
          starRating, textContainer);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // com.valdadex.valdadex:id/hero_image.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code that handles a missing-view failure must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
