/*
 * Runs a nearby search around the user's location and keeps it in step with the view model's
 * location and distance. Location updates and distance changes both lead to loadSearch, which
 * stores the returned search and hands it to the toolbar and initSearch. Permission requests
 * arrive as view model effects. The base class's result count and onResume are forwarded to the
 * view model as actions.
 */
package nearme

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.TrackingScreen
import app.extensions.toLatLng
import app.resources2.R
import app.toolbar.ToolbarHeaderView
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.search.ValdadexSearch
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.NearbyLocationManager

class NearMeFragment : NearMeBaseFragment() {

    @Inject lateinit var locationManager: NearbyLocationManager

    private val viewModel by viewModels<NearMeViewModel>()
    private var savedSearch: ValdadexSearch? = null

    private fun observeViewModel() {
        viewModel.locationState.observe(viewLifecycleOwner, ::onLocationChanged)
        // A distance change searches around the stored location; before any location is known,
        // loadSearch returns without searching.
        viewModel.selectLiveData(NearMeState::distance)
            .observe(viewLifecycleOwner) { distance -> loadSearch(distance) }
        viewModel.effects.observe(viewLifecycleOwner) {
            if (it == BankIdEvent.RequestPermission) requestLocation()
        }
    }

    private fun requestLocation() {
        locationManager.requestLocationPermission(context = requireContext())
    }

    private fun onLocationChanged(userLocation: UserLocation?) {
        // Updates that arrive while the fragment is not added are ignored.
        if(!isAdded) return
        if (userLocation != null) {
            // reload only when the location actually changed
            if (location != userLocation.toLatLng()) {
                location = userLocation.toLatLng()
                loadSearch(viewModel.state.distance)
            }
        }
    }

    private fun loadSearch(distance: Int) {
        // The search runs only when location is non-null, so nothing happens until a location has
        // been set.
        val latLng = location ?: return
        lifecycleScope.launch {
            savedSearch =
                searchManager.searchNearby(
                    location = latLng,
                    distance = distance,
                    sort = SortTypes.ADDED_ON.sortType,
                    nearBy = isOverrideSearch(),
                )
            // A null result leaves the toolbar and the current search unchanged.
            savedSearch?.let { search ->
                toolbar.setSavedSearchState(search)
                initSearch(search)
            }
        }
    }

    override fun onResultCount(count: Int) {
        super.onResultCount(count)
        viewModel.handleEvent(NearMeAction.Dismiss(count))
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleEvent(NearMeAction.PhotoSelected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasSearchOverride(true)
        setLoading(true)
        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on each onViewCreated.
        observeViewModel()
        toolbar.setEventListener(this)
        toolbar.appBarLayout = appBar
        toolbar.setHeader(ToolbarHeaderView(requireContext()).apply {
            setTitle(R.string.near_me_title)
        })
        toolbar.showSaveSearchButton()
        toolbar.searchHint = getString(R.string.near_me_search_hint)
    }

    override fun getTrackingScreen() = TrackingScreen.NEAR_ME
}
