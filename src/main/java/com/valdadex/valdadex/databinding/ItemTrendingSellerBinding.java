/*
 * Binds the trending-seller card, a ConstraintLayout holding a hero image, three further images in
 * a LinearLayout container, a title, a shop tag, an arrow icon, a divider and a Guideline. inflate
 * obtains the root, optionally adds it to a parent and passes it to bind. bind resolves ten
 * children in declaration order and constructs the binding only when every one exists. Failure
 * stops at the first absent ID and throws with that resource name, so later IDs are never checked.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ItemTrendingSellerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Guideline is only a positioning helper. It is still looked up like any
   * other child, so the layout must give it the guide ID.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  /**
   * Held separately from image1, image2 and image3, which are found by their own IDs through the
   * search under the root rather than through this container.
   */
  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView shopTag;

  private ItemTrendingSellerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull View divider, @NonNull Guideline guide,
      @NonNull ImageView heroImage, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull LinearLayout imageContainer,
      @NonNull TextView itemTitle, @NonNull TextView shopTag) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.divider = divider;
    this.guide = guide;
    this.heroImage = heroImage;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageContainer = imageContainer;
    this.itemTitle = itemTitle;
    this.shopTag = shopTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendingSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attachment, when requested, happens through
    // addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trending_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingSellerBinding bind(@NonNull View rootView) {
    int id;
    // With ten lookups sharing one exit, the sequence decides the report. If both image2 and
    // item_title are absent, the break happens at image2, so only that name appears in the
    // exception.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.hero_image;
      ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.shop_tag;
      TextView shopTag = ViewBindings.findChildViewById(rootView, id);
      if (shopTag == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only for layouts that contain
      // all ten children.
      return new ItemTrendingSellerBinding((ConstraintLayout) rootView, arrowIcon, divider, guide,
          heroImage, image1, image2, image3, imageContainer, itemTitle, shopTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
