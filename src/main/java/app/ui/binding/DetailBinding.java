/*
 * Binds the detail screen layout: a ConstraintLayout holding two buttons, a photo, many TextViews,
 * a divider, and two custom cells for shipping and for the user. There is no inflate method, so a
 * caller must supply a root view that has already been inflated. bind looks up twenty-one children
 * in a fixed order and stops at the first one missing, throwing an exception with that id's
 * resource name. When all are found, it builds a holder whose public fields expose them for the
 * screen code to fill in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;
import com.valdadex.valdadex.components.cell.ShippingBuyingSellingCell;
import com.valdadex.valdadex.components.cell.UserBuyingSellingCell;

public final class DetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView conditionText;

  /**
   * Typed as the custom shipping cell. The view carrying this id must be of that class, or the
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ShippingBuyingSellingCell shippingCell;

  /**
   * Typed as a plain View, so a view of any class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView sellerName;

  @NonNull
  public final TextView sellerRating;

  @NonNull
  public final TextView sellerLocation;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final TextView shippingPrice;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feeValue;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final UserBuyingSellingCell userCell;

  @NonNull
  public final TextView footerText;

  /**
   * userCell comes before totalValue in this parameter list, unlike the field order. Most
   * parameters are adjacent TextViews, so a misplaced argument compiles silently and only shows up
   * as the wrong text landing in the wrong view.
   */
  private DetailBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button primaryButton, @NonNull final Button secondaryButton,
      @NonNull final ImageView photo, @NonNull final TextView titleText,
      @NonNull final TextView priceText, @NonNull final TextView dateText,
      @NonNull final TextView descriptionText, @NonNull final TextView conditionText,
      @NonNull final ShippingBuyingSellingCell shippingCell, @NonNull final View divider,
      @NonNull final TextView sellerName, @NonNull final TextView sellerRating,
      @NonNull final TextView sellerLocation, @NonNull final TextView shippingLabel,
      @NonNull final TextView shippingPrice, @NonNull final TextView feeLabel,
      @NonNull final TextView feeValue, @NonNull final TextView totalLabel,
      @NonNull final UserBuyingSellingCell userCell, @NonNull final TextView totalValue,
      @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.photo = photo;
    this.titleText = titleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.conditionText = conditionText;
    this.shippingCell = shippingCell;
    this.divider = divider;
    this.sellerName = sellerName;
    this.sellerRating = sellerRating;
    this.sellerLocation = sellerLocation;
    this.shippingLabel = shippingLabel;
    this.shippingPrice = shippingPrice;
    this.feeLabel = feeLabel;
    this.feeValue = feeValue;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
    this.userCell = userCell;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of this detail layout. Every lookup searches beneath that root, so passing a
   * different view makes the first lookup fail and report the primaryButton id.
   */
  @NonNull
  public static DetailBinding bind(@NonNull final View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it still identifies the view that
    // was not found. Later lookups are skipped once one fails.
    missingId: {
      // Lookups follow the constructor's parameter order, so the arguments in the final call line
      // up one to one with the locals.
      id = R.ResourceIds.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.ResourceIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.ResourceIds.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }
      id = R.ResourceIds.itemTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.ResourceIds.itemPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.ResourceIds.itemDate;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.ResourceIds.itemDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.ResourceIds.condition;
      TextView conditionText = ViewBindings.findChildViewById(rootView, id);
      if (conditionText == null) {
        break missingId;
      }
      id = R.ResourceIds.shippingCell;
      // findChildViewById returns its result typed to the target variable. If the view with this
      // id is not a ShippingBuyingSellingCell, the implicit cast throws here instead of reaching
      // the missing-id path.
      ShippingBuyingSellingCell shippingCell = ViewBindings.findChildViewById(rootView, id);
      if (shippingCell == null) {
        break missingId;
      }
      id = R.ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.ResourceIds.sellerName;
      TextView sellerName = ViewBindings.findChildViewById(rootView, id);
      if (sellerName == null) {
        break missingId;
      }
      id = R.ResourceIds.sellerRating;
      TextView sellerRating = ViewBindings.findChildViewById(rootView, id);
      if (sellerRating == null) {
        break missingId;
      }
      id = R.ResourceIds.sellerLocation;
      TextView sellerLocation = ViewBindings.findChildViewById(rootView, id);
      if (sellerLocation == null) {
        break missingId;
      }
      id = R.ResourceIds.shippingLabel;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }
      id = R.ResourceIds.shippingPrice;
      TextView shippingPrice = ViewBindings.findChildViewById(rootView, id);
      if (shippingPrice == null) {
        break missingId;
      }
      id = R.ResourceIds.feeLabel;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }
      id = R.ResourceIds.feeValue;
      TextView feeValue = ViewBindings.findChildViewById(rootView, id);
      if (feeValue == null) {
        break missingId;
      }
      id = R.ResourceIds.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }
      // The user cell is looked up before totalValue, to match the constructor's parameter order.
      id = R.ResourceIds.userCell;
      UserBuyingSellingCell userCell = ViewBindings.findChildViewById(rootView, id);
      if (userCell == null) {
        break missingId;
      }
      id = R.ResourceIds.totalValue;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }
      id = R.ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, and that is checked only after all twenty-one
      // children are found.
      return new DetailBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, photo, titleText, priceText, dateText, descriptionText, conditionText, shippingCell, divider, sellerName, sellerRating, sellerLocation, shippingLabel, shippingPrice, feeLabel, feeValue, totalLabel, userCell, totalValue, footerText);
    }
    // For example, if every view up to feeLabel is present but feeValue is absent, id is
    // R.ResourceIds.feeValue here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
