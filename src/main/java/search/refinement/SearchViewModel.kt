/*
 * Holds the map refinement state for one saved search draft and rebuilds the search from it. On
 * creation it reads the draft once to seed position, distance and login state. The lifecycle
 * callbacks ask for location permission on resume and start streaming device positions on start.
 * onEvent folds UI events into state and calls loadSearch when the map position is set or a submit
 * arrives.
 */
package search.refinement

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.Manifest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.MessagingRepository
import app.data.SearchBuilderRepository
import app.data.UserListingsRepository
import app.prefs.DataStorePrefs
import base.ReduxViewModel
import app.events.EventChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import push.PermissionRequester

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchRepository: SearchBuilderRepository,
    private val localPreferences: DataStorePrefs,
    private val locationRepository: MessagingRepository,
    private val userRepository: UserListingsRepository,
    private val permissionManager: PermissionRequester,
    savedStateHandle: SavedStateHandle,
) : ReduxViewModel<MapRefinementState>(
    initialState = MapRefinementState(
        searchId = savedStateHandle.get<String>("arg_search_id") ?: "",
        hasLocationPermission = permissionManager.shouldShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION),
        commitChanges = savedStateHandle.get<Boolean>("arg_commit_changes") ?: true,
    )
), DefaultLifecycleObserver {
    /**
     * One-off effects for the UI; requestLocationPermission sends FormField.DevToggle here at most
     * once per stored preference flag.
     */
    val sideEffects = EventChannel<FormField>()
    /**
     * Set on the first successful startLocationCollection and never cleared, so positions are
     * collected by one coroutine at most for the ViewModel's lifetime.
     */
    private var collectJob: Job? = null

    init {
        viewModelScope.launch {
            // Only the first emitted draft is read; if the flow ends without one, state keeps its
            // constructor defaults, including isLoggedIn.
            val search = searchRepository.observeSearchDrafts(state.searchId).firstOrNull()
                ?: return@launch
            // commitChanges chooses the persisted params, otherwise the transient ones.
            val searchParams = if (state.commitChanges) search.searchParams
            else search.transientSearchParams
            // Missing params give -1, meaning keep the current distance. A locDistance of -2
            // becomes 100499, and any other value, such as 25, passes through unchanged.
            val distance =
                if (searchParams == null) -1
                else if (searchParams.locDistance == -2) 100499
                else searchParams.locDistance
            val position = searchParams?.position
            val isLoggedIn = userRepository.loadUserListings()
            updateState {
                val updatedState = copy(isLoggedIn = isLoggedIn)
                // Position and distance are applied only when the params carry a position; a
                // distance of -1 keeps this.distance.
                if (position != null)
                    updatedState.copy(searchPosition = position, distance = if (distance == -1) this.distance else distance)
                else
                    updatedState
            }
            // Read after the update above, so the check sees the new isLoggedIn value.
            if (state.isLoggedInWithoutLocation) {
                val mapPosition = locationRepository.clearMessages();
                updateState {
                    copy(postalCodePosition = mapPosition)
                }
            }
        }
    }

    private fun checkLocationPermission(): Boolean {
        return permissionManager.shouldShowRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun requestLocationPermission() = viewModelScope.launch {
        if (checkLocationPermission()) {
            return@launch
        }
        // The stored flag limits the prompt to a single send; it is written only after the effect
        // is sent.
        if (localPreferences.getBoolean("near_me_has_asked_for_location_permission", false).first()) return@launch
        sideEffects.send(FormField.DevToggle)
        localPreferences.setBoolean("near_me_has_asked_for_location_permission", true)
    }

    private fun startLocationCollection() {
        // Both conditions are needed: permission must pass, and an existing job must not be
        // launched twice.
        if (checkLocationPermission() && collectJob == null) {
            collectJob = viewModelScope.launch {
                collectAndReduce(locationRepository.observeMessages()) { value ->
                    copy(devicePosition = value)
                }
            }
        }
    }

    private fun loadSearch() = viewModelScope.launch {
        // Without a map position nothing is built; the distance sent is the clamped one.
        val position = state.mapPosition ?: return@launch
        searchRepository.buildSearchForCategory(state.searchId, position, state.clampedDistance)
    }

    fun onEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.SearchRequestedEvent -> viewModelScope.launch {
                updateState { copy(hasLocationPermission = event.value) }
                // startLocationCollection checks permissionManager again rather than relying on
                // event.value.
                startLocationCollection()
            }
            is SearchEvent.ErrorCodeEvent -> viewModelScope.dispatch {
                copy(distance = event.value)
            }
            is SearchEvent.ErrorEvent -> viewModelScope.launch {
                updateState {
                    copy(mapPosition = event.value)
                }
                loadSearch()
            }
            is SearchEvent.RefreshEvent -> viewModelScope.dispatch {
                // Until DismissEvent sets isMapLoaded, refresh distances are ignored and state is
                // left as it is.
                if (!state.isMapLoaded) copy()
                else copy(distance = event.value)
            }
            SearchEvent.DismissEvent -> viewModelScope.dispatch { copy(isMapLoaded = true) }
            SearchEvent.SubmitEvent -> loadSearch()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        requestLocationPermission()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        startLocationCollection()
    }
}
