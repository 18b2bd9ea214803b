/*
 * Holds typed references to a tabbed screen's undo notification, pager, tab layout and toolbar,
 * all found under a LinearLayout root. Both inflate overloads inflate the tabbed_host layout
 * without attaching it, optionally add it to a parent, and pass the result to bind. bind looks up
 * the four children in a fixed order and throws on the first one that is absent.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexViewPager;
import com.valdadex.valdadex.components.dropdowns.UndoNotification;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;
import com.valdadex.valdadex.util.AdaptiveTabLayout;

public final class TabbedHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UndoNotification buysellUndo;

  @NonNull
  public final ValdadexViewPager listPager;

  @NonNull
  public final AdaptiveTabLayout listTab;

  @NonNull
  public final SimpleToolbar toolbar;

  private TabbedHostBinding(@NonNull LinearLayout rootView, @NonNull UndoNotification buysellUndo,
      @NonNull ValdadexViewPager listPager, @NonNull AdaptiveTabLayout listTab,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.buysellUndo = buysellUndo;
    this.listPager = listPager;
    this.listTab = listTab;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's width and height attributes have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and attaching is done
    // separately below. If attachToParent is true the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.tabbed_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buysell_undo;
      UndoNotification buysellUndo = ViewBindings.findChildViewById(rootView, id);
      if (buysellUndo == null) {
        break missingId;
      }

      id = R.id.list_pager;
      ValdadexViewPager listPager = ViewBindings.findChildViewById(rootView, id);
      if (listPager == null) {
        break missingId;
      }

      id = R.id.list_tab;
      AdaptiveTabLayout listTab = ViewBindings.findChildViewById(rootView, id);
      if (listTab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a missing child is reported before a
      // root that is not a LinearLayout can raise ClassCastException.
      return new TabbedHostBinding((LinearLayout) rootView, buysellUndo, listPager, listTab,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
