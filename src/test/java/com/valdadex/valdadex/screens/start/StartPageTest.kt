package com.valdadex.valdadex.screens.start

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Job A: the HOME tab's start page, with the server's sections and listings. */
@RunWith(RobolectricTestRunner::class)
class StartPageTest {

    private val driver = AppDriver()

    /** The session lives in process-wide singletons, which outlast the test: log out as the app does. */
    @After
    fun logOut() = driver.logOut()

    @Test
    fun homeTabShowsTheStartPageWithListingsAfterLogIn() {
        val home = driver.start()
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        awaitListings(home.window.decorView)
        val texts = scrolledTexts(home.window.decorView)
        // The start-page answer's popular-categories section, and listings from the stand-in's seed.
        assertTrue(texts.toString(), texts.containsAll(listOf("Populära kategorier", "Hem & inredning")))
        assertTrue(texts.toString(), texts.any { it in SEED_TITLES })
    }

    @Test
    fun tappingAListingOnTheStartPageOpensIt() {
        val home = driver.start()
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        awaitListings(home.window.decorView)
        // The user scrolls to the first listing cell and taps it (the cell's click listener).
        val list = lists(home.window.decorView).filter { it.isShown }.maxBy { it.adapter?.itemCount ?: 0 }
        var cell: View = (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
            list.scrollToPosition(i)
            driver.settle(200)
            find(list) { it is android.widget.TextView && it.text.toString() in SEED_TITLES }
        }
        val title = (cell as android.widget.TextView).text.toString()
        while (!cell.hasOnClickListeners()) cell = cell.parent as View
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        cell.performClick()
        driver.settle()
        val listing = driver.current()
        assertTrue(listing.toString(), listing is ItemListingActivity)
        assertTrue(driver.texts().toString(), title in driver.texts())
    }

    /**
     * The start page's sections and listings reach the screen through the app's throttled flows, which run on the
     * device's clock: run it on, as time passes on a device, until a listing shows (a slow machine answers later).
     */
    private fun awaitListings(root: View) {
        val end = System.currentTimeMillis() + 20_000
        do driver.flush() while (System.currentTimeMillis() < end &&
            find(root) { it is android.widget.TextView && it.isShown && it.text.toString() in SEED_TITLES } == null)
    }

    private fun find(v: View, test: (View) -> Boolean): View? =
        if (test(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** The texts seen while the user scrolls the screen's longest list from top to bottom, half a screen at a time. */
    private fun scrolledTexts(root: View): Set<String> {
        val list = lists(root).filter { it.isShown }.maxBy { it.adapter?.itemCount ?: 0 }
        val out = LinkedHashSet<String>()
        do {
            out += driver.texts()
            val before = list.computeVerticalScrollOffset()
            list.scrollBy(0, list.height / 2)
            driver.settle(200)
        } while (list.computeVerticalScrollOffset() != before)
        return out
    }

    private companion object {
        val SEED_TITLES = setOf(
            "Mässingslampa från 60-talet", "Vinterjacka dam stl M", "Romansamling, fem böcker", "Trådlösa hörlurar",
            "Pinnstol i ek", "Glasvas, handblåst", "Mobiltelefon med laddare", "Kaffekvarn i gjutjärn",
        )
    }
}
