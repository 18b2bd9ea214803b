package com.valdadex.valdadex.screens.results

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.ItemListingGridCell
import com.valdadex.valdadex.screens.category.DiscoveryFragment
import com.valdadex.valdadex.screens.dashboard.HomeFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs C and D: the start page's search field, its suggestions, and the results of a query. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val driver = AppDriver()

    /** Closes this test's screens, which would otherwise react to a later test's log-out. */
    @After
    fun logOut() = driver.logOut()

    @Test
    fun queryFromTheStartPageShowsSuggestionsThenOnlyMatchingListings() {
        val home = driver.start() as FragmentActivity
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        driver.settle()
        // The user taps the start page's search field: it takes the focus and hands over to search.
        searchField(fragment<HomeFragment>(home)).requestFocus()
        driver.settle()
        // Discover's search field takes the focus by itself (the tab was shown, not resumed).
        val field = searchField(fragment<DiscoveryFragment>(home))
        assertTrue(field.hasFocus())
        field.setText("vinter")
        driver.settle()
        // The stand-in's suggestion: the matching title's word.
        assertTrue(driver.texts().toString(), "vinterjacka" in driver.texts())
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.settle()
        val texts = scrolledResults(home)
        assertTrue(texts.toString(), "Vinterjacka dam stl M" in texts)
        assertTrue(texts.toString(), OTHER_TITLES.none { it in texts })
        // The listing's photo shows in the cell's own photo view (not in its favourite button's icon, which has the same id).
        val cell = views(home.window.decorView).filterIsInstance<ItemListingGridCell>().first { it.isShown }
        val photo = (0 until cell.childCount).map(cell::getChildAt).first { it.id == R.id.image } as ImageView
        assertNotNull(photo.drawable)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T =
        all(activity.supportFragmentManager).filterIsInstance<T>().first()

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun searchField(fragment: Fragment): EditText {
        fun find(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(fragment.requireView())!!
    }

    /** The texts seen while the user scrolls the results list from top to bottom, half a screen at a time. */
    private fun scrolledResults(home: FragmentActivity): Set<String> {
        fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> = (if (v is androidx.recyclerview.widget.RecyclerView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        val list = lists(home.window.decorView).first { it.id == R.id.results_recycler && it.isShown }
        val out = LinkedHashSet<String>()
        var steps = 2 * list.adapter!!.itemCount
        do {
            out += driver.texts()
            val before = list.computeVerticalScrollOffset()
            list.scrollBy(0, list.height / 2)
            driver.settle(200)
        } while (list.computeVerticalScrollOffset() != before && --steps > 0)
        return out
    }

    private companion object {
        val OTHER_TITLES = listOf("Mässingslampa från 60-talet", "Romansamling, fem böcker", "Trådlösa hörlurar", "Pinnstol i ek", "Glasvas, handblåst")
    }
}
