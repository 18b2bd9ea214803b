/*
 * Binds the activity_home layout's views to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up every required id in a fixed order and builds the binding only
 * when all of them are found. Otherwise it throws at the first missing id. The fields are final
 * and set once, in the private constructor.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valdadex.valdadex.R;

/**
 * Binding for activity_home: a FrameLayout root holding the vertical LinearLayout container (the
 * tab roots' tab_container, weight 1, above the bottom tab_layout) and, over it, the
 * fullscreen_container.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout fullscreenContainer, @NonNull FrameLayout tabContainer,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.fullscreenContainer = fullscreenContainer;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand afterwards. So parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break the id holds the view that was not
    // found.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another root type would throw
      // ClassCastException here.
      return new ActivityHomeBinding((FrameLayout) rootView, container, fullscreenContainer,
          tabContainer, tabLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
