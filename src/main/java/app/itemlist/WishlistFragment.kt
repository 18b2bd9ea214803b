/*
 * Hosts three wishlist tabs: all, active and ended. Each tab is an ItemListFragment that receives
 * the matching WishlistFilter under key_filter and is cached by tab position. While resumed, the
 * fragment is registered as the WishlistManager listener. When a listing is reported as no longer
 * a favourite, it shows an undo banner whose tap adds the item back. withActiveTab and
 * withEndedTab set the starting tab and return the fragment, so the calls can be chained.
 */
package app.itemlist

import android.os.Bundle
import android.util.SparseArray
import androidx.lifecycle.lifecycleScope
import app.account.TabHostFragment
import app.account.ValdadexFragment
import app.analytics.TrackingScreen
import resources.R
import com.valdadex.valdadex.components.dropdowns.UndoNotification
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import kotlinx.coroutines.launch
import push.WishlistManager
import actions.ActionGuard
import java.lang.ref.WeakReference

class WishlistFragment : BaseTabFragment(), WishlistManager.WishlistListener {
    override fun getTitleRes() = R.string.wishlist_title
    override fun getTabItems() = tabs
    override val analyticsScreen: TrackingScreen
        get() = TrackingScreen.WISHLIST

    /**
     * Must stay declared above fragments, whose initializer reads getTabItems().size. Property
     * initializers run in declaration order, so tabs would still be null there otherwise.
     */
    private val tabs = listOf(
        TabHostFragment.TabItem(R.string.wishlist_tab_all),
        TabHostFragment.TabItem(R.string.wishlist_tab_active),
        TabHostFragment.TabItem(R.string.wishlist_tab_ended)
    )

    private var undoNotification: UndoNotification? = null
    /**
     * Must be assigned before onResume reads it, because reading a lateinit property before
     * assignment throws.
     */
    lateinit var wishlistManager: WishlistManager
    private val fragments = SparseArray<ItemListFragment>(getTabItems().size)

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)
        binding.root.id = R.id.wishlist_container
        // Stays null if the view or the id is missing, and then onListingChanged shows no banner.
        undoNotification = view?.findViewById(R.id.undo_notification)
        observeViewModel()
    }

    override fun setFocusedPage(onFocusedPage: Boolean) {
        super.setFocusedPage(onFocusedPage)
        (0 until fragments.size()).map { fragments.valueAt(it) }.forEach {
            it?.setFocusedPage(onFocusedPage)
        }
    }

    fun withActiveTab(): WishlistFragment {
        setInitialTab(1)
        return this
    }

    fun withEndedTab(): WishlistFragment {
        setInitialTab(2)
        return this
    }

    override fun createTabFragment(position: Int): ValdadexFragment {
        // Reuses the cached fragment for a position but replaces its arguments on every call.
        // Positions 1 and 2 map to active and ended; any other position maps to all.
        val tabFragment = fragments[position] ?: ItemListFragment().also {
            fragments.put(position, it)
        }
        tabFragment.arguments = Bundle().apply {
            putString("key_filter", when (position) {
                1 -> WishlistManager.WishlistFilter.active.toString()
                2 -> WishlistManager.WishlistFilter.ended.toString()
                else -> WishlistManager.WishlistFilter.all.toString()
            })
        }
        return tabFragment
    }

    override fun onListingChanged(itemListing: ItemListing, isFavourite: Boolean) {
        if (isFavourite) return
        undoNotification?.show(title = itemListing.title, description = getString(R.string.wishlist_item_removed)) {
            // The guard opened here is closed only by the end call in the addToWishlist completion
            // callback.
            ActionGuard.begin()
            lifecycleScope.launch {
                wishlistManager.addToWishlist(
                    itemListing.id, { _, _, _, _ ->
                        ActionGuard.end()
                    }, itemListingSource = ItemListingSource.WISHLIST,
                    screen = TrackingScreen.WISHLIST,
                    label = "Undo removal banner"
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        wishlistManager.setListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The manager gets only a weak reference, so it does not keep the fragment alive. onPause
        // clears the listener, so callbacks arrive only between onResume and onPause.
        wishlistManager.setListener(WeakReference(this))
    }
}
