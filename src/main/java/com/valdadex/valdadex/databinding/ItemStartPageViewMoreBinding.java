/*
 * Binds the one-view start-page item, whose FrameLayout root contains a single TextView. inflate
 * builds the layout, attaching it to a parent only on request, and bind resolves the text view by
 * ID, throwing when it is absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ItemStartPageViewMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemStartPageViewMore;

  private ItemStartPageViewMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemStartPageViewMore) {
    this.rootView = rootView;
    this.itemStartPageViewMore = itemStartPageViewMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartPageViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartPageViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows the parent's layout parameters. When
    // attachToParent is true, addView below attaches the root and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_start_page_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartPageViewMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_start_page_view_more;
      TextView itemStartPageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (itemStartPageViewMore == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child lookup succeeds, so a missing child
      // is reported first.
      return new ItemStartPageViewMoreBinding((FrameLayout) rootView, itemStartPageViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
