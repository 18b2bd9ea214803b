/*
 * Adds one extra child to the empty view, hidden at first, and recomputes its visibility on every
 * setNoResultsView call. A permission granted or a login made in between therefore shows up at the
 * next call. The listener from setNearMeEventListener passes straight to that child.
 */
package com.valdadex.valdadex.components

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import com.evdelix.toolkit.security.PermissionManager
import app.extensions.dpToPx
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.screens.dashboard.components.EnablePositioningView
import com.valdadex.valdadex.screens.dashboard.components.NearMeBanner

/**
 * The empty state of a near-me search, with the location switch below it for logged-in users
 * who have not granted fine location.
 */
class NearMeNoResultsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NoResultsView(context, attrs) {
    /**
     * It starts as GONE, so it takes no space until setNoResultsView decides to show it.
     */
    private val enablePositioningView = EnablePositioningView(context).apply { visibility = GONE }

    init {
        // The strip spans the full width, is 48 dp tall and sits at the bottom by gravity.
        addView(
            enablePositioningView,
            LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48.dpToPx(), Gravity.BOTTOM)
        )
    }

    fun setNearMeEventListener(listener: NearMeBanner.NearMeBannerEventListener?) {
        enablePositioningView.setEventListener(listener)
    }

    fun setNoResultsView() {
        updateLoadingState(false)
        setType(1)
        val hasPermission = PermissionManager.getInstance().hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        // The strip is shown only when the user is logged in and lacks fine location. A guest
        // without the permission, or a logged-in user who has it, sees nothing.
        enablePositioningView.visibility =
            if (hasPermission || !AccountManager.getInstance().isLoggedIn) GONE else VISIBLE
        enablePositioningView.setDisplayType()
    }
}
