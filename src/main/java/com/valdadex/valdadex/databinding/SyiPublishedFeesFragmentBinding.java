/*
 * Binds the seventeen required views of the syi_published_fees_fragment layout to its FrameLayout
 * root: five containers, ten texts, a divider and a plain View. The lookups happen inside the
 * private constructor, where each field is filled through find, which throws on the first absent
 * view. inflate inflates without attaching, optionally adds the root to the parent and hands it to
 * bind. bind casts the root and constructs the binding.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

/** Binds R.layout.syi_published_fees_fragment, the fee panel of the publish confirmation. */
public final class SyiPublishedFeesFragmentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final View clickDisabler;
  @NonNull public final LinearLayout containerFeesCommissionTitle;
  @NonNull public final LinearLayout containerFeesDiscount;
  @NonNull public final LinearLayout containerFeesHighlight;
  @NonNull public final LinearLayout containerFeesRankUp;
  @NonNull public final LinearLayout containerFeesReservedPrice;
  @NonNull public final View dividerFeesPublishingFee;
  @NonNull public final TextView textFeesCommissionMinMax;
  @NonNull public final TextView textFeesCommissionPercentage;
  @NonNull public final TextView textFeesDiscount;
  @NonNull public final TextView textFeesHighlightPrice;
  @NonNull public final TextView textFeesHighlightRemove;
  @NonNull public final TextView textFeesPublishingFee;
  @NonNull public final TextView textFeesRankUpPrice;
  @NonNull public final TextView textFeesRankUpRemove;
  @NonNull public final TextView textFeesReservationPrice;
  @NonNull public final TextView textFeesReservedPriceRemove;

  /**
   * Fields are assigned in declaration order, so when several views are absent the exception names
   * the first one in this list and the constructor never completes.
   */
  private SyiPublishedFeesFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    clickDisabler = find(rootView, R.id.click_disabler);
    containerFeesCommissionTitle = find(rootView, R.id.container_fees_commission_title);
    containerFeesDiscount = find(rootView, R.id.container_fees_discount);
    containerFeesHighlight = find(rootView, R.id.container_fees_highlight);
    containerFeesRankUp = find(rootView, R.id.container_fees_rank_up);
    containerFeesReservedPrice = find(rootView, R.id.container_fees_reserved_price);
    dividerFeesPublishingFee = find(rootView, R.id.divider_fees_publishing_fee);
    textFeesCommissionMinMax = find(rootView, R.id.text_fees_commission_min_max);
    textFeesCommissionPercentage = find(rootView, R.id.text_fees_commission_percentage);
    textFeesDiscount = find(rootView, R.id.text_fees_discount);
    textFeesHighlightPrice = find(rootView, R.id.text_fees_highlight_price);
    textFeesHighlightRemove = find(rootView, R.id.text_fees_highlight_remove);
    textFeesPublishingFee = find(rootView, R.id.text_fees_publishing_fee);
    textFeesRankUpPrice = find(rootView, R.id.text_fees_rank_up_price);
    textFeesRankUpRemove = find(rootView, R.id.text_fees_rank_up_remove);
    textFeesReservationPrice = find(rootView, R.id.text_fees_reservation_price);
    textFeesReservedPriceRemove = find(rootView, R.id.text_fees_reserved_price_remove);
  }

  /** A missing view throws, naming its id, so no partly bound instance is ever returned. */
  private static <T extends View> T find(View rootView, int id) {
    // The type parameter is inferred from the field being assigned. A view of the wrong class
    // therefore passes this null check and then fails with a ClassCastException at the assignment
    // in the constructor.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the numeric id into its package:type/entry form, so the message
      // names the view rather than showing a bare integer.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiPublishedFeesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syi_published_fees_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiPublishedFeesFragmentBinding bind(@NonNull View rootView) {
    // The cast runs before the constructor, so a root that is not a FrameLayout fails with a
    // ClassCastException before any view is searched.
    return new SyiPublishedFeesFragmentBinding((FrameLayout) rootView);
  }
}
