/*
 * Binds the views of the pricing layout to typed final fields, so callers reach each control
 * without repeated id lookups. The inflate overloads build the view tree from the layout resource
 * and pass its root to bind. bind finds each required child by id and calls the private
 * constructor, which stores them, only when every one is present. If a child is missing, binding
 * stops with a NullPointerException that names the resource id. getRoot returns the root that bind
 * cast to ConstraintLayout, and that is the view a caller places on screen.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.syi.pricing.causes.CausesView;

public final class SyiPricingFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied root to ConstraintLayout, so
   * a layout whose top element is another class fails with a ClassCastException during binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references. Showing or hiding
   * the auction end row through this field therefore affects all its members at once, and
   * individual member visibility set directly may be overridden by the group.
   */
  @NonNull
  public final Group auctionEndGroup;

  @NonNull
  public final View auctionEndSeparator;

  @NonNull
  public final TextView auctionEndTitle;

  @NonNull
  public final TextView auctionEndValue;

  @NonNull
  public final TextView buyNowAddTitle;

  @NonNull
  public final View buyNowBackground;

  @NonNull
  public final ImageView buyNowClearIcon;

  @NonNull
  public final TextView buyNowDenominator;

  @NonNull
  public final Group buyNowGroup;

  @NonNull
  public final ImageView buyNowInfoIcon;

  @NonNull
  public final Group buyNowOverlay;

  /**
   * The editable buy-now price field. Its content is free text, so callers must parse it and
   * handle empty or non-numeric input themselves.
   */
  @NonNull
  public final EditText buyNowPriceInput;

  @NonNull
  public final View buyNowSeparator;

  @NonNull
  public final TextView buyNowTitle;

  @NonNull
  public final View buyPriceSeparatorVertical;

  @NonNull
  public final View causeBg;

  @NonNull
  public final TextView causeCoverTitle;

  @NonNull
  public final Group causeGroup;

  @NonNull
  public final ImageView causeInfoIcon;

  @NonNull
  public final TextView causeNewsTitle;

  /**
   * A custom view from the app's own package. bind assigns its lookup to a CausesView variable, so
   * the layout element with this id must be that class or a subclass, or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final CausesView causesView;

  @NonNull
  public final View endHourDivider;

  @NonNull
  public final Group endHourGroup;

  @NonNull
  public final View endTimeBg;

  @NonNull
  public final TextView endTimeChosenValue;

  @NonNull
  public final ImageView endTimeClearIcon;

  @NonNull
  public final ImageView endTimeInfoIcon;

  @NonNull
  public final Group endTimeOverlay;

  @NonNull
  public final View endTimeSeparatorVertical;

  @NonNull
  public final TextView endTimeTitle;

  @NonNull
  public final TextView endingHourTitle;

  @NonNull
  public final Group openingBidButtonsGroup;

  /**
   * A Material button; click listeners are attached by whoever owns the binding, not here.
   */
  @NonNull
  public final MaterialButton openingBidCustomPriceBtn;

  @NonNull
  public final Group openingBidGroup;

  @NonNull
  public final EditText openingBidInput;

  @NonNull
  public final Group openingBidInputGroup;

  @NonNull
  public final MaterialButton openingBidOneKrBtn;

  @NonNull
  public final TextView openingBidPriceTitle;

  @NonNull
  public final TextView openingDenominator;

  @NonNull
  public final TextView pricingTimeTitle;

  /**
   * The progress bar is bound like any other view; its visibility and progress are left entirely
   * to callers.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group reservationPriceGroup;

  @NonNull
  public final Group reservationPriceOverlay;

  @NonNull
  public final Group reservePriceSeparatorAndClearGroup;

  @NonNull
  public final View rezBg;

  @NonNull
  public final ImageView rezClearIcon;

  @NonNull
  public final TextView rezCoverTitle;

  @NonNull
  public final TextView rezDenominator;

  @NonNull
  public final View rezDivider;

  @NonNull
  public final View rezEndDivider;

  @NonNull
  public final ImageView rezInfoIcon;

  /**
   * Second editable price input alongside buyNowPriceInput and openingBidInput; each is an
   * independent EditText with its own text and listeners.
   */
  @NonNull
  public final EditText rezInput;

  @NonNull
  public final View rezSeparatorVertical;

  @NonNull
  public final TextView rezTitleLeft;

  /**
   * Its lookup in bind uses the id separator_and_clear_Group, with a capital G, so renaming that
   * id in the layout means changing the lookup as well.
   */
  @NonNull
  public final Group separatorAndClearGroup;

  /**
   * Called only from the end of bind, with arguments in exactly this parameter order. Many
   * parameters share a type (View, TextView, Group, ImageView), so swapping two arguments of the
   * same type would still compile but would silently bind the wrong views to fields.
   */
  private SyiPricingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group auctionEndGroup, @NonNull View auctionEndSeparator,
      @NonNull TextView auctionEndTitle, @NonNull TextView auctionEndValue,
      @NonNull TextView buyNowAddTitle, @NonNull View buyNowBackground,
      @NonNull ImageView buyNowClearIcon, @NonNull TextView buyNowDenominator,
      @NonNull Group buyNowGroup, @NonNull ImageView buyNowInfoIcon,
      @NonNull Group buyNowOverlay, @NonNull EditText buyNowPriceInput,
      @NonNull View buyNowSeparator, @NonNull TextView buyNowTitle,
      @NonNull View buyPriceSeparatorVertical, @NonNull View causeBg,
      @NonNull TextView causeCoverTitle, @NonNull Group causeGroup,
      @NonNull ImageView causeInfoIcon, @NonNull TextView causeNewsTitle,
      @NonNull CausesView causesView, @NonNull View endHourDivider, @NonNull Group endHourGroup,
      @NonNull View endTimeBg, @NonNull TextView endTimeChosenValue,
      @NonNull ImageView endTimeClearIcon, @NonNull ImageView endTimeInfoIcon,
      @NonNull Group endTimeOverlay, @NonNull View endTimeSeparatorVertical,
      @NonNull TextView endTimeTitle, @NonNull TextView endingHourTitle,
      @NonNull Group openingBidButtonsGroup, @NonNull MaterialButton openingBidCustomPriceBtn,
      @NonNull Group openingBidGroup, @NonNull EditText openingBidInput,
      @NonNull Group openingBidInputGroup, @NonNull MaterialButton openingBidOneKrBtn,
      @NonNull TextView openingBidPriceTitle, @NonNull TextView openingDenominator,
      @NonNull TextView pricingTimeTitle, @NonNull ProgressBar progressBar,
      @NonNull Group reservationPriceGroup, @NonNull Group reservationPriceOverlay,
      @NonNull Group reservePriceSeparatorAndClearGroup, @NonNull View rezBg,
      @NonNull ImageView rezClearIcon, @NonNull TextView rezCoverTitle,
      @NonNull TextView rezDenominator, @NonNull View rezDivider, @NonNull View rezEndDivider,
      @NonNull ImageView rezInfoIcon, @NonNull EditText rezInput,
      @NonNull View rezSeparatorVertical, @NonNull TextView rezTitleLeft,
      @NonNull Group separatorAndClearGroup) {
    // Plain field assignments with no copying or checks; nulls are already excluded by bind before
    // this runs.
    this.rootView = rootView;
    this.auctionEndGroup = auctionEndGroup;
    this.auctionEndSeparator = auctionEndSeparator;
    this.auctionEndTitle = auctionEndTitle;
    this.auctionEndValue = auctionEndValue;
    this.buyNowAddTitle = buyNowAddTitle;
    this.buyNowBackground = buyNowBackground;
    this.buyNowClearIcon = buyNowClearIcon;
    this.buyNowDenominator = buyNowDenominator;
    this.buyNowGroup = buyNowGroup;
    this.buyNowInfoIcon = buyNowInfoIcon;
    this.buyNowOverlay = buyNowOverlay;
    this.buyNowPriceInput = buyNowPriceInput;
    this.buyNowSeparator = buyNowSeparator;
    this.buyNowTitle = buyNowTitle;
    this.buyPriceSeparatorVertical = buyPriceSeparatorVertical;
    this.causeBg = causeBg;
    this.causeCoverTitle = causeCoverTitle;
    this.causeGroup = causeGroup;
    this.causeInfoIcon = causeInfoIcon;
    this.causeNewsTitle = causeNewsTitle;
    this.causesView = causesView;
    this.endHourDivider = endHourDivider;
    this.endHourGroup = endHourGroup;
    this.endTimeBg = endTimeBg;
    this.endTimeChosenValue = endTimeChosenValue;
    this.endTimeClearIcon = endTimeClearIcon;
    this.endTimeInfoIcon = endTimeInfoIcon;
    this.endTimeOverlay = endTimeOverlay;
    this.endTimeSeparatorVertical = endTimeSeparatorVertical;
    this.endTimeTitle = endTimeTitle;
    this.endingHourTitle = endingHourTitle;
    this.openingBidButtonsGroup = openingBidButtonsGroup;
    this.openingBidCustomPriceBtn = openingBidCustomPriceBtn;
    this.openingBidGroup = openingBidGroup;
    this.openingBidInput = openingBidInput;
    this.openingBidInputGroup = openingBidInputGroup;
    this.openingBidOneKrBtn = openingBidOneKrBtn;
    this.openingBidPriceTitle = openingBidPriceTitle;
    this.openingDenominator = openingDenominator;
    this.pricingTimeTitle = pricingTimeTitle;
    this.progressBar = progressBar;
    this.reservationPriceGroup = reservationPriceGroup;
    this.reservationPriceOverlay = reservationPriceOverlay;
    this.reservePriceSeparatorAndClearGroup = reservePriceSeparatorAndClearGroup;
    this.rezBg = rezBg;
    this.rezClearIcon = rezClearIcon;
    this.rezCoverTitle = rezCoverTitle;
    this.rezDenominator = rezDenominator;
    this.rezDivider = rezDivider;
    this.rezEndDivider = rezEndDivider;
    this.rezInfoIcon = rezInfoIcon;
    this.rezInput = rezInput;
    this.rezSeparatorVertical = rezSeparatorVertical;
    this.rezTitleLeft = rezTitleLeft;
    this.separatorAndClearGroup = separatorAndClearGroup;
  }

  /**
   * Satisfies ViewBinding and returns the same ConstraintLayout instance on every call, namely the
   * root passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Following LayoutInflater's usual behaviour with
   * a null parent, layout_ attributes on the root element are not turned into layout params, so
   * the caller must supply them when adding the view somewhere.
   */
  @NonNull
  public static SyiPricingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it
   * directly. With a null parent and true, the addView call throws a NullPointerException.
   */
  @NonNull
  public static SyiPricingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. Passing parent
    // still lets the inflater create matching layout params, and the returned view is then the
    // layout root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.syi_pricing_fragment, parent, false);
    // Attaching is done by hand so that the root passed to bind is the inflated layout, not the
    // parent container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the views are already in the parent's hierarchy when
    // the binding object is created.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout, for example a view created elsewhere, as
   * long as it is a ConstraintLayout that contains every required id.
   */
  @NonNull
  public static SyiPricingFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first one missing is reported by its id.
    int id;
    // A labeled block used as a single exit. Any failed lookup breaks out to the error path below,
    // where id still holds the id that was being searched for.
    missingId: {
      // id is set before each lookup so that on a break it identifies exactly the missing view.
      // Example: if auction_end_group is found but auction_end_separator is not, id equals
      // R.id.auction_end_separator when the break happens, and the exception names that resource.
      id = R.id.auction_end_group;
      // findChildViewById searches among rootView's descendants and returns null when nothing has
      // this id. The generic result is assigned to the declared type, so a view of an incompatible
      // class here fails with a ClassCastException rather than a null.
      Group auctionEndGroup = ViewBindings.findChildViewById(rootView, id);
      if (auctionEndGroup == null) {
        break missingId;
      }

      id = R.id.auction_end_separator;
      View auctionEndSeparator = ViewBindings.findChildViewById(rootView, id);
      if (auctionEndSeparator == null) {
        break missingId;
      }

      id = R.id.auction_end_title;
      TextView auctionEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (auctionEndTitle == null) {
        break missingId;
      }

      id = R.id.auction_end_value;
      TextView auctionEndValue = ViewBindings.findChildViewById(rootView, id);
      if (auctionEndValue == null) {
        break missingId;
      }

      id = R.id.buy_now_add_title;
      TextView buyNowAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyNowAddTitle == null) {
        break missingId;
      }

      id = R.id.buy_now_background;
      View buyNowBackground = ViewBindings.findChildViewById(rootView, id);
      if (buyNowBackground == null) {
        break missingId;
      }

      id = R.id.buy_now_clear_icon;
      ImageView buyNowClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyNowClearIcon == null) {
        break missingId;
      }

      id = R.id.buy_now_denominator;
      TextView buyNowDenominator = ViewBindings.findChildViewById(rootView, id);
      if (buyNowDenominator == null) {
        break missingId;
      }

      // buyNowGroup and buyNowOverlay are both Groups and both required. A layout that drops
      // either one makes the whole bind fail, not just the buy-now section.
      id = R.id.buy_now_group;
      Group buyNowGroup = ViewBindings.findChildViewById(rootView, id);
      if (buyNowGroup == null) {
        break missingId;
      }

      id = R.id.buy_now_info_icon;
      ImageView buyNowInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyNowInfoIcon == null) {
        break missingId;
      }

      id = R.id.buy_now_overlay;
      Group buyNowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (buyNowOverlay == null) {
        break missingId;
      }

      id = R.id.buy_now_price_input;
      EditText buyNowPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (buyNowPriceInput == null) {
        break missingId;
      }

      id = R.id.buy_now_separator;
      View buyNowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buyNowSeparator == null) {
        break missingId;
      }

      id = R.id.buy_now_title;
      TextView buyNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyNowTitle == null) {
        break missingId;
      }

      id = R.id.buy_price_separator_vertical;
      View buyPriceSeparatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceSeparatorVertical == null) {
        break missingId;
      }

      id = R.id.cause_bg;
      View causeBg = ViewBindings.findChildViewById(rootView, id);
      if (causeBg == null) {
        break missingId;
      }

      id = R.id.cause_cover_title;
      TextView causeCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (causeCoverTitle == null) {
        break missingId;
      }

      id = R.id.cause_group;
      Group causeGroup = ViewBindings.findChildViewById(rootView, id);
      if (causeGroup == null) {
        break missingId;
      }

      id = R.id.cause_info_icon;
      ImageView causeInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (causeInfoIcon == null) {
        break missingId;
      }

      id = R.id.cause_news_title;
      TextView causeNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (causeNewsTitle == null) {
        break missingId;
      }

      id = R.id.causes_view;
      // The assignment to CausesView forces a runtime type check on the found view. A plain View
      // with this id would be found but then rejected with a ClassCastException.
      CausesView causesView = ViewBindings.findChildViewById(rootView, id);
      if (causesView == null) {
        break missingId;
      }

      id = R.id.end_hour_divider;
      View endHourDivider = ViewBindings.findChildViewById(rootView, id);
      if (endHourDivider == null) {
        break missingId;
      }

      id = R.id.end_hour_group;
      Group endHourGroup = ViewBindings.findChildViewById(rootView, id);
      if (endHourGroup == null) {
        break missingId;
      }

      id = R.id.end_time_bg;
      View endTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (endTimeBg == null) {
        break missingId;
      }

      id = R.id.end_time_chosen_value;
      TextView endTimeChosenValue = ViewBindings.findChildViewById(rootView, id);
      if (endTimeChosenValue == null) {
        break missingId;
      }

      id = R.id.end_time_clear_icon;
      ImageView endTimeClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (endTimeClearIcon == null) {
        break missingId;
      }

      id = R.id.end_time_info_icon;
      ImageView endTimeInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (endTimeInfoIcon == null) {
        break missingId;
      }

      id = R.id.end_time_overlay;
      Group endTimeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (endTimeOverlay == null) {
        break missingId;
      }

      id = R.id.end_time_separator_vertical;
      View endTimeSeparatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (endTimeSeparatorVertical == null) {
        break missingId;
      }

      id = R.id.end_time_title;
      TextView endTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitle == null) {
        break missingId;
      }

      id = R.id.ending_hour_title;
      TextView endingHourTitle = ViewBindings.findChildViewById(rootView, id);
      if (endingHourTitle == null) {
        break missingId;
      }

      id = R.id.opening_bid_buttons_group;
      Group openingBidButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (openingBidButtonsGroup == null) {
        break missingId;
      }

      // The two opening-bid buttons are typed as MaterialButton, so the layout elements with these
      // ids must be that class or a subclass for binding to succeed.
      id = R.id.opening_bid_custom_price_btn;
      MaterialButton openingBidCustomPriceBtn = ViewBindings.findChildViewById(rootView, id);
      if (openingBidCustomPriceBtn == null) {
        break missingId;
      }

      id = R.id.opening_bid_group;
      Group openingBidGroup = ViewBindings.findChildViewById(rootView, id);
      if (openingBidGroup == null) {
        break missingId;
      }

      id = R.id.opening_bid_input;
      EditText openingBidInput = ViewBindings.findChildViewById(rootView, id);
      if (openingBidInput == null) {
        break missingId;
      }

      id = R.id.opening_bid_input_group;
      Group openingBidInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (openingBidInputGroup == null) {
        break missingId;
      }

      id = R.id.opening_bid_one_kr_btn;
      MaterialButton openingBidOneKrBtn = ViewBindings.findChildViewById(rootView, id);
      if (openingBidOneKrBtn == null) {
        break missingId;
      }

      id = R.id.opening_bid_price_title;
      TextView openingBidPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (openingBidPriceTitle == null) {
        break missingId;
      }

      id = R.id.opening_denominator;
      TextView openingDenominator = ViewBindings.findChildViewById(rootView, id);
      if (openingDenominator == null) {
        break missingId;
      }

      id = R.id.pricing_time_title;
      TextView pricingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (pricingTimeTitle == null) {
        break missingId;
      }

      // The checks run in field order, so when several views are missing only the first one in
      // this order is reported. Fixing it may reveal the next missing id on the following run.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reservation_price_group;
      Group reservationPriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (reservationPriceGroup == null) {
        break missingId;
      }

      id = R.id.reservation_price_overlay;
      Group reservationPriceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (reservationPriceOverlay == null) {
        break missingId;
      }

      id = R.id.reserve_price_separator_and_clear_group;
      Group reservePriceSeparatorAndClearGroup = ViewBindings.findChildViewById(rootView, id);
      if (reservePriceSeparatorAndClearGroup == null) {
        break missingId;
      }

      id = R.id.rez_bg;
      View rezBg = ViewBindings.findChildViewById(rootView, id);
      if (rezBg == null) {
        break missingId;
      }

      id = R.id.rez_clear_icon;
      ImageView rezClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (rezClearIcon == null) {
        break missingId;
      }

      id = R.id.rez_cover_title;
      TextView rezCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (rezCoverTitle == null) {
        break missingId;
      }

      id = R.id.rez_denominator;
      TextView rezDenominator = ViewBindings.findChildViewById(rootView, id);
      if (rezDenominator == null) {
        break missingId;
      }

      id = R.id.rez_divider;
      View rezDivider = ViewBindings.findChildViewById(rootView, id);
      if (rezDivider == null) {
        break missingId;
      }

      id = R.id.rez_end_divider;
      View rezEndDivider = ViewBindings.findChildViewById(rootView, id);
      if (rezEndDivider == null) {
        break missingId;
      }

      id = R.id.rez_info_icon;
      ImageView rezInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (rezInfoIcon == null) {
        break missingId;
      }

      // A plain EditText type is enough here, so a subclass in the layout also binds without
      // error.
      id = R.id.rez_input;
      EditText rezInput = ViewBindings.findChildViewById(rootView, id);
      if (rezInput == null) {
        break missingId;
      }

      id = R.id.rez_separator_vertical;
      View rezSeparatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (rezSeparatorVertical == null) {
        break missingId;
      }

      id = R.id.rez_title_left;
      TextView rezTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (rezTitleLeft == null) {
        break missingId;
      }

      // The lookup uses the exact id name separator_and_clear_Group; ids are case-sensitive, so
      // separator_and_clear_group would be a different resource.
      id = R.id.separator_and_clear_Group;
      Group separatorAndClearGroup = ViewBindings.findChildViewById(rootView, id);
      if (separatorAndClearGroup == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root cast happens here, after
      // all children have been found, so a wrong root type is reported only once the children
      // checks have passed.
      return new SyiPricingFragmentBinding((ConstraintLayout) rootView, auctionEndGroup,
          auctionEndSeparator, auctionEndTitle, auctionEndValue, buyNowAddTitle, buyNowBackground,
          buyNowClearIcon, buyNowDenominator, buyNowGroup, buyNowInfoIcon, buyNowOverlay,
          buyNowPriceInput, buyNowSeparator, buyNowTitle, buyPriceSeparatorVertical, causeBg,
          causeCoverTitle, causeGroup, causeInfoIcon, causeNewsTitle, causesView, endHourDivider,
          endHourGroup, endTimeBg, endTimeChosenValue, endTimeClearIcon, endTimeInfoIcon,
          endTimeOverlay, endTimeSeparatorVertical, endTimeTitle, endingHourTitle,
          openingBidButtonsGroup, openingBidCustomPriceBtn, openingBidGroup, openingBidInput,
          openingBidInputGroup, openingBidOneKrBtn, openingBidPriceTitle, openingDenominator,
          pricingTimeTitle, progressBar, reservationPriceGroup, reservationPriceOverlay,
          reservePriceSeparatorAndClearGroup, rezBg, rezClearIcon, rezCoverTitle, rezDenominator,
          rezDivider, rezEndDivider, rezInfoIcon, rezInput, rezSeparatorVertical, rezTitleLeft,
          separatorAndClearGroup);
    }
    // Turns the numeric id into its full resource name, in package:type/name form, so the message
    // shows a readable id rather than an integer. This is needed because only the int is known at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended.
    // Callers that catch exceptions during inflation see this type, not a layout-specific one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
