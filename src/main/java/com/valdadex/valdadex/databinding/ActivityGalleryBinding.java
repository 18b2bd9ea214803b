/*
 * Binds the gallery layout, rooted at a RelativeLayout, to six typed fields: a RecyclerView, a
 * toolbar, an action text and the camera image, count text and progress bar of the selection area.
 * The inflate overloads build the layout and pass its root to bind. bind looks up each child in
 * declaration order and throws on the first one missing, so no instance ever holds a null view.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SimpleToolbar;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView gallerySelectCamera;

  @NonNull
  public final TextView gallerySelectCount;

  @NonNull
  public final ProgressBar gallerySelectProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private, so bind is the only entry point and every argument has passed its null check.
   */
  private ActivityGalleryBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionText,
      @NonNull ImageView gallerySelectCamera, @NonNull TextView gallerySelectCount,
      @NonNull ProgressBar gallerySelectProgress, @NonNull RecyclerView recyclerView,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.gallerySelectCamera = gallerySelectCamera;
    this.gallerySelectCount = gallerySelectCount;
    this.gallerySelectProgress = gallerySelectProgress;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when asked; a null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id makes bind throw here, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast at the end throws ClassCastException once all
   * six lookups succeed.
   */
  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Any failed lookup breaks out to the one shared throw below, with id still set to the view it
    // could not find.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.gallery_select_camera;
      ImageView gallerySelectCamera = ViewBindings.findChildViewById(rootView, id);
      if (gallerySelectCamera == null) {
        break missingId;
      }

      id = R.id.gallery_select_count;
      TextView gallerySelectCount = ViewBindings.findChildViewById(rootView, id);
      if (gallerySelectCount == null) {
        break missingId;
      }

      id = R.id.gallery_select_progress;
      ProgressBar gallerySelectProgress = ViewBindings.findChildViewById(rootView, id);
      if (gallerySelectProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six views were found; the arguments follow the constructor's
      // parameter order.
      return new ActivityGalleryBinding((RelativeLayout) rootView, actionText, gallerySelectCamera,
          gallerySelectCount, gallerySelectProgress, recyclerView, toolbar);
    }
    // Example message when the progress bar is absent: "Missing required view with ID:
    // com.valdadex.valdadex:id/gallery_select_progress".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named: if action_text and toolbar are both
    // absent, the message reports action_text alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
