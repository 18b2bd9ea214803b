/*
 * Tracks the user's location three ways: a value held in a StateFlow and set from outside, a
 * server lookup for the current user's stored location, and live fused-provider updates converted
 * to GeoPoint. The live path is a channelFlow that registers a location callback and removes it
 * when the collector stops.
 */
package app.data

import android.content.Context
import android.location.Location
import app.core.ResultState
import app.extensions.toGeoPoint
import app.network.ValdadexApi
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import push.PermissionRequester

class UserLocationRepository(
    private val context: Context,
    private val remote: ValdadexApi,
    private val userRepository: UserListingsRepository,
    private val permissionManager: PermissionRequester,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), MessagingRepository {

    /**
     * Starts as null and changes only through setMessageListener; loadMessages reads it.
     */
    private val locationState = MutableStateFlow<GeoPoint?>(null)

    // Emits the last known location, then a single fresh update until the collector stops.
    private fun createLocationUpdates(): Flow<Location?> = channelFlow {
        val shouldShowYourPermission =
            permissionManager.shouldShowRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // When shouldShowRationale returns false the flow emits null and ends without asking the
        // provider for any location.
        if (shouldShowYourPermission.not()) {
            trySend(null)
            return@channelFlow
        }

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the first location in a batch is forwarded; trySend is used because the
                // callback cannot suspend, and its result is ignored.
                val location = locationResult.locations.firstOrNull()
                trySend(location)
            }
        }

        // High-accuracy request at a 10000 ms interval, allowing updates 5000 ms apart, stopping
        // after one update.
        val lRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
            .setMinUpdateIntervalMillis(5000)
            .setMaxUpdates(1)
            .build()

        // The last known location can be null; it is sent only when present.
        fusedLocationClient.lastLocation.await()?.also {
            send(it)
        }

        // The await waits for the request to be registered, not for a location to arrive.
        fusedLocationClient.requestLocationUpdates(lRequest, locationCallback, null).await()

        // Keeps the channel open for the callback; without it the block would return and close the
        // flow before any update came.
        this.awaitClose {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    override suspend fun loadMessages(): GeoPoint? {
        return locationState.value
    }

    override suspend fun clearMessages(): GeoPoint? {
        // Returns null when there is no current user or it has no userId.
        val userId = userRepository.observeCurrentUser().firstOrNull()?.userId ?: return null
        val value = callWithAuth { remote.getMemberLocation(userId) }
        // Any non-success result, and a success with null data, gives null.
        return  if (value is ResultState.SuccessState) {
            val userData = (value.successData as ValdadexBaseResponse<UserLocation>?)?.data
            userData?.toGeoPoint()
        } else {
            null
        }
    }

    override fun setMessageListener(lid: GeoPoint?) {
        locationState.value = lid
    }

    override fun observeMessages(): Flow<GeoPoint?> {
        // Each collection starts a separate channelFlow with its own callback; null locations stay
        // null.
        return createLocationUpdates().map { it?.fromLocation() }
    }
}
