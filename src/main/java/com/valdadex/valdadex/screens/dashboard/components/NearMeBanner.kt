/*
 * Stacks a ContentHeaderView with an EnablePositioningView beneath it, which stays hidden until
 * setDisplay decides otherwise. setDisplay reads the stored dismissal flag, the permission state
 * and the login state to choose which parts are shown. bind fills in the header title, using
 * either the user's postcode or a generic text. The listener given to setNearMeEventListener is
 * also passed to the positioning view, so that one listener receives both the dismiss event and
 * the granted-permission event.
 */
package com.valdadex.valdadex.screens.dashboard.components

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.evdelix.toolkit.security.PermissionManager
import com.evdelix.toolkit.storeage.StorageHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.content.Header
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.screens.results.components.ContentHeaderView
import com.valdadex.valdadex.util.Utils

class NearMeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private val enablePositioningView: EnablePositioningView
    private val headerView: ContentHeaderView
    private var nearMeEventListener: NearMeBannerEventListener? = null

    init {
        // Horizontal padding of 8 dp on each side, with no vertical padding.
        setPadding(Utils.dpToPx(8), 0, Utils.dpToPx(8), 0)

        // Setup layout
        enablePositioningView = EnablePositioningView(context)
        enablePositioningView.setVisibility(View.GONE)
        headerView = ContentHeaderView(context)
        headerView.setPadding(0, 0, 0, 0)
        addView(headerView, ParamBuilder.rel().fillWrapped().build())
        addView(
            enablePositioningView,
            ParamBuilder.rel().below(headerView).of(ViewGroup.LayoutParams.MATCH_PARENT, 48).build()
        )
    }

    fun setDisplay() {
        val accountManager = AccountManager.getInstance()
        val permissionManager = PermissionManager.getInstance()
        val hasPermission = permissionManager.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

        // This is the same storage key that bind passes to the header, so once that flag is stored
        // the header stays hidden on later displays.
        if (StorageHelper.getBool("NEAR_ME_DISMISSED", false)) {
            headerView.setVisibility(GONE)
        } else {
            headerView.getBackgroundImage().cornerRadius = 0f
        }

        // The switch is shown only to a logged-in user who has not yet granted fine location.
        // Either granted permission or a logged-out user hides it.
        enablePositioningView.setVisibility(if (hasPermission || !accountManager.isLoggedIn) GONE else VISIBLE)
        enablePositioningView.setDisplayType()
    }

    fun setNearMeEventListener(nearMeEventListener: NearMeBannerEventListener?) {
        this.nearMeEventListener = nearMeEventListener
        enablePositioningView.setEventListener(nearMeEventListener)
    }

    //region - Data binding
    fun bind(header: Header) {
        val accountManager = AccountManager.getInstance()
        val permissionManager = PermissionManager.getInstance()
        val currentUser = accountManager.currentUser
        // The zip stays null when there is no current user, which forces the generic title.
        val zipCode = if (currentUser == null) null else currentUser.addressZip

        // The postcode title needs all three conditions: logged in, no fine location permission,
        // and a known zip. For example, a logged-in user without permission and with no zip on
        // file still gets the generic text.
        var title: String = if (accountManager.isLoggedIn && !permissionManager.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && zipCode != null) {
            resources.getString(R.string.listings_near_postcode, Utils.formatZipCode(zipCode))
        } else {
            resources.getString(R.string.listings_near_you)
        }

        headerView.bind(header, "NEAR_ME_DISMISSED", title, R.drawable.ic_branded_local)
    }

    fun setEnablePositioningViewVisibility(visibility: Int) {
        enablePositioningView.setVisibility(visibility)
        // Also flattens the header's background corners, as setDisplay does when the banner has
        // not been dismissed.
        headerView.getBackgroundImage().cornerRadius = 0f
    }

    /**
     * onDismissBanner is raised from onClick; onHaveLocationPermissions is raised from
     * EnablePositioningView after the permission is granted.
     */
    interface NearMeBannerEventListener {
        fun onDismissBanner()

        fun onHaveLocationPermissions()
    }

    //endregion
    override fun onClick(view: View) {
        // With no listener the click is ignored entirely, and the header keeps its alpha.
        if (nearMeEventListener == null)
            return

        // The header only fades to transparent; its visibility stays unchanged, so it still takes
        // up space in the layout.
        headerView.animate().alpha(0f).start()
        enablePositioningView.setDisplayType()
        nearMeEventListener!!.onDismissBanner()
    }
}
