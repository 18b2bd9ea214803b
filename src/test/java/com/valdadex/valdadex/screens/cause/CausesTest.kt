package com.valdadex.valdadex.screens.cause

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job T: DISCOVER's "donate" action opens the causes screen with the server's causes (GET causes, CausesRepository). */
@RunWith(RobolectricTestRunner::class)
class CausesTest {

    private val driver = AppDriver()

    /** Closes this test's screens, which would otherwise react to a later test's log-out. */
    @After
    fun logOut() = driver.logOut()

    @Test
    fun discoverDonateListsTheServersCauses() {
        // The program's own causes switch (CauseConfigurationRemote's local "syi_causes").
        PreferenceManager.getDefaultSharedPreferences(driver.context).edit().putBoolean("syi_causes", true).commit()
        driver.start()
        driver.activity.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        driver.settle()
        // The actions sit below the trending rows: the user scrolls the page down to the donate row.
        val donate = driver.context.getString(R.string.discover_donate_with_valdadex)
        val page = all(driver.activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.isShown }.maxBy { it.adapter?.itemCount ?: 0 }
        var row: View? = null
        for (i in 0 until page.adapter!!.itemCount) {
            page.scrollToPosition(i)
            driver.settle(100)
            row = all(page).firstOrNull { it is TextView && it.text.toString() == donate && it.isShown }
            if (row != null) break
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        clickable(row!!).performClick()
        driver.settle()
        val texts = driver.texts()
        // The server's two causes are counted, and its trending one is shown in the header.
        val count = driver.context.getString(R.string.causes_inspiration_cause_count, 2)
        assertTrue(texts.toString(), texts.containsAll(listOf(count, "Havsmiljöfonden")))
    }

    private fun clickable(v: View): View = if (v.hasOnClickListeners()) v else clickable(v.parent as View)

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
}
