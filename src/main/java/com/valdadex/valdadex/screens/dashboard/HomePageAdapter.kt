/*
 * Supplies the home view pager with two pages, or three when Live is enabled, reusing fragments
 * restored from a saved Bundle where possible. The init block builds the page list once, and
 * getItem and getCount only read from it. saveFragmentsTo writes the pages back into a Bundle
 * under the same keys that init reads, so a later adapter built with that Bundle gets the same
 * instances back. The index constants must stay aligned with the order in which init builds the
 * list.
 */
package com.valdadex.valdadex.screens.dashboard

import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.live.LiveFragment
import com.valdadex.valdadex.screens.results.ResultsFragment
import com.valdadex.valdadex.screens.start.StartFragment

/**
 * Adapter controlling the home page view pager with pages for Home, Near Me and, when enabled, Live.
 */
class HomePageAdapter (
    val fragmentManager: FragmentManager,
    savedInstanceState: Bundle? = null,
    private val isLiveEnabled: Boolean = false
) : FragmentPagerAdapter(fragmentManager) {

    private var fragments: List<ValdadexFragment>

    init{
        // With no saved state an empty Bundle is used, so every lookup finds nothing and a new
        // fragment is created.
        val bundle = savedInstanceState ?: Bundle()

        val dashboard = getValdadexFragment(bundle, DASHBOARD_ID)
        val nearMe = getValdadexFragment(bundle, NEAR_ME_ID)
        fragments = listOf(dashboard, nearMe)

        // Live is appended last so that it lands at LIVE_INDEX, which saveFragmentsTo relies on.
        if (isLiveEnabled) {
            fragments = listOf(dashboard, nearMe, getValdadexFragment(bundle, LIVE_ID))
        }
    }

    private fun getValdadexFragment(bundle: Bundle, key: String): ValdadexFragment {
        val valdadexFragment: ValdadexFragment
        // FragmentManager.getFragment throws IllegalStateException when the bundle names a
        // fragment the manager no longer holds, and that case also falls back to a new instance.
        valdadexFragment = try {
            val fragment = fragmentManager.getFragment(bundle, key)
            // A restored fragment that is not a ValdadexFragment is ignored and replaced by a new
            // instance.
            if (fragment != null && fragment is ValdadexFragment) {
                fragment
            } else {
                getNewFragment(key)
            }
        } catch (e: IllegalStateException) {
            getNewFragment(key)
        }
        return valdadexFragment
    }

    private fun getNewFragment(key: String) : ValdadexFragment {
        // Each known key maps to a fresh page; any other key reaches the throw below.
        when (key) {
            LIVE_ID -> return LiveFragment()
            DASHBOARD_ID -> return StartFragment()
            NEAR_ME_ID -> return createNearMeFragment()
        }
        throw IllegalArgumentException(("Missing fragment key for $key"))
    }

    override fun getItem(position: Int): ValdadexFragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    private fun createNearMeFragment() : ResultsFragment {
        val fragment = ResultsFragment()
        fragment.wasTopLayerSearch().onHomeTab().setNearMeQuery()
        return fragment
    }

    /**
     * Adds fragments to bundle only if they are tied to the correct fragment manager.
     */
    fun saveFragmentsTo(outState: Bundle) {
        val dashboard = fragments[DASHBOARD_INDEX]
        // putFragment throws unless the fragment is attached to this manager, so pages held by a
        // different manager are left out of the bundle and are recreated on restore.
        if (fragmentManager == dashboard.fragmentManager) {
            fragmentManager.putFragment(outState, DASHBOARD_ID, dashboard)
        }

        val nearMe = fragments[NEAR_ME_INDEX]
        if (fragmentManager == nearMe.fragmentManager) {
            fragmentManager.putFragment(outState, NEAR_ME_ID, nearMe)
        }

        // The Live index is only read when enabled, because otherwise the list holds just two
        // entries.
        if (isLiveEnabled) {
            val live = fragments[LIVE_INDEX]
            if (fragmentManager == live.fragmentManager) {
                fragmentManager.putFragment(outState, LIVE_ID, live)
            }
        }
    }

    fun tearDown() {
        fragments.toMutableList().clear()
    }

    companion object {
        /**
         * Bundle keys shared by saveFragmentsTo when saving and getValdadexFragment when
         * restoring.
         */
        private const val DASHBOARD_ID = "dashboard_fragment"
        private const val NEAR_ME_ID = "nearme_fragment"
        private const val LIVE_ID = "live_fragment"

        /**
         * Positions in the fragments list, matching the build order in init.
         */
        private const val DASHBOARD_INDEX = 0
        private const val NEAR_ME_INDEX = 1
        private const val LIVE_INDEX = 2
    }
}
