package com.valdadex.valdadex.screens.bidding

import android.widget.EditText
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

/** Job G: bidding on an auction from its listing screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaceBidTest {

    private val driver = AppDriver()

    @Before
    fun device() {
        // The bid sound: Robolectric's media player plays only sources it was told about.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    }

    /** The session outlives the test in the app's singletons: log out, as the next start expects. */
    @After
    fun logOut() = driver.logOut()

    /** The item link while logged out (the logged-in home tab does not inflate yet), then the log-in. */
    private fun openListing(id: Int, email: String, password: String): ItemListingActivity {
        driver.start("https://www.marketplace.example/item/$id")
        driver.current()
        val listing = driver.current() as ItemListingActivity
        assertTrue(driver.logIn(email, password).first)
        return listing
    }

    @Test
    fun bertilBidsOnAnnasAuctionAndLeads() {
        val listing = openListing(5003, "bertil@example.com", "bertil1234")
        driver.click(listing.findViewById(R.id.primary_button)!!)
        val screen = driver.current() as PlaceBidActivity
        assertTrue(driver.texts().toString(), "Bidding single place: 20" in driver.texts())
        // The one-tap bid at the listing's next amount: the stand-in makes bertil the leader,
        // the bid screen closes and the listing tells him he is winning.
        driver.click(screen.findViewById(R.id.single_bid_button)!!)
        assertTrue(screen.isFinishing)
        val texts = driver.texts(listing.window.decorView)
        assertTrue(texts.toString(), "Listing header winning" in texts)
    }

    @Test
    fun bidsThatDoNotBeatTheLeaderAreRefused() {
        // cecilia leads listing 5009 at 100 with a hidden maximum of 500.
        val listing = openListing(5009, "bertil@example.com", "bertil1234")
        driver.click(listing.findViewById(R.id.primary_button)!!)
        val screen = driver.current() as PlaceBidActivity
        val input = screen.findViewById<EditText>(R.id.max_bid_input)!!
        // Below the next allowed bid: the screen refuses it before asking the server.
        input.setText("50")
        driver.click(screen.findViewById(R.id.max_bid_button)!!)
        assertTrue(driver.dropdownTexts(screen).toString(), "Bidding not enough: 110" in driver.dropdownTexts(screen))
        // Enough for the screen, below cecilia's maximum: the stand-in refuses, the screen says so.
        input.setText("120")
        driver.click(screen.findViewById(R.id.max_bid_button)!!)
        assertTrue(driver.dropdownTexts(screen).toString(), "Någon annan har ett högre maxbud." in driver.dropdownTexts(screen))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun ownListingCannotBeBidOn() {
        val listing = openListing(5001, "anna@example.com", "anna1234")
        driver.click(listing.findViewById(R.id.primary_button)!!)
        assertSame(listing, driver.current())
        assertTrue(driver.texts().toString(), "Error own listing" in driver.texts())
    }
}
