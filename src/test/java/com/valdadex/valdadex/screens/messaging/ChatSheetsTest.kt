/*
 * Tests the chat screen's Compose sheets from end to end, with one account messaging the seller
 * from a listing and then opening the thread through the inbox link. In the offer tests another
 * account makes an offer and the seller answers it. Each result is checked against the lastMessage
 * map of the Firestore thread document, against the next started activity, or against the chat's
 * view model. The private nodes, press and setText helpers walk every Compose root under a view
 * and call its semantics actions directly. Each step is followed by flush or settle, so that
 * posted work and server replies land before the next read.
 */
package com.valdadex.valdadex.screens.messaging

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.messaging.attach.AttachImageBottomSheet
import app.offers.OfferActionSheet
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatFragment
import com.valdadex.valdadex.screens.messaging.bottomsheet.MessageSheetAction
import com.valdadex.valdadex.screens.messaging.bottomsheet.MessagingBottomSheetViewModel
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import java.io.File
import makeoffer.MakeOfferBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job K: the chat sheet's attach-image sheet, its "more" menu, and an offer declined and one countered from the chat, on the server's offer. */
@RunWith(RobolectricTestRunner::class)
class ChatSheetsTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    /**
     * Task.result is taken without waiting, and it throws IllegalStateException if the read has
     * not completed yet. The cast throws if the document has no lastMessage field.
     */
    @Suppress("UNCHECKED_CAST")
    private fun lastMessage(id: String) = FirebaseFirestore.getInstance(FirebaseApp.getInstance("secondary"))
        .collection("thread").document(id).get().result.get("lastMessage") as Map<String, Any?>

    /** bertil asks anna about the listing from its seller card, then opens the thread from his inbox. */
    private fun bertilsChat(id: Int): ChatActivity {
        driver.start("https://www.marketplace.example/item/$id")
        driver.current()
        val listing = driver.current() as ItemListingActivity
        assertTrue(driver.logIn("bertil@example.com", "bertil1234").first)
        // The ask-seller dialog opens on the listing's own fragment manager; single() fails if
        // there is no such dialog or if there are several.
        driver.click(listing.findViewById(R.id.ask_seller_action)!!)
        val dialog = driver.fragments(listing.supportFragmentManager).filterIsInstance<com.valdadex.valdadex.screens.listing.AskSellerDialog>().single()
        dialog.requireView().findViewById<EditText>(R.id.question_message)!!.setText("Hej!")
        // Sending the question creates the thread that openThread later finds in the inbox.
        driver.click(dialog.requireView().findViewById<View>(R.id.right_button_container)!!)
        return openThread()
    }

    /** The first thread of the inbox (the messaging link), opened in the chat. */
    private fun openThread(): ChatActivity {
        driver.start("https://www.marketplace.example/messaging/")
        driver.current()
        driver.flush()
        // Takes whichever thread row is laid out first, and clicks that row's first child.
        val row = driver.current().findViewById<RecyclerView>(R.id.threads_collection_recyclerview)!!.getChildAt(0) as ViewGroup
        driver.click(row.getChildAt(0))
        driver.flush()
        return driver.current() as ChatActivity
    }

    @Test
    fun aPhotoAttachedInTheChatReachesTheThread() {
        val chat = bertilsChat(5004)
        // Both the newer media permission and the older storage permission are granted, so the
        // attach path finds access whichever one it checks at the emulated SDK level.
        shadowOf(driver.context as Application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        press(chat.window.decorView, "Attach image")
        val sheet = driver.fragments(chat.supportFragmentManager).filterIsInstance<AttachImageBottomSheet>().single()
        press(sheet.requireView(), "Choose image")
        // The gallery answers with a photo on the device.
        val picked = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picked.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // A real 8×8 JPEG on disk gives the returned Uri a file that can be decoded.
        val photo = File.createTempFile("photo", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(chat).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        driver.flush()
        press(chat.window.decorView, "Send image")
        driver.settle(500)
        // The thread's document id ends in the listing id, here 5004.
        assertEquals("IMAGE", lastMessage("1001_1002_5004")["type"])
    }

    @Test
    fun theOverflowMenuOpensTheRecipientsProfile() {
        val chat = bertilsChat(5007)
        val chatFragment = driver.fragments(chat.supportFragmentManager).filterIsInstance<ChatFragment>().single()
        // The overflow sheet is opened by sending its event to the fragment's view model. That
        // view model is the same instance the fragment holds, because the provider has the same
        // owner.
        ViewModelProvider(chatFragment)[MessagingBottomSheetViewModel::class.java].onEvent(MessageSheetAction.OpenOverflowMenuSheet)
        driver.flush()
        // The "more" sheet (ChatOverflowBottomSheet), under the tag the chat shows it with.
        val menu = driver.fragments(chat.supportFragmentManager).single { it.tag == "messaging_overflow_bottom_sheet" }
        press(menu.requireView(), "Chat more bottom sheet view recipient profile")
        val profile = shadowOf(chat).nextStartedActivity
        assertEquals(UserOverviewActivity::class.java.name, profile.component!!.className)
        // The default of -1 makes a missing user_id extra fail against 1001.
        assertEquals(1001, profile.getIntExtra("user_id", -1))
    }

    /** cecilia offers [amount] for anna's listing [id]; anna opens the thread in her chat. */
    private fun annasChatWithCeciliasOffer(id: Int, amount: String): Pair<ChatActivity, Map<String, Any?>> {
        driver.start("https://www.marketplace.example/item/$id")
        driver.current()
        val listing = driver.current() as ItemListingActivity
        assertTrue(driver.logIn("cecilia@example.com", "cecilia1234").first)
        // The offer sheet is shown directly on the listing's fragment manager, under its class
        // name as the tag.
        MakeOfferBottomSheet.newOffer(id).show(listing.supportFragmentManager, "MakeOfferBottomSheet")
        driver.flush()
        val offerSheet = driver.fragments(listing.supportFragmentManager).filterIsInstance<MakeOfferBottomSheet>().single()
        setText(offerSheet.requireView(), amount)
        press(offerSheet.requireView(), "Make offer send")
        // The offer's document id ends in the listing id, so each offer test reads its own thread.
        val offer = lastMessage("1001_1003_$id")
        assertEquals("PURCHASE_OFFER_CREATED", offer["type"])

        // Logging out, settling and starting the app again lets the seller log in on a new home
        // screen before opening the same thread from the inbox.
        AccountManager.getInstance().logout(null)
        driver.settle(500)
        driver.start()
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        return openThread() to offer
    }

    /**
     * The view model is fetched from the chat's single ChatFragment, so the state read here is the
     * state the chat renders.
     */
    private fun chatViewModel(chat: ChatActivity) = ViewModelProvider(
        driver.fragments(chat.supportFragmentManager).filterIsInstance<ChatFragment>().single()
    )[MessagingBottomSheetViewModel::class.java]

    /**
     * Types into the first node under root that has a SetText action, so each sheet passed in must
     * have only one amount field, or must have it first.
     */
    private fun setText(root: View, text: String) {
        node(root) { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString(text))
        driver.flush()
    }

    @Test
    fun anOfferDeclinedFromTheChatIsDeclinedOnTheServer() {
        // cecilia offers 300 for anna's winter jacket (450); anna declines it in the chat and confirms.
        val (chat, _) = annasChatWithCeciliasOffer(5002, "300")
        val chatViewModel = chatViewModel(chat)
        // The server's offer, fetched onto the chat's message: pending, and anna may answer it.
        assertTrue(chatViewModel.state.hasActionableMessage)
        press(chat.window.decorView, "Decline")
        val confirm = driver.fragments(chat.supportFragmentManager).filterIsInstance<OfferActionSheet>().single()
        press(confirm.requireView(), "Confirm")
        assertEquals("PURCHASE_OFFER_INVALIDATED_DUE_TO_DECLINED_BY_SELLER", lastMessage("1001_1003_5002")["type"])
        // The decline's message brings the server's answered offer back into the chat.
        assertFalse(chatViewModel.state.hasActionableMessage)
    }

    @Test
    fun aCounterOfferFromTheChatLandsOnTheServer() {
        // cecilia offers 400 for anna's tray (600); anna counters with 500 from the chat.
        val (chat, _) = annasChatWithCeciliasOffer(5903, "400")
        press(chat.window.decorView, "Counter offer")
        val confirm = driver.fragments(chat.supportFragmentManager).filterIsInstance<OfferActionSheet>().single()
        press(confirm.requireView(), "Confirm")
        val counterSheet = driver.fragments(chat.supportFragmentManager).filterIsInstance<MakeOfferBottomSheet>().single()
        setText(counterSheet.requireView(), "500")
        press(counterSheet.requireView(), "Make offer send")
        val counter = lastMessage("1001_1003_5903")
        assertEquals("COUNTER_OFFER_CREATED", counter["type"])
        // The amount is compared through its string form, so a Long stored as 500 and a string
        // "500" both equal 500L.
        assertEquals(500L, (counter["data"] as Map<*, *>)["amount"].toString().toLong())
    }

    /**
     * Depth-first and pre-order, with each ancestor placed before its descendants. The unmerged
     * tree keeps texts on the nodes that hold them.
     */
    private fun nodes(root: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walkNode(n: SemanticsNode) { out += n; n.children.forEach(::walkNode) }
        fun walk(v: View) {
            if (v is ViewRootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun node(root: View, match: (SemanticsNode) -> Boolean) = nodes(root).first(match)

    /**
     * Also matches when any descendant holds the text, so a clickable row that contains a matching
     * button matches too.
     */
    private fun hasText(n: SemanticsNode, text: String): Boolean =
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true ||
            n.children.any { hasText(it, text) }

    /** Clicks the innermost clickable node that holds [text] (as its text or its description). */
    private fun press(root: View, text: String) = press(root) { SemanticsActions.OnClick in it.config && hasText(it, text) }

    /**
     * Because a row comes before its child button in pre-order, lastOrNull picks the button.
     */
    private fun press(root: View, match: (SemanticsNode) -> Boolean) {
        // If no node matches or the match has no click action, this returns without flushing.
        nodes(root).lastOrNull(match)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: return
        driver.flush()
    }
}
