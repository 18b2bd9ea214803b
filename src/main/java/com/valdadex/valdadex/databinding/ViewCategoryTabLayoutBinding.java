/*
 * Binds the view_category_tab_layout layout, rooted at a RelativeLayout, to nine typed children:
 * three AppCompatImageViews, a TabLayout, a TextView and four plain Views. The inflate overloads
 * build the tree and pass it to bind. bind finds every child by id in a fixed order and builds the
 * binding only when all nine are present. Otherwise it throws, naming the first view that is
 * absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;

public final class ViewCategoryTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView categoryButton;

  @NonNull
  public final View categoryFadingEdge;

  @NonNull
  public final View counterBackground;

  @NonNull
  public final View divider;

  @NonNull
  public final View filerDivider;

  @NonNull
  public final AppCompatImageView filterButton;

  @NonNull
  public final TextView refinementCounter;

  /**
   * This field is typed as the Material TabLayout, so the layout must declare that class at
   * R.id.tab_layout. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, once all nine lookups have returned non-null views.
   */
  private ViewCategoryTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView categoryButton,
      @NonNull View categoryFadingEdge, @NonNull View counterBackground, @NonNull View divider,
      @NonNull View filerDivider, @NonNull AppCompatImageView filterButton,
      @NonNull TextView refinementCounter, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoryButton = categoryButton;
    this.categoryFadingEdge = categoryFadingEdge;
    this.counterBackground = counterBackground;
    this.divider = divider;
    this.filerDivider = filerDivider;
    this.filterButton = filterButton;
    this.refinementCounter = refinementCounter;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The addView below does the attaching, and it throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_category_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryTabLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out of this labelled block, with id naming that view, and skips
    // the return. For example, if filter_button were absent, the six views before it would be
    // found and id would be R.id.filter_button. refinement_counter and tab_layout would then not
    // be checked.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category_button;
      AppCompatImageView categoryButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryButton == null) {
        break missingId;
      }

      id = R.id.category_fading_edge;
      View categoryFadingEdge = ViewBindings.findChildViewById(rootView, id);
      if (categoryFadingEdge == null) {
        break missingId;
      }

      id = R.id.counter_background;
      View counterBackground = ViewBindings.findChildViewById(rootView, id);
      if (counterBackground == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filer_divider;
      View filerDivider = ViewBindings.findChildViewById(rootView, id);
      if (filerDivider == null) {
        break missingId;
      }

      id = R.id.filter_button;
      AppCompatImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.refinement_counter;
      TextView refinementCounter = ViewBindings.findChildViewById(rootView, id);
      if (refinementCounter == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Requires the root of the bound tree to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new ViewCategoryTabLayoutBinding((RelativeLayout) rootView, backButton, categoryButton,
          categoryFadingEdge, counterBackground, divider, filerDivider, filterButton,
          refinementCounter, tabLayout);
    }
    // getResourceName turns the numeric id left by the break into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
