/*
 * Binds the views of the syi_fees_fragment layout to typed, final fields so callers can reach each
 * one without searching for it by id. A caller gets an instance from inflate, which builds the
 * view tree, or from bind, which works on a tree that already exists. Both paths end in bind. bind
 * looks up every required id under the root, in a fixed order, and builds the instance only when
 * all of them are found. If one is absent, no instance is returned. Instead it throws with the
 * resource name of the first id that could not be found.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

/**
 * Every field is assigned once, in the private constructor, and only bind calls that constructor,
 * so an instance exists only when every view below was found.
 */
public final class SyiFeesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight dividers are typed as plain View, so bind accepts any view class under these ids.
   * For the TextView and Group fields, by contrast, a view of a different class fails the cast
   * when it is assigned in bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  /**
   * This and the other Group fields are ConstraintLayout helpers. Setting a Group's visibility
   * applies it to the views that the group references in the layout. Which views each group covers
   * is set in the layout, not here.
   */
  @NonNull
  public final Group feesExtrasEndtimeGroup;

  @NonNull
  public final TextView feesExtrasEndtimeLabel;

  @NonNull
  public final TextView feesExtrasEndtimeValue;

  @NonNull
  public final Group feesExtrasHighliteGroup;

  @NonNull
  public final TextView feesExtrasHighliteLabel;

  @NonNull
  public final TextView feesExtrasHighliteValue;

  @NonNull
  public final Group feesExtrasRankupGroup;

  @NonNull
  public final TextView feesExtrasRankupLabel;

  @NonNull
  public final TextView feesExtrasRankupValue;

  @NonNull
  public final Group feesExtrasReserveGroup;

  @NonNull
  public final TextView feesExtrasReserveLabel;

  @NonNull
  public final TextView feesExtrasReserveValue;

  /**
   * The TextView fields come in label and value pairs for each extra, plus titles and the sold and
   * not-sold rows. Only the views themselves are held here, and nothing in this file sets their
   * text.
   */
  @NonNull
  public final TextView feesExtrasTitle;

  @NonNull
  public final TextView feesIfNotSoldLabel;

  @NonNull
  public final TextView feesIfNotSoldSubLabel;

  @NonNull
  public final TextView feesIfNotSoldTotalLabel;

  @NonNull
  public final TextView feesIfNotSoldTotalValue;

  @NonNull
  public final TextView feesIfSoldLabel;

  @NonNull
  public final TextView feesIfSoldSubLabel;

  @NonNull
  public final TextView feesIfSoldTotalLabel;

  @NonNull
  public final TextView feesIfSoldTotalValue;

  @NonNull
  public final TextView feesIfSoldValue;

  @NonNull
  public final TextView feesTitle;

  @NonNull
  public final Group feesTitleGroup;

  @NonNull
  public final TextView paymentNotice;

  /**
   * Typed as LinearLayout, so a view with this id of another class makes bind throw
   * ClassCastException rather than the NullPointerException used for missing ids.
   */
  @NonNull
  public final LinearLayout paymentNoticeContainer;

  @NonNull
  public final View whiteSpaceBottom;

  @NonNull
  public final View whiteSpaceBottom2;

  /**
   * Arguments arrive in the same order that bind looks them up. Because every type here is plain
   * View or a subclass of it, swapping two arguments of the same type would compile silently, so
   * callers must keep the order matched to the fields.
   */
  private SyiFeesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull View divider6, @NonNull View divider7,
      @NonNull View divider8, @NonNull Group feesExtrasEndtimeGroup,
      @NonNull TextView feesExtrasEndtimeLabel, @NonNull TextView feesExtrasEndtimeValue,
      @NonNull Group feesExtrasHighliteGroup, @NonNull TextView feesExtrasHighliteLabel,
      @NonNull TextView feesExtrasHighliteValue, @NonNull Group feesExtrasRankupGroup,
      @NonNull TextView feesExtrasRankupLabel, @NonNull TextView feesExtrasRankupValue,
      @NonNull Group feesExtrasReserveGroup, @NonNull TextView feesExtrasReserveLabel,
      @NonNull TextView feesExtrasReserveValue, @NonNull TextView feesExtrasTitle,
      @NonNull TextView feesIfNotSoldLabel, @NonNull TextView feesIfNotSoldSubLabel,
      @NonNull TextView feesIfNotSoldTotalLabel, @NonNull TextView feesIfNotSoldTotalValue,
      @NonNull TextView feesIfSoldLabel, @NonNull TextView feesIfSoldSubLabel,
      @NonNull TextView feesIfSoldTotalLabel, @NonNull TextView feesIfSoldTotalValue,
      @NonNull TextView feesIfSoldValue, @NonNull TextView feesTitle,
      @NonNull Group feesTitleGroup, @NonNull TextView paymentNotice,
      @NonNull LinearLayout paymentNoticeContainer, @NonNull View whiteSpaceBottom,
      @NonNull View whiteSpaceBottom2) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.feesExtrasEndtimeGroup = feesExtrasEndtimeGroup;
    this.feesExtrasEndtimeLabel = feesExtrasEndtimeLabel;
    this.feesExtrasEndtimeValue = feesExtrasEndtimeValue;
    this.feesExtrasHighliteGroup = feesExtrasHighliteGroup;
    this.feesExtrasHighliteLabel = feesExtrasHighliteLabel;
    this.feesExtrasHighliteValue = feesExtrasHighliteValue;
    this.feesExtrasRankupGroup = feesExtrasRankupGroup;
    this.feesExtrasRankupLabel = feesExtrasRankupLabel;
    this.feesExtrasRankupValue = feesExtrasRankupValue;
    this.feesExtrasReserveGroup = feesExtrasReserveGroup;
    this.feesExtrasReserveLabel = feesExtrasReserveLabel;
    this.feesExtrasReserveValue = feesExtrasReserveValue;
    this.feesExtrasTitle = feesExtrasTitle;
    this.feesIfNotSoldLabel = feesIfNotSoldLabel;
    this.feesIfNotSoldSubLabel = feesIfNotSoldSubLabel;
    this.feesIfNotSoldTotalLabel = feesIfNotSoldTotalLabel;
    this.feesIfNotSoldTotalValue = feesIfNotSoldTotalValue;
    this.feesIfSoldLabel = feesIfSoldLabel;
    this.feesIfSoldSubLabel = feesIfSoldSubLabel;
    this.feesIfSoldTotalLabel = feesIfSoldTotalLabel;
    this.feesIfSoldTotalValue = feesIfSoldTotalValue;
    this.feesIfSoldValue = feesIfSoldValue;
    this.feesTitle = feesTitle;
    this.feesTitleGroup = feesTitleGroup;
    this.paymentNotice = paymentNotice;
    this.paymentNoticeContainer = paymentNoticeContainer;
    this.whiteSpaceBottom = whiteSpaceBottom;
    this.whiteSpaceBottom2 = whiteSpaceBottom2;
  }

  /**
   * Returns the view passed to bind, which after inflate is the layout's own top view and not the
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params from the XML are not
   * resolved against any container. The caller must add getRoot to a parent itself.
   */
  @NonNull
  public static SyiFeesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiFeesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. With true, LayoutInflater returns the parent
    // rather than the inflated view, and bind would then search the wrong tree. Passing a non-null
    // parent still lets the root's layout params be generated for that parent type.
    View root = inflater.inflate(R.layout.syi_fees_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the views already sit in the parent's hierarchy when the
    // fields are filled.
    return bind(root);
  }

  @NonNull
  public static SyiFeesFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is declared outside the labeled block so the code after the
    // block can still read which lookup failed.
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id
    // still set to the lookup that failed.
    missingId: {
      // Each step assigns id before the search. Without that order, the error message would name
      // the previous, found id instead of the missing one.
      id = R.id.divider_1;
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the root view would count as missing here.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider_6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider_7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider_8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      // The returned view is cast to Group on assignment. A view of another class under this id
      // therefore throws ClassCastException instead of breaking out of the block.
      id = R.id.fees_extras_endtime_group;
      Group feesExtrasEndtimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasEndtimeGroup == null) {
        break missingId;
      }

      id = R.id.fees_extras_endtime_label;
      TextView feesExtrasEndtimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasEndtimeLabel == null) {
        break missingId;
      }

      id = R.id.fees_extras_endtime_value;
      TextView feesExtrasEndtimeValue = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasEndtimeValue == null) {
        break missingId;
      }

      id = R.id.fees_extras_highlite_group;
      Group feesExtrasHighliteGroup = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasHighliteGroup == null) {
        break missingId;
      }

      id = R.id.fees_extras_highlite_label;
      TextView feesExtrasHighliteLabel = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasHighliteLabel == null) {
        break missingId;
      }

      id = R.id.fees_extras_highlite_value;
      TextView feesExtrasHighliteValue = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasHighliteValue == null) {
        break missingId;
      }

      id = R.id.fees_extras_rankup_group;
      Group feesExtrasRankupGroup = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasRankupGroup == null) {
        break missingId;
      }

      id = R.id.fees_extras_rankup_label;
      TextView feesExtrasRankupLabel = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasRankupLabel == null) {
        break missingId;
      }

      id = R.id.fees_extras_rankup_value;
      TextView feesExtrasRankupValue = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasRankupValue == null) {
        break missingId;
      }

      id = R.id.fees_extras_reserve_group;
      Group feesExtrasReserveGroup = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasReserveGroup == null) {
        break missingId;
      }

      id = R.id.fees_extras_reserve_label;
      TextView feesExtrasReserveLabel = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasReserveLabel == null) {
        break missingId;
      }

      id = R.id.fees_extras_reserve_value;
      TextView feesExtrasReserveValue = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasReserveValue == null) {
        break missingId;
      }

      id = R.id.fees_extras_title;
      TextView feesExtrasTitle = ViewBindings.findChildViewById(rootView, id);
      if (feesExtrasTitle == null) {
        break missingId;
      }

      id = R.id.fees_if_not_sold_label;
      TextView feesIfNotSoldLabel = ViewBindings.findChildViewById(rootView, id);
      if (feesIfNotSoldLabel == null) {
        break missingId;
      }

      id = R.id.fees_if_not_sold_sub_label;
      TextView feesIfNotSoldSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (feesIfNotSoldSubLabel == null) {
        break missingId;
      }

      id = R.id.fees_if_not_sold_total_label;
      TextView feesIfNotSoldTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (feesIfNotSoldTotalLabel == null) {
        break missingId;
      }

      id = R.id.fees_if_not_sold_total_value;
      TextView feesIfNotSoldTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (feesIfNotSoldTotalValue == null) {
        break missingId;
      }

      id = R.id.fees_if_sold_label;
      TextView feesIfSoldLabel = ViewBindings.findChildViewById(rootView, id);
      if (feesIfSoldLabel == null) {
        break missingId;
      }

      id = R.id.fees_if_sold_sub_label;
      TextView feesIfSoldSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (feesIfSoldSubLabel == null) {
        break missingId;
      }

      id = R.id.fees_if_sold_total_label;
      TextView feesIfSoldTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (feesIfSoldTotalLabel == null) {
        break missingId;
      }

      id = R.id.fees_if_sold_total_value;
      TextView feesIfSoldTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (feesIfSoldTotalValue == null) {
        break missingId;
      }

      id = R.id.fees_if_sold_value;
      TextView feesIfSoldValue = ViewBindings.findChildViewById(rootView, id);
      if (feesIfSoldValue == null) {
        break missingId;
      }

      id = R.id.fees_title;
      TextView feesTitle = ViewBindings.findChildViewById(rootView, id);
      if (feesTitle == null) {
        break missingId;
      }

      id = R.id.fees_title_group;
      Group feesTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (feesTitleGroup == null) {
        break missingId;
      }

      id = R.id.payment_notice;
      TextView paymentNotice = ViewBindings.findChildViewById(rootView, id);
      if (paymentNotice == null) {
        break missingId;
      }

      id = R.id.payment_notice_container;
      LinearLayout paymentNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentNoticeContainer == null) {
        break missingId;
      }

      id = R.id.white_space_bottom;
      View whiteSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (whiteSpaceBottom == null) {
        break missingId;
      }

      id = R.id.white_space_bottom2;
      View whiteSpaceBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (whiteSpaceBottom2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so every @NonNull field of the new
      // instance holds a real view.
      return new SyiFeesFragmentBinding((ConstraintLayout) rootView, divider1, divider2, divider3,
          divider4, divider5, divider6, divider7, divider8, feesExtrasEndtimeGroup,
          feesExtrasEndtimeLabel, feesExtrasEndtimeValue, feesExtrasHighliteGroup,
          feesExtrasHighliteLabel, feesExtrasHighliteValue, feesExtrasRankupGroup,
          feesExtrasRankupLabel, feesExtrasRankupValue, feesExtrasReserveGroup,
          feesExtrasReserveLabel, feesExtrasReserveValue, feesExtrasTitle, feesIfNotSoldLabel,
          feesIfNotSoldSubLabel, feesIfNotSoldTotalLabel, feesIfNotSoldTotalValue,
          feesIfSoldLabel, feesIfSoldSubLabel, feesIfSoldTotalLabel, feesIfSoldTotalValue,
          feesIfSoldValue, feesTitle, feesTitleGroup, paymentNotice, paymentNoticeContainer,
          whiteSpaceBottom, whiteSpaceBottom2);
    }
    // getResourceName gives the full name of the id, in package:type/entry form, which is easier
    // to read than the raw integer. It is resolved only on failure, so the success path does no
    // resource lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, not a checked exception. Callers therefore need no try block,
    // and a layout lacking an id fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
