/*
 * Binds the views of the fragment_seller_listings layout: a title, a CombinedShippingTag, a
 * loading spinner, a RecyclerView and a see-all block inside a ConstraintLayout root. inflate
 * creates the layout and hands it to bind. bind looks up each required child by id and throws with
 * the resource name of the first one missing. The returned object keeps final references to those
 * views.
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
import com.valdadex.valdadex.components.CombinedShippingTag;

public final class FragmentSellerListingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CombinedShippingTag combinedShippingTag;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root layout itself, so it is held twice: getRoot() returns the same object through
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView seeAllAction;

  @NonNull
  public final LinearLayout seeAllContainer;

  @NonNull
  public final TextView seeAllMessage;

  @NonNull
  public final TextView title;

  private FragmentSellerListingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CombinedShippingTag combinedShippingTag, @NonNull ProgressBar loadingSpinner,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout root,
      @NonNull TextView seeAllAction, @NonNull LinearLayout seeAllContainer,
      @NonNull TextView seeAllMessage, @NonNull TextView title) {
    this.rootView = rootView;
    this.combinedShippingTag = combinedShippingTag;
    this.loadingSpinner = loadingSpinner;
    this.recyclerView = recyclerView;
    this.root = root;
    this.seeAllAction = seeAllAction;
    this.seeAllContainer = seeAllContainer;
    this.seeAllMessage = seeAllMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerListingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellerListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_seller_listings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in the order combined_shipping_tag, loading_spinner, recycler_view,
   * see_all_action, see_all_container, see_all_message, title. The first null stops the checks,
   * and rootView must be a ConstraintLayout.
   */
  @NonNull
  public static FragmentSellerListingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.combined_shipping_tag;
      CombinedShippingTag combinedShippingTag = ViewBindings.findChildViewById(rootView, id);
      if (combinedShippingTag == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from rootView rather than found by id, so it can never be missing. A root of another
      // class throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.see_all_action;
      TextView seeAllAction = ViewBindings.findChildViewById(rootView, id);
      if (seeAllAction == null) {
        break missingId;
      }

      id = R.id.see_all_container;
      LinearLayout seeAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (seeAllContainer == null) {
        break missingId;
      }

      id = R.id.see_all_message;
      TextView seeAllMessage = ViewBindings.findChildViewById(rootView, id);
      if (seeAllMessage == null) {
        break missingId;
      }

      // Last check. If only this view is absent, id equals R.id.title at the throw.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentSellerListingsBinding((ConstraintLayout) rootView, combinedShippingTag,
          loadingSpinner, recyclerView, root, seeAllAction, seeAllContainer, seeAllMessage, title);
    }
    // For example, a layout without see_all_message produces "Missing required view with ID:
    // com.valdadex.valdadex:id/see_all_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
