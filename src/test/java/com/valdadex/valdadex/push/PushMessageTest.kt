package com.valdadex.valdadex.push

import android.os.Bundle
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.R
import com.urbanairship.UAirship
import com.urbanairship.push.PushMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job: a push message reaches the app's own handler. Airship takes off at the process's start (its
 * provider, with the manifest's ValdadexAutopilot, which installs PushMessageHandler); the test hands a
 * message to the stand-in as the push service would, then opens the notification as the user would.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    @Test
    fun anOutbidPushOpensItsListing() {
        driver.start()
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        val message = PushMessage(Bundle().apply {
            putString("com.urbanairship.title", "Valdadex")
            putString("com.urbanairship.push.ALERT", "You have been outbid")
            putString("payload", """{"type":"member_outbid","item":{"id":5001},"bid":{"id":9001,"amount":700}}""")
        })
        val pushManager = UAirship.shared().pushManager
        // Received: the notification is posted and the handler hears of the message.
        val notification = pushManager.deliverPush(message)
        assertNotNull("no notification was posted", notification)
        driver.settle()
        // Opened: the handler routes it through the deep-link router to the listing.
        pushManager.openNotification(notification!!)
        driver.settle()
        assertTrue(driver.current() is HomeActivity)
        val listing = driver.current() as ItemListingActivity
        assertEquals(5001, listing.itemListingId)
        assertTrue(driver.texts().toString(), "Mässingslampa från 60-talet" in driver.texts())
    }

    @Test
    fun aSavedSearchNewHitPushOpensItsResults() {
        driver.start()
        assertTrue(driver.logIn("cecilia@example.com", "cecilia1234").first)
        val message = PushMessage(Bundle().apply {
            putString("com.urbanairship.push.ALERT", "New hits for lampa")
            putString("payload", """{"type":"saved_search_new_hit","savedSearchId":7001}""")
        })
        val pushManager = UAirship.shared().pushManager
        pushManager.openNotification(pushManager.deliverPush(message)!!)
        driver.settle()
        driver.flush()
        // The saved search "lampa" is searched on the server, and its hit is listed below the filters.
        driver.current().findViewById<RecyclerView>(R.id.results_recycler)!!.scrollBy(0, 300)
        driver.settle(500)
        assertTrue(driver.texts().toString(), "Mässingslampa från 60-talet" in driver.texts())
    }
}
