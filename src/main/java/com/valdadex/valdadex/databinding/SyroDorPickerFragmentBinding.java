/*
 * Gives typed access to eight named children of the draft_category_picker_fragment layout under a
 * ConstraintLayout root: a RecyclerView, a ProgressBar, header and subheader texts, a wrapper
 * LinearLayout and three back or close controls. The inflate overloads use that layout and pass
 * the result to bind. bind resolves the ids in field order and throws naming the first one absent,
 * so callers always get a binding with every field non-null.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexIcon;

public final class SyroDorPickerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ValdadexIcon backButton;

  @NonNull
  public final RecyclerView categoryAllList;

  /**
   * Typed as plain View, so any view type under close_button satisfies the lookup, and only View
   * methods such as setOnClickListener and setVisibility are available without a cast.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView refineCloseButton;

  @NonNull
  public final TextView subheader;

  @NonNull
  public final LinearLayout subheaderwrapper;

  private SyroDorPickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ValdadexIcon backButton, @NonNull RecyclerView categoryAllList,
      @NonNull View closeButton, @NonNull TextView header, @NonNull ProgressBar progressBar,
      @NonNull TextView refineCloseButton, @NonNull TextView subheader,
      @NonNull LinearLayout subheaderwrapper) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoryAllList = categoryAllList;
    this.closeButton = closeButton;
    this.header = header;
    this.progressBar = progressBar;
    this.refineCloseButton = refineCloseButton;
    this.subheader = subheader;
    this.subheaderwrapper = subheaderwrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyroDorPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyroDorPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is draft_category_picker_fragment. bind below expects its ids, so a root
    // from another layout fails there.
    View root = inflater.inflate(R.layout.draft_category_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyroDorPickerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return. For example, if header is absent, id is R.id.header and
    // progress_bar through subheaderwrapper are never looked up.
    missingId: {
      id = R.id.back_button;
      ValdadexIcon backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category_all_list;
      RecyclerView categoryAllList = ViewBindings.findChildViewById(rootView, id);
      if (categoryAllList == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refine_close_button;
      TextView refineCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (refineCloseButton == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.subheaderwrapper;
      LinearLayout subheaderwrapper = ViewBindings.findChildViewById(rootView, id);
      if (subheaderwrapper == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException after all eight
      // lookups succeed.
      return new SyroDorPickerFragmentBinding((ConstraintLayout) rootView, backButton,
          categoryAllList, closeButton, header, progressBar, refineCloseButton, subheader,
          subheaderwrapper);
    }
    // Reached only by a break, so id names the first missing child, shown by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
