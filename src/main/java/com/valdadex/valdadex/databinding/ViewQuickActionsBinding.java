/*
 * Binds the listing quick-actions layout, which is inflated into a caller-given parent that then
 * acts as the root. bind finds a Material CollapsingToolbarLayout, a LinearLayout container and
 * three Buttons for edit, share and withdraw. bind then passes all five references to a private
 * constructor. Callers use the public final fields to attach listeners or change visibility, with
 * no further view searches.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valdadex.valdadex.R;

import java.util.Objects;

public final class ViewQuickActionsBinding implements ViewBinding {
  /**
   * This is the parent given to inflate, or whatever view was passed to bind, not a view created
   * by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Button editListingButton;

  @NonNull
  public final LinearLayout quickButtonsContainer;

  @NonNull
  public final Button shareListingButton;

  @NonNull
  public final Button withdrawListingButton;

  /**
   * The constructor only stores references. Every non-null guarantee comes from the checks in
   * bind.
   */
  private ViewQuickActionsBinding(@NonNull View rootView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Button editListingButton,
      @NonNull LinearLayout quickButtonsContainer, @NonNull Button shareListingButton,
      @NonNull Button withdrawListingButton) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.editListingButton = editListingButton;
    this.quickButtonsContainer = quickButtonsContainer;
    this.shareListingButton = shareListingButton;
    this.withdrawListingButton = withdrawListingButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", because the inflation below needs a container to add
    // into.
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches the views to parent whenever parent is
    // non-null.
    inflater.inflate(R.layout.view_quick_actions, parent);
    // Binding parent means a later bind on that same parent finds the same children again.
    return bind(parent);
  }

  @NonNull
  public static ViewQuickActionsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, and stays set to it if the block is left early.
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.edit_listing_button;
      Button editListingButton = ViewBindings.findChildViewById(rootView, id);
      if (editListingButton == null) {
        break missingId;
      }

      id = R.id.quick_buttons_container;
      LinearLayout quickButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickButtonsContainer == null) {
        break missingId;
      }

      id = R.id.share_listing_button;
      Button shareListingButton = ViewBindings.findChildViewById(rootView, id);
      if (shareListingButton == null) {
        break missingId;
      }

      id = R.id.withdraw_listing_button;
      Button withdrawListingButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawListingButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so no field is ever null.
      return new ViewQuickActionsBinding(rootView, collapsingToolbar, editListingButton,
          quickButtonsContainer, shareListingButton, withdrawListingButton);
    }
    // Resolves the failing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
