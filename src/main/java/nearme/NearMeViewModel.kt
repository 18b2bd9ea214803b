/*
 * Keeps NearMeState and two event channels: on creation it copies each user location from the
 * location manager into locationState and checks whether to ask the UI, via effects, for fine
 * location permission. handleEvent maps BlockedMemberAdapter events to a distance change in
 * NearMeState or to an updateUserLocation call.
 */
package nearme

import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.events.EventChannel
import app.prefs.DataStorePrefs
import base.ReduxViewModel
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import push.NearbyLocationManager as LegacyApi
import push.MessageRepository

class NearMeViewModel(
    private val locationManager: LegacyApi,
    private val permissionManager: MessageRepository,
    private val local: DataStorePrefs,
) : ReduxViewModel<NearMeState>(initialState = NearMeState()) {

    val locationState = EventChannel<UserLocation?>()
    val effects = EventChannel<BankIdEvent>()

    init {
        viewModelScope.launch {
            // Collection runs for as long as viewModelScope is active.
            locationManager.userLocationLiveData.asFlow().collect {
                locationState.value = it
            }
        }
        viewModelScope.launch {
            checkLocationPermission()
        }
    }

    private fun stopLocationUpdates() = viewModelScope.launch {
        locationManager.updateUserLocation()
    }

    private suspend fun checkLocationPermission() {
        val shouldExplainToTheUser =
            permissionManager.shouldShowRationale(ACCESS_FINE_LOCATION)

        val accessLocationAlreadyAsked =
            local.getBoolean(
                key = "near_me_has_asked_for_location_permission",
                default = false
            ).first()

        // No request is sent when the system would show a rationale, or when the stored flag says
        // the request was already made.
        if (shouldExplainToTheUser || accessLocationAlreadyAsked) return

        effects.send(BankIdEvent.RequestPermission)
        // The flag is stored after sending, so later checks return early.
        local.setBoolean("near_me_has_asked_for_location_permission", true)
    }

    private fun updateAccuracy(
        accuracy: Int
    ) {
        if (accuracy >= 50) return
        val currentDistance = state.distance
        if (currentDistance == 20000) return
        // Only readings under 50 raise the distance: 2000 becomes 10000, any other value becomes
        // 20000, and 20000 stays as it is.
        launchSetState(viewModelScope) {
            copy(
                distance = if (currentDistance == 2000) {
                    10000
                } else {
                    20000
                }
            )
        }
    }

    fun handleEvent(event: BlockedMemberAdapter) = when (event) {
        is BlockedMemberAdapter.Dismiss -> updateAccuracy(event.accuracy)
        BlockedMemberAdapter.PhotoSelected -> stopLocationUpdates()
    }
}
