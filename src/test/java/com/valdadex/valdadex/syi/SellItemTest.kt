package com.valdadex.valdadex.syi

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.DraftPayment
import com.valdadex.valdadex.models.drafts.DraftShippingSelection
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.network.PushReceiver
import com.valdadex.valdadex.screens.selling.forsale.ForSaleListFragment
import com.valdadex.valdadex.network.PushReceiver_GeneratedInjector
import com.valdadex.valdadex.syi.edit.SyiEditFragmentViewModel
import com.valdadex.valdadex.syi.errormessages.DraftError
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job L, selling an item: from the SELLING tab's sell sheet to a published listing that the tab's
 * for-sale list shows. The started editor takes the details (title, description, condition) in its
 * own views and publishes with its button; the photo, category, price, shipping and payment steps
 * cannot be driven here (gallery, unbuilt price section, no options listed), so the test stores
 * those parts as the steps do.
 */
@RunWith(RobolectricTestRunner::class)
class SellItemTest {

    private val driver = AppDriver()

    /**
     * The session outlives a test (the toolkit keeps its first preferences object and the Realm is
     * in memory, both process-wide); each test starts, and leaves the
     * next test class, logged out, as after an install.
     */
    @Before
    @After
    fun loggedOut() = driver.logOut()

    /** AppDriver.settle, then the main looper's clock moved on so that throttled and delayed work runs too. */
    private fun settle() {
        driver.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        driver.settle(1000)
    }

    private fun find(fm: FragmentManager, tag: String): Fragment? =
        fm.findFragmentByTag(tag) ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager, tag) }

    private fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    /** Logged in on the SELLING tab, the sell sheet opened with the tab's sell button. */
    private fun openSellSheet(): Fragment {
        val home = driver.start() as FragmentActivity
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        home.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(2)!!.select()
        driver.settle()
        driver.click(home.findViewById(R.id.btn_sell_items))
        return find(home.supportFragmentManager, "SELL_ITEM_SHEET")!!
    }

    private var editorIntent: Intent? = null

    /** "New listing" in the sheet: a new local draft, active, and the editor started on it. */
    private fun startNewListing(sheet: Fragment): ListingDraft {
        driver.click(sheet.requireView().findViewById(R.id.btn_new_listing))
        editorIntent = shadowOf(driver.activity).nextStartedActivity
        assertEquals(SyiActivity::class.java.name, editorIntent!!.component!!.className)
        return ListingDraft.getActive(RealmManager.uiRealm())!!
    }

    /** The editor that "New listing" started, as the system starts it. */
    private fun startEditor(): SyiActivity =
        Robolectric.buildActivity(SyiActivity::class.java, editorIntent).setup().get().also { settle() }

    /** The photo step's upload, then category, details, price, shipping and payment as the steps store them. */
    private fun fill(draft: ListingDraft, title: String?, withPhoto: Boolean = true, description: String = "Mässing, fungerar fint") {
        if (withPhoto) upload(draft)
        safeExecuteTransaction {
            draft.draftContent!!.apply {
                categoryId = 1001
                if (title != null) {
                    this.title = title
                    this.description = description
                    isUserTypedUsed = true
                }
                listing_isAuction = false
                price = 250
                durationDays = 7
                shippingSelections.add(DraftShippingSelection().apply { provider = "postnord"; name = "PostNord"; price = 49 })
                paymentMethods.add(DraftPayment().apply { provider = "BankTransfer"; name = "Banköverföring" })
            }
        }
    }

    private fun upload(draft: ListingDraft) {
        var uploaded: Boolean? = null
        UserSalesManager.getInstance().uploadDraftImage(draft, Uri.parse("file:///camera/1.jpg"),
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) { ok, _, _, _ -> uploaded = ok }
        assertTrue(await("upload") { uploaded })
    }

    private fun save(draft: ListingDraft) {
        var saved: Boolean? = null
        UserSalesManager.getInstance().saveDraft(draft) { ok, _, _, _ -> saved = ok }
        assertTrue(await("save") { saved })
    }

    /** The editor's view model, with the account source from the app's Hilt graph. */
    private fun editor(): SyiEditFragmentViewModel {
        val graph = (driver.context as GeneratedComponentManager<*>).generatedComponent() as PushReceiver_GeneratedInjector
        return SyiEditFragmentViewModel(PushReceiver().also { graph.injectPushReceiver(it) }.accountDataSource)
    }

    @Test
    fun publishedItemIsListedForSale() {
        val draft = startNewListing(openSellSheet())
        val home = driver.activity
        val syi = startEditor()
        // The editor's details step: title and description typed, the condition picked.
        syi.findViewById<EditText>(R.id.title_input)!!.setText("Bordslampa i mässing")
        syi.findViewById<EditText>(R.id.description_input)!!.setText("Mässing, fungerar fint")
        driver.click(syi.findViewById(R.id.condition_used))
        assertEquals("Bordslampa i mässing", draft.draftContent!!.title)
        assertEquals(true, draft.draftContent!!.isUsed())
        // The photo, category, price, shipping and payment steps as they store their parts.
        fill(draft, null)
        save(draft)

        driver.click(syi.findViewById(R.id.publish_button))
        val listingId = await("publish") { shadowOf(syi).resultIntent?.getIntExtra("key-item-listing-id", 0)?.takeIf { it > 0 } }
        assertTrue(listingId > 0)
        assertTrue(syi.isFinishing)

        // Back on the SELLING tab: the for-sale list (sell/active) holds the new listing, which
        // ends last and so is the list's last row.
        driver.click(home.findViewById(R.id.selling_forsale))
        val list = driver.fragments((home as FragmentActivity).supportFragmentManager).first { it is ForSaleListFragment }
        val rows = list.requireView().findViewById<RecyclerView>(R.id.buy_sell_content)!!
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        settle()
        val texts = driver.texts(list.requireView())
        assertTrue(texts.toString(), "Bordslampa i mässing" in texts)
    }

    @Test
    fun editorRefusesToPublishADraftWithoutARequiredField() {
        val draft = startNewListing(openSellSheet())
        fill(draft, "Golvlampa", withPhoto = false)
        save(draft)
        val editor = editor()
        val errors = ArrayList<DraftError>()
        var published = false
        editor.errorMessage.observeForever { errors += it }
        editor.publishSuccessListener.observeForever { published = true }

        editor.publishDraft()
        upload(draft)
        safeExecuteTransaction { draft.draftContent!!.price = 0 }
        editor.publishDraft()
        // An auction whose buy-now price is not above the opening bid.
        safeExecuteTransaction { draft.draftContent!!.apply { listing_isAuction = true; openingBid = 300; price = 300 } }
        editor.publishDraft()
        settle()
        assertEquals(listOf(DraftError.InvalidPhotoAtLeastOne, DraftError.InvalidFixedPrice, DraftError.InvalidBuyNowPriceLow), errors)
        assertFalse(published)
    }

    @Test
    fun savedDraftIsKeptAndListedInTheSellSheet() {
        val draft = startNewListing(openSellSheet())
        fill(draft, "Fotogenlampa", withPhoto = false, description = "Ärvd av mormor")
        save(draft)
        assertNotNull(draft.id)

        // The sheet opened again fetches the member's drafts from the server (sell/drafts).
        driver.click(driver.activity.findViewById(R.id.btn_sell_items))
        val sheet = find((driver.activity as FragmentActivity).supportFragmentManager, "SELL_ITEM_SHEET")!!
        val texts = driver.texts(sheet.requireView())
        assertTrue(texts.toString(), "Ärvd av mormor" in texts)
    }
}
