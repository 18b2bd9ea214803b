package com.valdadex.valdadex.makeoffer

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.offers.OfferActionSheet
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatFragment
import com.valdadex.valdadex.screens.messaging.bottomsheet.MessageSheetAction
import com.valdadex.valdadex.screens.messaging.bottomsheet.MessagingBottomSheetViewModel
import com.valdadex.valdadex.screens.messaging.bottomsheet.OfferActionEvent
import makeoffer.MakeOfferBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job I: a buyer makes an offer on a fixed-price listing and the seller accepts it in the chat. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    private fun thread(id: String) =
        FirebaseFirestore.getInstance(FirebaseApp.getInstance("secondary")).collection("thread").document(id).get().result

    @Suppress("UNCHECKED_CAST")
    private fun lastMessage(id: String) = thread(id).get("lastMessage") as Map<String, Any?>

    /**
     * cecilia's make-offer sheet on the listing. The listing screen's make-offer button is not in the
     * build, so the sheet is shown as that button would show it.
     */
    private fun offerSheet(id: Int): MakeOfferBottomSheet {
        driver.start("https://www.marketplace.example/item/$id")
        driver.current()
        val listing = driver.current() as ItemListingActivity
        assertTrue(driver.logIn("cecilia@example.com", "cecilia1234").first)
        MakeOfferBottomSheet.newOffer(id).show(listing.supportFragmentManager, "MakeOfferBottomSheet")
        driver.flush()
        return driver.fragments(listing.supportFragmentManager).filterIsInstance<MakeOfferBottomSheet>().single()
    }

    /** Types the amount into the sheet's price field and presses its send button. */
    private fun offer(sheet: MakeOfferBottomSheet, amount: String) {
        type(sheet, amount)
        press(sheet.requireView(), "Make offer send")
    }

    /** Types the amount into the sheet's price field and gives what the field shows. */
    private fun type(sheet: MakeOfferBottomSheet, amount: String): String {
        val field = { node(sheet.requireView()) { SemanticsActions.SetText in it.config } }
        field().config[SemanticsActions.SetText].action!!(AnnotatedString(amount))
        driver.flush()
        return field().config[SemanticsProperties.EditableText].text
    }

    @Test
    fun ceciliaOffersAndAnnaAcceptsInTheChat() {
        offer(offerSheet(5901), "500")
        val offer = lastMessage("1001_1003_5901")
        assertEquals("PURCHASE_OFFER_CREATED", offer["type"])

        // anna opens the thread from her inbox; the offer's accept action (the chat's offer event) asks her to confirm.
        AccountManager.getInstance().logout(null)
        driver.settle(500)
        driver.start()
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        driver.start("https://www.marketplace.example/messaging/")
        driver.current()
        driver.flush()
        val row = driver.current().findViewById<RecyclerView>(R.id.threads_collection_recyclerview)!!.getChildAt(0) as ViewGroup
        driver.click(row.getChildAt(0))
        val chat = driver.current() as ChatActivity
        driver.flush()
        val chatFragment = driver.fragments(chat.supportFragmentManager).filterIsInstance<ChatFragment>().single()
        ViewModelProvider(chatFragment)[MessagingBottomSheetViewModel::class.java]
            .onEvent(MessageSheetAction.MaoActionClick(OfferActionEvent.AcceptOfferClick.INSTANCE, offer["messageId"] as String))
        driver.flush()
        val confirm = driver.fragments(chat.supportFragmentManager).filterIsInstance<OfferActionSheet>().single()
        press(confirm.requireView(), "Confirm")
        assertEquals("PURCHASE_OFFER_ACCEPTED", lastMessage("1001_1003_5901")["type"])
        assertFalse(confirm.isAdded)
    }

    @Test
    fun annasCounterOfferAtCeciliasOfferNamesTheNextAmountAsTheMinimum() {
        offer(offerSheet(5901), "500")
        val offer = lastMessage("1001_1003_5901")

        // anna opens the thread and asks for a counter offer (the chat's offer event), which opens her make-offer sheet.
        AccountManager.getInstance().logout(null)
        driver.settle(500)
        driver.start()
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        driver.start("https://www.marketplace.example/messaging/")
        driver.current()
        driver.flush()
        val row = driver.current().findViewById<RecyclerView>(R.id.threads_collection_recyclerview)!!.getChildAt(0) as ViewGroup
        driver.click(row.getChildAt(0))
        val chat = driver.current() as ChatActivity
        driver.flush()
        val chatFragment = driver.fragments(chat.supportFragmentManager).filterIsInstance<ChatFragment>().single()
        ViewModelProvider(chatFragment)[MessagingBottomSheetViewModel::class.java]
            .onEvent(MessageSheetAction.MaoActionClick(OfferActionEvent.MakeCounterOfferClick.INSTANCE, offer["messageId"] as String))
        driver.flush()
        press(driver.fragments(chat.supportFragmentManager).filterIsInstance<OfferActionSheet>().single().requireView(), "Confirm")
        val counter = driver.fragments(chat.supportFragmentManager).filterIsInstance<MakeOfferBottomSheet>().single()

        // 500 equals cecilia's offer, so it is refused; the least accepted counter offer is 501, formatted as amounts are (a narrow no-break space before the currency).
        offer(counter, "500")
        assertTrue(texts(counter.requireView()).toString(), "Make offer minimum: 501\u202FSEK" in texts(counter.requireView()))
    }

    @Test
    fun anEmptyOfferOrOneAtThePriceIsNotSent() {
        val sheet = offerSheet(5902)
        assertFalse(enabled(sheet.requireView(), "Make offer send"))
        offer(sheet, "400")
        assertTrue(texts(sheet.requireView()).toString(), "Make offer same as buy now" in texts(sheet.requireView()))
        assertFalse(thread("1001_1003_5902").exists())
        assertTrue(sheet.isAdded)
    }

    @Test
    fun aWholeKronorOfferShowsInThreesAndReachesTheServerPlain() {
        // The stand-in's config has no rates, so the sheet's currency is SEK, which takes no decimals;
        // thousands are grouped from the right, as the field's offset mapping places the cursor.
        val sheet = offerSheet(5904)
        assertEquals("15 000", type(sheet, "15000"))
        press(sheet.requireView(), "Make offer send")
        val offer = lastMessage("1001_1003_5904")["data"] as Map<*, *>
        assertEquals(15000, ((offer["purchaseOffer"] as Map<*, *>)["amount"] as Number).toInt())
    }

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

    private fun texts(root: View) = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun hasText(n: SemanticsNode, text: String): Boolean =
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any { hasText(it, text) }

    private fun button(root: View, text: String) = node(root) { SemanticsActions.OnClick in it.config && hasText(it, text) }

    private fun enabled(root: View, text: String) = SemanticsProperties.Disabled !in button(root, text).config

    private fun press(root: View, text: String) {
        button(root, text).config[SemanticsActions.OnClick].action!!()
        driver.flush()
    }
}
