/*
 * Binds the dialog_shipping_suggestion layout: a FrameLayout root with a close Button, a
 * ProgressBar and a RecyclerView for suggestions. Either inflate overload ends in bind, which
 * resolves the three children in a fixed order and throws for the first one absent, so a returned
 * binding has every field set. The binding configures nothing on the RecyclerView; adapter and
 * layout manager are left to the caller.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class DialogShippingSuggestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView suggestionRecyclerView;

  private DialogShippingSuggestionBinding(@NonNull FrameLayout rootView,
      @NonNull Button closeButton, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView suggestionRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.suggestionRecyclerView = suggestionRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShippingSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means getRoot comes back detached, with no layout params from the XML, until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShippingSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_shipping_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShippingSuggestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return. For example, a missing progress_bar leaves id at
    // R.id.progress_bar, and suggestion_recycler_view is never looked up.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.suggestion_recycler_view;
      RecyclerView suggestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other type throws ClassCastException here.
      return new DialogShippingSuggestionBinding((FrameLayout) rootView, closeButton, progressBar,
          suggestionRecyclerView);
    }
    // Converts the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
