/*
 * Binds the restart-thread layout, which is inflated into a caller-supplied parent that then
 * serves as the root. bind finds the auction text, an image, a start-auction button and a title
 * under that root. It checks them in that fixed order and throws on the first one missing.
 * Otherwise it returns an object whose final fields stay fixed for its lifetime.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

import java.util.Objects;

/**
 * getRoot returns the container the views were inflated into, typed as View.
 */
public final class ViewRestartThreadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView auctionText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button startAuctionButton;

  @NonNull
  public final TextView title;

  /**
   * Private; instances come only from bind, after all four lookups have succeeded.
   */
  private ViewRestartThreadBinding(@NonNull View rootView, @NonNull TextView auctionText,
      @NonNull ImageView image, @NonNull Button startAuctionButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.auctionText = auctionText;
    this.image = image;
    this.startAuctionButton = startAuctionButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestartThreadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the layout is added into it and then bound from it.
    Objects.requireNonNull(parent, "parent");
    // A non-null root makes LayoutInflater attach the inflated views to parent.
    inflater.inflate(R.layout.view_restart_thread, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRestartThreadBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so the failure path can name the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.auction_text;
      TextView auctionText = ViewBindings.findChildViewById(rootView, id);
      if (auctionText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.start_auction_button;
      Button startAuctionButton = ViewBindings.findChildViewById(rootView, id);
      if (startAuctionButton == null) {
        break missingId;
      }

      id = R.id.title;
      // If auction_text, image and start_auction_button are all present but title is absent, id is
      // R.id.title when the block is left.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewRestartThreadBinding(rootView, auctionText, image, startAuctionButton, title);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
