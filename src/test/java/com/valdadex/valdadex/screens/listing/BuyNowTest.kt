package com.valdadex.valdadex.screens.listing

import android.view.View
import androidx.fragment.app.DialogFragment
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.ItemListingDao
import com.valdadex.valdadex.managers.PurchaseManager
import com.valdadex.valdadex.models.collections.PurchaseCollection
import com.valdadex.valdadex.screens.listing.lordano.LordaNoBottomSheet
import com.valdadex.valdadex.screens.listing.lordano.result.LordaNoResultBottomSheet
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job H: buying a fixed-price listing now, committing to buy from its listing screen. */
@RunWith(RobolectricTestRunner::class)
class BuyNowTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    private fun openListing(id: Int, email: String, password: String): ItemListingActivity {
        driver.start("https://www.marketplace.example/item/$id")
        driver.current()
        val listing = driver.current() as ItemListingActivity
        assertTrue(driver.logIn(email, password).first)
        return listing
    }

    private inline fun <reified T : DialogFragment> sheet(listing: ItemListingActivity): T =
        listing.supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun sheetTexts(sheet: DialogFragment) = driver.texts(sheet.requireDialog().window!!.decorView)

    @Test
    fun bertilCommitsToBuyAndPaysOnTheWeb() {
        // Listing 5011: anna's cups at a fixed price (a listing no other test reads, as the sale is for good).
        val listing = openListing(5011, "bertil@example.com", "bertil1234")
        driver.click(listing.findViewById(R.id.primary_button)!!)
        val commit = sheet<LordaNoBottomSheet>(listing)
        assertTrue(sheetTexts(commit).toString(), "Kaffekoppar, sex stycken" in sheetTexts(commit))
        // Commit: the stand-in sells the listing to bertil; the result sheet offers to pay now.
        driver.click(commit.requireDialog().findViewById(R.id.button_base_sheet_confirm_success)!!)
        val result = sheet<LordaNoResultBottomSheet>(listing)
        driver.click(result.requireDialog().findViewById(R.id.button_base_sheet_confirm_success)!!)
        val web = driver.current() as BuyNowActivity
        assertTrue(web.intent.extras.toString(), web.intent.extras.toString().contains("web/pay/PO"))
        // The purchase is in bertil's bought list on the server, and the listing is no longer for sale.
        var purchases: PurchaseCollection? = null
        PurchaseManager.getInstance().fetchAllPurchases(PurchaseManager.WonFilter.all, 0) { _, _, _, _, p -> purchases = p as PurchaseCollection }
        repeat(50) { if (purchases == null) driver.settle(200) }
        assertTrue(purchases!!.purchaseList.any { it.itemListing?.id == 5011 })
        // The listing screen behind the web page has the sold listing again from the server: no buy-now button.
        val button = listing.findViewById<View>(R.id.primary_button)!!
        assertFalse(button.isShown && button.isEnabled)
        assertFalse(ItemListingDao(listing.realm).findById(5011).single().canBuyItNow)
    }

    @Test
    fun ownListingCannotBeBought() {
        val listing = openListing(5002, "anna@example.com", "anna1234")
        driver.click(listing.findViewById(R.id.primary_button)!!)
        assertSame(listing, driver.current())
        assertTrue(listing.supportFragmentManager.fragments.none { it is LordaNoBottomSheet })
        assertTrue(driver.texts().toString(), "Error own listing buynow" in driver.texts())
    }
}
