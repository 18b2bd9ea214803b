/*
 * Binds the shipping_bottom_sheet_news layout, holding typed references to a background image, a
 * card, a close button, four count frames, six info text views, a title and a provider container.
 * Callers inflate the layout, optionally attaching it to a parent, or pass an existing view to
 * bind. bind resolves all fifteen views in a fixed order and stops at the first absent one with an
 * exception that names its ID. Every field is set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.valdadex.valdadex.R;

public final class ShippingBottomSheetNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView closeButton;

  /**
   * The count frames are numbered 1 to 4 while the info text views run 0 to 5, so the two groups
   * do not pair up by index.
   */
  @NonNull
  public final FrameLayout count1;

  @NonNull
  public final FrameLayout count2;

  @NonNull
  public final FrameLayout count3;

  @NonNull
  public final FrameLayout count4;

  @NonNull
  public final TextView info0;

  @NonNull
  public final TextView info1;

  @NonNull
  public final TextView info2;

  @NonNull
  public final TextView info3;

  @NonNull
  public final TextView info4;

  @NonNull
  public final TextView info5;

  @NonNull
  public final TextView newsTitle;

  /**
   * Here provider_container is a LinearLayout, while the buttons sheet binds the same ID name as a
   * ConstraintLayout. The view type therefore depends on which layout is bound.
   */
  @NonNull
  public final LinearLayout providerContainer;

  private ShippingBottomSheetNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull MaterialCardView cardView,
      @NonNull ImageView closeButton, @NonNull FrameLayout count1, @NonNull FrameLayout count2,
      @NonNull FrameLayout count3, @NonNull FrameLayout count4, @NonNull TextView info0,
      @NonNull TextView info1, @NonNull TextView info2, @NonNull TextView info3,
      @NonNull TextView info4, @NonNull TextView info5, @NonNull TextView newsTitle,
      @NonNull LinearLayout providerContainer) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.count1 = count1;
    this.count2 = count2;
    this.count3 = count3;
    this.count4 = count4;
    this.info0 = info0;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.info4 = info4;
    this.info5 = info5;
    this.newsTitle = newsTitle;
    this.providerContainer = providerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingBottomSheetNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingBottomSheetNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; addView attaches the
    // root only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.shipping_bottom_sheet_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShippingBottomSheetNewsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups follow the declaration order. For example, if count_1 through count_3 resolve but
    // count_4 does not, id is R.id.count_4 at the break and none of info_0 through
    // provider_container is searched.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.count_1;
      FrameLayout count1 = ViewBindings.findChildViewById(rootView, id);
      if (count1 == null) {
        break missingId;
      }

      id = R.id.count_2;
      FrameLayout count2 = ViewBindings.findChildViewById(rootView, id);
      if (count2 == null) {
        break missingId;
      }

      id = R.id.count_3;
      FrameLayout count3 = ViewBindings.findChildViewById(rootView, id);
      if (count3 == null) {
        break missingId;
      }

      id = R.id.count_4;
      FrameLayout count4 = ViewBindings.findChildViewById(rootView, id);
      if (count4 == null) {
        break missingId;
      }

      id = R.id.info_0;
      TextView info0 = ViewBindings.findChildViewById(rootView, id);
      if (info0 == null) {
        break missingId;
      }

      id = R.id.info_1;
      TextView info1 = ViewBindings.findChildViewById(rootView, id);
      if (info1 == null) {
        break missingId;
      }

      id = R.id.info_2;
      TextView info2 = ViewBindings.findChildViewById(rootView, id);
      if (info2 == null) {
        break missingId;
      }

      id = R.id.info_3;
      TextView info3 = ViewBindings.findChildViewById(rootView, id);
      if (info3 == null) {
        break missingId;
      }

      id = R.id.info_4;
      TextView info4 = ViewBindings.findChildViewById(rootView, id);
      if (info4 == null) {
        break missingId;
      }

      id = R.id.info_5;
      TextView info5 = ViewBindings.findChildViewById(rootView, id);
      if (info5 == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.provider_container;
      LinearLayout providerContainer = ViewBindings.findChildViewById(rootView, id);
      if (providerContainer == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ShippingBottomSheetNewsBinding((ConstraintLayout) rootView, backgroundImage,
          cardView, closeButton, count1, count2, count3, count4, info0, info1, info2, info3, info4,
          info5, newsTitle, providerContainer);
    }
    // getResourceName gives the readable package:id/name form of the failed ID for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
