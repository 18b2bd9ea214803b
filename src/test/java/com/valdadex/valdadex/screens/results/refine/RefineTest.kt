package com.valdadex.valdadex.screens.results.refine

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.fragment.AttributeSearchDialog
import app.fragments.RefinePriceFragment
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.category.DiscoveryFragment
import com.valdadex.valdadex.screens.dashboard.HomeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job D: refining search results (RefineActivity from the results' filter button). */
@RunWith(RobolectricTestRunner::class)
class RefineTest {

    private val driver = AppDriver()

    /** Closes this test's screens, which would otherwise react to a later test's log-out. */
    @After
    fun logOut() = driver.logOut()

    @Test
    fun endedStatusShowsTheEndedListingsOfTheQuery() {
        val home = search("lampa")
        val found = scrolledResults(home)
        assertTrue(found.toString(), "Mässingslampa från 60-talet" in found)
        val refine = openRefine(home)
        tap(refine.window.decorView, "Status ended")
        apply(home, refine)
        val texts = scrolledResults(home)
        assertTrue(texts.toString(), "Taklampa i opalglas" in texts)
        assertFalse(texts.toString(), "Mässingslampa från 60-talet" in texts)
    }

    @Test
    fun conditionSheetNarrowsTheResults() {
        val home = search("blå")
        val found = scrolledResults(home)
        assertTrue(found.toString(), "Glasvas i blått" in found && "Glasvas, handblåst" in found && "Tygkasse, blå" in found)
        val refine = openRefine(home)
        // The condition sheet: new only.
        tap(refine.window.decorView, "Skick")
        val condition = sheet<AttributeSearchDialog>(refine)
        tap(condition, "Ny")
        driver.click(condition.findViewById(R.id.action_button))
        apply(home, refine)
        val texts = scrolledResults(home)
        assertTrue(texts.toString(), "Tygkasse, blå" in texts)
        assertFalse(texts.toString(), "Glasvas i blått" in texts)
    }

    @Test
    fun priceSheetNarrowsTheResults() {
        val home = search("lampa")
        val found = scrolledResults(home)
        assertTrue(found.toString(), "Mässingslampa från 60-talet" in found && "Golvlampa i teak" in found)
        val refine = openRefine(home)
        // The price sheet: from 300 kronor; its button stores the range and closes the sheet.
        tap(refine.window.decorView, "Pris")
        val price = sheet<RefinePriceFragment>(refine)
        price.findViewById<EditText>(R.id.min_input)!!.setText("300")
        driver.click(price.findViewById(R.id.button_base_sheet_confirm_primary))
        assertFalse(price.isShown)
        val row = driver.texts(refine.window.decorView)
        assertTrue(row.toString(), "Range over 300\u202FSEK" in row)
        apply(home, refine)
        // Golvlampa i teak also leaves: its shown price is its leading bid, 100 (500 is that bidder's hidden maximum).
        val texts = scrolledResults(home)
        assertFalse(texts.toString(), "Mässingslampa från 60-talet" in texts)
    }

    /** The start, and the query searched from the start tab's search field. */
    private fun search(query: String): FragmentActivity {
        val home = driver.start() as FragmentActivity
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(0)!!.select()
        driver.settle()
        searchField(fragment<HomeFragment>(home)).requestFocus()
        driver.settle()
        val field = searchField(fragment<DiscoveryFragment>(home))
        field.setText(query)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.settle()
        return home
    }

    private fun openRefine(home: FragmentActivity): RefineActivity {
        driver.click(all(home.window.decorView).first { it.id == R.id.filter_button && it.isShown })
        return driver.current() as RefineActivity
    }

    private fun apply(home: FragmentActivity, refine: RefineActivity) {
        driver.click(refine.findViewById(R.id.formPrimaryButton))
        // The system hands the screen's result back to the results that started it (Robolectric leaves that to the test).
        shadowOf(home).receiveResult(refine.intent, shadowOf(refine).resultCode, shadowOf(refine).resultIntent)
        driver.settle()
    }

    /** The window of the refine screen's open sheet. */
    private inline fun <reified T : DialogFragment> sheet(refine: RefineActivity): View =
        driver.fragments(refine.supportFragmentManager).filterIsInstance<T>().single().dialog!!.window!!.decorView

    /** The texts seen while the user scrolls the results list from top to bottom, half a screen at a time. */
    private fun scrolledResults(home: FragmentActivity): Set<String> {
        val list = all(home.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.id == R.id.results_recycler && it.isShown }
        list.scrollToPosition(0)
        driver.settle(200)
        val out = LinkedHashSet<String>()
        var steps = 2 * list.adapter!!.itemCount
        do {
            out += driver.texts(home.window.decorView)
            val before = list.computeVerticalScrollOffset()
            list.scrollBy(0, list.height / 2)
            driver.settle(200)
        } while (list.computeVerticalScrollOffset() != before && --steps > 0)
        return out
    }

    /** A tap on the text's view, or on the nearest parent that takes taps. */
    private fun tap(root: View, text: String) {
        var v = all(root).first { it is TextView && it.text.toString() == text && it.isShown }
        while (!v.hasOnClickListeners()) v = v.parent as View
        driver.click(v)
    }

    private inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T =
        driver.fragments(activity.supportFragmentManager).filterIsInstance<T>().first()

    private fun searchField(fragment: Fragment): EditText = all(fragment.requireView()).filterIsInstance<EditText>().first()

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
}
