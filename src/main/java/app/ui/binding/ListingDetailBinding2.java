/*
 * Binds a listing detail view: a ConstraintLayout root with an image, a title and subtitle, a
 * price, a date, shipping and seller rows built from custom cells and labels, and an action row
 * with buy, offer, cancel and favorite buttons. There is no inflate method, so the caller inflates
 * the layout and passes its root to bind. bind resolves sixteen children by their ResourceIds
 * entries in a fixed order and stops at the first one missing, naming it in a
 * NullPointerException. Only when all sixteen are present does it cast the root and call the
 * private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.ResourceIds;

import com.valdadex.valdadex.components.FavoriteButton;
import com.valdadex.valdadex.components.PriceText;
import com.valdadex.valdadex.components.cell.ShippingBuyingSellingCell;
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell;

public final class ListingDetailBinding2 implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to that type; getRoot returns
   * this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyNowButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final Button makeOfferButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final PriceText priceText;

  @NonNull
  public final ShippingBuyingSellingCell shippingCell;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final TextView shippingPrice;

  @NonNull
  public final TextView sellerLabel;

  @NonNull
  public final UserBuyingSellingCell sellerCell;

  @NonNull
  public final TextView sellerName;

  /**
   * Parameters run in a different order from the lookups in bind, and several share a type: there
   * are three Button and seven TextView parameters, so swapping two of the same type still
   * compiles. Match the call in bind to this list by name.
   */
  private ListingDetailBinding2(@NonNull ConstraintLayout rootView, @NonNull Button buyNowButton,
      @NonNull Button cancelButton, @NonNull FavoriteButton favoriteButton,
      @NonNull LinearLayout actionLayout, @NonNull Button makeOfferButton,
      @NonNull TextView dateText, @NonNull ImageView image, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull PriceText priceText,
      @NonNull ShippingBuyingSellingCell shippingCell, @NonNull TextView shippingLabel,
      @NonNull TextView shippingPrice, @NonNull TextView sellerLabel,
      @NonNull UserBuyingSellingCell sellerCell, @NonNull TextView sellerName) {
    this.rootView = rootView;
    this.buyNowButton = buyNowButton;
    this.cancelButton = cancelButton;
    this.favoriteButton = favoriteButton;
    this.actionLayout = actionLayout;
    this.makeOfferButton = makeOfferButton;
    this.dateText = dateText;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
    this.priceText = priceText;
    this.shippingCell = shippingCell;
    this.shippingLabel = shippingLabel;
    this.shippingPrice = shippingPrice;
    this.sellerLabel = sellerLabel;
    this.sellerCell = sellerCell;
    this.sellerName = sellerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingDetailBinding2 bind(@NonNull View rootView) {
    // Each missing view breaks out to the error thrown below.
    int id;
    // The first lookup that returns null leaves the block with id still set to that value; for
    // example, with favorite_button found and buy_now_button missing, the message names
    // buy_now_button even if later views are also absent.
    missingId: {
      id = ResourceIds.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = ResourceIds.buy_now_button;
      Button buyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (buyNowButton == null) {
        break missingId;
      }

      id = ResourceIds.make_offer_button;
      Button makeOfferButton = ViewBindings.findChildViewById(rootView, id);
      if (makeOfferButton == null) {
        break missingId;
      }

      id = ResourceIds.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Image, title and subtitle are found through the listing_ ids, so a layout that gives these
      // views other ids fails here.
      id = ResourceIds.listing_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.listing_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.listing_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Shipping cell, label and price are three separate required views; any one of them missing
      // fails the whole bind, not only the shipping row.
      id = ResourceIds.shipping_cell;
      ShippingBuyingSellingCell shippingCell = ViewBindings.findChildViewById(rootView, id);
      if (shippingCell == null) {
        break missingId;
      }

      id = ResourceIds.shipping_label;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      id = ResourceIds.shipping_price;
      TextView shippingPrice = ViewBindings.findChildViewById(rootView, id);
      if (shippingPrice == null) {
        break missingId;
      }

      id = ResourceIds.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.price_text;
      PriceText priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Seller label and name are found before seller_cell, so a layout that has both texts but
      // lacks the cell reports seller_cell.
      id = ResourceIds.seller_label;
      TextView sellerLabel = ViewBindings.findChildViewById(rootView, id);
      if (sellerLabel == null) {
        break missingId;
      }

      id = ResourceIds.seller_name;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }

      id = ResourceIds.seller_cell;
      UserBuyingSellingCell sellerCell = ViewBindings.findChildViewById(rootView, id);
      if (sellerCell == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast here throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new ListingDetailBinding2((ConstraintLayout) rootView, buyNowButton, cancelButton,
          favoriteButton, actionLayout, makeOfferButton, dateText, image, subtitle, title,
          priceText, shippingCell, shippingLabel, shippingPrice, sellerLabel, sellerCell,
          sellerName);
    }
    // id holds the value from the failed lookup; getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
