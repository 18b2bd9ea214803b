package com.valdadex.valdadex.screens.category

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job B: the DISCOVER tab lists the server's top-level categories (read through CategoryRepository). */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {

    private val driver = AppDriver()

    /** Closes this test's screens, which would otherwise react to a later test's log-out. */
    @After
    fun logOut() = driver.logOut()

    @Test
    fun discoverTabShowsTheTopLevelCategories() {
        val home = driver.start()
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        driver.settle()
        val texts = scrolledTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Hem & inredning", "Kläder", "Böcker", "Elektronik")))
        // Children show only under an expanded category.
        assertTrue(texts.toString(), "Belysning" !in texts)
    }

    @Test
    fun tappingACategoryShowsItsSubcategories() {
        val home = driver.start()
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        driver.settle()
        // The user scrolls down to the category, and taps its row (the item's root view).
        val list = lists(home.window.decorView).filter { it.isShown }.maxBy { it.adapter?.itemCount ?: 0 }
        var row: View = (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
            list.scrollToPosition(i)
            driver.settle(200)
            textView(list, "Hem & inredning")
        }
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        row.performClick()
        driver.settle()
        val texts = scrolledTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Belysning", "Möbler", "Köksutrustning")))
        assertTrue(texts.toString(), "Jackor" !in texts)
    }

    private fun textView(v: View, text: String): View? =
        if (v is android.widget.TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textView(g.getChildAt(it), text) } }

    /** The texts seen while the user scrolls the screen's longest list from top to bottom. */
    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    private fun scrolledTexts(root: View): Set<String> {
        val list = lists(root).filter { it.isShown }.maxBy { it.adapter?.itemCount ?: 0 }
        val out = LinkedHashSet<String>()
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            driver.settle(200)
            out += driver.texts()
        }
        return out
    }
}
