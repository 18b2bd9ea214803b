/*
 * Gives typed access to the views of the fragment_color_filter layout. Either inflate overload
 * builds the view tree from that layout and passes its root to bind. bind looks up nineteen
 * required children by id, in a fixed order, and hands them with the root to the private
 * constructor. A binding therefore exists only when every one of those views was found, so callers
 * can use each public field without a null check. The only state is the final view references,
 * each set once at construction.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.valdadex.valdadex.R;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot.
 */
public final class FragmentColorFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyFilterText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout backColorsButton;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView backTitle;

  /**
   * The guidelines bottom and mid are bound like any other view, so removing either from the
   * layout makes bind fail even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final ConstraintLayout cancelColorsButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView colorFilterTitle;

  @NonNull
  public final FlexboxLayout colorPillsContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icCancel;

  @NonNull
  public final ImageView icCheck;

  @NonNull
  public final Guideline mid;

  @NonNull
  public final ConstraintLayout refineApplyButton;

  @NonNull
  public final TextView resetTitle;

  /**
   * Typed as a plain View, so only View methods, such as setting a click listener or visibility,
   * are available without a cast.
   */
  @NonNull
  public final View showAllFiltersButton;

  @NonNull
  public final ConstraintLayout topMenu;

  /**
   * Reachable only through bind, which never passes null; each argument goes straight into its
   * final field.
   */
  private FragmentColorFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyFilterText, @NonNull ImageView backButton,
      @NonNull ConstraintLayout backColorsButton, @NonNull TextView backText,
      @NonNull TextView backTitle, @NonNull Guideline bottom,
      @NonNull ConstraintLayout cancelColorsButton, @NonNull TextView cancelText,
      @NonNull TextView colorFilterTitle, @NonNull FlexboxLayout colorPillsContainer,
      @NonNull View divider, @NonNull ImageView icBack, @NonNull ImageView icCancel,
      @NonNull ImageView icCheck, @NonNull Guideline mid,
      @NonNull ConstraintLayout refineApplyButton, @NonNull TextView resetTitle,
      @NonNull View showAllFiltersButton, @NonNull ConstraintLayout topMenu) {
    this.rootView = rootView;
    this.applyFilterText = applyFilterText;
    this.backButton = backButton;
    this.backColorsButton = backColorsButton;
    this.backText = backText;
    this.backTitle = backTitle;
    this.bottom = bottom;
    this.cancelColorsButton = cancelColorsButton;
    this.cancelText = cancelText;
    this.colorFilterTitle = colorFilterTitle;
    this.colorPillsContainer = colorPillsContainer;
    this.divider = divider;
    this.icBack = icBack;
    this.icCancel = icCancel;
    this.icCheck = icCheck;
    this.mid = mid;
    this.refineApplyButton = refineApplyButton;
    this.resetTitle = resetTitle;
    this.showAllFiltersButton = showAllFiltersButton;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static FragmentColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that container type without adding it. The check below does any attaching, so both paths end
    // in bind on the same root.
    View root = inflater.inflate(R.layout.fragment_color_filter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required child is missing, so the caller gets either a full binding or an
    // exception, never a partial one.
    return bind(root);
  }

  @NonNull
  public static FragmentColorFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first one
      // in the list; with both back_text and top_menu absent, it reports back_text.
      id = R.id.apply_filter_text;
      TextView applyFilterText = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_colors_button;
      ConstraintLayout backColorsButton = ViewBindings.findChildViewById(rootView, id);
      if (backColorsButton == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.back_title;
      TextView backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cancel_colors_button;
      ConstraintLayout cancelColorsButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelColorsButton == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.color_filter_title;
      TextView colorFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorFilterTitle == null) {
        break missingId;
      }

      id = R.id.color_pills_container;
      FlexboxLayout colorPillsContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorPillsContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_cancel;
      ImageView icCancel = ViewBindings.findChildViewById(rootView, id);
      if (icCancel == null) {
        break missingId;
      }

      id = R.id.ic_check;
      ImageView icCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.mid;
      Guideline mid = ViewBindings.findChildViewById(rootView, id);
      if (mid == null) {
        break missingId;
      }

      id = R.id.refine_apply_button;
      ConstraintLayout refineApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (refineApplyButton == null) {
        break missingId;
      }

      id = R.id.reset_title;
      TextView resetTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetTitle == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class with this id passes.
      id = R.id.show_all_filters_button;
      View showAllFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (showAllFiltersButton == null) {
        break missingId;
      }

      id = R.id.top_menu;
      ConstraintLayout topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new FragmentColorFilterBinding((ConstraintLayout) rootView, applyFilterText,
          backButton, backColorsButton, backText, backTitle, bottom, cancelColorsButton,
          cancelText, colorFilterTitle, colorPillsContainer, divider, icBack, icCancel, icCheck,
          mid, refineApplyButton, resetTitle, showAllFiltersButton, topMenu);
    }
    // The message carries the full resource name, e.g. com.valdadex.valdadex:id/top_menu when only
    // the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
