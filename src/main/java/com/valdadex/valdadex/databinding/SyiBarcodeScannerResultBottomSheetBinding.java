/*
 * Binds the barcode-scanner result bottom sheet, a NestedScrollView root holding a title TextView
 * and a description TextView. inflate creates the view, attaches it only when asked, and passes it
 * to bind. bind looks up the description first and the title second, and returns a binding only
 * when both exist.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;

public final class SyiBarcodeScannerResultBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView textBarcodeScannerResultDescription;

  @NonNull
  public final TextView textBarcodeScannerResultTitle;

  private SyiBarcodeScannerResultBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView textBarcodeScannerResultDescription,
      @NonNull TextView textBarcodeScannerResultTitle) {
    this.rootView = rootView;
    this.textBarcodeScannerResultDescription = textBarcodeScannerResultDescription;
    this.textBarcodeScannerResultTitle = textBarcodeScannerResultTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiBarcodeScannerResultBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiBarcodeScannerResultBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent to layout parameters only; attaching happens in the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.syi_barcode_scanner_result_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiBarcodeScannerResultBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_barcode_scanner_result_description;
      // Searched before the title, so this is the ID reported when both text views are missing.
      TextView textBarcodeScannerResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeScannerResultDescription == null) {
        break missingId;
      }

      id = R.id.text_barcode_scanner_result_title;
      TextView textBarcodeScannerResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeScannerResultTitle == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if the layout root is of another
      // class.
      return new SyiBarcodeScannerResultBottomSheetBinding((NestedScrollView) rootView,
          textBarcodeScannerResultDescription, textBarcodeScannerResultTitle);
    }
    // If only the title is missing, the description lookup passes, id is then
    // text_barcode_scanner_result_title, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
