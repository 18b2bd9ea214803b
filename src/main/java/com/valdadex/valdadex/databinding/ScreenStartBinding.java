/*
 * Binds the screen_start layout to typed view references, either by inflating it or by wrapping a
 * root that already exists. Both inflate overloads end in bind, which looks up the single child by
 * id and reuses the root itself as the refresh layout, so the layout's root must be a
 * SwipeRefreshLayout.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ScreenStartBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerStartPage;

  @NonNull
  public final SwipeRefreshLayout refreshStartPage;

  /**
   * Private, so instances come only from bind, after every reference has been found.
   */
  private ScreenStartBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerStartPage, @NonNull SwipeRefreshLayout refreshStartPage) {
    this.rootView = rootView;
    this.recyclerStartPage = recyclerStartPage;
    this.refreshStartPage = refreshStartPage;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater give the root layout params that suit
    // the parent. Attaching is then done by hand, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.screen_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_start_page;
      RecyclerView recyclerStartPage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStartPage == null) {
        break missingId;
      }

      // refreshStartPage and rootView are the same object. The cast throws ClassCastException if
      // the layout's root is of another type.
      SwipeRefreshLayout refreshStartPage = (SwipeRefreshLayout) rootView;

      return new ScreenStartBinding((SwipeRefreshLayout) rootView, recyclerStartPage,
          refreshStartPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
