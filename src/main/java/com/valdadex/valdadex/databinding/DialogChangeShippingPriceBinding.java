/*
 * Inflates or wraps the dialog_change_shipping_price layout, whose root is a NestedScrollView, and
 * exposes thirteen of its child views as final fields. Both inflate overloads end in bind. bind
 * looks each required id up beneath the root in a fixed order, stops at the first one not found,
 * and throws a NullPointerException naming that resource. Only when every lookup succeeds does it
 * cast the root and call the private constructor. Callers therefore get either a fully populated
 * binding or an exception, never a partly filled one, and reach the views through the fields and
 * getRoot.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class DialogChangeShippingPriceBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as the NestedScrollView that bind
   * casts the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field here, this is set once by the constructor and is never null, because
   * bind builds the binding only after each lookup has returned a view.
   */
  @NonNull
  public final TextView changeShippingItemsLabel;

  @NonNull
  public final TextView changeShippingItemsText;

  @NonNull
  public final CheckBox changeShippingPriceCheck;

  @NonNull
  public final ImageView changeShippingPriceClear;

  @NonNull
  public final TextView changeShippingPriceDenominator;

  /**
   * The declared type matters: bind assigns the found view to an EditText variable, so a view of
   * another class under this id stops bind with a ClassCastException rather than surfacing later.
   */
  @NonNull
  public final EditText changeShippingPriceEdit;

  @NonNull
  public final ImageView changeShippingPriceImage;

  @NonNull
  public final TextView changeShippingPriceLabel;

  @NonNull
  public final TextView changeShippingPriceName;

  @NonNull
  public final ConstraintLayout changeShippingPriceOption;

  @NonNull
  public final RecyclerView changeShippingPriceRecycler;

  /**
   * Declared as a plain View, so a view of any class under this id passes bind's lookup.
   */
  @NonNull
  public final View changeShippingPriceSeparator;

  @NonNull
  public final TextView changeShippingPriceText;

  /**
   * Private, so instances come only from bind. It stores the already-checked views without further
   * checks, and its argument order must match the call at the end of bind.
   */
  private DialogChangeShippingPriceBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView changeShippingItemsLabel, @NonNull TextView changeShippingItemsText,
      @NonNull CheckBox changeShippingPriceCheck, @NonNull ImageView changeShippingPriceClear,
      @NonNull TextView changeShippingPriceDenominator, @NonNull EditText changeShippingPriceEdit,
      @NonNull ImageView changeShippingPriceImage, @NonNull TextView changeShippingPriceLabel,
      @NonNull TextView changeShippingPriceName,
      @NonNull ConstraintLayout changeShippingPriceOption,
      @NonNull RecyclerView changeShippingPriceRecycler, @NonNull View changeShippingPriceSeparator,
      @NonNull TextView changeShippingPriceText) {
    this.rootView = rootView;
    this.changeShippingItemsLabel = changeShippingItemsLabel;
    this.changeShippingItemsText = changeShippingItemsText;
    this.changeShippingPriceCheck = changeShippingPriceCheck;
    this.changeShippingPriceClear = changeShippingPriceClear;
    this.changeShippingPriceDenominator = changeShippingPriceDenominator;
    this.changeShippingPriceEdit = changeShippingPriceEdit;
    this.changeShippingPriceImage = changeShippingPriceImage;
    this.changeShippingPriceLabel = changeShippingPriceLabel;
    this.changeShippingPriceName = changeShippingPriceName;
    this.changeShippingPriceOption = changeShippingPriceOption;
    this.changeShippingPriceRecycler = changeShippingPriceRecycler;
    this.changeShippingPriceSeparator = changeShippingPriceSeparator;
    this.changeShippingPriceText = changeShippingPriceText;
  }

  /**
   * Returns the same root on every call. After the single-argument inflate that root has no parent
   * until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller decides where it goes.
   */
  @NonNull
  public static DialogChangeShippingPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so during inflation the
   * parent only supplies layout params. Adding happens afterwards through addView, which needs a
   * non-null parent whenever attachToParent is true. Example: inflate(inflater, container, true)
   * sizes the root for container, adds it as container's last child, then binds it.
   */
  @NonNull
  public static DialogChangeShippingPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_shipping_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. Lookups search beneath rootView, and the root's own
   * type is checked only by the cast after all thirteen ids are found, so a root of the wrong
   * class throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DialogChangeShippingPriceBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block and reports its id.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing: if both
      // this one and changeShippingPriceText are absent, the message names only this one.
      id = R.id.changeShippingItemsLabel;
      TextView changeShippingItemsLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingItemsLabel == null) {
        break missingId;
      }

      id = R.id.changeShippingItemsText;
      TextView changeShippingItemsText = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingItemsText == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceCheck;
      CheckBox changeShippingPriceCheck = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceCheck == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceClear;
      ImageView changeShippingPriceClear = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceClear == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceDenominator;
      TextView changeShippingPriceDenominator = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceDenominator == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceEdit;
      EditText changeShippingPriceEdit = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceEdit == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceImage;
      ImageView changeShippingPriceImage = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceImage == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceLabel;
      TextView changeShippingPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceLabel == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceName;
      TextView changeShippingPriceName = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceName == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceOption;
      ConstraintLayout changeShippingPriceOption = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceOption == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceRecycler;
      RecyclerView changeShippingPriceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceRecycler == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceSeparator;
      View changeShippingPriceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceSeparator == null) {
        break missingId;
      }

      id = R.id.changeShippingPriceText;
      TextView changeShippingPriceText = ViewBindings.findChildViewById(rootView, id);
      if (changeShippingPriceText == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument here is non-null.
      return new DialogChangeShippingPriceBinding((NestedScrollView) rootView,
          changeShippingItemsLabel, changeShippingItemsText, changeShippingPriceCheck,
          changeShippingPriceClear, changeShippingPriceDenominator, changeShippingPriceEdit,
          changeShippingPriceImage, changeShippingPriceLabel, changeShippingPriceName,
          changeShippingPriceOption, changeShippingPriceRecycler, changeShippingPriceSeparator,
          changeShippingPriceText);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // that number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the resource name means a missing view is caught at bind time rather than
    // on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
