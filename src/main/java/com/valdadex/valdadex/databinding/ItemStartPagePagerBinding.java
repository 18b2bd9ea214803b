/*
 * Binds the start-page pager item, a LinearLayout root containing a divider, a header text view
 * and a RecyclerView. The one-argument inflate delegates with no parent and no attachment. The
 * three-argument form inflates, attaches on request, then calls bind. bind checks the three
 * children in declaration order and constructs the binding only when all are present; otherwise it
 * throws with the missing resource name.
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

import com.valdadex.valdadex.R;

public final class ItemStartPagePagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any view type carrying this ID in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerStartPage;

  @NonNull
  public final TextView headerStartPage;

  @NonNull
  public final RecyclerView recyclerStartPage;

  private ItemStartPagePagerBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerStartPage, @NonNull TextView headerStartPage,
      @NonNull RecyclerView recyclerStartPage) {
    this.rootView = rootView;
    this.dividerStartPage = dividerStartPage;
    this.headerStartPage = headerStartPage;
    this.recyclerStartPage = recyclerStartPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartPagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartPagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because parent only supplies layout parameters. The
    // explicit addView below is the single place attachment happens.
    View root = inflater.inflate(R.layout.item_start_page_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartPagePagerBinding bind(@NonNull View rootView) {
    int id;
    // Suppose divider_start_page exists but header_start_page does not. Then id still holds
    // header_start_page at the break, so that is the name reported, and recycler_start_page is
    // never looked up.
    missingId: {
      id = R.id.divider_start_page;
      View dividerStartPage = ViewBindings.findChildViewById(rootView, id);
      if (dividerStartPage == null) {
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

      return new ItemStartPagePagerBinding((LinearLayout) rootView, dividerStartPage,
          headerStartPage, recyclerStartPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
