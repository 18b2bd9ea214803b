/*
 * Shows a seller's pickup area on a lite-mode Google map and toggles a "near you" label. bindMap
 * attaches a SupportMapFragment and asks for the map asynchronously. onMapReady then applies the
 * theme style and installs the click handler. It also fetches the seller's postal-code location.
 * When that location has bounds, setupMap derives a radius and, after a delay, positionMapCamera
 * frames the area and draws a circle. Otherwise the container is hidden. The label depends on two
 * locations arriving in either order: sellerLocation from that fetch and myLocation from
 * setUserLocation. Whichever arrives second decides it.
 */
package com.valdadex.valdadex.screens.listing.components

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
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
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.tasks.TaskManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.databinding.ViewPickupMapBinding
import com.valdadex.valdadex.managers.LocationManager
import com.valdadex.valdadex.data.entities.valdadex.maps.Bounds
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.util.Utils
import com.valdadex.valdadex.util.theme.ThemeHelper
import kotlin.math.floor

class PickupMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), OnMapReadyCallback {

    private val binding = ViewPickupMapBinding.inflate(LayoutInflater.from(context), this)

    private val locationManager = LocationManager()

    private var seller: User? = null
    private var isPreview = false
    private var sellerTown: String? = null
    private var sellerZip: String? = null
    private var sellerLocation: UserLocation? = null
    private var myLocation: UserLocation? = null
    private var googleMap: GoogleMap? = null
    private var circle: Circle? = null

    /**
     * Callers must pass a non-null seller and fragment manager, or nothing happens. seller is
     * assigned before getMapAsync because onMapReady reads it through checkNotNull. Each call adds
     * another fragment into R.id.map_fragment.
     */
    fun bindMap(seller: User?, fragmentManager: FragmentManager?, isPreview: Boolean) {
        if (seller == null || fragmentManager == null) return
        this.isPreview = isPreview
        this.seller = seller
        this.sellerTown = seller.addressTown
        this.sellerZip = seller.addressZip
        var fragment = SupportMapFragment.newInstance(GoogleMapOptions().liteMode(true))
        fragmentManager.beginTransaction().add(R.id.map_fragment, fragment).commit()
        fragment.getMapAsync(this)
    }

    fun setMapVisible(setVisible: Boolean) {
        binding.mapContainer.visibility = if (setVisible) View.INVISIBLE else View.GONE
    }

    /**
     * Runs once the fragment's map is available. It needs seller to be set already by bindMap.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Theme support and detection
        val themeHelper = ThemeHelper.newInstance()
        val themeType = themeHelper.getWhichThemeIsActive(context)
        // it is dark mode, load custom style
        if (themeType == 1) {
            try {
                val success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        context, R.raw.google_maps_dark_mode_custom
                    )
                )
                if (!success) { Log.e(TAG, "Style parsing failed.") }
            } catch (e: Resources.NotFoundException) { Log.e(TAG, "Can't find style. Error: ", e) }
        }
        // show map
        setMapVisible(true)
        // handle click listener
        googleMap.setOnMapClickListener {
            // In preview mode, taps on the map are ignored.
            if (isPreview) return@setOnMapClickListener
            if (sellerTown != null || sellerZip != null) {
                try {
                    // The zip comes first, then the town, with nulls dropped. For example, zip
                    // "12345" and a null town give the query "geo:0,0?q=12345".
                    val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(listOfNotNull(sellerZip, sellerTown).joinToString(" ")))
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    context.startActivity(mapIntent)
                } catch (e: ActivityNotFoundException) {
                    // there's no map activity installed
                    Log.e(TAG, "onMapReady: Failed to open location in a map activity", e)
                    // Needs the context to resolve to an Activity for the dropdown.
                    NotificationDropdown.info().show(
                        R.string.map_app_not_installed_title,
                        R.string.map_app_not_installed_message,
                        SC.astActivity(context) as Activity)
                }
            }
        }

        // fetch user location
        locationManager.fetchUserPostalCodeLocation(checkNotNull(seller).id, object: LocationManager.PostalCodeListener {
            override fun onPostalCode(userLocation: UserLocation?) {
                // Stored even when null. A null location hides the label on the next
                // updateNearYouLabel.
                sellerLocation = userLocation

                // fetch bounds, if no bounds hide the map
                val bounds = userLocation?.bounds
                if (bounds == null) {
                    setMapVisible(false)
                } else {
                    setupMap(bounds)
                }
                // Runs after every fetch result, so the label catches up if myLocation arrived
                // first.
                updateNearYouLabel()
            }
        })
    }
    private fun setupMap(bounds: Bounds) {
        var b = bounds.northeast
        val pLocationNorthEast = LatLng(b.latitude, b.longitude)
        b = bounds.southwest
        val pLocationSouthWest = LatLng(b.latitude, b.longitude)
        val bb = LatLngBounds(pLocationSouthWest, pLocationNorthEast)
        // The radius is the diagonal distance between the southwest and northeast corners. The
        // circle therefore spans more than the original bounds box.
        val pRaduis = locationManager.distance(
            pLocationSouthWest.latitude, pLocationSouthWest.longitude,
            pLocationNorthEast.latitude, pLocationNorthEast.longitude)

        // show bounds to the map
        TaskManager.postDelayed(500) {
            // Deferred by TaskManager.postDelayed(500). The container becomes VISIBLE only here,
            // after the camera has moved.
            positionMapCamera(bb.center, pRaduis)
            binding.mapContainer.visibility = View.VISIBLE
        }
    }
    private fun positionMapCamera(center: LatLng, distanceMeter: Double) {
        // Does nothing when no map has been set yet.
        val gmp = googleMap ?: return
        // Takes points at bearings 0.0 and 180.0, each distanceMeter from the center, as the new
        // corner pair. The frame uses 0 padding.
        val east = locationManager.newLatLngFromDistance(center, 0.0, distanceMeter)
        val northeast = LatLng(east.latitude, east.longitude)
        val west = locationManager.newLatLngFromDistance(center, 180.0, distanceMeter)
        val southwest = LatLng(west.latitude, west.longitude)
        val bounds = LatLngBounds(southwest, northeast)
        gmp.uiSettings.isMapToolbarEnabled = false
        gmp.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds, 0
            )
        )
        // Removes the previous circle so repeated calls don't stack circles.
        circle?.remove()
        circle = gmp.addCircle(
            CircleOptions()
                .center(center)
                .radius(distanceMeter)
                .fillColor(ResourcesCompat.getColor(resources, R.color.map_circle, context.theme))
                .strokeWidth(Utils.dpToPx(1).toFloat()) // convert dp to px value
                .strokeColor(ResourcesCompat.getColor(resources, R.color.map_circle_border, context.theme))
        )
    }

    /**
     * Can arrive before or after the seller's location. updateNearYouLabel copes with either
     * order.
     */
    fun setUserLocation(userLocation: UserLocation?) {
        myLocation = userLocation
        updateNearYouLabel()
    }

    fun updateNearYouLabel() {
        val sL = sellerLocation
        val mL = myLocation
        // The label is hidden until both locations are known.
        if (mL == null || sL == null) { binding.nearYouLabel.visibility = View.GONE; return }
        // no coordinates, leave label unchanged
        if (sL.latitude == 0.0 || sL.longitude == 0.0) return
        // The distance is floored before comparing. For example, 19999.7 becomes 19999 and the
        // label shows, while 20000.4 becomes 20000 and the label hides.
        val distanceMeter = floor(locationManager.distance(sL.latitude, sL.longitude,
            mL.latitude, mL.longitude)).toInt()
        binding.nearYouLabel.visibility = if (distanceMeter < 20000) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "PickupMapView"
    }

}
