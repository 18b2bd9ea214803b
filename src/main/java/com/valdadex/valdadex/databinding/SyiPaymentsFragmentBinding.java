/*
 * Binds the views of the syi_payments_fragment layout to typed final fields, so callers reach each
 * child without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order. It builds the binding only when every
 * lookup succeeds; otherwise it throws, naming the first id it could not find. An instance holds
 * only view references and shares no state with other instances.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.valdadex.valdadex.R;

/**
 * Every public field is final and non-null because the only constructor is private and is called
 * from bind just after every lookup has returned a view. A binding therefore never exists with
 * only part of its views resolved.
 */
public final class SyiPaymentsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View clickCatcher;

  @NonNull
  public final ConstraintLayout containerPaynovaBoost;

  @NonNull
  public final View dividerPaynovaBoost;

  @NonNull
  public final ImageView imagePaynovaBoost;

  @NonNull
  public final TextView infoText;

  /**
   * Declared as LinearLayout rather than ImageView like the other payment entries, so only
   * ViewGroup and View methods apply to it. bind throws ClassCastException if the layout gives
   * this id to a view of another type.
   */
  @NonNull
  public final LinearLayout mastercardPayment;

  @NonNull
  public final LinearLayout paymentOptionsContainer;

  @NonNull
  public final FlexboxLayout paymentOptionsFlex;

  @NonNull
  public final TextView paymentOptionsSubtitle;

  @NonNull
  public final TextView paymentOptionsTitle;

  @NonNull
  public final TextView paymentOptionsValdadexPay;

  @NonNull
  public final ImageView paynovaPayment;

  @NonNull
  public final ImageView paypalPayment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView swishPayment;

  @NonNull
  public final TextView textPaynovaBoostDescription;

  @NonNull
  public final TextView textPaynovaBoostInfo;

  @NonNull
  public final TextView textPaynovaBoostNew;

  @NonNull
  public final ImageView visaPayment;

  /**
   * Only stores references, with no null checks, since bind has already rejected every null
   * lookup. The argument order in bind must match these parameters exactly: several neighbours
   * share a type (for example the TextView runs), so a swap would still compile but would bind the
   * wrong view.
   */
  private SyiPaymentsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull View clickCatcher,
      @NonNull ConstraintLayout containerPaynovaBoost, @NonNull View dividerPaynovaBoost,
      @NonNull ImageView imagePaynovaBoost, @NonNull TextView infoText,
      @NonNull LinearLayout mastercardPayment, @NonNull LinearLayout paymentOptionsContainer,
      @NonNull FlexboxLayout paymentOptionsFlex, @NonNull TextView paymentOptionsSubtitle,
      @NonNull TextView paymentOptionsTitle, @NonNull TextView paymentOptionsValdadexPay,
      @NonNull ImageView paynovaPayment, @NonNull ImageView paypalPayment,
      @NonNull ProgressBar progressBar, @NonNull ImageView swishPayment,
      @NonNull TextView textPaynovaBoostDescription, @NonNull TextView textPaynovaBoostInfo,
      @NonNull TextView textPaynovaBoostNew, @NonNull ImageView visaPayment) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.clickCatcher = clickCatcher;
    this.containerPaynovaBoost = containerPaynovaBoost;
    this.dividerPaynovaBoost = dividerPaynovaBoost;
    this.imagePaynovaBoost = imagePaynovaBoost;
    this.infoText = infoText;
    this.mastercardPayment = mastercardPayment;
    this.paymentOptionsContainer = paymentOptionsContainer;
    this.paymentOptionsFlex = paymentOptionsFlex;
    this.paymentOptionsSubtitle = paymentOptionsSubtitle;
    this.paymentOptionsTitle = paymentOptionsTitle;
    this.paymentOptionsValdadexPay = paymentOptionsValdadexPay;
    this.paynovaPayment = paynovaPayment;
    this.paypalPayment = paypalPayment;
    this.progressBar = progressBar;
    this.swishPayment = swishPayment;
    this.textPaynovaBoostDescription = textPaynovaBoostDescription;
    this.textPaynovaBoostInfo = textPaynovaBoostInfo;
    this.textPaynovaBoostNew = textPaynovaBoostNew;
    this.visaPayment = visaPayment;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiPaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_* attributes are not applied, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiPaymentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: when LayoutInflater.inflate attaches, it returns the parent rather
    // than the inflated view, and bind needs the inflated root. Passing parent still lets the
    // inflater build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.syi_payments_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere from the same layout. The cast of rootView to
   * ConstraintLayout happens only in the final constructor call, so a root of another type fails
   * with ClassCastException, and only after all 20 lookups have succeeded.
   */
  @NonNull
  public static SyiPaymentsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the id that failed.
    // For example, if arrow_icon is found but click_catcher is not, id equals R.id.click_catcher
    // and the exception names that view.
    missingId: {
      id = R.id.arrow_icon;
      // findChildViewById searches below rootView, not rootView itself. Its generic return is cast
      // to the local's type, so a view of another class under this id throws ClassCastException
      // here instead of reporting a missing view.
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.click_catcher;
      View clickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (clickCatcher == null) {
        break missingId;
      }

      id = R.id.container_paynova_boost;
      ConstraintLayout containerPaynovaBoost = ViewBindings.findChildViewById(rootView, id);
      if (containerPaynovaBoost == null) {
        break missingId;
      }

      id = R.id.divider_paynova_boost;
      View dividerPaynovaBoost = ViewBindings.findChildViewById(rootView, id);
      if (dividerPaynovaBoost == null) {
        break missingId;
      }

      id = R.id.image_paynova_boost;
      ImageView imagePaynovaBoost = ViewBindings.findChildViewById(rootView, id);
      if (imagePaynovaBoost == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.mastercard_payment;
      LinearLayout mastercardPayment = ViewBindings.findChildViewById(rootView, id);
      if (mastercardPayment == null) {
        break missingId;
      }

      id = R.id.payment_options_container;
      LinearLayout paymentOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsContainer == null) {
        break missingId;
      }

      id = R.id.payment_options_flex;
      FlexboxLayout paymentOptionsFlex = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsFlex == null) {
        break missingId;
      }

      id = R.id.payment_options_subtitle;
      TextView paymentOptionsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsSubtitle == null) {
        break missingId;
      }

      id = R.id.payment_options_title;
      TextView paymentOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsTitle == null) {
        break missingId;
      }

      id = R.id.payment_options_valdadex_pay;
      TextView paymentOptionsValdadexPay = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionsValdadexPay == null) {
        break missingId;
      }

      id = R.id.paynova_payment;
      ImageView paynovaPayment = ViewBindings.findChildViewById(rootView, id);
      if (paynovaPayment == null) {
        break missingId;
      }

      id = R.id.paypal_payment;
      ImageView paypalPayment = ViewBindings.findChildViewById(rootView, id);
      if (paypalPayment == null) {
        break missingId;
      }

      // R.id.progress_bar is a single resource integer shared by every layout that declares that
      // id name, which is why the photos binding uses the same constant; it only has to be unique
      // inside this root.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swish_payment;
      ImageView swishPayment = ViewBindings.findChildViewById(rootView, id);
      if (swishPayment == null) {
        break missingId;
      }

      id = R.id.text_paynova_boost_description;
      TextView textPaynovaBoostDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPaynovaBoostDescription == null) {
        break missingId;
      }

      id = R.id.text_paynova_boost_info;
      TextView textPaynovaBoostInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPaynovaBoostInfo == null) {
        break missingId;
      }

      id = R.id.text_paynova_boost_new;
      TextView textPaynovaBoostNew = ViewBindings.findChildViewById(rootView, id);
      if (textPaynovaBoostNew == null) {
        break missingId;
      }

      id = R.id.visa_payment;
      ImageView visaPayment = ViewBindings.findChildViewById(rootView, id);
      if (visaPayment == null) {
        break missingId;
      }

      // Reached only when all 20 lookups have returned non-null. The arguments follow the
      // constructor's parameter order one for one.
      return new SyiPaymentsFragmentBinding((ConstraintLayout) rootView, arrowIcon, clickCatcher,
          containerPaynovaBoost, dividerPaynovaBoost, imagePaynovaBoost, infoText,
          mastercardPayment, paymentOptionsContainer, paymentOptionsFlex, paymentOptionsSubtitle,
          paymentOptionsTitle, paymentOptionsValdadexPay, paynovaPayment, paypalPayment, progressBar,
          swishPayment, textPaynovaBoostDescription, textPaynovaBoostInfo, textPaynovaBoostNew,
          visaPayment);
    }
    // getResourceName gives the full name, for example "com.valdadex.valdadex:id/visa_payment". The
    // message therefore names the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind. The failure surfaces
    // when the binding is created, not later on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
