/*
 * Holds typed references to a results screen layout whose root is a RelativeLayout. The layout
 * holds two required toolbars, a toolbar container and a sub-content frame. inflate builds the
 * layout and hands its root to bind, and bind returns a filled binding or throws at the first
 * missing id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SearchToolbar2;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ScreenStandaloneResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContent;

  @NonNull
  public final SearchToolbar2 searchToolbar;

  @NonNull
  public final SimpleToolbar simpleToolbar;

  @NonNull
  public final FrameLayout subFragmentContent;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ScreenStandaloneResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContent, @NonNull SearchToolbar2 searchToolbar,
      @NonNull SimpleToolbar simpleToolbar, @NonNull FrameLayout subFragmentContent,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.searchToolbar = searchToolbar;
    this.simpleToolbar = simpleToolbar;
    this.subFragmentContent = subFragmentContent;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no container layout params.
   */
  @NonNull
  public static ScreenStandaloneResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStandaloneResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the parent still supplies layout params while
    // bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.screen_standalone_results, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStandaloneResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any view is checked; the root fills fragmentContent because the
      // child search never matches the root itself.
      RelativeLayout fragmentContent = (RelativeLayout) rootView;

      // Both toolbars are looked up as required views, so bind throws if either is absent from the
      // layout.
      id = R.id.search_toolbar;
      SearchToolbar2 searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.simple_toolbar;
      SimpleToolbar simpleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (simpleToolbar == null) {
        break missingId;
      }

      id = R.id.sub_fragment_content;
      FrameLayout subFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (subFragmentContent == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root is passed as both rootView and
      // fragmentContent.
      return new ScreenStandaloneResultsBinding((RelativeLayout) rootView, fragmentContent,
          searchToolbar, simpleToolbar, subFragmentContent, toolbarContainer);
    }
    // getResourceName gives the package:type/entry name of the id left by the failed lookup; it
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
