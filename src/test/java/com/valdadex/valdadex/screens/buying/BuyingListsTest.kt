package com.valdadex.valdadex.screens.buying

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job N: the BUY tab's lists of the logged-in member's bids and purchases, from the server. */
@RunWith(RobolectricTestRunner::class)
class BuyingListsTest {

    private val driver = AppDriver()

    /** The stored member outlives a test in this JVM; each test starts logged out, as on a new install. */
    @Before
    fun loggedOut() = User.removeAllMes()

    @After
    fun logOut() = driver.logOut()

    private fun openBuyCell(cell: Int, home: Activity = driver.current()) {
        // Through DISCOVER: the tab host keeps its last tab in a static across tests in this JVM.
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)!!
        tabs.getTabAt(1)!!.select()
        tabs.getTabAt(3)!!.select()
        driver.settle()
        (home.findViewById<View>(cell) ?: error(home.javaClass.name + " " + home.intent + " " + driver.texts())).performClick()
        driver.settle()
        driver.flush()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts on screen and of each row of the shown list, scrolled down as a user would (earlier tests add rows). */
    private fun listTexts(): Set<String> {
        // The list's page is presented over the BUY tab and covers it: its texts are the page's.
        val content = driver.current().findViewById<ViewGroup>(android.R.id.content)!!
        val page = content.getChildAt(content.childCount - 1)
        val list = views(page).filterIsInstance<RecyclerView>().filter { it.isShown }.maxBy { it.adapter?.itemCount ?: 0 }
        val out = LinkedHashSet(driver.texts(page))
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            driver.settle(100)
            out += driver.texts(page)
        }
        return out
    }

    @Test
    fun bidsListShowsTheMembersRunningAuction() {
        driver.start()
        driver.logIn("bertil@example.com", "bertil1234")
        openBuyCell(R.id.buying_ongoing)
        val texts = listTexts()
        // Bertil's bid of 150 kr on anna's lamp (seed listing 5001) leads.
        assertTrue(texts.toString(), "Mässingslampa från 60-talet" in texts)
        assertTrue(texts.toString(), texts.any { "150 kr" in it })
        assertTrue(texts.toString(), "annasaljer" in texts)
    }

    @Test
    fun wonListShowsTheMembersUnpaidPurchase() {
        driver.start()
        driver.logIn("bertil@example.com", "bertil1234")
        openBuyCell(R.id.buying_won)
        val texts = listTexts()
        // The ended auction 5008 that bertil led is his purchase, not yet paid.
        assertTrue(texts.toString(), "Kaffekvarn i gjutjärn" in texts)
        assertTrue(texts.toString(), "Mässingslampa från 60-talet" !in texts)
    }

    @Test
    fun loggedOutMemberIsSentToLogIn() {
        val home = driver.start()
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(3)!!.select()
        driver.settle()
        home.findViewById<View>(R.id.buying_ongoing)!!.performClick()
        driver.settle()
        // The bids list needs an account: the log-in dialog opens with action 2 (OpenPage) and the cell's index.
        val login = shadowOf(home).nextStartedActivity!!
        assertEquals(LoginDialogActivity::class.java.name, login.component!!.className)
        assertTrue(driver.texts().toString(), "Misc all" !in driver.texts())
    }
}
