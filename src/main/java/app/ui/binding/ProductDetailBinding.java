/*
 * Binds the screen_product_detail layout, which is inflated directly into a caller's parent that
 * then serves as the binding's root. Its fifteen public fields cover the header, body, info and
 * footer containers, a description view, the price, rating, shipping and returns texts, the seller
 * name and image, a main image, an action button and a divider. bind resolves every field by
 * resource ID before building anything, so a binding exists only when all fifteen children are
 * present. The first absent child ends the search with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.R;
import com.valdadex.valdadex.components.ValdadexExpandingTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailBinding implements ViewBinding {
  /**
   * This view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ValdadexExpandingTextView descriptionView;

  /**
   * Typed as a plain View, so any widget with the detail_divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView returnsText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final ImageView sellerImage;

  private ProductDetailBinding(@NonNull final View rootView,
      @NonNull final LinearLayout bodyLayout, @NonNull final Button actionButton,
      @NonNull final ValdadexExpandingTextView descriptionView, @NonNull final View divider,
      @NonNull final LinearLayout footerLayout, @NonNull final ConstraintLayout infoLayout,
      @NonNull final ImageView mainImage, @NonNull final TextView priceText,
      @NonNull final LinearLayout headerLayout, @NonNull final TextView headerText,
      @NonNull final TextView returnsText, @NonNull final TextView ratingText,
      @NonNull final TextView shippingText, @NonNull final TextView sellerName,
      @NonNull final ImageView sellerImage) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.actionButton = actionButton;
    this.descriptionView = descriptionView;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.infoLayout = infoLayout;
    this.mainImage = mainImage;
    this.priceText = priceText;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.returnsText = returnsText;
    this.ratingText = ratingText;
    this.shippingText = shippingText;
    this.sellerName = sellerName;
    this.sellerImage = sellerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views are added to parent and parent itself is bound, so getRoot on the result
   * returns parent rather than a new view.
   */
  @NonNull
  public static ProductDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // Runtime guard behind @NonNull: a null parent fails here with the message "parent" before
    // inflation.
    if (parent == null){
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.screen_product_detail, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run top to bottom in the order below, which decides which ID is reported when
    // several are missing. For example, if both price_text and footer_layout are absent, the error
    // names price_text.
    missingId: {
      id = R.ResourceIds.header_layout;
      final LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.ResourceIds.header_text;
      final TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.ResourceIds.body_layout;
      final LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.ResourceIds.info_layout;
      final ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.ResourceIds.action_button;
      final Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ResourceIds.description_view;
      // The lookup's result is typed to the target variable, so a view of another class under
      // description_view fails with ClassCastException instead of the missing-ID error.
      final ValdadexExpandingTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.ResourceIds.price_text;
      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.ResourceIds.detail_divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ResourceIds.main_image;
      final ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.ResourceIds.seller_name;
      final TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = R.ResourceIds.seller_image;
      final ImageView sellerImage = ViewBindings.findChildViewById(rootView, id);
      if (sellerImage == null) {
        break missingId;
      }

      id = R.ResourceIds.rating_text;
      final TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.ResourceIds.shipping_text;
      final TextView shippingText = ViewBindings.findChildViewById(rootView, id);
      if (shippingText == null) {
        break missingId;
      }

      id = R.ResourceIds.returns_text;
      final TextView returnsText = ViewBindings.findChildViewById(rootView, id);
      if (returnsText == null) {
        break missingId;
      }

      id = R.ResourceIds.footer_layout;
      final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Argument order matches the constructor and differs from lookup order. Swapping two
      // arguments of the same type, such as ratingText and shippingText, would still compile but
      // bind each field to the wrong view.
      return new ProductDetailBinding(rootView, bodyLayout, actionButton, descriptionView, divider,
          footerLayout, infoLayout, mainImage, priceText, headerLayout, headerText, returnsText,
          ratingText, shippingText, sellerName, sellerImage);
    }
    // Reached only through a break, with id set to the first child not found.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
