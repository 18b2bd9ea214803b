package com.valdadex.valdadex.screens.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.recommendations.RecommendationsFragment
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job A's start-page sections that open pages of their own: ending soon and picks for you. */
@RunWith(RobolectricTestRunner::class)
class StartSectionsTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    @Test
    fun endingSoonHeaderOpensTheListingsByTimeLeft() {
        val page = openSection("Dashboard closing soon", StandaloneCategoryNavigation::class.java)
        val texts = scrolledTexts(page)
        // Soonest first: the vase ends in 10 hours, the brass lamp in 30; the ended coffee grinder is not shown.
        val vase = texts.indexOf("Glasvas, handblåst")
        assertTrue(texts.toString(), vase >= 0 && vase < texts.indexOf("Mässingslampa från 60-talet"))
        assertFalse(texts.toString(), "Kaffekvarn i gjutjärn" in texts)
        // Prices read as the amount then the currency.
        assertTrue(texts.toString(), "50\u202fSEK" in texts)
    }

    @Test
    fun picksForYouHeaderOpensTheRecommendations() {
        val page = openSection("Picks for you", RecommendationsFragment::class.java)
        val texts = scrolledTexts(page)
        // Its two tabs: ending soon (the phone ends within the hour) and the newest listings of others.
        assertTrue(texts.toString(), texts.containsAll(listOf("Mobiltelefon med laddare", "Vinterjacka dam stl M")))
    }

    /** Logged in, the HOME tab's start page: the user taps the section's header and its page opens over the tab. */
    private fun <T : Fragment> openSection(header: String, page: Class<T>): T {
        val home = driver.start() as FragmentActivity
        driver.logIn("bertil@example.com", "bertil1234")
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        driver.settle()
        val list = home.findViewById<RecyclerView>(R.id.recycler_start_page)!!
        var v: View = (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
            list.scrollToPosition(i)
            driver.settle(200)
            find(list) { it is TextView && it.text.toString() == header }
        }
        while (!v.hasOnClickListeners()) v = v.parent as View
        driver.click(v)
        return driver.fragments(home.supportFragmentManager).filterIsInstance(page).single()
    }

    /**
     * The texts in the page's lists, in order, as the user scrolls each to its end half a screen at a time; a list on
     * a pager's other page is swiped to first.
     */
    private fun scrolledTexts(page: Fragment): List<String> {
        val out = ArrayList<String>()
        for (list in all(page.requireView()).filterIsInstance<RecyclerView>().filter { it.isShown && it.parent !is ViewPager2 }) {
            (generateSequence(list.parent) { it.parent }.firstOrNull { it is ViewPager2 } as? ViewPager2)?.let { pager ->
                val pages = pager.getChildAt(0) as RecyclerView
                val pageView = generateSequence(list as View) { it.parent as? View }.first { it.parent === pages }
                pager.setCurrentItem(pages.getChildAdapterPosition(pageView), false)
                driver.settle(200)
            }
            // As far as the items first shown reach (a list that loads more as it nears its end would go on).
            var steps = 2 * list.adapter!!.itemCount
            do {
                driver.texts(list).forEach { if (it !in out) out += it }
                val before = list.computeVerticalScrollOffset()
                list.scrollBy(0, list.height / 2)
                driver.settle(100)
            } while (list.computeVerticalScrollOffset() != before && --steps > 0)
        }
        return out
    }

    private fun find(v: View, test: (View) -> Boolean): View? = all(v).firstOrNull(test)

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
}
