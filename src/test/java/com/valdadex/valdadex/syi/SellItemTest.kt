package com.valdadex.valdadex.syi

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.content.Intent
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.os.Environment
import android.widget.FrameLayout
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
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
import com.valdadex.valdadex.screens.makelisting.camera.GalleryActivity
import com.valdadex.valdadex.screens.selling.forsale.ForSaleListFragment
import com.valdadex.valdadex.network.PushReceiver_GeneratedInjector
import com.valdadex.valdadex.syi.edit.SyiEditFragmentViewModel
import com.valdadex.valdadex.syi.errormessages.DraftError
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.net.URL
import java.nio.file.Files
import java.io.File

/**
 * Job L, selling an item: from the SELLING tab's sell sheet to a published listing that the tab's
 * for-sale list shows. The started editor takes the details, category, listing format, price,
 * shipping and payment in its own sections, the photo from the photo step's gallery (a camera shot).
 */
@RunWith(RobolectricTestRunner::class)
class SellItemTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    private fun settle() = driver.flush()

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
    private fun fill(draft: ListingDraft, title: String, withPhoto: Boolean = true, description: String = "Mässing, fungerar fint") {
        if (withPhoto) upload(draft)
        safeExecuteTransaction {
            draft.draftContent!!.apply {
                categoryId = 1001
                this.title = title
                this.description = description
                isUserTypedUsed = true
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

    /**
     * The photo step through the UI: the add tile starts the gallery, whose camera button starts
     * the camera; the shot is written where the camera was told to and handed back as the system
     * does, the pick confirmed, and the gallery's result (298) handed to the editor, which uploads it.
     */
    private fun addPhoto(syi: SyiActivity, writesShot: Boolean = true) {
        shadowOf(driver.context as Application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val photos = syi.findViewById<ViewGroup>(R.id.photos)!!
        driver.click(generateSequence(listOf<View>(photos)) { l -> l.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().first { it is FrameLayout && it.hasOnClickListeners() })
        val galleryStart = shadowOf(syi).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, galleryStart.intent.component!!.className)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, galleryStart.intent).setup().get()
        // A device's storage: mounted, the public folders under the storage root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Files.createTempDirectory("sdcard").let { ShadowEnvironment.setExternalStorageDirectory(it); ShadowEnvironment.setExternalStoragePublicDirectory(it) }
        shadowOf(gallery.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        driver.click(gallery.findViewById(R.id.gallery_select_camera))
        val shot = shadowOf(gallery).nextStartedActivityForResult
        val out = shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera writes the shot to the file behind that Uri (the provider's pictures root).
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), out.lastPathSegment!!).let { file ->
            if (writesShot) file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            else file.delete()
        }
        shadowOf(gallery).receiveResult(shot.intent, Activity.RESULT_OK, null)
        await("shot") { gallery.findViewById<TextView>(R.id.action_text)!!.takeIf { it.hasOnClickListeners() } }
        driver.click(gallery.findViewById(R.id.action_text))
        assertTrue(gallery.isFinishing)
        shadowOf(syi).receiveResult(galleryStart.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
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

    /** The editor scrolled, as the user scrolls it, to the top of its section [id]. */
    private fun scrollTo(syi: SyiActivity, id: Int) {
        syi.findViewById<ScrollView>(R.id.edit_scroll_view)!!.scrollTo(0, syi.findViewById<View>(id)!!.top)
        driver.flush()
    }

    private fun dialogRoot(activity: FragmentActivity, type: String): View =
        (driver.fragments(activity.supportFragmentManager).first { it.javaClass.simpleName == type } as DialogFragment).dialog!!.window!!.decorView

    /** Taps the row that shows the text: the row itself, or its click catcher. */
    private fun tapRow(root: View, text: String) = driver.click(generateSequence(withText(root, text)) { it.parent as? View }
        .firstNotNullOf { v -> v.takeIf { it.hasOnClickListeners() } ?: v.findViewById<View>(R.id.click_catcher)?.takeIf { it.hasOnClickListeners() } })

    /** The list scrolled from its top, as the user scrolls it, until a row shows [text]. */
    private fun scrollToRow(list: RecyclerView, text: String): String {
        list.scrollToPosition(0)
        driver.flush()
        while (withText(list, text) == null && list.canScrollVertically(1)) {
            list.scrollBy(0, list.height / 2)
            driver.flush()
        }
        return text
    }

    private fun withText(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    /** The listing as the server stand-in serves it. */
    private fun served(id: Int): JsonObject = JsonParser.parseString(URL(PreferenceManager.getDefaultSharedPreferences(driver.context)
        .getString("dev_url", null) + "items/$id").readText()).asJsonObject["data"].asJsonObject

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
        // The price section: a buy-now price typed.
        syi.findViewById<EditText>(R.id.buy_now_price_input)!!.setText("250")
        assertEquals(250, draft.draftContent!!.price)
        // The shipping section's sheet: the parcel option, the first size on the weight bar, added.
        driver.click(syi.findViewById(R.id.add_shipping_button))
        val sheet = dialogRoot(syi, "ShippingBottomSheet")
        tapRow(sheet, "Paket")
        sheet.findViewById<SeekBar>(R.id.range_bar)!!.progress = 1
        driver.flush()
        driver.click(sheet.findViewById(R.id.add_button))
        // The payment section's list: bank transfer switched on and saved.
        driver.click(syi.findViewById(R.id.click_catcher))
        val payments = dialogRoot(syi, "PaymentOptionsDetailFragment")
        driver.click(payments.findViewById(R.id.toggle_switch))
        driver.click(payments.findViewById(R.id.save_btn))
        scrollTo(syi, R.id.payments)
        assertTrue(driver.texts(syi.findViewById<View>(R.id.payments)!!).contains("Banköverföring"))
        // The category picker, a level at a time down to a leaf.
        driver.click(syi.findViewById(R.id.category_chooser_click_catcher))
        val picker = dialogRoot(syi, "SyroDorPickerFragment")
        tapRow(picker, scrollToRow(picker.findViewById(R.id.category_all_list)!!, "Hem & inredning"))
        tapRow(picker, scrollToRow(picker.findViewById(R.id.category_all_list)!!, "Belysning"))
        assertEquals(1001, draft.draftContent!!.categoryId)
        scrollTo(syi, R.id.details)
        assertTrue(driver.texts(syi.findViewById<View>(R.id.details)!!).any { "Belysning" in it })
        // The photo step: a camera shot picked in the gallery and uploaded.
        addPhoto(syi)
        await("upload") { draft.draftContent!!.images.singleOrNull()?.serverUrl?.takeIf { it.isNotEmpty() } }
        save(draft)

        driver.click(syi.findViewById(R.id.publish_button))
        val listingId = await("publish") { shadowOf(syi).resultIntent?.getIntExtra("key-item-listing-id", 0)?.takeIf { it > 0 } }
        assertTrue(listingId > 0)
        assertTrue(syi.isFinishing)
        val served = served(listingId)
        assertEquals(250, served["price"].asInt)
        assertEquals("postnord 49", served["shippingOptions"].asJsonArray[0].asJsonObject.let { "${it["provider"].asString} ${it["price"].asInt}" })
        assertEquals("BankTransfer", served["paymentOptions"].asJsonArray.single().asJsonObject["provider"].asString)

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
    fun photoThatCannotBeReadIsDroppedFromTheDraft() {
        val draft = startNewListing(openSellSheet())
        val syi = startEditor()
        // The camera reports a shot, but its file is gone.
        addPhoto(syi, writesShot = false)
        await("dropped photo") { draft.draftContent!!.images.takeIf { it.isEmpty() } }
        assertFalse((syi.findViewById<View>(R.id.photos)!!.parent as View).findViewById<View>(R.id.progress_bar)!!.isShown)
    }

    @Test
    fun auctionPricesAreSetInThePriceSection() {
        val draft = startNewListing(openSellSheet())
        val syi = startEditor()
        val content = draft.draftContent!!
        // The listing format switched to auction.
        tapRow(syi.findViewById(R.id.toggle)!!, syi.getString(R.string.listing_format_auction))
        assertTrue(content.listing_isAuction)
        // "1 kr" as the opening bid, then a custom one typed and confirmed with the keyboard's done.
        driver.click(syi.findViewById(R.id.opening_bid_one_kr_btn))
        assertEquals(1, content.openingBid)
        driver.click(syi.findViewById(R.id.opening_bid_custom_price_btn))
        syi.findViewById<EditText>(R.id.opening_bid_input)!!.apply { setText("100"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        driver.flush()
        assertEquals(100, content.openingBid)
        // A buy-now price added beside the auction, then cleared again.
        driver.click(syi.findViewById(R.id.buy_now_add_title))
        syi.findViewById<EditText>(R.id.buy_now_price_input)!!.setText("300")
        assertEquals(300, content.price)
        driver.click(syi.findViewById(R.id.buy_now_clear_icon))
        assertEquals(0, content.price)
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

    /** Back in the editor asks about the new draft: the sheet's delete button removes it, and the editor closes. */
    @Test
    fun theCancelSheetsDeleteButtonDeletesTheDraft() {
        startNewListing(openSellSheet())
        val syi = startEditor()
        syi.findViewById<EditText>(R.id.title_input)!!.setText("Bordslampa")
        settle()
        syi.onBackPressedDispatcher.onBackPressed()
        settle()
        val sheet = find(syi.supportFragmentManager, "CancelDraftBottomSheet")!!
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        fun roots(v: View): List<SemanticsNode> = (if (v is ViewRootForTest) nodes(v.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        roots(sheet.requireView()).first { n -> SemanticsActions.OnClick in n.config &&
            nodes(n).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Cancel draft" } == true } }
            .config[SemanticsActions.OnClick].action!!()
        settle()
        assertEquals(null, ListingDraft.getActive(RealmManager.uiRealm()))
        assertTrue(syi.isFinishing)
    }
}
