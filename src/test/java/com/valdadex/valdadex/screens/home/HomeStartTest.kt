package com.valdadex.valdadex.screens.home

import android.os.Looper
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The program's start: the launcher intent, the Hilt graph, the tabs and the log-in they lead to. */
@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

    private val driver = AppDriver()

    @Test
    fun launcherOpensHomeOnTheLogInTabWhenLoggedOut() {
        val home = driver.start() as HomeActivity
        // Hilt filled the activity's fields from the component the application built.
        assertNotNull(home.optInManager)
        val texts = driver.texts()
        assertTrue(texts.containsAll(listOf("Home tab", "Discover tab", "Selling tab", "Buy tab", "Profile tab")))
        assertTrue(texts.toString(), "Login with email" in texts)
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
        assertFalse(login("anna@example.com", "wrong-password").first)
        val (success, code) = login("anna@example.com", "anna1234")
        assertTrue("http $code", success)
        assertTrue(AccountManager.getInstance().isLoggedIn)
        assertEquals("anna@example.com", AccountManager.getInstance().currentUser.email)
    }

    /** The log-in form's call; the answer comes back on the main thread. */
    private fun login(email: String, password: String): Pair<Boolean, Int> {
        var result: Pair<Boolean, Int>? = null
        AccountManager.getInstance().loginWithEmail(email, password) { success, code, _, _ -> result = success to code }
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result ?: error("no answer to the log-in")
    }
}
