/*
 * Holds final references to the five child views of the live event activity layout under its
 * ConstraintLayout root: a loading container with an image and text, a minimize image and a
 * WebView player. Both inflate methods end in bind, which looks up the five views by ID in order
 * and throws a NullPointerException naming the first missing one, so an instance exists only when
 * all five are present.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class ActivityLiveEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout of its own, found by ID under the root and distinct from rootView even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout containerPlayerLoading;

  @NonNull
  public final ImageView imagePlayerLoading;

  @NonNull
  public final ImageView imagePlayerMinimize;

  @NonNull
  public final TextView textPlayerLoading;

  @NonNull
  public final WebView webviewPlayer;

  private ActivityLiveEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerPlayerLoading, @NonNull ImageView imagePlayerLoading,
      @NonNull ImageView imagePlayerMinimize, @NonNull TextView textPlayerLoading,
      @NonNull WebView webviewPlayer) {
    this.rootView = rootView;
    this.containerPlayerLoading = containerPlayerLoading;
    this.imagePlayerLoading = imagePlayerLoading;
    this.imagePlayerMinimize = imagePlayerMinimize;
    this.textPlayerLoading = textPlayerLoading;
    this.webviewPlayer = webviewPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which is then added to parent
    // only when attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_live_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the item listing binding, the root is cast only at the constructor call, so a root that
   * is not a ConstraintLayout but holds all five IDs fails there with ClassCastException.
   */
  @NonNull
  public static ActivityLiveEventBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.container_player_loading;
      ConstraintLayout containerPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (containerPlayerLoading == null) {
        break missingId;
      }

      id = R.id.image_player_loading;
      ImageView imagePlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayerLoading == null) {
        break missingId;
      }

      id = R.id.image_player_minimize;
      ImageView imagePlayerMinimize = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayerMinimize == null) {
        break missingId;
      }

      id = R.id.text_player_loading;
      TextView textPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerLoading == null) {
        break missingId;
      }

      id = R.id.webview_player;
      WebView webviewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (webviewPlayer == null) {
        break missingId;
      }

      return new ActivityLiveEventBinding((ConstraintLayout) rootView, containerPlayerLoading,
          imagePlayerLoading, imagePlayerMinimize, textPlayerLoading, webviewPlayer);
    }
    // Converts the failing ID, left in id by the block above, into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
