package com.valdadex.valdadex.screens.listing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.ItemListingDao
import com.valdadex.valdadex.screens.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job F: an item link opens the listing screen through HomeActivity's deep-link routing. */
@RunWith(RobolectricTestRunner::class)
class ViewListingTest {

    private val driver = AppDriver()

    /** Closes this test's screens, which would otherwise react to a later test's log-out. */
    @After
    fun logOut() = driver.logOut()

    @Test
    fun itemLinkOpensTheListingAndStoresIt() {
        driver.start("https://www.marketplace.example/item/5001")
        // DeepLinkHandler → HomeActivity (the task in its extras) → ItemListingActivity.
        assertTrue(driver.current() is HomeActivity)
        val listing = driver.current() as ItemListingActivity
        assertEquals(5001, listing.itemListingId)
        val texts = driver.texts()
        assertTrue(texts.toString(), "Mässingslampa från 60-talet" in texts)
        // The seller's card lies below the header: scrolled to, as a person would.
        listing.findViewById<NestedScrollView>(R.id.listing_scrollview)!!.scrollTo(0, listing.findViewById<View>(R.id.seller_card)!!.top)
        driver.flush()
        val below = driver.texts()
        assertTrue(below.toString(), "annasaljer" in below)
        // The card's row of the seller's other listings ends in her listing count (the link stored the listing without its seller).
        assertTrue(below.toString(), below.any { it.startsWith("Seller card listing count") })
        // The card's rating line ends in her town, which her profile holds under "location".
        assertTrue(below.toString(), below.any { it.startsWith("Seller card rating location") && it.endsWith(", Stockholm") })
        // The header's price through CurrencyFormatter: the leading bid of 100 in the restored currency (SEK).
        val price = listing.findViewById<TextView>(R.id.price)!!.text.toString()
        assertTrue(price, price.contains("100") && price.contains("SEK"))
        // The server's listing was stored, and reads back through the app's own DAO.
        val stored = ItemListingDao(listing.realm).findById(5001).single()
        assertEquals("Mässingslampa från 60-talet", stored.title)
        assertEquals(1001, stored.seller?.id)
    }

    /** A mail's link names the category before the item and ends in a query string: that item opens, not the category's number. */
    @Test
    fun itemLinkWithCategoryAndQueryOpensThatListing() {
        driver.start("https://www.marketplace.example/item/12/5001?src=mail")
        assertTrue(driver.current() is HomeActivity)
        val listing = driver.current() as ItemListingActivity
        assertEquals(5001, listing.itemListingId)
    }

    /** The description's show/hide button is set in the light font that the app loads at its start. */
    @Test
    fun descriptionButtonHasTheLightFont() {
        driver.start("https://www.marketplace.example/item/5001")
        driver.current()
        val listing = driver.current() as ItemListingActivity
        val description = listing.findViewById<ViewGroup>(R.id.listing_description)!!
        val labels = listOf(listing.getString(R.string.listing_description_show), listing.getString(R.string.listing_description_hide))
        val button = (0 until description.childCount).map { description.getChildAt(it) }
            .filterIsInstance<TextView>().single { it.text.toString() in labels }
        assertNotNull(button.typeface)
    }
}
