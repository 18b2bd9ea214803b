package com.valdadex.valdadex.screens.selling.sold

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.selling.sold.changeshipping.ChangeShippingPriceBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job W: from the SELLING tab's sold list the seller changes a sold item's shipping price and books its delivery. */
@RunWith(RobolectricTestRunner::class)
class SoldShippingTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    /** Anna's sold list (SELLING tab, "Sold"), its ALL page. */
    private fun soldList(): Pair<FragmentActivity, SoldListFragment> {
        val home = driver.start() as FragmentActivity
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        driver.settle()
        driver.click(home.findViewById(R.id.selling_sold))
        layOut(home)
        return home to driver.fragments(home.supportFragmentManager).filterIsInstance<SoldListFragment>().first { it.arguments?.getString("filter") == "ALL" }
    }

    /**
     * The frame a device would draw: Compose lays out the pager's fragment views (AndroidFragment)
     * when it draws, which Robolectric does not.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOut(home: FragmentActivity) {
        driver.flush()
        fun walk(v: View) {
            if (v is ViewRootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(home.window.decorView)
        driver.settle(500)
    }

    /** The sold list's card of the purchase of the listing with [title], scrolled into view as the user would. */
    private fun card(home: FragmentActivity, list: SoldListFragment, title: String): View {
        val rows = list.requireView().findViewById<RecyclerView>(R.id.buy_sell_content)!!
        for (position in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(position)
            layOut(home)
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { title in driver.texts(it) }?.let { return it }
        }
        error("no card of $title")
    }

    /** The shipping cell's underlined "edit" link, shown while the seller may still change the price. */
    private fun editLink(cell: ViewGroup): TextView? = (0 until cell.childCount).map { cell.getChildAt(it) }
        .filterIsInstance<TextView>().firstOrNull { it.isShown && it.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0 }

    @Test
    fun sellerChangesTheShippingPriceOfAnUnpaidSale() {
        val (home, list) = soldList()
        val cell = card(home, list, "Skrivbordslampa i mässing").findViewById<ViewGroup>(R.id.shipping_selling_sold)!!
        // The cell's underlined "edit" link opens the sheet with the purchase's shipping options from the server.
        driver.click(editLink(cell))
        val sheet = driver.fragments(home.supportFragmentManager).filterIsInstance<ChangeShippingPriceBottomSheet>().single()
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.changeShippingPriceRecycler)!!
        assertEquals(2, options.adapter!!.itemCount)
        driver.click(options.getChildAt(0))
        sheet.requireView().findViewById<EditText>(R.id.changeShippingPriceEdit)!!.setText("59")
        driver.click(sheet.requireDialog().findViewById(R.id.button_base_sheet_confirm_primary))
        layOut(home)

        // The sheet closes and the card shows PostNord at 59 kr, also after the list is fetched again from the server.
        assertTrue(driver.fragments(home.supportFragmentManager).none { it is ChangeShippingPriceBottomSheet })
        list.refreshContent(true) // what a pull to refresh calls
        layOut(home)
        val texts = driver.texts(card(home, list, "Skrivbordslampa i mässing")).map { t -> t.filter { it.isLetterOrDigit() }.lowercase() }
        assertTrue(texts.toString(), "postnord59sek" in texts && "359sek" in texts)
    }

    /** A price that is no whole number, such as "4.5", is sent as 0, as the card stores it, and does not crash the app. */
    @Test
    fun sellerEntersAPriceThatIsNoWholeNumber() {
        val (home, list) = soldList()
        driver.click(editLink(card(home, list, "Skrivbordslampa i mässing").findViewById(R.id.shipping_selling_sold)!!))
        val sheet = driver.fragments(home.supportFragmentManager).filterIsInstance<ChangeShippingPriceBottomSheet>().single()
        driver.click(sheet.requireView().findViewById<RecyclerView>(R.id.changeShippingPriceRecycler)!!.getChildAt(0))
        sheet.requireView().findViewById<EditText>(R.id.changeShippingPriceEdit)!!.setText("4.5")
        driver.click(sheet.requireDialog().findViewById(R.id.button_base_sheet_confirm_primary))
        layOut(home)
        assertTrue(driver.fragments(home.supportFragmentManager).none { it is ChangeShippingPriceBottomSheet })
    }

    @Test
    fun sellerBooksTheDeliveryOfAPaidSale() {
        val (home, list) = soldList()
        val card = card(home, list, "Golvlampa med tygskärm")
        // Once paid, the shipping price can no longer be changed: no edit link.
        assertNull(editLink(card.findViewById(R.id.shipping_selling_sold)!!))
        driver.click(card.findViewById(R.id.button_primary_selling_sold))

        // The booking opens as a web page on the purchase's booking link.
        val web = driver.current() as BookDeliveryActivity
        fun webView(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        val url = shadowOf(webView(web.window.decorView)!!).lastLoadedUrl
        assertTrue(url, url.endsWith("/web/shipping/book/po7802"))
    }
}
