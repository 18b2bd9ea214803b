/*
 * Holds typed references to the children of the near-me empty-state layout, whose root is a
 * NestedScrollView. An instance comes from inflate, which builds the layout and passes it to bind,
 * or from bind called on a tree that already exists. bind finds each child once and stores it in a
 * final field. If any child is absent, bind throws instead of returning a partial object.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexTextView;

public final class ViewNearMeNoResultsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ValdadexTextView nearMeDescription;

  @NonNull
  public final AppCompatImageView nearMeImage;

  @NonNull
  public final LinearLayout nearMeLocationPermissionButton;

  @NonNull
  public final LinearLayout nearMeLoginButton;

  /**
   * Private, so every instance passes through bind, which has already checked each reference for
   * null.
   */
  private ViewNearMeNoResultsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull ValdadexTextView nearMeDescription,
      @NonNull AppCompatImageView nearMeImage,
      @NonNull LinearLayout nearMeLocationPermissionButton,
      @NonNull LinearLayout nearMeLoginButton) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.nearMeDescription = nearMeDescription;
    this.nearMeImage = nearMeImage;
    this.nearMeLocationPermissionButton = nearMeLocationPermissionButton;
    this.nearMeLoginButton = nearMeLoginButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ViewNearMeNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNearMeNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while attaching nothing; if attachToParent is true and parent is null, parent.addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.view_near_me_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNearMeNoResultsBinding bind(@NonNull View rootView) {
    // Each step stores its id here before searching, so after a break this holds the first id not
    // found, in the order written.
    int id;
    missingId: {
      id = R.id.buttons_container;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // and returns null when no view has this id.
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.near_me_description;
      ValdadexTextView nearMeDescription = ViewBindings.findChildViewById(rootView, id);
      if (nearMeDescription == null) {
        break missingId;
      }

      id = R.id.near_me_image;
      AppCompatImageView nearMeImage = ViewBindings.findChildViewById(rootView, id);
      if (nearMeImage == null) {
        break missingId;
      }

      id = R.id.near_me_location_permission_button;
      LinearLayout nearMeLocationPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (nearMeLocationPermissionButton == null) {
        break missingId;
      }

      id = R.id.near_me_login_button;
      LinearLayout nearMeLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (nearMeLoginButton == null) {
        break missingId;
      }

      // The cast expects the layout's NestedScrollView as rootView; any other view type throws
      // ClassCastException.
      return new ViewNearMeNoResultsBinding((NestedScrollView) rootView, buttonsContainer,
          nearMeDescription, nearMeImage, nearMeLocationPermissionButton, nearMeLoginButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
