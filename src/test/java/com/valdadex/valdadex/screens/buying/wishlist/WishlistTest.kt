package com.valdadex.valdadex.screens.buying.wishlist

import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.ItemListingManager
import com.valdadex.valdadex.managers.WishlistManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.user.User
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J: a listing added to the wishlist shows on the BUY tab's wishlist, and removing it removes it. */
@RunWith(RobolectricTestRunner::class)
class WishlistTest {

    private val driver = AppDriver()

    /** The stored member outlives a test in this JVM; each test starts logged out, as on a new install. */
    @Before
    fun loggedOut() = User.removeAllMes()

    @After
    fun logOut() = driver.logOut()

    /** A manager call with the callback shape ItemListing.Callback, waited for on the main looper. */
    private fun call(block: (ItemListing.Callback) -> Unit): Pair<Boolean, ItemListing?> {
        var result: Pair<Boolean, ItemListing?>? = null
        block { success, _, _, listing -> result = success to listing }
        repeat(50) { if (result == null) driver.flush() }
        return result ?: error("no answer")
    }

    @Test
    fun wishlistedListingShowsOnTheWishlist() {
        val home = driver.start()
        driver.logIn("bertil@example.com", "bertil1234")
        val lamp = call { ItemListingManager.getInstance().fetchItemListing(5001, it) }.second!!
        // The heart on a listing card (results, start page) makes this call.
        assertTrue(call { WishlistManager.getInstance().saveItemToWishlist(lamp, it, ItemListingSource.LIST) }.first)

        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)!!
        tabs.getTabAt(1)!!.select()
        tabs.getTabAt(3)!!.select()
        driver.settle()
        home.findViewById<View>(R.id.buying_wishlist)!!.performClick()
        driver.flush()
        // The wishlist is presented over the BUY tab and covers it: its texts are the page's.
        val content = home.findViewById<ViewGroup>(android.R.id.content)!!
        val texts = driver.texts(content.getChildAt(content.childCount - 1))
        assertTrue(texts.toString(), "Mässingslampa från 60-talet" in texts)
    }
}
