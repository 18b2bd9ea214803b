/*
 * Tests saving a search from its results. searchFor selects tab 1, types the query into the first
 * EditText of the DiscoveryFragment and fires the search editor action. When logged in, the
 * bookmark opens a SavedSearchActionSheet; after saving, tab 3's saved searches list the query in
 * quotes, and its SavedSearchCell opens a StandaloneCategoryNavigation whose results
 * scrolledResults collects. When logged out, no sheet opens, and the bookmark starts
 * LoginDialogActivity carrying the SaveSearch action code.
 */
package com.valdadex.valdadex.screens.results

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.category.DiscoveryFragment
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.profile.user.search.SavedSearchCell
import com.valdadex.valdadex.screens.profile.user.search.SavedSearchesFragment
import com.valdadex.valdadex.screens.results.components.SavedSearchActionSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job E: a search saved from its results (the toolbar's bookmark) shows in the BUY tab's saved searches and opens from there. */
@RunWith(RobolectricTestRunner::class)
class SavedSearchTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    @Test
    fun searchSavedFromResultsShowsInSavedSearches() {
        val home = driver.start() as FragmentActivity
        // The tab bar is fetched once before log-in, and the same reference is used later to
        // switch to tab 3.
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)!!
        driver.logIn("bertil@example.com", "bertil1234")
        searchFor(home, "vinter")
        driver.click(home.findViewById(R.id.bookmark_action))
        val sheet = driver.fragments(home.supportFragmentManager).filterIsInstance<SavedSearchActionSheet>().single()
        driver.click(sheet.requireDialog().findViewById(R.id.save_button))
        driver.settle()
        // The server answered: the sheet closed.
        assertTrue(driver.fragments(home.supportFragmentManager).none { it is SavedSearchActionSheet })
        tabs.getTabAt(3)!!.select()
        driver.settle()
        driver.click(home.findViewById(R.id.buying_saved_searches))
        val list = driver.fragments(home.supportFragmentManager).filterIsInstance<SavedSearchesFragment>().single()
        // The saved query is listed inside quotes, as "vinter".
        assertTrue(driver.texts(list.requireView()).toString(), "\"vinter\"" in driver.texts(list.requireView()))
        // Its toolbar reads the cell's title.
        assertTrue(driver.texts(list.requireView()).toString(), list.getString(R.string.buying_saved_searches) in driver.texts(list.requireView()))
        // Its row opens the saved search's results.
        driver.click(cell(list.requireView()))
        val results = driver.fragments(home.supportFragmentManager).filterIsInstance<StandaloneCategoryNavigation>().single()
        // The expected listing can lie below the first screen, so texts are collected over a whole
        // scroll of the list.
        val texts = scrolledResults(results.requireView())
        assertTrue(texts.toString(), "Vinterjacka dam stl M" in texts)
    }

    @Test
    fun loggedOutMemberIsSentToLogInToSave() {
        val home = driver.start() as FragmentActivity
        searchFor(home, "lampa")
        driver.click(home.findViewById(R.id.bookmark_action))
        // No sheet: the log-in dialog opens with the save-search action, to finish the save after log-in.
        assertTrue(driver.fragments(home.supportFragmentManager).none { it is SavedSearchActionSheet })
        // !! fails the test if the bookmark started no activity.
        val login = shadowOf(home).nextStartedActivity!!
        assertEquals(LoginDialogActivity::class.java.name, login.component!!.className)
        // The action travels as an int extra under KEY_ACTION.
        assertEquals(LoginDialogActivity.ResultAction.SaveSearch, login.extras!!.getInt(LoginDialogActivity.ResultAction.KEY_ACTION))
    }

    private fun searchFor(home: FragmentActivity, query: String) {
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        driver.settle()
        val discovery = driver.fragments(home.supportFragmentManager).filterIsInstance<DiscoveryFragment>().first()
        val field = editText(discovery.requireView())!!
        // Focusing, setting the text and then sending IME_ACTION_SEARCH reaches the field's
        // editor-action handling as a keyboard search key would.
        field.requestFocus()
        field.setText(query)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.settle()
    }

    /** The texts seen while the user scrolls the results list from top to bottom, half a screen at a time. */
    private fun scrolledResults(root: View): Set<String> {
        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        // The first results_recycler that is currently shown is used; hidden lists with that id
        // are skipped.
        val list = all(root).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first { it.id == R.id.results_recycler && it.isShown }
        val out = LinkedHashSet<String>()
        // steps caps the loop at twice the adapter's item count; with 5 items, at most 10
        // half-screen scrolls are made.
        var steps = 2 * list.adapter!!.itemCount
        do {
            out += driver.texts(root)
            val before = list.computeVerticalScrollOffset()
            list.scrollBy(0, list.height / 2)
            driver.settle(200)
        } while (list.computeVerticalScrollOffset() != before && --steps > 0)
        return out
    }

    /**
     * Depth-first search that checks a view before its children and returns the first
     * SavedSearchCell, or null when there is none.
     */
    private fun cell(v: View): View? = v as? SavedSearchCell ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cell(g.getChildAt(it)) } }

    /**
     * Same depth-first search, returning the first EditText under v, or null.
     */
    private fun editText(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }
}
