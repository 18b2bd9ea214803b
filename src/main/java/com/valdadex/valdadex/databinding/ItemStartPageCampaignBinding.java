/*
 * Wraps the campaign layout, whose FrameLayout root holds an image view and an ExoPlayer
 * PlayerView, and exposes both as non-null fields. Both inflate overloads inflate the layout,
 * attach it to a parent only on request, and hand the result to bind. bind resolves the two
 * children by ID or throws.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valdadex.valdadex.R;

public final class ItemStartPageCampaignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageCampaign;

  @NonNull
  public final PlayerView videoCampaign;

  private ItemStartPageCampaignBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageCampaign, @NonNull PlayerView videoCampaign) {
    this.rootView = rootView;
    this.imageCampaign = imageCampaign;
    this.videoCampaign = videoCampaign;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartPageCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartPageCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses the parent only for layout parameters and does
    // not add the view. Attaching is done separately below, and asking to attach with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_start_page_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartPageCampaignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageCampaign;
      ImageView imageCampaign = ViewBindings.findChildViewById(rootView, id);
      if (imageCampaign == null) {
        break missingId;
      }

      id = R.id.videoCampaign;
      PlayerView videoCampaign = ViewBindings.findChildViewById(rootView, id);
      if (videoCampaign == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a missing ID is reported before a
      // root of the wrong type would raise ClassCastException.
      return new ItemStartPageCampaignBinding((FrameLayout) rootView, imageCampaign, videoCampaign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
