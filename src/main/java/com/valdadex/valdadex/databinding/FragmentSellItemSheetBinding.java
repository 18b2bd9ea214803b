/*
 * Gives typed access to the five required views of the fragment_sell_item_sheet layout and to its
 * FrameLayout root. The inflate overloads inflate the layout and pass its root to bind. bind
 * returns a binding only when all five views are present; otherwise it throws, naming the absent
 * id. The one-argument inflate passes no parent, so the root's layout attributes get no parent to
 * resolve against.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;

/**
 * Binding for the fragment_sell_item_sheet layout: the draft and template pages with their tabs,
 * the new-listing and cancel buttons and the progress bar.
 */
public final class FragmentSellItemSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnNewListing;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSellItemSheetBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnNewListing,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNewListing = btnNewListing;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellItemSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means nothing is attached; the caller places getRoot into its own
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellItemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sell_item_sheet, parent, false);
    // The root is added only after inflation, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellItemSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null leaves the block with id still set to that
    // view's id. The code after the block turns that id into a resource name for the exception
    // message. Example: if tab_layout is absent but the three views before it exist, the message
    // names tab_layout and view_pager is never searched.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_new_listing;
      MaterialButton btnNewListing = ViewBindings.findChildViewById(rootView, id);
      if (btnNewListing == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentSellItemSheetBinding((FrameLayout) rootView, btnCancel, btnNewListing,
          progressBar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
