package com.valdadex.valdadex.screens.selling

import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AccountManager
import org.junit.Assert.assertFalse
import com.valdadex.valdadex.screens.selling.forsale.ForSaleListFragment
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job M, the selling lists: the SELLING tab's cells open the member's own lists from the server. */
@RunWith(RobolectricTestRunner::class)
class SellingListsTest {

    private val driver = AppDriver()

    /** The session outlives a test (see SellItemTest); each test starts and ends logged out. */
    @Before
    @After
    fun loggedOut() = driver.logOut()

    /** The texts of the for-sale page with this filter (rows are bound as they come into view). */
    private fun page(home: FragmentActivity, tab: Int, filter: String): List<String> {
        home.findViewById<TabLayout>(R.id.list_tab)!!.getTabAt(tab)!!.select()
        // The pager scrolls to the picked page over the next frames.
        driver.frames()
        driver.settle(1000)
        val list = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ForSaleListFragment>().first { it.arguments?.getString("filter") == filter }
        return driver.texts(list.requireView())
    }

    @Test
    fun forSaleListSplitsTheMembersItemsByBids() {
        val home = driver.start() as FragmentActivity
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        driver.settle()
        driver.click(home.findViewById(R.id.selling_forsale))

        // Her auctions with bids (the lamp has Bertil's; other tests of the run may bid on more) are
        // listed under "has bids" with the leader, the phone without bids is not.
        val withBids = page(home, 1, "HAS_BIDS")
        assertTrue(withBids.toString(), withBids.containsAll(listOf("Leading", "bertilkop")))
        assertFalse(withBids.toString(), "Mobiltelefon med laddare" in withBids)
        val withoutBids = page(home, 2, "NO_BIDS")
        assertTrue(withoutBids.toString(), "Mobiltelefon med laddare" in withoutBids)
        assertFalse(withoutBids.toString(), "Mässingslampa från 60-talet" in withoutBids)
    }

    @Test
    fun unsoldListOutlivesTheLogOut() {
        val home = driver.start() as FragmentActivity
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        driver.settle()
        driver.click(home.findViewById(R.id.selling_unsold))
        driver.settle()
        assertTrue("Selling unsold" in driver.texts())
        // Its query runs again with no member; it finds nothing rather than failing.
        AccountManager.getInstance().logout(null)
        driver.settle()
        assertFalse("Selling unsold" in driver.texts())
    }
}
