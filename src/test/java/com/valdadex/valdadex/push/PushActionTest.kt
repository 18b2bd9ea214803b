package com.valdadex.valdadex.push

import android.content.Intent
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job S: an action push's broadcast (PushActionReceiver, from the manifest) opens the listing it names. */
@RunWith(RobolectricTestRunner::class)
class PushActionTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    /** The notification's broadcast, as the system delivers it: the action and the item id as a string. */
    private fun sendOpenItemPush(itemId: String) {
        driver.context.sendBroadcast(Intent(OPEN_ITEMLISTING).setPackage(driver.context.packageName).putExtra("item_id", itemId))
        driver.settle()
    }

    @Test
    fun openItemListingPushOpensTheListingWhenLoggedIn() {
        driver.start()
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        sendOpenItemPush("5001")
        // The receiver → HomeActivity with the task in its extras → ItemListingActivity.
        assertTrue(driver.current() is HomeActivity)
        val listing = driver.current() as ItemListingActivity
        assertEquals(5001, listing.itemListingId)
        assertTrue(driver.texts().toString(), "Mässingslampa från 60-talet" in driver.texts())
    }

    @Test
    fun openItemListingPushIsIgnoredWhenLoggedOut() {
        val home = driver.start()
        sendOpenItemPush("5001")
        assertNull(shadowOf(home).nextStartedActivity)
        assertNull(shadowOf(driver.context as android.app.Application).nextStartedActivity)
    }

    private companion object {
        const val OPEN_ITEMLISTING = "com.valdadex.valdadex.intent.action.OPEN_ITEMLISTING"
    }
}
