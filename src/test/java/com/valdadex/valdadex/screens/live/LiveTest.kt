package com.valdadex.valdadex.screens.live

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job U: the HOME tab's Live page lists the server's events; a reminder needs a log-in. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {

    private val driver = AppDriver()

    /** The account singleton outlives the test: log out, so later tests start logged out. */
    @After
    fun logOut() = driver.logOut()

    /** The program's own Live switch (developer settings' "toggle_live"), which HomeFragment reads. */
    @Before
    fun liveOn() {
        PreferenceManager.getDefaultSharedPreferences(driver.context).edit().putBoolean("toggle_live", true).commit()
    }

    @Test
    fun reminderWhenLoggedOutAsksToLogIn() {
        driver.start()
        openLivePage()
        assertTrue(driver.texts().toString(), "Vintagelampor direkt" in driver.texts())
        scrollToComing()
        press(visible(R.id.button_remind_add).single())
        driver.settle(500)
        val next = shadowOf(driver.activity).nextStartedActivity
        assertEquals(LoginDialogActivity::class.java.name, next.component!!.className)
        assertEquals(16, next.getIntExtra(LoginDialogActivity.ResultAction.KEY_ACTION, 0))
        assertEquals("102", next.getStringExtra(LoginDialogActivity.ResultAction.KEY_META))
    }

    /** The HOME tab, then its pager's third page (Live), as the user swipes to it. */
    private fun openLivePage() {
        driver.activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        driver.settle(500)
        val pager = all(driver.activity.window.decorView).filterIsInstance<ViewPager>().first { it.adapter?.count == 3 }
        pager.currentItem = 2
        driver.settle()
    }

    /** Scrolls the Live list down to its coming events, as the user would. */
    private fun scrollToComing() {
        val list = driver.activity.findViewById<RecyclerView>(R.id.recycler_live)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        driver.settle(500)
    }

    /** A press a moment after the screen showed: the app's buttons ignore presses within a second of the clock's start. */
    private fun press(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        v.performClick()
    }

    private fun visible(id: Int) = all(driver.activity.window.decorView).filter { it.id == id && it.isShown }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
}
