package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

import com.valdadex.valdadex.screens.imagesearch.LockedScrollView;
import com.valdadex.valdadex.screens.imagesearch.ScanningImageView;

/**
 * Gives typed access to a screen layout under a CoordinatorLayout root: two buttons, two frames,
 * two image views, a custom scroll view, a scanning image view, a progress bar, two text views and
 * an included sub-layout. bind runs eleven id lookups in a fixed order, binds the included layout
 * through its own binding class, and builds the object only when every lookup succeeds. Otherwise
 * it throws a NullPointerException naming the first id that was not found.
 */
public final class ImageSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LockedScrollView scrollView;

  /**
   * Not looked up by id; bind sets this to the root itself, so coordinator and getRoot return the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ScanningImageView scanningImage;

  /**
   * Holds a nested binding rather than a raw view, so the included layout's own children are
   * reached through this object.
   */
  @NonNull
  public final LinearRootBinding includedLayout;

  /**
   * Filled from R.id.image_search_frame, a different id from bottomFrame, which comes from
   * R.id.bottom_frame.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  /**
   * Parameter order differs from field order, so the argument list in bind must follow this
   * signature position by position; swapping two views of the same type, such as the two Buttons
   * or the two ImageViews, would still compile.
   */
  private ImageSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull Button firstButton,
      @NonNull FrameLayout frame, @NonNull Button secondButton,
      @NonNull LinearRootBinding includedLayout, @NonNull LockedScrollView scrollView,
      @NonNull ImageView imageView, @NonNull ProgressBar progress,
      @NonNull CoordinatorLayout coordinator, @NonNull ScanningImageView scanningImage,
      @NonNull TextView titleText, @NonNull ImageView backImage,
      @NonNull FrameLayout bottomFrame, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.bottomFrame = bottomFrame;
    this.backImage = backImage;
    this.scrollView = scrollView;
    this.coordinator = coordinator;
    this.secondButton = secondButton;
    this.scanningImage = scanningImage;
    this.includedLayout = includedLayout;
    this.frame = frame;
    this.imageView = imageView;
    this.progress = progress;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSearchBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run top to bottom and stop at the first miss, so if both button and second_button
    // are absent, only the button id is reported.
    missingId: {
      id = R.id.button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.image_search_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.included_layout;
      // Looked up as a plain View because it is handed to the nested binding's bind, which does
      // its own typing of the included children.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside the included layout comes from that
      // call and takes precedence over any later missing id here.
      LinearRootBinding binding_includedLayout = LinearRootBinding.bind(includedLayout);

      id = R.id.scroll_view;
      LockedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageSearchProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException even if later views are missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.scanningImage;
      ScanningImageView scanningImage = ViewBindings.findChildViewById(rootView, id);
      if (scanningImage == null) {
        break missingId;
      }

      id = R.id.imageSearchTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Casts the root a second time; it is the same object already held in coordinator.
      return new ImageSearchBinding((CoordinatorLayout) rootView, firstButton, frame, secondButton,
          binding_includedLayout, scrollView, imageView, progress, coordinator, scanningImage,
          titleText, backImage, bottomFrame, footerText);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName expands it to the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
