/*
 * Binds R.layout.screen_favourite_sellers to typed final fields. Its RelativeLayout root holds a
 * seller list, a no-results view, a SwipeRefreshLayout and a toolbar. inflate builds the tree, and
 * bind checks the four ids in order. It either constructs the binding with all of them or throws
 * with the resource name of the first one it could not find. The root is reachable only through
 * getRoot().
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.NoResultsViewProgressBar;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.screens.profile.components.SellerList;

public final class ScreenFavouriteSellersBinding implements ViewBinding {
  /**
   * Private; getRoot() returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SellerList sellersContent;

  @NonNull
  public final NoResultsViewProgressBar sellersNoResults;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ScreenFavouriteSellersBinding(@NonNull RelativeLayout rootView,
      @NonNull SellerList sellersContent, @NonNull NoResultsViewProgressBar sellersNoResults,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.sellersContent = sellersContent;
    this.sellersNoResults = sellersNoResults;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenFavouriteSellersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenFavouriteSellersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root; the parent, when
    // given, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.screen_favourite_sellers, parent, false);
    // Attaching with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenFavouriteSellersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned ahead of each search, so the value left after a break identifies the absent
    // view. For example, with sellers_content and sellers_no_results found but swipe_container
    // absent, the message names swipe_container and toolbar is never searched.
    missingId: {
      id = R.id.sellers_content;
      SellerList sellersContent = ViewBindings.findChildViewById(rootView, id);
      if (sellersContent == null) {
        break missingId;
      }

      id = R.id.sellers_no_results;
      NoResultsViewProgressBar sellersNoResults = ViewBindings.findChildViewById(rootView, id);
      if (sellersNoResults == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ScreenFavouriteSellersBinding((RelativeLayout) rootView, sellersContent,
          sellersNoResults, swipeContainer, toolbar);
    }
    // Only reached by a break; the exception carries the resource name instead of the bare integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
