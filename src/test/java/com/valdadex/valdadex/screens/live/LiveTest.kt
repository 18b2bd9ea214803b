package com.valdadex.valdadex.screens.live

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.viewpager.widget.ViewPager
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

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
        driver.click(visible(R.id.button_remind_add).single())
        val next = shadowOf(driver.activity).nextStartedActivity
        assertEquals(LoginDialogActivity::class.java.name, next.component!!.className)
        assertEquals(16, next.getIntExtra(LoginDialogActivity.ResultAction.KEY_ACTION, 0))
        assertEquals("102", next.getStringExtra(LoginDialogActivity.ResultAction.KEY_META))
    }

    @Test
    fun reminderWhenLoggedInIsStoredAndShown() {
        driver.start()
        driver.logIn("bertil@example.com", "bertil1234")
        openLivePage()
        scrollToComing()
        driver.click(visible(R.id.button_remind_add).single())
        // The server took it, the app's Room table holds it, and the row's button turned to "remove".
        assertEquals(listOf("102"), reminders())
        scrollToComing()
        assertTrue(visible(R.id.button_remind_add).isEmpty())
        driver.click(visible(R.id.button_remind_remove).single())
        assertEquals(emptyList<String>(), reminders())
        scrollToComing()
        assertEquals(1, visible(R.id.button_remind_add).size)
    }

    /** The reminders in the app's Room database, read through its own DAO. */
    private fun reminders(): List<String> {
        val db = Room.databaseBuilder(driver.context, ValdadexDatabase::class.java, "ValdadexDatabase").allowMainThreadQueries().build()
        return try { runBlocking { db.liveRemindersDao().get().first().map { it.id } } } finally { db.close() }
    }

    /** The HOME tab, then its pager's third page (Live), as the user swipes to it. */
    private fun openLivePage() {
        driver.activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        driver.settle(500)
        val pager = all(driver.activity.window.decorView).filterIsInstance<ViewPager>().first { it.adapter?.count == 3 }
        pager.setCurrentItem(2, false)
        driver.settle()
    }

    /** Scrolls the Live list down to its coming events, as the user would. */
    private fun scrollToComing() {
        val list = driver.activity.findViewById<RecyclerView>(R.id.recycler_live)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        driver.settle(500)
    }

    private fun visible(id: Int) = all(driver.activity.window.decorView).filter { it.id == id && it.isShown }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
}
