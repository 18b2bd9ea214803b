package com.valdadex.valdadex.screens.buying.favourites

import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J: a seller made a favourite from a listing's seller card shows on the BUY tab's favourite sellers. */
@RunWith(RobolectricTestRunner::class)
class FavouriteSellersTest {

    private val driver = AppDriver()

    /** An earlier test class may leave its member's session behind. */
    @Before
    fun loggedOut() = driver.logOut()

    @After
    fun logOut() = driver.logOut()

    @Test
    fun sellerFavouritedFromAListingShowsUnderFavouriteSellers() {
        driver.start("https://www.marketplace.example/item/5006")
        val home = driver.current() as HomeActivity
        val listing = driver.current() as ItemListingActivity
        driver.logIn("anna@example.com", "anna1234")
        // The seller card's heart, under the listing.
        driver.click(listing.findViewById(R.id.favorite_seller_action))
        listing.finish()
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)!!
        tabs.getTabAt(3)!!.select()
        driver.settle()
        driver.click(home.findViewById(R.id.buying_favorite_sellers))
        // The list's row names the seller (bertil, the vase's seller).
        // The list is presented over the BUY tab and covers it: its texts are the page's.
        val content = home.findViewById<ViewGroup>(android.R.id.content)!!
        val texts = driver.texts(content.getChildAt(content.childCount - 1))
        assertTrue(texts.toString(), texts.any { "bertilkop" in it && it != "bertilkop" })
        // Its toolbar reads the cell's title.
        assertTrue(texts.toString(), home.getString(R.string.buying_favorite_sellers) in texts)
    }
}
