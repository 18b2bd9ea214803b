/*
 * Binds the saved-search header, which is inflated into a caller-given parent that becomes the
 * root. bind finds a MagicIndicator, a RecyclerViewPager and a ValdadexCell title under that
 * parent. These three are checked in that order, and the first one missing ends bind with an
 * exception that names its id. The binding itself only holds references; any link between the
 * indicator and the pager is left to the caller.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.cell.ValdadexCell;
import com.valdadex.valdadex.screens.category.components.savedsearch.RecyclerViewPager;

import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * rootView is typed as View because it is the caller's parent, whatever its concrete class.
 */
public final class ViewSavedSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RecyclerViewPager recyclerView;

  @NonNull
  public final ValdadexCell title;

  private ViewSavedSearchHeaderBinding(@NonNull View rootView, @NonNull MagicIndicator indicator,
      @NonNull RecyclerViewPager recyclerView, @NonNull ValdadexCell title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null, because the layout's views are added to it and it is then bound.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent because parent is non-null.
    inflater.inflate(R.layout.view_saved_search_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSavedSearchHeaderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the failure path below knows which view was missing.
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic findChildViewById returns the match typed as RecyclerViewPager, and only a
      // null result is checked here.
      RecyclerViewPager recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      ValdadexCell title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSavedSearchHeaderBinding(rootView, indicator, recyclerView, title);
    }
    // Turns the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
