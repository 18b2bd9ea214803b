/*
 * Shows listings near the user's location. onCreate takes the location LiveData, which is observed
 * only from onResume to onPause. Each new, distinct location builds a 2000 m location search
 * sorted by relevance and passes it to the toolbar; only the first search is also passed to
 * initSearch. The header from the view model's state binds the toolbar, with a subtitle that names
 * either the user's postcode or a generic "near you".
 */
package com.valdadex.valdadex.screens.nearby

import android.Manifest.permission
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evdelix.toolkit.security.PermissionManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.LocationManager
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.screens.dashboard.components.NearMeBanner
import com.valdadex.valdadex.util.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NearMeFragment : Hilt_NearMeFragment(), NearMeBanner.NearMeBannerEventListener,
    Observer<UserLocation?> {

    private val viewModel by viewModels<NearMeViewModel>()

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var permissionManager: PermissionManager

    private var valdadexSearch: ValdadexSearch? = null
    private var userLocationLiveData: LiveData<UserLocation?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The LiveData is captured here so that onResume and onPause attach to and detach from the
        // same instance; onCreate runs before onResume, so it is set by then.
        userLocationLiveData = locationManager.userLocationObservable
        isLocationToggleLocked = true
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        setLoading(true)
        addObservers()
        toolbar.setEventListener(this)
        toolbar.setAppBarLayout(appBar)
        setCurrentOnFocusedPage(true)
    }

    private fun addObservers() {
        viewModel.selectObserve(NearMeState::header)
            .observe(viewLifecycleOwner, ::onHeader)
    }

    private fun onHeader(header: Header?) {
        val user = accountManager.getCurrentUser()
        val zip = user?.addressZip

        // The postcode subtitle needs a logged-in user without fine location permission who has a
        // zip; for example, a logged-in user with a zip who denied the permission sees the
        // postcode, and any other case gets the generic text.
        val subtitle =
            if (accountManager.isLoggedIn && !permissionManager.hasPermission(permission.ACCESS_FINE_LOCATION) && zip != null) {
                getString(R.string.listings_near_postcode, Utils.formatZipCode(zip))
            } else {
                getString(R.string.listings_near_you)
            }

        // A null header, as in the initial NearMeState, leaves the toolbar unbound.
        if (header != null) {
            toolbar.bind(
                header,
                R.string.search_nearby_listings,
                subtitle,
                R.drawable.ic_branded_local
            )
        }
    }

    override fun onHaveLocationPermissions() {
        locationManager.fetchLocation(context)
    }

    override fun onChanged(location: UserLocation?) {
        // Updates that arrive while the fragment is not added, or that carry no location, are
        // ignored.
        if (!isAdded || location == null) {
            return
        }
        // A repeat of the same coordinates does not rebuild the search.
        if (currentLocation != null && currentLocation == location.latLng) {
            return
        }
        currentLocation = location.latLng
        // Read before valdadexSearch is reassigned below; reading it afterwards would always give
        // false.
        val setQueryForTheFirstTime = valdadexSearch == null
        // Search radius in meters
        valdadexSearch =
            SearchManager.buildLocationSearch(
                location.latLng,
                2000,
                SortTypes.RELEVANCE.sortType,
                isLocationToggleLocked
            )

        valdadexSearch?.let {
            toolbar.setSavedSearchState(it)
            // Only the first search is passed to initSearch; later locations only update the
            // toolbar's saved search state.
            if (setQueryForTheFirstTime) {
                initSearch(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Observing starts on each resume and stops in onPause, so observers do not pile up; the
        // fetch comes after observe so that its result reaches onChanged.
        userLocationLiveData?.observe(viewLifecycleOwner, this)
        locationManager.fetchLocation(context)
    }

    override fun onPause() {
        super.onPause()
        // This removes every observer tied to viewLifecycleOwner on this LiveData, not only this
        // fragment.
        userLocationLiveData?.removeObservers(viewLifecycleOwner)
    }

    override fun onDismissBanner() {
        // implement what happens when Near Me Banner is dismissed
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.NEAR_ME
}
