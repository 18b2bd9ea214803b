/*
 * Hosts three wishlist tabs (all, active, ended) and offers an undo when an item is removed. Each
 * tab position maps to a WishlistManager filter, which is passed as a "filter" string argument to
 * one cached WishlistListFragment per position. The fragment receives wishlist changes only
 * between onResume and onPause, and on an unfavourite it shows the undo notification found in
 * onCreateView, whose action saves the item back.
 */
package com.valdadex.valdadex.screens.buying.wishlist

import android.os.Bundle
import android.util.SparseArray
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.dropdowns.UndoNotification
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.WishlistManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.TabbedHostFragment
import com.valdadex.valdadex.screens.ValdadexFragment

class WishlistFragment : TabbedHostFragment(), WishlistManager.WishlistChangedListener {

    /**
     * Null until onCreateView; the safe call on it means a change arriving earlier shows no undo.
     */
    private var undoNotification: UndoNotification? = null
    private val tabs = listOf(
        ListTab(R.string.wishlist_filter_all),
        ListTab(R.string.wishlist_filter_active),
        ListTab(R.string.wishlist_filter_ended)
    )

    override fun getTabs() = tabs

    /**
     * Keyed by tab position and never cleared here, so each position keeps one child instance.
     */
    private val fragmentCache = SparseArray<WishlistListFragment>(tabs.size)

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        undoNotification = findViewById(R.id.buysell_undo) as UndoNotification
    }

    override fun onResume() {
        super.onResume()
        // Paired with the set(null) in onPause so that changes reach this fragment only while it
        // is resumed.
        WishlistManager.getInstance().wishlistChangedListener.set(this)
    }

    override fun onPause() {
        super.onPause()
        WishlistManager.getInstance().wishlistChangedListener.set(null)
    }

    override fun getFragmentForPosition(position: Int): ValdadexFragment {
        val fragment = fragmentCache[position] ?: WishlistListFragment().also { fragmentCache.put(position, it) }

        // A new Bundle replaces the arguments on every call, even for a cached child; position 1
        // gives active, 2 gives ended, and 0 or any other value gives all.
        val args = Bundle()
        val filter = when (position) {
            1 -> WishlistManager.WishlistFilter.active
            2 -> WishlistManager.WishlistFilter.ended
            else -> WishlistManager.WishlistFilter.all
        }
        args.putString("filter", filter.toString())
        fragment.arguments = args
        return fragment
    }

    override fun setCurrentOnFocusedPage(onFocusedPage: Boolean) {
        super.setCurrentOnFocusedPage(onFocusedPage)
        // Only children already created and cached get the focus change; positions not built yet
        // are skipped.
        for (i in 0 until fragmentCache.size()) fragmentCache.valueAt(i)?.setCurrentOnFocusedPage(onFocusedPage)
    }

    /** Opens on the active (1) or ended (2) tab, the positions getFragmentForPosition filters. */
    fun showActive(): WishlistFragment = apply { forcedPage = 1 }

    fun showEnded(): WishlistFragment = apply { forcedPage = 2 }

    override fun getPageTitle() = R.string.title_wishlist

    override fun getScreenTag() = AnalyticsManager.SCREEN.WISHLIST

    override fun userChangedWishlistState(itemListing: ItemListing, isFavourite: Boolean) {
        // Adding an item needs no undo, so only removals go on.
        if (isFavourite) return
        undoNotification?.show(itemListing.title, getString(R.string.wishlist_undo)) {
            // Input is blocked before the save and released in its callback, whatever the four
            // callback values are.
            ActionBlocker.block()
            WishlistManager.getInstance().saveItemToWishlist(itemListing, { _, _, _, _ -> ActionBlocker.release() }, ItemListingSource.WISHLIST)
        }
    }
}
