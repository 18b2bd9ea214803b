/*
 * Gives typed access to the three required children of the fragment_draft_list layout: a
 * RecyclerView, a ValdadexTextView and a LinearLayout. The inflate overloads build the view tree
 * and pass its root to bind. bind looks each child up by id and builds the binding only when all
 * three are found; otherwise it throws.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class FragmentDraftListBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout must have a ConstraintLayout at its
   * top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView draftList;

  @NonNull
  public final ValdadexTextView emptyMessage;

  @NonNull
  public final LinearLayout noResultsView;

  private FragmentDraftListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView draftList, @NonNull ValdadexTextView emptyMessage,
      @NonNull LinearLayout noResultsView) {
    this.rootView = rootView;
    this.draftList = draftList;
    this.emptyMessage = emptyMessage;
    this.noResultsView = noResultsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params; the branch below
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_draft_list, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // When several views are missing, the first in this order is reported; if draft_list is
      // absent, the message names it even if the others are missing too.
      id = R.id.draft_list;
      RecyclerView draftList = ViewBindings.findChildViewById(rootView, id);
      if (draftList == null) {
        break missingId;
      }

      id = R.id.empty_message;
      ValdadexTextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.no_results_view;
      LinearLayout noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }

      return new FragmentDraftListBinding((ConstraintLayout) rootView, draftList, emptyMessage,
          noResultsView);
    }
    // Holds the full resource name, e.g. com.valdadex.valdadex:id/no_results_view when only the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
