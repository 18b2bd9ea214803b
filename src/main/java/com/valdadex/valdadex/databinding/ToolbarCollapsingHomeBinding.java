/*
 * Gives typed access to the nine views of the toolbar_collapsing_home layout, which is merged
 * straight into a caller's ViewGroup rather than having a root of its own. inflate adds the
 * layout's views to that parent and hands the parent to bind. bind looks up each required view by
 * id among the parent's children and builds the binding only if all nine are found. The fields are
 * final and set once in the private constructor, so a binding reflects the views that were present
 * when bind ran.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.FeedbackButton;
import com.valdadex.valdadex.components.toolbar.SearchToolbar2;

import java.util.Objects;

public final class ToolbarCollapsingHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FeedbackButton feedbackIcon;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final SearchToolbar2 toolbar;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final ImageView toolbarImageOverlay;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final ImageView toolbarStaticImageOverlay;

  @NonNull
  public final ConstraintLayout toolbarTop;

  @NonNull
  public final PlayerView toolbarVideo;

  private ToolbarCollapsingHomeBinding(@NonNull View rootView, @NonNull FeedbackButton feedbackIcon,
      @NonNull Guideline guidelineCenter, @NonNull SearchToolbar2 toolbar,
      @NonNull ImageView toolbarImage, @NonNull ImageView toolbarImageOverlay,
      @NonNull ImageView toolbarLogo, @NonNull ImageView toolbarStaticImageOverlay,
      @NonNull ConstraintLayout toolbarTop, @NonNull PlayerView toolbarVideo) {
    this.rootView = rootView;
    this.feedbackIcon = feedbackIcon;
    this.guidelineCenter = guidelineCenter;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.toolbarImageOverlay = toolbarImageOverlay;
    this.toolbarLogo = toolbarLogo;
    this.toolbarStaticImageOverlay = toolbarStaticImageOverlay;
    this.toolbarTop = toolbarTop;
    this.toolbarVideo = toolbarVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout's views have no root of their own to live in. The
   * two-argument inflate attaches them to parent, so they stay in its hierarchy even if bind then
   * throws.
   */
  @NonNull
  public static ToolbarCollapsingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.toolbar_collapsing_home, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolbarCollapsingHomeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and control breaks out of the labelled
    // block, id still names the missing view. The checks run in field order and stop at the first
    // gap: with toolbar_logo and toolbar_video both absent, only toolbar_logo is reported.
    int id;
    missingId: {
      id = R.id.feedback_icon;
      // findChildViewById searches each child of rootView and that child's descendants, never
      // rootView itself. A view found under this id but of another class fails with
      // ClassCastException at this assignment, not with the missing-id message.
      FeedbackButton feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SearchToolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.toolbar_image_overlay;
      ImageView toolbarImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImageOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.toolbar_static_image_overlay;
      ImageView toolbarStaticImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (toolbarStaticImageOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      ConstraintLayout toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.toolbar_video;
      PlayerView toolbarVideo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVideo == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out of the block, so none of the @NonNull
      // fields is null.
      return new ToolbarCollapsingHomeBinding(rootView, feedbackIcon, guidelineCenter, toolbar,
          toolbarImage, toolbarImageOverlay, toolbarLogo, toolbarStaticImageOverlay, toolbarTop,
          toolbarVideo);
    }
    // Gives the full resource name, e.g. com.valdadex.valdadex:id/toolbar_video.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as an unchecked NullPointerException, so nothing in the signatures of bind
    // or inflate warns that a layout lacking any of these ids ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
