/*
 * Wraps the activity_useroverview layout, whose root RelativeLayout is also exposed as
 * userOverviewFragmentContainer, so callers get one typed handle for the content view and for
 * hosting fragments. Either inflate overload builds the view tree and passes it to bind, which
 * only casts the root. No child lookup happens, so this binding cannot fail on a missing ID.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdadex.valdadex.R;

public final class ActivityUseroverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout userOverviewFragmentContainer;

  private ActivityUseroverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout userOverviewFragmentContainer) {
    this.rootView = rootView;
    this.userOverviewFragmentContainer = userOverviewFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseroverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseroverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_useroverview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseroverviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container and the root are the same object, and a root that is not a RelativeLayout
    // fails here with a ClassCastException.
    RelativeLayout userOverviewFragmentContainer = (RelativeLayout) rootView;
    return new ActivityUseroverviewBinding((RelativeLayout) rootView,
        userOverviewFragmentContainer);
  }
}
