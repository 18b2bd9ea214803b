/*
 * Binds one inflated layout to typed references: inflate builds the view tree from the
 * syi_warning_labels_fragment layout and hands its root to bind. bind looks up a container and a
 * separator below that root and wraps them, with the root, in an immutable holder. bind can also
 * be called on a tree inflated elsewhere, as long as its root is a LinearLayout and both ids are
 * present; otherwise it fails before any object is built.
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

public final class SyiGaldeTorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout galdeTorContainer;

  @NonNull
  public final View galdeTorSeparator;

  private SyiGaldeTorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout galdeTorContainer, @NonNull View galdeTorSeparator) {
    this.rootView = rootView;
    this.galdeTorContainer = galdeTorContainer;
    this.galdeTorSeparator = galdeTorSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiGaldeTorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiGaldeTorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is off lets the inflater create layout params for that parent
    // without adding the view. Attaching is then done by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.syi_warning_labels_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiGaldeTorFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.galdeTorContainer;
      LinearLayout galdeTorContainer = ViewBindings.findChildViewById(rootView, id);
      if (galdeTorContainer == null) {
        break missingId;
      }

      id = R.id.galdeTorSeparator;
      View galdeTorSeparator = ViewBindings.findChildViewById(rootView, id);
      if (galdeTorSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SyiGaldeTorFragmentBinding((LinearLayout) rootView, galdeTorContainer,
          galdeTorSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
