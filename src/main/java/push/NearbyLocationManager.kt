/*
 * Finds the signed-in user's position, publishes it, and manages the location permission and
 * settings prompts. updateUserLocation first asks fetchLastLocation for a device fix, using the
 * cached fused-provider location or else one fresh high-accuracy update. If no fix comes, it falls
 * back to loadMemberLocation, which reads the member's stored position from the server. Either
 * result becomes a UserLocation with a north–south box from createBounds. That value is posted to
 * userLocationLiveData and handed to locationRepository.setMessageListener. The companion measures
 * great-circle distances, and the shared LocationRequestGuard flag lets only one server lookup run
 * at a time.
 */
package push

import com.valdadex.valdadex.managers.AccountManager
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import api.GsonObjectWrapper
import app.callbacks.BooleanCallback
import app.core.ResultState
import app.data.GeoPoint
import app.data.HttpClient as LegacyRepository
import app.data.MessagingRepository
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.extensions.findActivity
import app.extensions.toGeoPoint
import app.resources2.R
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.data.entities.valdadex.maps.Bounds
import com.valdadex.valdadex.models.maps.LatitudeLongitude
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * context is used for system services, dialogs and finding the host Activity. mainScope runs the
 * server fallback and the logged-in check.
 */
class NearbyLocationManager(
    private val context: Context,
    private val permissionManager: MessageRepository,
    private val legacyRepository: LegacyRepository,
    private val locationRepository: MessagingRepository,
    private val accountManager: AccountManager,
    private val mainScope: CoroutineScope
) {

    /**
     * Haversine distance on a sphere of mean Earth radius.
     */
    companion object GeoMath {
        /**
         * Metre radius is used by offsetLocation; the kilometre one below is used by
         * distanceMeters.
         */
        private const val EARTH_RADIUS_METERS = 6371000
        private const val EARTH_RADIUS_KM = 6371
        fun distanceMeters(latA: Double, lonA: Double, latB: Double, lonB: Double): Double {
            val dLat = Math.toRadians(latB - latA)
            val dLon = Math.toRadians(lonB - lonA)
            val latARad = Math.toRadians(latA)
            val latBRad = Math.toRadians(latB)
            // a is the haversine of the central angle and stays in 0..1.
            val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(latARad) * cos(latBRad) * sin(dLon / 2) * sin(dLon / 2)
            // c is the central angle in radians.
            val c = 2 * atan2(sqrt(a), sqrt(1 - a))
            // Squaring then taking the root gives the absolute value, which here is just the
            // product since c is never negative. Example: points one degree of latitude apart give
            // c ≈ 0.0174533, and 6371 × 0.0174533 × 1000 ≈ 111,195 m.
            return sqrt((EARTH_RADIUS_KM * c * 1000).pow(2))
        }

        fun distanceBetween(position1: GeoPoint, position2: GeoPoint): Double =
            distanceMeters(position1.latitude, position1.longitude, position2.latitude, position2.longitude)
    }

    /**
     * Starts out with no value (null) and is written with .value, which LiveData allows only on
     * the main thread. The device callbacks arrive there, and the fallback launches on
     * Dispatchers.Main.
     */
    val userLocationLiveData = MutableLiveData<UserLocation?>()

    /**
     * Receives the outcome of fetchLastLocation.
     */
    interface LocationListener {
        fun onLocation(location: LatLng)
        fun onNoLocation()
    }

    /**
     * Prefers a device fix and uses the server-stored member location only when fetchLastLocation
     * reports none.
     */
    fun updateUserLocation() {

        fetchLastLocation(context, object : LocationListener {
            override fun onNoLocation() {
                // Main dispatcher because loadMemberLocation suspends and its callback writes the
                // LiveData.
                mainScope.launch(Dispatchers.Main) {
                    val user = accountManager.getCurrentUser()
                    if (user != null) {
                        // If another lookup holds the guard, this call returns without calling
                        // back, so nothing is updated.
                        loadMemberLocation(user.id, object : UserLocationCallback {
                            override fun onResult(result: UserLocation?) {
                                // A null result leaves the previously published location in place.
                                if (result != null) {
                                    userLocationLiveData.value = result
                                    locationRepository.setMessageListener(result.toGeoPoint())
                                }
                            }

                        })
                    }
                }

            }

            override fun onLocation(location: LatLng) {
                // Builds the same box shape as the server path, so both sources publish comparable
                // values.
                val userLocation = UserLocation(
                    location.latitude,
                    location.longitude,
                    createBounds(
                        LatLng(location.latitude, location.longitude)


                    )
                )
                userLocationLiveData.value = userLocation
                locationRepository.setMessageListener(userLocation.toGeoPoint())

            }
        })
    }

    interface UserLocationCallback {
        fun onResult(result: UserLocation?)
    }

    /**
     * Each path after the guard calls the callback once and then clears the in-flight flag. A call
     * that finds the flag already set returns at once without calling back.
     */
    suspend fun loadMemberLocation(memberId: Int, callback: UserLocationCallback) {
        // Only one member location request runs at a time
        if (LocationRequestGuard.inFlight().getAndSet(true)) return

        // For memberId 42 this builds "geo/member?member=42".
        val uri = buildString {
            append("geo/member")
            append("?member=")
            append(memberId)
        }
        val response = legacyRepository.get(uri)
        if (response !is ResultState.SuccessState<*>) {
            callback.onResult(null)
            LocationRequestGuard.inFlight().set(false)
            return
        }
        // A success with no payload is reported as null.
        val geoJson = response.successData as GsonObjectWrapper? ?: run {
            callback.onResult(null)
            LocationRequestGuard.inFlight().set(false)
            return
        }

        // A response without a "data" key gives null and is not logged.
        if (geoJson.hasKey("data")) {
            val dataJson = geoJson.getSafeObject("data")
            val userLocation =
                if (dataJson.getElement() != null) dataJson.toObject(UserLocation::class.java) else null
            if (userLocation != null) {
                // Stored locations may lack bounds, so the same 5 km north–south box as the device
                // path is derived from the coordinates.
                if (userLocation.bounds == null) {
                    userLocation.bounds = createBounds(
                        LatLng(
                            userLocation.latitude,
                            userLocation.longitude
                        )
                    )
                }
                callback.onResult(userLocation)
                LocationRequestGuard.inFlight().set(false)
                return
            }
            callback.onResult(null)
            // Only this case, "data" present but unparseable to a location, is sent to
            // Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(Exception("UserLocation is null"))
            LocationRequestGuard.inFlight().set(false)
        } else {
            callback.onResult(null)
            LocationRequestGuard.inFlight().set(false)
            return
        }
    }

    /**
     * Passes both permissions in one areGranted call, so the answer for the pair depends on that
     * method.
     */
    fun hasLocationPermissions(): Boolean {
        return permissionManager.areGranted(listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        )
    }

    private fun fetchLastLocation(context: Context, locationListener: LocationListener) {


        val hasFineLocationPermission = permissionManager.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val hasCoarseLocationPermission = permissionManager.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        // && binds tighter than ||, so this reads as "neither permission granted, or GPS off". For
        // example, coarse granted with the GPS provider disabled still takes the fallback.
        if (!hasFineLocationPermission && !hasCoarseLocationPermission || !isGpsEnabled(context)) {
            mainScope.launch {
                // Logged-out users get no callback at all.
                if (accountManager.isLoggedIn()) {
                    locationListener.onNoLocation()
                }
            }
            return
        }
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        // The cached location can complete as null when the device has no recent fix.
        val locationTask = fusedLocationProviderClient.lastLocation
        // When no cached fix is delivered, one fresh update is requested: 10 s interval, 5 s
        // minimum, at most one update.
        locationTask.addOnCompleteListener { task ->
            if (!handleLastLocation(task, locationListener)) {
                fusedLocationProviderClient.requestLocationUpdates(
                    LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
                        .setMinUpdateIntervalMillis(5000)
                        .setMaxUpdates(1)
                        .build(),
                    object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            for (location in locationResult.locations) {
                                // Unregisters on the first delivery. Every location in the
                                // delivered batch is still passed to the listener.
                                fusedLocationProviderClient.removeLocationUpdates(this)
                                locationListener.onLocation(LatLng(location.latitude, location.longitude))
                            }
                        }

                    },
                    Looper.getMainLooper()
                )
            }
        }
        // A failure of either the availability check or the last-location task reaches this
        // failure listener, which reports no location.
        GoogleApiAvailability.getInstance().checkApiAvailability(fusedLocationProviderClient)
            .onSuccessTask { locationTask }
            .addOnFailureListener { locationListener.onNoLocation() }
    }

    /**
     * Returns true only after the listener has received a location. Reading result on a failed
     * task throws; that is logged and treated as no fix.
     */
    private fun handleLastLocation(task: Task<Location?>, listener: LocationListener): Boolean {
        try {
            val location = task.result
            if (task.isSuccessful && location != null) {
                listener.onLocation(LatLng(location.latitude, location.longitude))
                return true
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return false
    }

    /**
     * max is 5 km due north (bearing 0) and min 5 km due south (bearing 180), so both corners keep
     * the start longitude. At latitude 40.0, 5000 / 6371000 ≈ 0.000785 rad ≈ 0.04497°, giving
     * latitudes 40.04497 and 39.95503.
     */
    private fun createBounds(latLng: LatLng): Bounds {
        val maxLocation = LatitudeLongitude()
        val minLocation = LatitudeLongitude()

        val maxLatLng = offsetLocation(latLng, 0.0, 5000.0)
        maxLocation.latitude = maxLatLng.latitude
        maxLocation.longitude = maxLatLng.longitude

        val minLatLng = offsetLocation(latLng, 180.0, 5000.0)
        minLocation.latitude = minLatLng.latitude
        minLocation.longitude = minLatLng.longitude

        return Bounds(maxLocation, minLocation)
    }
    /**
     * Checks only the GPS provider, not network location. A null context, or an exception from the
     * service, yields false; the exception is logged.
     */
    fun isGpsEnabled(context: Context?): Boolean {
        context ?: return false
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var enabled = false
        try {
            enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return enabled
    }

    /**
     * Destination point on a sphere from a start point, an initial bearing (0 = north, clockwise)
     * and a distance in metres.
     */
    fun offsetLocation(start: LatLng, bearingDegrees: Double, distanceMeters: Double): LatLng {
        val bearingRadians = Math.toRadians(bearingDegrees)
        val lat1Radians = Math.toRadians(start.latitude)
        val lon1Radians = Math.toRadians(start.longitude)

        // Distance as a central angle in radians; 5000 m gives about 0.000785.
        val angularDistance = distanceMeters / EARTH_RADIUS_METERS
        val sinDistanceCosLat = sin(angularDistance) * cos(lat1Radians)

        val lat2Radians =
            asin(
                sin(lat1Radians) * cos(angularDistance) +
                    cos(bearingRadians) * sinDistanceCosLat
            )

        // The longitude is not wrapped into −180..180, so a start near the antimeridian heading
        // east can come back above 180.
        val lon2Radians =
            lon1Radians + atan2(
                sin(bearingRadians) * sinDistanceCosLat,
                cos(angularDistance) - sin(lat1Radians) * sin(lat2Radians)
            )

        return LatLng(
            Math.toDegrees(lat2Radians),
            Math.toDegrees(lon2Radians)
        )
    }

    /**
     * Without a hosting Activity it returns without invoking the callback.
     */
    fun requestCoarsePermission(callback: BooleanCallback?, context: Context) {
        val activity: Activity = context.findActivity() ?: return

        permissionManager.requestPermissions(
            activity, { _, accepted, permissionsToShowRationaleFor ->
                if (permissionsToShowRationaleFor.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showLocationSettingsDialog(context)
                    callback?.onResult(false)
                } else {
                    handlePermissionResults(accepted, callback, context)
                }
            },
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    /**
     * Requests fine and coarse together, but only fine is checked for rationale.
     */
    fun requestFinePermission(callback: BooleanCallback? = null, context: Context) {
        val activity: Activity = context.findActivity() ?: return

        permissionManager.requestPermissions(
            activity, { _, accepted, permissionsToShowRationaleFor ->
                if (permissionsToShowRationaleFor.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationSettingsDialog(context)
                    callback?.onResult(false)
                } else {
                    handlePermissionResults(accepted, callback, context)
                }
            },
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. The positive button opens this app's
     * details screen with request code 9001, so the outcome returns to the Activity, not to any
     * callback here.
     */
    private fun showLocationSettingsDialog(context: Context) {
        val res = context.resources
        val permissionTitle = res.getString(R.string.permission_denied_title)
        val permissionDeniedText = res.getString(R.string.permission_denied_text)
        val permissionSettings = res.getString(R.string.permission_settings)
        val cancel = res.getString(R.string.cancel)
        val builder = AlertDialogBuilder(context)
        builder.setTitle(permissionTitle)
            .setMessage(permissionDeniedText)
            .setCancelable(false)
            .setPositiveButton(permissionSettings) { _: DialogInterface?, _: Int ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", context.packageName, null))
                context.findActivity()?.startActivityForResult(
                    intent,
                    9001)
            }
            .setNegativeButton(cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }

    /**
     * The callback may fire once per granted permission. With fine and coarse both granted and GPS
     * on, it reports true twice. With GPS off, it instead starts the settings check for each one
     * and never calls back. An empty list reports false once.
     */
    private fun handlePermissionResults(
        grantedPermissions: List<String>,
        callback: BooleanCallback?,
        context: Context
    ) {
        // Handle the results based on which permission was requested
        if (grantedPermissions.isEmpty()) {
            callback?.onResult(false)
        }
        for (grantedPermission in grantedPermissions) {
            if (grantedPermission == Manifest.permission.ACCESS_FINE_LOCATION || grantedPermission == Manifest.permission.ACCESS_COARSE_LOCATION) {
                if (!isGpsEnabled(context)) {
                    requestLocationSettings(context)
                } else {
                    callback?.onResult(true)
                }
            } else {
                callback?.onResult(false)
            }
        }
    }

    /**
     * Uses the same request parameters as fetchLastLocation. setAlwaysShow asks for the settings
     * dialog even when it could otherwise be skipped.
     */
    private fun requestLocationSettings(context: Context) {
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
            .setMinUpdateIntervalMillis(5000)
            .setMaxUpdates(1)
            .build()
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
        val settingsClient = LocationServices.getSettingsClient(context)
        val task = settingsClient.checkLocationSettings(builder.build())
        task.addOnSuccessListener { locationSettingsResponse: LocationSettingsResponse ->
            locationSettingsResponse.locationSettingsStates
        }
        // Only resolvable failures are acted on. The system dialog's result goes to the Activity
        // with request code 9002, and other failures get no handling here.
        task.addOnFailureListener { e: Exception ->
            if (e is ResolvableApiException) {
                try {
                    val resolvable = e
                    val activity = context.findActivity()
                    if (activity != null) {
                        resolvable.startResolutionForResult(
                            activity,
                            9002
                        )
                    }
                } catch (sendEx: IntentSender.SendIntentException) {
                    FirebaseCrashlytics.getInstance().recordException(sendEx)
                }
            }
        }
    }
}
