/*
 * Binds the start-page recycler item: a LinearLayout root with top and bottom dividers, a header,
 * a RecyclerView and a Material TabLayout. Callers get an instance from inflate, which inflates
 * the layout, attaches it only when asked and delegates to bind, or from bind on an existing view.
 * Five IDs are resolved in a fixed order, and any one missing aborts construction with a
 * NullPointerException.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;

public final class ItemStartPageRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView headerStartPage;

  @NonNull
  public final RecyclerView recyclerStartPage;

  @NonNull
  public final TabLayout tabLayout;

  private ItemStartPageRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull TextView headerStartPage,
      @NonNull RecyclerView recyclerStartPage, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.headerStartPage = headerStartPage;
    this.recyclerStartPage = recyclerStartPage;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartPageRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container. Use the
    // three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartPageRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_start_page_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartPageRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all five failures. Each check breaks out with id set
    // to the missing view, and only falling through every check reaches the constructor.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.header_start_page;
      TextView headerStartPage = ViewBindings.findChildViewById(rootView, id);
      if (headerStartPage == null) {
        break missingId;
      }

      id = R.id.recycler_start_page;
      RecyclerView recyclerStartPage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStartPage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ItemStartPageRecyclerBinding((LinearLayout) rootView, dividerBottom, dividerTop,
          headerStartPage, recyclerStartPage, tabLayout);
    }
    // getResourceName turns the numeric ID back into its package:type/entry form, for example
    // ending in id/tab_layout when the last lookup fails. This way the exception names the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
