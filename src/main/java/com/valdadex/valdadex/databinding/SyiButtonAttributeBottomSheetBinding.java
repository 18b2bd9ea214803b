/*
 * Holds the root of syi_button_attribute_bottom_sheet and its two required children, so callers
 * reach them as fields instead of by ID. The inflate overloads produce the root and pass it to
 * bind. bind resolves the recycler before the search view and throws on the first absent ID. The
 * root is cast to LinearLayout only when the binding is built.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexSearchInputView;

/**
 * Binds a RecyclerView and a ValdadexSearchInputView found under a LinearLayout root.
 */
public final class SyiButtonAttributeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView syiButtonAttributeBottomSheetRecycler;

  @NonNull
  public final ValdadexSearchInputView syiButtonAttributeBottomSheetSearch;

  /**
   * Private so a binding exists only after bind has found both children.
   */
  private SyiButtonAttributeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView syiButtonAttributeBottomSheetRecycler,
      @NonNull ValdadexSearchInputView syiButtonAttributeBottomSheetSearch) {
    this.rootView = rootView;
    this.syiButtonAttributeBottomSheetRecycler = syiButtonAttributeBottomSheetRecycler;
    this.syiButtonAttributeBottomSheetSearch = syiButtonAttributeBottomSheetSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyiButtonAttributeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyiButtonAttributeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.syi_button_attribute_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyiButtonAttributeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: with both children missing, the message names
      // syiButtonAttributeBottomSheetRecycler.
      id = R.id.syiButtonAttributeBottomSheetRecycler;
      RecyclerView syiButtonAttributeBottomSheetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (syiButtonAttributeBottomSheetRecycler == null) {
        break missingId;
      }

      id = R.id.syiButtonAttributeBottomSheetSearch;
      // The view under this ID must be a ValdadexSearchInputView or a subclass; another class
      // throws ClassCastException rather than giving null.
      ValdadexSearchInputView syiButtonAttributeBottomSheetSearch = ViewBindings.findChildViewById(rootView, id);
      if (syiButtonAttributeBottomSheetSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new SyiButtonAttributeBottomSheetBinding((LinearLayout) rootView,
          syiButtonAttributeBottomSheetRecycler, syiButtonAttributeBottomSheetSearch);
    }
    // Reached only through a break, so id is the first ID that was not found, given in full
    // resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
