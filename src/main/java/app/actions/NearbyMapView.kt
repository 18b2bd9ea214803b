/*
 * Shows a lite-mode Google Map of a listing's area and a near-you message, fed by two location
 * sources. configure stores the place fields and, the first time it finds a fragment manager, adds
 * a map fragment. That fragment's onMapReady styles the map and asks the location manager for the
 * listing's location. The LocationUpdateListener result then draws a circle, fits the camera and
 * fades out the loading overlay. The user's location LiveData is observed only between resume and
 * pause. Both locations feed updateNearYouLabel, and tapping the map opens an external maps app
 * unless clicks are disabled.
 */
package app.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.valdadex.valdadex.data.entities.valdadex.maps.Bounds
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.math.floor
import app.account.BaseActivity
import analytics.AnalyticsLogger
import app.core.DisplayUtils
import app.extensions.findActivity
import app.extensions.findMainActivity
import app.listing2.findLifecycleOwner
import app.resources2.R
import app.ui.binding.LoadingBinding
import push.NearbyLocationManager
import ui.dropdown.NotificationDropdown

@AndroidEntryPoint
class NearbyMapView : Hilt_NearbyMapView, OnMapReadyCallback, LifecycleObserver, Observer<UserLocation?> {

    /**
     * Inflated into this view at construction, so the progress bar, overlay, message text and map
     * container exist before configure runs.
     */
    private val binding = LoadingBinding.inflate(LayoutInflater.from(context), this)

    @Inject
    lateinit var locationManager: NearbyLocationManager

    /**
     * Null until onMapReady; drawSearchArea does nothing while it is null.
     */
    private var map: GoogleMap? = null
    /**
     * Kept so a redraw can remove the previous circle, leaving at most one on the map.
     */
    private var searchCircle: Circle? = null

    private var isClickDisabled: Boolean = false
    private var listingId: Int = 0
    private var locationName: String? = null
    private var addressLine: String? = null
    private var cityName: String? = null

    /**
     * Guards the fragment transaction so repeated configure calls only update the place fields.
     */
    private var isMapInitialized = false
    /**
     * Device user's location from the LiveData observer; one of the two inputs to
     * updateNearYouLabel.
     */
    private var userLocation: UserLocation? = null
    /**
     * Listing location from the location manager callback; the other input to updateNearYouLabel.
     */
    private var callbackLocation: UserLocation? = null

    /**
     * Skipped in the layout editor (isInEditMode), which has no real lifecycle owner to register
     * with.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!isInEditMode) {
            findLifecycleOwner(context).lifecycle.addObserver(this)
        }
    }

    fun configure(
        listingId: Int,
        locationName: String? = null,
        addressLine: String? = null,
        cityName: String? = null,
        isClickDisabled: Boolean,
        fragmentManager: FragmentManager? = null
    ) {
        // Prefers the caller's fragment manager and falls back to the host BaseActivity's; if
        // neither exists it returns before storing any field.
        val fragment = fragmentManager
            ?: (context.findActivity() as? BaseActivity)?.supportFragmentManager ?: return

        this.isClickDisabled = isClickDisabled
        this.listingId = listingId
        this.locationName = locationName
        this.addressLine = addressLine
        this.cityName = cityName

        if (!isMapInitialized) {
            binding.progressBar.visibility = View.VISIBLE

            // Lite mode renders a static map image, which suits a small preview that only reacts
            // to taps.
            val mapFragment = SupportMapFragment.newInstance(GoogleMapOptions().liteMode(true))
            fragment.beginTransaction().add(binding.primaryContainer.id, mapFragment).commit()

            // Runs after the fields above are set, because onMapReady reads listingId when it
            // starts loading.
            mapFragment.getMapAsync(this)
            isMapInitialized = true
        }
    }

    /**
     * Starts receiving user location updates only while the owner is resumed; onPause removes this
     * observer again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        locationManager.userLocationLiveData.observe(findLifecycleOwner(context), this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        locationManager.userLocationLiveData.removeObserver(this)
    }

    private fun openInMapsApp(latLng: LatLng) {
        if (isClickDisabled) return

        // A non-empty city name wins. Otherwise the non-empty address and location name are joined
        // with a space; for example address "1 Main St" and a null name give "geo:0,0?q=1 Main
        // St". With none of these it opens nothing.
        val uri = when {
            !cityName.isNullOrEmpty() -> Uri.parse("geo:0,0?q=$cityName")
            !locationName.isNullOrEmpty() || !addressLine.isNullOrEmpty() -> Uri.parse("geo:0,0?q=${listOf(addressLine, locationName).filterNot { it.isNullOrEmpty() }.joinToString(" ")}")
            else -> return
        }

        // No installed app may handle a geo URI, so the failure is logged and shown to the user
        // instead of crashing.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "onMapReady: Failed to open location in a map activity", e)
            NotificationDropdown.getInstance().showResMessage(
                R.string.open_in_maps_error_title, R.string.open_in_maps_error_message, context.findMainActivity
            )
        }
    }

    private fun drawSearchArea(center: LatLng, radius: Double) {
        val currentMap = map ?: return

        searchCircle?.remove() // Remove previous circle if it exists

        searchCircle = currentMap.addCircle(
            CircleOptions().center(center).radius(radius)
                .fillColor(ResourcesCompat.getColor(resources, R.color.map_area_fill, context.theme))
                .strokeWidth(DisplayUtils.dpToPx(1).toFloat())
                .strokeColor(ResourcesCompat.getColor(resources, R.color.map_area_stroke, context.theme))
        )
        // Turns off the toolbar the map can show on tap, so taps go only to the click listener set
        // in onMapReady.
        currentMap.uiSettings.isMapToolbarEnabled = false

        // Corners for the camera come from the location manager's offsetLocation, called with 0.0
        // and 180.0 and the same radius around the circle's center.
        val northeast = locationManager.offsetLocation(center, 0.0, radius).run {
            LatLng(latitude, longitude)
        }
        val southwest = locationManager.offsetLocation(center, 180.0, radius).run {
            LatLng(latitude, longitude)
        }

        // The camera fit and overlay fade start one second after the circle is drawn.
        Handler(Looper.getMainLooper()).postDelayed({
            fitBoundsAndFade(currentMap, southwest, northeast)
        }, 1000L)
    }

    private fun fitBoundsAndFade(googleMap: GoogleMap, swLatLng: LatLng, neLatLng: LatLng) {
        val bounds = LatLngBounds(swLatLng, neLatLng)

        // Zero padding lets the bounds reach the map's edges; LatLngBounds requires the southwest
        // latitude not to exceed the northeast one.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))

        // Fades the overlay over one second, hiding the progress bar as it starts and removing the
        // overlay once it ends.
        binding.overlayView.animate()
            .setDuration(1000)
            .alpha(0f)
            .withStartAction { hideProgressBar() }
            .withEndAction { hideLoadingOverlay() }
            .start()
    }

    private fun hideProgressBar() {
        binding.progressBar.visibility = GONE
    }

    /**
     * Turns the listing's bounds into a circle centred on the box. The radius is the full
     * corner-to-corner distance, so corners 2,000 m apart give a 2,000 m radius.
     */
    private fun setupMap(bounds: Bounds) {
        val northeast = LatLng(bounds.northeast.latitude, bounds.northeast.longitude)
        val southwest = LatLng(bounds.southwest.latitude, bounds.southwest.longitude)

        val visibleAreaBounds = LatLngBounds(southwest, northeast)
        val radius = NearbyLocationManager.distanceMeters(
            southwest.latitude, southwest.longitude, northeast.latitude, northeast.longitude
        )

        drawSearchArea(visibleAreaBounds.center, radius)
    }

    private fun hideLoadingOverlay() {
        binding.overlayView.visibility = GONE
    }

    fun setUserLocation(value: UserLocation?) {
        userLocation = value
        updateNearYouLabel()
    }

    /**
     * LiveData callback from the user location observer registered in onResume.
     */
    override fun onChanged(value: UserLocation?) {
        setUserLocation(value)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // The custom raw style is applied only when loadIsNight returns 1; a bad or missing style
        // is logged and the default look stays.
        if (AnalyticsLogger.getInstance().loadIsNight(context) == 1) {
            try {
                val success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style)
                )
                if (!success) Log.e(TAG, "Style parsing failed.")
            } catch (e: Resources.NotFoundException) {
                Log.e(TAG, "Can't find style. Error: ", e)
            }
        }

        googleMap.setOnMapClickListener { openInMapsApp(it) }

        // Loads in the lifecycle owner's scope, so the request is cancelled with that owner; the
        // result comes back through LocationUpdateListener.
        findLifecycleOwner(context).lifecycleScope.launch {
            locationManager.loadMemberLocation(listingId, LocationUpdateListener())
        }
    }

    /**
     * Hidden while either location is unknown. If the listing's latitude or longitude is exactly
     * 0.0, the current visibility is left as is. Otherwise it shows only under 20 km: 19,999.7 m
     * floors to 19,999 and shows, while 20,000.2 m floors to 20,000 and hides.
     */
    fun updateNearYouLabel() {
        val locationValue = callbackLocation
        val userValue = userLocation

        if (locationValue == null || userValue == null) {
            binding.messageText.visibility = GONE
        } else if (locationValue.latitude != 0.0 && locationValue.longitude != 0.0) {
            val distanceInMeters = NearbyLocationManager.distanceMeters(
                locationValue.latitude,
                locationValue.longitude,
                userValue.latitude,
                userValue.longitude
            )

            val visibility = if (floor(distanceInMeters).toInt() < 20000) VISIBLE else GONE
            binding.messageText.visibility = visibility
        }
    }

    /**
     * Receives the listing location requested in onMapReady.
     */
    private inner class LocationUpdateListener : NearbyLocationManager.UserLocationCallback {

        override fun onResult(userLocation: UserLocation?) {
            callbackLocation = userLocation

            when {
                userLocation == null -> {
                    // With no listing location the whole map view is hidden, not just the message.
                    visibility = GONE
                }
                else -> {
                    // Without bounds no circle is drawn and the camera fit never runs, so the
                    // overlay and progress bar stay up.
                    userLocation.bounds?.let { setupMap(it) }
                }
            }

            // Runs in every case so the message reflects the newly stored listing location.
            updateNearYouLabel()
        }
    }

    companion object {
        private val TAG = NearbyMapView::class.java.simpleName
    }
}
