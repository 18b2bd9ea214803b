package com.valdadex.valdadex.managers

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evdelix.apimanager.APIParams
import com.evdelix.apimanager.GsonObject
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.security.PermissionManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.data.entities.valdadex.maps.Bounds
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.maps.LatitudeLongitude
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.screens.results.refine.components.LocationPermissionCallback
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The device's location (or, without one, the logged-in member's stored location) and the
 * distance math the map and near-me screens use. The location is shared by every instance.
 */
class LocationManager {

    interface PostalCodeListener {
        fun onPostalCode(userLocation: UserLocation?)
    }

    val userLocationObservable: LiveData<UserLocation?>
        get() = sharedLocation

    /** Asks for the location permissions; a grant starts a location fetch. */
    fun askLocationPermission(callback: LocationPermissionCallback?, activity: Activity?, context: Context?) {
        PermissionManager.getInstance().requestPermission(activity ?: SC.astActivity(context), { granted, _ ->
            callback?.onLocationPermissionResponse(granted)
            if (granted) fetchLocation(context)
        }, *PermissionManager.LOCATION_PERMISSIONS)
    }

    /**
     * Posts the device's last known (or one fresh) location. Without permission or GPS, the
     * logged-in member's stored location is posted instead.
     */
    fun fetchLocation(context: Context?) {
        context ?: return
        if (!PermissionManager.getInstance().hasPermission(*PermissionManager.LOCATION_PERMISSIONS) || !isGpsEnabled(context)) {
            fetchMemberLocation()
            return
        }
        try {
            val client = LocationServices.getFusedLocationProviderClient(context)
            client.lastLocation.addOnCompleteListener { task ->
                val location = if (task.isSuccessful) task.result else null
                if (location != null) {
                    post(LatLng(location.latitude, location.longitude))
                } else {
                    val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
                        .setMinUpdateIntervalMillis(5000)
                        .setMaxUpdates(1)
                        .build()
                    client.requestLocationUpdates(request, object : LocationCallback() {
                        override fun onLocationResult(result: LocationResult) {
                            client.removeLocationUpdates(this)
                            result.lastLocation?.let { post(LatLng(it.latitude, it.longitude)) }
                        }
                    }, Looper.getMainLooper())
                }
            }
        } catch (e: SecurityException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            fetchMemberLocation()
        }
    }

    /** A null context, or a failing provider lookup, counts as disabled. Only GPS is checked. */
    fun isGpsEnabled(context: Context?): Boolean {
        context ?: return false
        return try {
            val system = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
            system.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    /** The stored location of a member (their postal code area), or null. */
    fun fetchUserPostalCodeLocation(userId: Int, listener: PostalCodeListener) {
        ServiceManager.getInstance().GET("geo/member", APIParams.make("member", userId), object : ValdadexCallback() {
            override fun onResult(success: Boolean, statusCode: Int, apiCode: String?, apiMessage: String?, response: GsonObject?) {
                listener.onPostalCode(if (success && response != null) parse(ServiceManager.getData(response)) else null)
            }
        })
    }

    /** Great-circle distance in meters between two points given in degrees. */
    fun distance(latA: Double, lonA: Double, latB: Double, lonB: Double): Double {
        val dLat = Math.toRadians(latB - latA)
        val dLon = Math.toRadians(lonB - lonA)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(latA)) * cos(Math.toRadians(latB)) * sin(dLon / 2) * sin(dLon / 2)
        return EARTH_RADIUS_METERS * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    /** The point distanceMeters away from start along bearingDegrees (clockwise from north). */
    fun newLatLngFromDistance(start: LatLng, bearingDegrees: Double, distanceMeters: Double): LatLng {
        val bearing = Math.toRadians(bearingDegrees)
        val lat1 = Math.toRadians(start.latitude)
        val lon1 = Math.toRadians(start.longitude)
        val angular = distanceMeters / EARTH_RADIUS_METERS
        val lat2 = asin(sin(lat1) * cos(angular) + cos(lat1) * sin(angular) * cos(bearing))
        val lon2 = lon1 + atan2(sin(bearing) * sin(angular) * cos(lat1), cos(angular) - sin(lat1) * sin(lat2))
        return LatLng(Math.toDegrees(lat2), Math.toDegrees(lon2))
    }

    private fun fetchMemberLocation() {
        val user = AccountManager.getInstance().getCurrentUser() ?: return
        fetchUserPostalCodeLocation(user.id, object : PostalCodeListener {
            override fun onPostalCode(userLocation: UserLocation?) {
                if (userLocation != null) sharedLocation.postValue(userLocation)
            }
        })
    }

    private fun post(latLng: LatLng) {
        sharedLocation.postValue(UserLocation(latLng.latitude, latLng.longitude, boundsAround(latLng)))
    }

    private fun parse(data: GsonObject): UserLocation? = try {
        data.parseToClass(UserLocation::class.java)?.takeIf { it.latitude != 0.0 || it.longitude != 0.0 }
            ?.apply { if (bounds == null) bounds = boundsAround(latLng) }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }

    /** A box 5 km north and south of the point. */
    private fun boundsAround(latLng: LatLng): Bounds {
        val north = newLatLngFromDistance(latLng, 0.0, 5000.0)
        val south = newLatLngFromDistance(latLng, 180.0, 5000.0)
        return Bounds(
            LatitudeLongitude().apply { latitude = north.latitude; longitude = north.longitude },
            LatitudeLongitude().apply { latitude = south.latitude; longitude = south.longitude }
        )
    }

    companion object {
        private const val EARTH_RADIUS_METERS = 6371000.0
        private val sharedLocation = MutableLiveData<UserLocation?>()
    }
}
