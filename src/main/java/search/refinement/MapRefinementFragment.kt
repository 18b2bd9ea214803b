/*
 * Shows a map with a zoom slider for picking a search radius around a center point, and keeps the
 * slider, the camera and the view model in step. The view model's position and distance set the
 * slider and move the camera so that a circle of that radius fits the view. Dragging the slider
 * sends each value to the view model and refits the camera around the stored center. Panning or
 * pinching the map works out a distance from the visible latitude span and a center from the
 * camera target, and sends both back. The map arrives asynchronously, so camera fitting does
 * nothing until onMapReady has stored it.
 */
package search.refinement

import androidx.hilt.navigation.HiltViewModelFactory
import analytics.AnalyticsLogger
import geo.LatLngCalculator
import app.data.fromLatLng
import app.data.toLatLng
import app.extensions.setDebouncedClickAction
import app.resources2.R
import app.ui.binding.MapControlsBinding
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.valdadex.valdadex.screens.results.refine.components.slider.MapZoomSlider
import com.valdadex.valdadex.screens.results.refine.components.TouchHandlerLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import push.NearbyLocationManager
import util.DensityUtils
import app.math.Rounding
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

@AndroidEntryPoint
class MapRefinementFragment : BaseMapFragment() {

    companion object {
        /**
         * Pixel padding passed to newLatLngBounds: half of 110dp, so a density of 2 gives 110 px.
         */
        private val BOUNDS_PADDING =
            DensityUtils.dpToPx(110f) / 2

        fun newInstance(
            searchId: String,
            commitChanges: Boolean
        ): MapRefinementFragment {
            return MapRefinementFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_search_id", searchId)
                    putBoolean("arg_commit_changes", commitChanges)
                }
            }
        }
    }

    @Inject
    lateinit var locationManager: NearbyLocationManager

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var _binding: MapControlsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding
        get() = _binding!!

    private val viewModel: SearchViewModel by viewModels { HiltViewModelFactory(requireContext(), defaultViewModelProviderFactory) }

    /**
     * Set only in onMapReady; while null, fitCircleToRadius returns without moving the camera.
     */
    private var map: GoogleMap? = null
    /**
     * Created once and kept when the view is recreated, so the child map fragment is not added
     * twice.
     */
    private var mapFragment: SupportMapFragment? = null

    /**
     * Last known center, taken from the view model's position or the camera target when idle;
     * while null, slider moves do not refit the camera.
     */
    private var center: LatLng? = null

    private fun observeViewModel() {
        // Registered on the fragment lifecycle, not the view lifecycle.
        lifecycle.addObserver(viewModel)

        // A null position is skipped; otherwise the distance is read from the current state, so
        // the slider and camera use the stored radius around the new point.
        viewModel.selectLiveData(MapRefinementState::effectivePosition).observe(viewLifecycleOwner) { geoPoint ->
            if (geoPoint == null) return@observe

            val distance = viewModel.state.distance
            center = geoPoint.toLatLng()

            setZoomValue(distance)
            fitCircleToRadius(distance, geoPoint.toLatLng())
        }

        // frameTwo is shown only while permission is missing, and tapping it asks for permission.
        viewModel.selectLiveData(MapRefinementState::hasLocationPermission).observe(viewLifecycleOwner) { hasPermission ->
            binding.frameTwo.isGone = hasPermission
        }

        // A distance change only redraws the label; the slider progress is left as it is.
        viewModel.selectLiveData(MapRefinementState::distance).observe(viewLifecycleOwner) {
            refreshZoomLabel()
        }

        viewModel.sideEffects.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                // Only this effect is handled; every other effect is ignored.
                FormField.DevToggle -> requestLocationPermission()

                else -> Unit
            }
        }

        binding.frameTwo.setDebouncedClickAction {
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        locationManager.requestCoarsePermission(
            { granted -> onLocationPermissionResult(granted) },
            requireContext()
        )
    }

    private fun onLocationPermissionResult(granted: Boolean) {
        viewModel.onEvent(
            SearchEvent.SearchRequestedEvent(
                granted
            )
        )
    }

    private fun setupZoomSlider() {

        binding.apply {
            // Range is 1000 to 104000 meters; refreshZoomLabel treats values above 100000 as
            // nationwide, so the top 4000 of the track is that band.
            zoomSlider.setup(
                minValue = 1000,
                maxValue = 104000,
                currentZoomScaleValue = 1000
            )

            zoomSlider.setEventListener(object : MapZoomSlider.SliderEventListener {
                override fun onProgressChanged(value: Int, fraction: Float) {
                    // The refit below moves the camera, and onCameraMove returns early while
                    // dragging, so the derived distance does not overwrite the slider mid-drag.
                    viewModel.onEvent(SearchEvent.RefreshEvent(value))

                    center?.let {
                        fitCircleToRadius(
                            value,
                            it
                        )
                    }
                }

                override fun onTrackingStopped() {
                    viewModel.onEvent(SearchEvent.SubmitEvent)
                }
            })

            // Creates the map fragment once per fragment instance, even if onViewCreated runs
            // again, and registers onMapReady for every new view.
            if (mapFragment == null) {
                mapFragment = SupportMapFragment.newInstance()

                mapFragment?.let { fragment ->
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.fl_map_container,
                            fragment
                        )
                        .commit()
                }
            }

            // Called on every view creation so the new binding gets its map listeners and setup.
            mapFragment?.getMapAsync { googleMap ->
                onMapReady(googleMap)
            }
        }
    }

    private fun fitCircleToRadius(
        distanceMeters: Int,
        center: LatLng
    ) {
        // Also skips zero or negative radii, which would give empty bounds.
        if (map == null || mapFragment == null || distanceMeters <= 0) return

        // Bounds include the center offset by the radius at headings 0, 90, 180 and 270, so a
        // radius of 5000 spans about 10 km each way.
        val boundsBuilder = LatLngBounds.Builder()

        boundsBuilder.include(
            LatLngCalculator.offset(
                center,
                distanceMeters.toDouble(),
                0.0
            )
        )
        boundsBuilder.include(
            LatLngCalculator.offset(
                center,
                distanceMeters.toDouble(),
                90.0
            )
        )
        boundsBuilder.include(
            LatLngCalculator.offset(
                center,
                distanceMeters.toDouble(),
                180.0
            )
        )
        boundsBuilder.include(
            LatLngCalculator.offset(
                center,
                distanceMeters.toDouble(),
                270.0
            )
        )

        // moveCamera jumps with no animation, and the map's zoom limits still clamp the result.
        map?.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                boundsBuilder.build(),
                BOUNDS_PADDING
            )
        )

        refreshZoomLabel()

    }

    private fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap

        // Customise the styling of the base Google Map
        val status = AnalyticsLogger.getInstance().getPlayServicesStatus(requireContext())
        // Custom styling is applied only when this status is 1; otherwise the default map style
        // stays.
        if (status == 1) {
            try {
                val success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.style_json
                    )
                )
                if (!success) {
                    Log.e("MapRefinementFragment", "Style parsing failed.")
                }
            } catch (e: Resources.NotFoundException) {
                Log.e("MapRefinementFragment", "Can't find style. Error: ", e)
            }
        }

        // Disable the majority of options on the map UI
        googleMap.uiSettings.run {
            // Must come before the two lines that turn scroll and zoom back on; reversing the
            // order would leave pan and pinch disabled.
            setAllGesturesEnabled(false)

            isCompassEnabled =
                false // Disables the compass
            isIndoorLevelPickerEnabled =
                false // Disables the indoor floor level picker
            isMapToolbarEnabled =
                false // Disables the map toolbar
            isMyLocationButtonEnabled =
                false // Disables the my location button
            isRotateGesturesEnabled =
                false // Disable rotating the map by using two fingers to rotate it clockwise/anticlockwise
            isTiltGesturesEnabled = false // Disable tilting the map with two fingers
            isZoomControlsEnabled =
                false // Disables the zoom controls
            isScrollGesturesEnabled = true
            isZoomGesturesEnabled = true
        }

        // Zoom is clamped between 5 and 12, so very small or very large radii may not fill the
        // view exactly.
        googleMap.setMinZoomPreference(5f)
        googleMap.setMaxZoomPreference(12f)

        googleMap.setOnCameraMoveListener { onCameraMove(googleMap) }
        googleMap.setOnCameraIdleListener { onCameraIdle(googleMap) }

        val mapBinding = binding

        // Posting waits until frameThree has been laid out before sending DismissEvent.
        mapBinding.frameThree.post { onMapLayoutReady() }

        mapBinding.touchLayout.setTouchListener(object : TouchHandlerLayout.TouchListener {
            // Stops parent views from intercepting the touch, so drags reach the map.
            override fun onTouch() = mapBinding.root.requestDisallowInterceptTouchEvent(true)
        })

        // The controls stay hidden until the map is ready.
        mapBinding.root.visibility = View.VISIBLE
    }

    private fun onCameraMove(googleMap: GoogleMap) {
        // While the slider drives the camera, map movement must not feed back into it.
        if (binding.zoomSlider.isDragging()) return

        val mapFrag = mapFragment ?: return
        // The map view may not exist yet, and its height is needed below.
        mapFrag.view ?: return

        val projection = googleMap.projection
        val visibleRegion = projection.visibleRegion
        val bounds = visibleRegion.latLngBounds

        // 111400 is roughly the number of meters per degree of latitude
        val latDiff = (bounds.northeast.latitude - bounds.southwest.latitude) * 111400 / 2
        // Ratio of overlay height to map height scales the half span to the overlay; 0.2 degrees
        // of span gives 11140 m, and an overlay at half the map height gives 5570 m.
        val mapViewHeight = mapFrag.view?.height?.toDouble() ?: 0.0
        val cropToMapRatio = binding.overlay.height.toDouble() / mapViewHeight

        val distance = (latDiff * cropToMapRatio).toInt()

        // Updates the slider and label, then sends the distance to the view model as
        // ErrorCodeEvent.
        setZoomValue(distance)
        viewModel.onEvent(SearchEvent.ErrorCodeEvent(distance))
    }

    private fun onCameraIdle(googleMap: GoogleMap) {
        if (binding.zoomSlider.isDragging()) return

        // Updated only when movement stops, so slider refits use the last settled center.
        center = googleMap.cameraPosition.target
        viewModel.onEvent(
            SearchEvent.ErrorEvent(
                googleMap.cameraPosition.target.fromLatLng()
            )
        )
    }

    private fun onMapLayoutReady() {
        viewModel.onEvent(SearchEvent.DismissEvent)
    }

    /**
     * The label reads the progress back from the slider, so it shows the value the slider holds.
     */
    private fun setZoomValue(distanceInMeters: Int) {
        binding.apply {
            zoomSlider.progress = distanceInMeters
            refreshZoomLabel()
        }
    }

    private fun refreshZoomLabel() {
        binding.apply {
            // Holds meters despite its name.
            val percent = zoomSlider.progress

            when {
                // For 12400 the label shows 12 km after dividing by 1000 and rounding.
                percent in 1000..100000 -> {
                    labelEnd.text = getString(
                        R.ResourceIds.location_distance_km,
                        Rounding.roundToInt(percent / 1000.0)
                    )

                    overlay.isVisible = true
                    zoomSlider.setThumbSelected(false)
                }

                // Above 100000 the overlay is hidden and the thumb marked selected; values below
                // 1000 match neither branch, so label and overlay keep their previous state.
                percent > 100000 -> {
                    labelEnd.text = getString(R.string.nationwide)

                    overlay.isGone = true
                    zoomSlider.setThumbSelected(true)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = MapControlsBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it lets the view hierarchy go after the view is destroyed; later binding access
        // throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The slider and map fragment are set up before observers attach, and early position
        // updates only move the slider until the map is ready.
        setupZoomSlider()

        observeViewModel()
    }
}
