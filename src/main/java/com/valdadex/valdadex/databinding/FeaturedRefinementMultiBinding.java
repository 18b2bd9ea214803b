/*
 * Gives typed access to the featured_refinement_multi layout: a ConstraintLayout root containing a
 * ValdadexIcon, an ImageView and a TextView. inflate creates the tree and passes its root to bind.
 * bind resolves the three IDs in sequence and only then constructs the binding. When an ID returns
 * null, bind throws a NullPointerException with that ID's resource name.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexIcon;

/**
 * Instances come only from bind, because the constructor is private. Each field is final and
 * points into the same inflated tree.
 */
public final class FeaturedRefinementMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ValdadexIcon refinementCount;

  @NonNull
  public final ImageView refinementIcon;

  @NonNull
  public final TextView refinementLabel;

  private FeaturedRefinementMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValdadexIcon refinementCount, @NonNull ImageView refinementIcon,
      @NonNull TextView refinementLabel) {
    this.rootView = rootView;
    this.refinementCount = refinementCount;
    this.refinementIcon = refinementIcon;
    this.refinementLabel = refinementLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedRefinementMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedRefinementMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root, never the
    // parent, and bind receives the ConstraintLayout.
    View root = inflater.inflate(R.layout.featured_refinement_multi, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedRefinementMultiBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    // A break skips the return at the end of the block. Control then falls to the error path with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.refinement_count;
      // The generic result is cast at this assignment, so a view under refinement_count that is
      // not a ValdadexIcon throws ClassCastException instead of yielding null.
      ValdadexIcon refinementCount = ViewBindings.findChildViewById(rootView, id);
      if (refinementCount == null) {
        break missingId;
      }

      id = R.id.refinement_icon;
      ImageView refinementIcon = ViewBindings.findChildViewById(rootView, id);
      if (refinementIcon == null) {
        break missingId;
      }

      id = R.id.refinement_label;
      TextView refinementLabel = ViewBindings.findChildViewById(rootView, id);
      if (refinementLabel == null) {
        break missingId;
      }

      // All three views were found by this point. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FeaturedRefinementMultiBinding((ConstraintLayout) rootView, refinementCount,
          refinementIcon, refinementLabel);
    }
    // Reported as package:type/entry, e.g. "com.valdadex.valdadex:id/refinement_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
