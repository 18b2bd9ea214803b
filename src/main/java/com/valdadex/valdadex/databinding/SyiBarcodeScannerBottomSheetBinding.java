/*
 * Gives typed access to the eleven views of the barcode-scanner bottom sheet under a
 * NestedScrollView root: a camera PreviewView, a ConstraintLayout overlay, four hole background
 * views, a FrameLayout hole container, a ScanningImageView, a cancel Button, a
 * permission-rationale LinearLayout and a SwitchMaterial. inflate creates the layout detached,
 * adds it to a parent only if asked, and hands the root to bind. bind resolves each child by ID in
 * a fixed order. It either returns a binding holding all of them or throws, naming the first ID it
 * could not find. The fields are final and set once, so a binding keeps the same views for its
 * whole life.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.screens.imagesearch.ScanningImageView;

public final class SyiBarcodeScannerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The four hole background views are typed as plain View, so any view class under those IDs
   * binds without a cast failure.
   */
  @NonNull
  public final View backgroundBarcodeScannerHoleBottom;

  @NonNull
  public final View backgroundBarcodeScannerHoleLeft;

  @NonNull
  public final View backgroundBarcodeScannerHoleRight;

  @NonNull
  public final View backgroundBarcodeScannerHoleTop;

  @NonNull
  public final Button buttonBarcodeScannerCancel;

  @NonNull
  public final FrameLayout containerBarcodeScannerHole;

  @NonNull
  public final LinearLayout containerCameraPermissionRationale;

  /**
   * The view under image_barcode_scanner_animation must be a ScanningImageView or a subclass;
   * another class makes the assignment in bind throw ClassCastException instead of giving null.
   */
  @NonNull
  public final ScanningImageView imageBarcodeScannerAnimation;

  @NonNull
  public final ConstraintLayout overlayBarcodeScanner;

  @NonNull
  public final PreviewView previewBarcodeScanner;

  @NonNull
  public final SwitchMaterial switchCameraAllow;

  private SyiBarcodeScannerBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull View backgroundBarcodeScannerHoleBottom,
      @NonNull View backgroundBarcodeScannerHoleLeft,
      @NonNull View backgroundBarcodeScannerHoleRight,
      @NonNull View backgroundBarcodeScannerHoleTop,
      @NonNull Button buttonBarcodeScannerCancel,
      @NonNull FrameLayout containerBarcodeScannerHole,
      @NonNull LinearLayout containerCameraPermissionRationale,
      @NonNull ScanningImageView imageBarcodeScannerAnimation,
      @NonNull ConstraintLayout overlayBarcodeScanner,
      @NonNull PreviewView previewBarcodeScanner, @NonNull SwitchMaterial switchCameraAllow) {
    this.rootView = rootView;
    this.backgroundBarcodeScannerHoleBottom = backgroundBarcodeScannerHoleBottom;
    this.backgroundBarcodeScannerHoleLeft = backgroundBarcodeScannerHoleLeft;
    this.backgroundBarcodeScannerHoleRight = backgroundBarcodeScannerHoleRight;
    this.backgroundBarcodeScannerHoleTop = backgroundBarcodeScannerHoleTop;
    this.buttonBarcodeScannerCancel = buttonBarcodeScannerCancel;
    this.containerBarcodeScannerHole = containerBarcodeScannerHole;
    this.containerCameraPermissionRationale = containerCameraPermissionRationale;
    this.imageBarcodeScannerAnimation = imageBarcodeScannerAnimation;
    this.overlayBarcodeScanner = overlayBarcodeScanner;
    this.previewBarcodeScanner = previewBarcodeScanner;
    this.switchCameraAllow = switchCameraAllow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiBarcodeScannerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiBarcodeScannerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; with attachToParent true a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.syi_barcode_scanner_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiBarcodeScannerBottomSheetBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so the code after the block can still read the
    // last ID tried.
    int id;
    // Each break leaves the block with id set to the view that was missing; the return inside it
    // is reached only when all eleven lookups succeed.
    missingId: {
      id = R.id.background_barcode_scanner_hole_bottom;
      View backgroundBarcodeScannerHoleBottom = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBarcodeScannerHoleBottom == null) {
        break missingId;
      }

      id = R.id.background_barcode_scanner_hole_left;
      View backgroundBarcodeScannerHoleLeft = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBarcodeScannerHoleLeft == null) {
        break missingId;
      }

      id = R.id.background_barcode_scanner_hole_right;
      View backgroundBarcodeScannerHoleRight = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBarcodeScannerHoleRight == null) {
        break missingId;
      }

      id = R.id.background_barcode_scanner_hole_top;
      View backgroundBarcodeScannerHoleTop = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBarcodeScannerHoleTop == null) {
        break missingId;
      }

      id = R.id.button_barcode_scanner_cancel;
      Button buttonBarcodeScannerCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarcodeScannerCancel == null) {
        break missingId;
      }

      id = R.id.container_barcode_scanner_hole;
      FrameLayout containerBarcodeScannerHole = ViewBindings.findChildViewById(rootView, id);
      if (containerBarcodeScannerHole == null) {
        break missingId;
      }

      id = R.id.container_camera_permission_rationale;
      LinearLayout containerCameraPermissionRationale = ViewBindings.findChildViewById(rootView, id);
      if (containerCameraPermissionRationale == null) {
        break missingId;
      }

      id = R.id.image_barcode_scanner_animation;
      ScanningImageView imageBarcodeScannerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageBarcodeScannerAnimation == null) {
        break missingId;
      }

      id = R.id.overlay_barcode_scanner;
      ConstraintLayout overlayBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (overlayBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.preview_barcode_scanner;
      PreviewView previewBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (previewBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.switch_camera_allow;
      SwitchMaterial switchCameraAllow = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraAllow == null) {
        break missingId;
      }

      // The children are already checked; the root cast throws ClassCastException if the layout's
      // top view is not a NestedScrollView.
      return new SyiBarcodeScannerBottomSheetBinding((NestedScrollView) rootView,
          backgroundBarcodeScannerHoleBottom, backgroundBarcodeScannerHoleLeft,
          backgroundBarcodeScannerHoleRight, backgroundBarcodeScannerHoleTop,
          buttonBarcodeScannerCancel, containerBarcodeScannerHole,
          containerCameraPermissionRationale, imageBarcodeScannerAnimation,
          overlayBarcodeScanner, previewBarcodeScanner, switchCameraAllow);
    }
    // Example: if preview_barcode_scanner is absent, the nine lookups before it pass and break
    // leaves id at that ID. switch_camera_allow is never searched, and the message ends with the
    // resource name of preview_barcode_scanner in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
