/*
 * Implements the location filter of a search refinement screen, letting the user pick between
 * filtering by area and filtering by a radius around a point on an embedded map. The circle's
 * center comes from panning the map, and its radius comes from the zoom slider or from zooming the
 * map. Camera moves write back into currentLocation and currentDistance, while calculateZoomLevel
 * moves the camera from those two fields. bindView must run after construction to attach the map
 * fragment, search and listener. The chosen mode is persisted under the "FILTER_BY_LOCATION"
 * storage flag, which SearchRefinementCell also reads, and device positions arrive through
 * LiveData observed only between resume and pause.
 */
package com.valdadex.valdadex.screens.results.refine.components;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.maps.android.SphericalUtil;
import com.evdelix.toolkit.security.PermissionManager;
import com.evdelix.toolkit.storeage.StorageHelper;
import com.evdelix.toolkit.tasks.TaskManager;
import com.evdelix.toolkit.view.ViewHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexButtonGroup;
import com.valdadex.valdadex.managers.LocationManager;
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation;
import com.valdadex.valdadex.models.search.SearchRefinement;
import com.valdadex.valdadex.models.search.ValdadexSearch;
import com.valdadex.valdadex.screens.results.refine.components.slider.MapZoomSlider;
import com.valdadex.valdadex.util.theme.ThemeHelper;

public class LocationRefinementCell
        extends LinearLayout
        implements MapZoomSlider.OnProgressChangedListener, LocationPermissionCallback,
                   OnMapReadyCallback, LifecycleObserver, Observer<UserLocation> {

  private static final String TAG = "LocationRefinementCell";

  /**
   * Callbacks to the host screen when the user switches between area and position filtering.
   */
  public interface LocationToggleListener {
    void onRefineByCounty();

    void onRefineByPosition();

    void onLocationPermissionRequest(LocationPermissionCallback callback);
  }

  private SupportMapFragment mapFragment;
  private SearchRefinementCell refinementCell;
  private RelativeLayout circleRadiusContainer;
  private MapZoomSlider circleRadiusBar;
  private FrameLayout circleContainer;
  private TouchHandlerLayout circleTouchContainer;
  private View circle;
  private ValdadexButtonGroup buttonGroup;
  private GoogleMap googleMap;
  /**
   * Distances are in meters, since they feed SphericalUtil.computeOffset and the label divides
   * them by 1000 to show kilometers; getCurrentDistance clamps to this range.
   */
  private static final int MAX_DISTANCE = 100000;
  private static final int MIN_DISTANCE = 1000;
  private static final int MAP_CIRCLE_SIZE = 110;
  private static final int MAP_HEIGHT = 180;
  /**
   * Padding kept around the radius bounds when moveCamera fits them to the map.
   */
  private static final int MAP_PADDING = ViewHelper.px(70.0F) / 2;
  private LocationToggleListener locationToggleListener;
  /**
   * Center of the radius filter; null until it is taken from the search, the device or the map
   * camera.
   */
  private LatLng currentLocation = null;
  /**
   * Last device position, kept so the home knob can recenter on it even after the user has panned
   * away.
   */
  private LatLng currentUserLocation = null;
  /**
   * Negative means not yet initialized; bindView seeds from the search only while this is negative
   * and currentLocation is null.
   */
  private int currentDistance = -1;
  private boolean hasLocationPermission = false;
  private boolean filterByPosition = false;
  private boolean hasLocation = false;
  private SearchRefinement searchRefinement;
  private ValdadexSearch valdadexSearch;
  private LocationManager locationManager = new LocationManager();
  private boolean isLocationToggleLocked;
  private LiveData<UserLocation> userLocationLiveData;
  private LifecycleOwner lifecycleOwner;

  /**
   * setViews must run before addObserver, because the lifecycle can deliver ON_RESUME at once to
   * an owner that is already resumed, and onResume needs userLocationLiveData.
   */
  public LocationRefinementCell(Context context, LifecycleOwner lifecycleOwner,
      boolean isLocationToggleLocked) {
    super(context);
    this.isLocationToggleLocked = isLocationToggleLocked;
    this.lifecycleOwner = lifecycleOwner;
    setViews();
    lifecycleOwner.getLifecycle().addObserver(this);
  }

  private void setViews() {

    // In the layout editor nothing is inflated, so the view fields stay null.
    if (isInEditMode()) {
      return;
    }

    final LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater == null) {
      return;
    }
    inflater.inflate(R.layout.location_refinement_cell, this, true);

    refinementCell = (SearchRefinementCell) findViewById(R.id.refinement_cell);

    if (isLocationToggleLocked) {
      refinementCell.setBezelIconVisibility(GONE);
    }

    circleRadiusContainer = (RelativeLayout) findViewById(R.id.circle_radius_container);

    circleRadiusBar = (MapZoomSlider) findViewById(R.id.circle_radius_bar);
    // The slider goes up to 104000, beyond MAX_DISTANCE + 500, so its top end maps to the
    // unlimited label in setDistanceLabel.
    circleRadiusBar.init(MIN_DISTANCE, 104000, MIN_DISTANCE);
    circleRadiusBar.setEventListener(this);

    circleContainer = (FrameLayout) findViewById(R.id.circle_container);
    circleTouchContainer = (TouchHandlerLayout) findViewById(R.id.circle_touch_container);
    circle = findViewById(R.id.circle);

    ValdadexButtonGroup.Button byAreaButton = new ValdadexButtonGroup.Button(true, getContext()) {

      @Override
      public int getText() {
        return R.string.filter_location_by_area;
      }

      @Override
      public boolean onClicked() {
        if (locationToggleListener != null) {
          // The flag is cleared before setSearchRefinement so that call no longer skips the
          // location cell and rebuilds its normal value text.
          StorageHelper.setBool("FILTER_BY_LOCATION", false);
          filterByPosition = false;
          setFilterState();
          refinementCell.setSearchRefinement(searchRefinement, valdadexSearch);
          refinementCell.setBezelIconVisibility(VISIBLE);

          locationToggleListener.onRefineByCounty();
        }
        return true;
      }

      @Override
      public CharSequence getStringText() {
        return null;
      }
    };

    ValdadexButtonGroup.Button byPositionButton = new ValdadexButtonGroup.Button(false, getContext()) {
      @Override
      public int getText() {
        return R.string.filter_location_by_location;
      }

      @Override
      public boolean onClicked() {
        if (locationToggleListener != null) {

          // Seeds the circle from the saved search before permission is requested, so a previous
          // radius and center survive the switch.
          if (valdadexSearch != null) {
            currentLocation = valdadexSearch.getLocation();
            currentDistance = valdadexSearch.getSearchDist();
          }

          // The permission reply comes back through onLocationPermissionResponse.
          locationManager.askLocationPermission(LocationRefinementCell.this, null, getContext());
          StorageHelper.setBool("FILTER_BY_LOCATION", true);
          refinementCell.setBezelIconVisibility(GONE);
          filterByPosition = true;
          setFilterState();
          setDistanceLabel();
          locationToggleListener.onRefineByPosition();
        }
        return true;
      }

      @Override
      public CharSequence getStringText() {
        return null;
      }
    };

    buttonGroup = (ValdadexButtonGroup) findViewById(R.id.button_group);
    buttonGroup.addButton(byAreaButton, byPositionButton);
    buttonGroup.lockLocationToggle(isLocationToggleLocked);

    AppCompatImageView knobHome = (AppCompatImageView) findViewById(R.id.bar_knob_home);
    // Recenters the circle on the device position while keeping the current radius.
    knobHome.setOnClickListener((view) -> {
      if (currentUserLocation != null) {
        currentLocation = currentUserLocation;
        calculateZoomLevel();
      }
    });

    // Obtained once here but observed only while resumed; see onResume and onPause.
    userLocationLiveData = locationManager.getUserLocationObservable();

  }

  public void bindView(final FragmentManager fragmentManager, ValdadexSearch valdadexSearch,
      SearchRefinement searchRefinement, LocationToggleListener listener) {

    // The map fragment is created and attached once, and later bindView calls reuse it;
    // getMapAsync leads to onMapReady.
    if (mapFragment == null) {
      mapFragment = SupportMapFragment.newInstance();
      mapFragment.getMapAsync(this);
      fragmentManager.beginTransaction().replace(R.id.map_view, mapFragment).commit();
    }

    this.valdadexSearch = valdadexSearch;
    this.searchRefinement = searchRefinement;
    this.locationToggleListener = listener;

    hasLocationPermission =
        PermissionManager.getInstance().hasPermission(PermissionManager.LOCATION_PERMISSIONS);

    refinementCell.setSearchRefinement(searchRefinement, valdadexSearch);

    // First bind only. For example, a search with a location and a distance of 5000 sets
    // hasLocation and, unless position mode with permission is already active, stores the flag as
    // true.
    if (currentLocation == null && currentDistance < 0) {
      currentLocation = valdadexSearch.getLocation();
      currentDistance = valdadexSearch.getSearchDist();

      final int distance = currentDistance;
      circleRadiusBar.setProgress(distance);

      if (currentLocation != null && currentDistance > 0) {
        hasLocation = true;
      }

      if (!filterByPosition || !hasLocationPermission) {
        StorageHelper.setBool("FILTER_BY_LOCATION", (currentLocation != null && currentDistance > 0));
        filterByPosition = currentLocation != null && currentDistance > 0;
      }
    }

    // The stored flag wins over any value set on the field before, including one from
    // setFilterByPosition.
    filterByPosition = StorageHelper.getBool("FILTER_BY_LOCATION");

    // Index 1 is the position button and 0 the area button, matching the order passed to
    // addButton.
    buttonGroup.setSelectedButton(filterByPosition ? 1 : 0);

    setFilterState();

  }

  /**
   * Dereferences locationToggleListener in area mode, so it must not be called before bindView.
   */
  public void setFilterState() {

    if (filterByPosition) {
      locationManager.fetchLocation(getContext());
    } else {
      locationToggleListener.onRefineByCounty();
    }

    // Position mode alone is not enough: for example, with no known location and no permission,
    // the map and slider stay hidden and the area button is selected.
    boolean show = filterByPosition && (hasLocation || hasLocationPermission);

    setLocationViewsVisibility(show);
  }

  private void setLocationViewsVisibility(boolean show) {
    circleContainer.setVisibility(show ? VISIBLE : GONE);
    circleRadiusContainer.setVisibility(show ? VISIBLE : GONE);
    // Keeps the selected button in line with what is shown, even if filterByPosition was true.
    buttonGroup.setSelectedButton(show ? 1 : 0);
    if (show) {
      calculateZoomLevel();
    }
  }

  /**
   * Only sets the field; views change at the next setFilterState, and bindView overwrites it from
   * storage.
   */
  public void setFilterByPosition(boolean state) {
    filterByPosition = state;
  }

  /**
   * Only stores the values; the camera follows at the next calculateZoomLevel.
   */
  public void setLocationAndDistance(LatLng latLng, int distance) {
    currentLocation = latLng;
    currentDistance = distance;
  }

  /**
   * For example, 500 returns 1000 and 104000 returns 100000.
   */
  public int getCurrentDistance() {
    if (currentDistance <= MIN_DISTANCE) {
      return MIN_DISTANCE;
    } else if (currentDistance >= MAX_DISTANCE) {
      return MAX_DISTANCE;
    } else {
      return currentDistance;
    }
  }

  public LatLng getCurrentLocation() {
    return currentLocation;
  }

  @Override
  public void onProgressChanged(int value, float angle) {
    calculateZoomLevel();
  }

  @Override
  public void onLocationPermissionResponse(boolean granted) {
    // Fetches a location whether or not permission was granted, and the stored flag follows the
    // grant.
    hasLocationPermission = granted;
    buttonGroup.setSelectedButton(granted ? 1 : 0);
    StorageHelper.setBool("FILTER_BY_LOCATION", granted);
    locationManager.fetchLocation(getContext());
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {

    this.googleMap = googleMap;

    // When the active theme index is 1, the dark map style is loaded from a raw resource; a failed
    // load is only logged.
    if (ThemeHelper.newInstance().getWhichThemeIsActive(getContext()) == 1) {
      try {
        boolean success =
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(),
                R.raw.google_maps_dark_mode_custom));

        if (!success) {
          Log.e(TAG, "Style parsing failed.");
        }
      } catch (Resources.NotFoundException e) {
        Log.e(TAG, "Can't find style. Error: ", e);
      }
    }

    UiSettings settings = googleMap.getUiSettings();
    // Everything is switched off first, then only scroll and zoom gestures are re-enabled, so the
    // user can pan and pinch but not rotate or tilt.
    settings.setAllGesturesEnabled(false);
    settings.setCompassEnabled(false);
    settings.setIndoorLevelPickerEnabled(false);
    settings.setMapToolbarEnabled(false);
    settings.setMyLocationButtonEnabled(false);
    settings.setRotateGesturesEnabled(false);
    settings.setTiltGesturesEnabled(false);
    settings.setZoomControlsEnabled(false);

    settings.setScrollGesturesEnabled(true);
    settings.setZoomGesturesEnabled(true);

    googleMap.setMinZoomPreference(5);
    googleMap.setMaxZoomPreference(12);

    // Fixed start view at zoom 8, shown until calculateZoomLevel has a center and radius.
    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(59.329444, 18.068611), 8));

    googleMap.setOnCameraMoveListener(() -> {
      // While the slider knob is dragged, camera moves are driven by the slider, so they must not
      // write the distance back.
      if (!circleRadiusBar.getIsKnowTouched() && mapFragment.getView() != null) {
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        // Half the visible latitude span times 111400 meters per degree, scaled by the circle's
        // share of the map height. For example, a 0.2 degree span gives 11140 m, and a 110 px
        // circle in a 180 px map gives about 6807 m.
        final double dist =
            (bounds.northeast.latitude - bounds.southwest.latitude) * 111400 / 2;
        final double yScale = circle.getHeight() / (double) mapFragment.getView().getHeight();
        currentDistance = (int) (dist * yScale);

        final int distance = currentDistance;
        circleRadiusBar.setProgress(distance);
        setDistanceLabel();
      }
    });

    googleMap.setOnCameraIdleListener(() -> {
      if (!circleRadiusBar.getIsKnowTouched()) {
        // The center is saved only once the camera settles, not on every move frame.
        currentLocation = googleMap.getCameraPosition().target;
      }
    });

    // Stops ancestor views from intercepting touches on the circle area, so map pans are not taken
    // over by a scrolling parent.
    circleTouchContainer.setTouchListener(
        () -> getParent().requestDisallowInterceptTouchEvent(true));

    // Applies any location already known before the map became ready.
    calculateZoomLevel();

  }

  /**
   * Returns without effect until the map, fragment, center and a positive radius all exist.
   */
  private void calculateZoomLevel() {

    if (googleMap == null || mapFragment == null || currentLocation == null
        || currentDistance <= 0) {
      return;
    }

    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    // Points at the radius toward bearings 0, 90, 180 and 270 give a box that just encloses the
    // circle; for example, 10000 m gives a box about 20 km wide.
    builder.include(SphericalUtil.computeOffset(currentLocation, currentDistance, 0));
    builder.include(SphericalUtil.computeOffset(currentLocation, currentDistance, 90));
    builder.include(SphericalUtil.computeOffset(currentLocation, currentDistance, 180));
    builder.include(SphericalUtil.computeOffset(currentLocation, currentDistance, 270));

    // Fitting bounds with padding needs a laid-out map view, so a view with zero size defers the
    // move.
    if (isMapViewVisible(mapFragment.getView())) {
      moveCamera(builder.build());
    } else {
      moveCameraWithDelay(builder.build());
    }
  }

  private void moveCameraWithDelay(LatLngBounds bounds) {
    // Retries every 250 ms while the map view is shown but has no size.
    TaskManager.postDelayed(250, () -> {
      // Stops retrying once the fragment's view is gone or the location views are hidden, which
      // ends the loop.
      if (mapFragment.getView() == null || circleContainer.getVisibility() != VISIBLE) {
        return;
      }
      if (isMapViewVisible(mapFragment.getView())) {
        moveCamera(bounds);
      } else {
        moveCameraWithDelay(bounds);
      }
    });
  }

  private void moveCamera(LatLngBounds latLngBounds) {
    googleMap
        .moveCamera(
            CameraUpdateFactory.newLatLngBounds(latLngBounds, MAP_PADDING));
    setDistanceLabel();
  }

  private boolean isMapViewVisible(View view) {
    return view != null && view.getHeight() > 0 && view.getWidth() > 0;
  }

  /**
   * From 1000 up to 100499 the label shows kilometers rounded to the nearest whole number, so
   * 12499 shows 12. From 100500 on it shows unlimited, stores MAX_DISTANCE and hides the circle.
   * Below 1000 nothing changes.
   */
  private void setDistanceLabel() {
    final int distance = circleRadiusBar.getProgress();

    if (distance >= MIN_DISTANCE && distance < MAX_DISTANCE + (MIN_DISTANCE / 2)) {
      currentDistance = distance;
      refinementCell.overrideValue(
          getContext().getString(R.string.refine_distance, Math.round(currentDistance / 1000.0)));
      circle.setVisibility(VISIBLE);
      circleRadiusBar.setThumbSelected(false);
    } else if (distance >= MAX_DISTANCE + (MIN_DISTANCE / 2)) {
      currentDistance = MAX_DISTANCE;
      refinementCell.overrideValue(getContext().getString(R.string.misc_unlimited));
      circle.setVisibility(GONE);
      circleRadiusBar.setThumbSelected(true);
    }
  }

  public SearchRefinementCell getRefinementCell() {
    return refinementCell;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  private void onResume() {
    // Observing with the owner ties delivery to its lifecycle, and onPause removes the observer
    // again.
    userLocationLiveData.observe(lifecycleOwner, this);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  private void onPause() {
    userLocationLiveData.removeObserver(this);
  }

  @Override
  public void onChanged(UserLocation userLocation) {

    if (userLocation == null) {
      return;
    }

    // Always recorded for the home knob, even when the circle keeps its current center.
    currentUserLocation = userLocation.getLatLng();

    // Once a center is known and hasLocation is set, later device updates leave the user's chosen
    // center alone.
    if (currentLocation != null && hasLocation) {
      return;
    }

    hasLocation = true;

    currentLocation = userLocation.getLatLng();
    if (currentDistance < 0) {
      // Default radius of 10000 m when none was set yet.
      currentDistance = 10000;
    }

    // Needs locationToggleListener set by bindView, or this throws.
    locationToggleListener.onRefineByPosition();
    circleRadiusBar.setProgress(currentDistance);
    calculateZoomLevel();

  }

}
