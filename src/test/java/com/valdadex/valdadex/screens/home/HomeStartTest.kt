/*
 * Starts the app through AppDriver and checks what a logged-out start shows, a one-time push-tag
 * change made at start, the server's popular sellers on DISCOVER, and email log-in. Each test
 * calls driver.start itself, and the session is cleared after each test.
 */
package com.valdadex.valdadex.screens.home

import android.preference.PreferenceManager
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import push.PushManager
import push.PushManager.PushTag

/** The program's start: the launcher intent, the Hilt graph, the tabs and the log-in they lead to. */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    @Test
    fun launcherOpensHomeOnTheLogInTabWhenLoggedOut() {
        val home = driver.start() as HomeActivity
        // Hilt filled the activity's fields from the component the application built.
        assertNotNull(home.optInManager)
        val texts = driver.texts()
        assertTrue(texts.containsAll(listOf("Home tab", "Discover tab", "Selling tab", "Buy tab", "Profile tab")))
        // While logged out, the screen shown at start offers the email log-in.
        assertTrue(texts.toString(), "Login with email" in texts)
    }

    @Test
    fun firstStartAfterTheUpdateTurnsOnPriceLoweredAlertsForMembersWithWishlistReminders() {
        // An earlier version ran its first start: wishlist reminders on, and no price-lowered alert.
        PreferenceManager.getDefaultSharedPreferences(driver.context).edit().putBoolean("enable_live_reminder_notifications_once", true).apply()
        // Sets the earlier state before start: wishlist reminders opted in, price-lowered alerts
        // opted out.
        PushManager.instance.tagEditor().optIn(PushTag.WishlistReminder3min).optOut(PushTag.WishlistItemPriceLowered).apply()
        driver.start()
        // The start itself must have turned the price-lowered alert on.
        assertTrue(PushTag.WishlistItemPriceLowered.isEnabled())
    }

    @Test
    fun discoverTabShowsTheServersPopularSellers() {
        val home = driver.start()
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        driver.settle()
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("annasaljer", "bertilkop")))
    }

    @Test
    fun logInWithEmailChecksThePassword() {
        driver.start()
        // logIn returns a pair of success and HTTP code. A wrong password must fail before the
        // right one succeeds in the same run.
        assertFalse(driver.logIn("anna@example.com", "wrong-password").first)
        val (success, code) = driver.logIn("anna@example.com", "anna1234")
        // The failure message carries the HTTP code.
        assertTrue("http $code", success)
        assertTrue(AccountManager.getInstance().isLoggedIn)
        assertEquals("anna@example.com", AccountManager.getInstance().currentUser.email)
    }
}
