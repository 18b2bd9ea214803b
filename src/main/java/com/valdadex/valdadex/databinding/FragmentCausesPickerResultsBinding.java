/*
 * Binds the fragment_causes_picker_results layout, a FrameLayout root that wraps a RecyclerView.
 * inflate turns the layout into views, and bind checks for the recycler_view child, throwing a
 * NullPointerException with its resource name when it is missing.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class FragmentCausesPickerResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself under another name. bind takes it by a cast, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout recyclerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCausesPickerResultsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recyclerContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerContainer = recyclerContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCausesPickerResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCausesPickerResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps root as the FrameLayout that bind casts; the parent only
    // supplies layout params, and addView below needs it non-null.
    View root = inflater.inflate(R.layout.fragment_causes_picker_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCausesPickerResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a FrameLayout throws ClassCastException before
      // the RecyclerView is looked for.
      FrameLayout recyclerContainer = (FrameLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentCausesPickerResultsBinding((FrameLayout) rootView, recyclerContainer,
          recyclerView);
    }
    // With a single lookup, this line can only report recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
