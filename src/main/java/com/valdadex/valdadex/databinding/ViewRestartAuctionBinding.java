/*
 * Binds the restart-auction layout inflated into a caller-given parent. The parent becomes the
 * root, and bind finds a ProgressBar, a Button and a title TextView beneath it. bind checks them
 * in that order and throws on the first one missing, naming its resource id.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

/**
 * Holds the parent view and three child references. The parent came from inflate, or was given to
 * bind.
 */
public final class ViewRestartAuctionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button startThreadButton;

  @NonNull
  public final TextView title;

  private ViewRestartAuctionBinding(@NonNull View rootView, @NonNull ProgressBar progress,
      @NonNull Button startThreadButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.progress = progress;
    this.startThreadButton = startThreadButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestartAuctionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nowhere to add the inflated views, so null is rejected here.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_restart_auction, parent);
    // Returns a binding on parent, so getRoot returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static ViewRestartAuctionBinding bind(@NonNull View rootView) {
    // Updated before each search, so the exception below names the first absent child.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.start_thread_button;
      Button startThreadButton = ViewBindings.findChildViewById(rootView, id);
      if (startThreadButton == null) {
        break missingId;
      }

      id = R.id.title;
      // The lookup is scoped to rootView's descendants, so a view with the same id elsewhere in
      // the window does not satisfy it.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewRestartAuctionBinding(rootView, progress, startThreadButton, title);
    }
    // Reached only by break; getResourceName converts the numeric id into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
