/*
 * Wraps R.layout.screen_discover, whose RelativeLayout root is also the fragmentContent field. It
 * holds typed references to an autocomplete list, a RecyclerView, a search toolbar and a
 * FrameLayout. Both inflate overloads end in bind, which looks the four children up in order and
 * throws on the first absent id, so any returned binding has every field set.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.autocomplete.AutoCompleteList;
import com.valdadex.valdadex.components.toolbar.SearchToolbar2;

public final class ScreenDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteList autoCompleteList;

  /**
   * Same object as rootView and getRoot(); it is never looked up as a child.
   */
  @NonNull
  public final RelativeLayout fragmentContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchToolbar2 searchToolbar;

  @NonNull
  public final FrameLayout subFragmentContent;

  private ScreenDiscoverBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteList autoCompleteList, @NonNull RelativeLayout fragmentContent,
      @NonNull RecyclerView recyclerView, @NonNull SearchToolbar2 searchToolbar,
      @NonNull FrameLayout subFragmentContent) {
    this.rootView = rootView;
    this.autoCompleteList = autoCompleteList;
    this.fragmentContent = fragmentContent;
    this.recyclerView = recyclerView;
    this.searchToolbar = searchToolbar;
    this.subFragmentContent = subFragmentContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields the layout root with LayoutParams suited
    // to that parent. Attaching follows only when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.screen_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDiscoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its search, so whichever lookup breaks out leaves id naming that
    // view for the message below.
    missingId: {
      id = R.id.auto_complete_list;
      AutoCompleteList autoCompleteList = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteList == null) {
        break missingId;
      }

      // Casting the root between lookups does not touch id, so if recycler_view is then missing,
      // the error still names recycler_view. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout fragmentContent = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      SearchToolbar2 searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.sub_fragment_content;
      FrameLayout subFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (subFragmentContent == null) {
        break missingId;
      }

      return new ScreenDiscoverBinding((RelativeLayout) rootView, autoCompleteList, fragmentContent,
          recyclerView, searchToolbar, subFragmentContent);
    }
    // Converts the failing id to a resource name and throws a NullPointerException rather than
    // returning an incomplete binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
