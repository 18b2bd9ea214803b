/*
 * Wraps an inflated location_refinement_cell layout and holds direct references to ten of its
 * named child views, so callers need no findViewById calls. Either inflate overload inflates the
 * layout and hands the root to bind, and bind can also be called on a root inflated elsewhere.
 * bind looks up each child by id in a fixed order and fails on the first one absent. Once built,
 * every field is final and non-null, and the root is reached through getRoot.
 */
package com.valdadex.valdadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButtonGroup;
import com.valdadex.valdadex.screens.results.refine.components.SearchRefinementCell;
import com.valdadex.valdadex.screens.results.refine.components.TouchHandlerLayout;
import com.valdadex.valdadex.screens.results.refine.components.slider.MapZoomSlider;

public final class LocationRefinementCellBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; its type is LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView barKnobGlobe;

  @NonNull
  public final AppCompatImageView barKnobHome;

  @NonNull
  public final ValdadexButtonGroup buttonGroup;

  @NonNull
  public final View circle;

  @NonNull
  public final FrameLayout circleContainer;

  @NonNull
  public final MapZoomSlider circleRadiusBar;

  @NonNull
  public final RelativeLayout circleRadiusContainer;

  @NonNull
  public final TouchHandlerLayout circleTouchContainer;

  @NonNull
  public final FrameLayout mapView;

  @NonNull
  public final SearchRefinementCell refinementCell;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private LocationRefinementCellBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView barKnobGlobe, @NonNull AppCompatImageView barKnobHome,
      @NonNull ValdadexButtonGroup buttonGroup, @NonNull View circle,
      @NonNull FrameLayout circleContainer, @NonNull MapZoomSlider circleRadiusBar,
      @NonNull RelativeLayout circleRadiusContainer,
      @NonNull TouchHandlerLayout circleTouchContainer, @NonNull FrameLayout mapView,
      @NonNull SearchRefinementCell refinementCell) {
    this.rootView = rootView;
    this.barKnobGlobe = barKnobGlobe;
    this.barKnobHome = barKnobHome;
    this.buttonGroup = buttonGroup;
    this.circle = circle;
    this.circleContainer = circleContainer;
    this.circleRadiusBar = circleRadiusBar;
    this.circleRadiusContainer = circleRadiusContainer;
    this.circleTouchContainer = circleTouchContainer;
    this.mapView = mapView;
    this.refinementCell = refinementCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout_ attributes on the root get no
   * LayoutParams and the caller must add the root to a container itself.
   */
  @NonNull
  public static LocationRefinementCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationRefinementCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach false and the view is added afterwards, so the parent only
    // supplies LayoutParams here; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.location_refinement_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after all ten lookups succeed, so a missing child is
   * reported before a root of the wrong class raises ClassCastException.
   */
  @NonNull
  public static LocationRefinementCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it holds exactly the id that
      // failed; for example, if circle_container is absent, the first four lookups pass and the
      // error names circle_container.
      id = R.id.bar_knob_globe;
      AppCompatImageView barKnobGlobe = ViewBindings.findChildViewById(rootView, id);
      if (barKnobGlobe == null) {
        break missingId;
      }

      id = R.id.bar_knob_home;
      AppCompatImageView barKnobHome = ViewBindings.findChildViewById(rootView, id);
      if (barKnobHome == null) {
        break missingId;
      }

      id = R.id.button_group;
      ValdadexButtonGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.circle_container;
      FrameLayout circleContainer = ViewBindings.findChildViewById(rootView, id);
      if (circleContainer == null) {
        break missingId;
      }

      id = R.id.circle_radius_bar;
      MapZoomSlider circleRadiusBar = ViewBindings.findChildViewById(rootView, id);
      if (circleRadiusBar == null) {
        break missingId;
      }

      id = R.id.circle_radius_container;
      RelativeLayout circleRadiusContainer = ViewBindings.findChildViewById(rootView, id);
      if (circleRadiusContainer == null) {
        break missingId;
      }

      id = R.id.circle_touch_container;
      TouchHandlerLayout circleTouchContainer = ViewBindings.findChildViewById(rootView, id);
      if (circleTouchContainer == null) {
        break missingId;
      }

      id = R.id.map_view;
      FrameLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.refinement_cell;
      SearchRefinementCell refinementCell = ViewBindings.findChildViewById(rootView, id);
      if (refinementCell == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each @NonNull field holds a real
      // view.
      return new LocationRefinementCellBinding((LinearLayout) rootView, barKnobGlobe, barKnobHome,
          buttonGroup, circle, circleContainer, circleRadiusBar, circleRadiusContainer,
          circleTouchContainer, mapView, refinementCell);
    }
    // Turns the numeric id back into its resource name for a readable message; getResourceName
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
