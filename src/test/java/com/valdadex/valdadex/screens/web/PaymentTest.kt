package com.valdadex.valdadex.screens.web

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.PurchaseManager
import com.valdadex.valdadex.models.collections.PurchaseCollection
import com.valdadex.valdadex.screens.listing.BuyNowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job Y: paying a won item from the BUY list: the pay page, and its hand-over to Trustly. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The list row that shows [title], scrolling the lists down as a user would until it comes into view. */
    private fun rowOf(root: View, title: String): View {
        repeat(8) {
            views(root).firstOrNull { it.id == R.id.text_item_buying_purchased && it.isShown && (it as TextView).text == title }
                ?.let { return generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent is RecyclerView } }
            views(root).filterIsInstance<RecyclerView>().filter { it.isShown }.forEach { it.scrollBy(0, it.height / 2) }
            driver.settle(300)
        }
        error(driver.texts().toString())
    }

    /** What the pay page's own web content would do: navigate (there is no web engine here). */
    private fun navigate(web: WebView, url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    @Test
    fun wonItemIsPaidOnThePayPageThroughTrustly() {
        val home = driver.start()
        assertTrue(driver.logIn("bertil@example.com", "bertil1234").first)
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)!!
        tabs.getTabAt(1)!!.select()
        tabs.getTabAt(3)!!.select()
        driver.settle()
        driver.click(home.findViewById(R.id.buying_won))
        // Bertil's unpaid purchase of anna's teapot (seed purchase po7302): its row's pay button.
        val row = rowOf(home.window.decorView, "Tekanna i gjutjärn")
        driver.click(views(row).first { it.isShown && it.id in setOf(R.id.button_primary_buying_purchased, R.id.button_primary_success_buying_purchased, R.id.button_primary_outline_buying_purchased) })
        val pay = driver.current() as BuyNowActivity
        assertTrue(pay.intent.extras.toString(), pay.intent.extras.toString().contains("web/pay/po7302"))

        // The pay page hands over to Trustly: the app opens Trustly's checkout in its own screen.
        val web = views(pay.window.decorView).filterIsInstance<WebView>().first()
        val trustly = "https://checkout.trustly.example/po7302"
        assertTrue(navigate(web, "shop://payment/trustly?trustly-redirect-url=${Uri.encode(trustly)}&success-return-url=${Uri.encode("https://www.shop.example/ok")}&error-return-url=${Uri.encode("https://www.shop.example/failed")}"))
        driver.flush()
        val checkout = driver.current()
        assertEquals(TrustlyWebActivity::class.java, checkout.javaClass)
        assertTrue(checkout.intent.extras.toString(), checkout.intent.extras.toString().contains(trustly))
        // Nothing answers paid on its own: the purchase is still unpaid on the server.
        var purchases: PurchaseCollection? = null
        PurchaseManager.getInstance().fetchAllPurchases(PurchaseManager.WonFilter.all, 0) { _, _, _, _, p -> purchases = p as PurchaseCollection }
        repeat(50) { if (purchases == null) driver.settle(200) }
        assertFalse(purchases!!.purchaseList.single { it.itemListing?.id == 5302 }.isPaid)
        // Trustly reports a failed payment (its result 9011): the pay page goes to the shop's error page, not the success one.
        shadowOf(pay).receiveResult(checkout.intent, 9011, null)
        driver.settle(500)
        assertEquals("https://www.shop.example/failed", shadowOf(web).lastLoadedUrl)
    }
}
