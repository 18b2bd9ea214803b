package com.valdadex.valdadex.screens.messaging

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.screens.listing.AskSellerDialog
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job K: a buyer writes to a listing's seller, and the conversation shows for both of them. */
@RunWith(RobolectricTestRunner::class)
class MessagingTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    /** The chat documents the app wrote, in the Firestore stand-in of its "secondary" Firebase app. */
    private fun thread(id: String) =
        FirebaseFirestore.getInstance(FirebaseApp.getInstance("secondary")).collection("thread").document(id).get().result

    /** The ask-seller dialog from the listing's seller card, as bertil. */
    private fun askSeller(id: Int): AskSellerDialog {
        driver.start("https://www.marketplace.example/item/$id")
        driver.current()
        val listing = driver.current() as ItemListingActivity
        assertTrue(driver.logIn("bertil@example.com", "bertil1234").first)
        driver.click(listing.findViewById(R.id.ask_seller_action)!!)
        return driver.fragments(listing.supportFragmentManager).filterIsInstance<AskSellerDialog>().single()
    }

    /** The fragments shown in the manager and in those of its fragments. */

    @Test
    fun bertilWritesToAnnaAndBothSeeTheThread() {
        val dialog = askSeller(5001)
        dialog.requireView().findViewById<EditText>(R.id.question_message)!!.setText("Finns lampan kvar?")
        driver.click(dialog.requireView().findViewById<View>(R.id.right_button_container)!!)
        assertEquals("Finns lampan kvar?", thread("1001_1002_5001").get("lastContent"))

        // bertil's inbox (the messaging link) lists the thread with his message.
        driver.start("https://www.marketplace.example/messaging/")
        driver.current()
        assertTrue(driver.current() is MessagingActivity)
        driver.flush()
        assertTrue(driver.texts().toString(), "Finns lampan kvar?" in driver.texts())

        // anna's inbox lists it too; she opens the thread, reads the question and answers in the chat.
        AccountManager.getInstance().logout(null)
        driver.settle(500)
        driver.start()
        assertTrue(driver.logIn("anna@example.com", "anna1234").first)
        driver.start("https://www.marketplace.example/messaging/")
        driver.current()
        val annasInbox = driver.current() as MessagingActivity
        driver.flush()
        assertTrue(driver.texts().toString(), listOf("Finns lampan kvar?", "bertilkop").all { it in driver.texts() })
        // The row's click listener sits on the cell's inflated layout.
        val row = annasInbox.findViewById<RecyclerView>(R.id.threads_collection_recyclerview)!!.getChildAt(0) as ViewGroup
        driver.click(row.getChildAt(0))
        assertTrue(driver.current() is ChatActivity)
        driver.flush()
        assertTrue(driver.texts().toString(), "Finns lampan kvar?" in driver.texts())
        // A blank answer is not sent; a written one goes to the thread and shows in the chat.
        answer("   ")
        assertEquals("Finns lampan kvar?", thread("1001_1002_5001").get("lastContent"))
        answer("Ja, den finns kvar.")
        assertEquals("Ja, den finns kvar.", thread("1001_1002_5001").get("lastContent"))
        assertTrue(driver.texts().toString(), "Ja, den finns kvar." in driver.texts())
    }

    /** Writes into the chat's field and presses its send button (the node that holds the "Send" text). */
    private fun answer(text: String) {
        node { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        driver.flush()
        fun hasSend(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Send" } == true || n.children.any(::hasSend)
        node { SemanticsActions.OnClick in it.config && hasSend(it) }.config[SemanticsActions.OnClick].action!!()
        driver.flush()
    }

    /** The first Compose node on screen that matches. */
    private fun node(match: (SemanticsNode) -> Boolean): SemanticsNode {
        val out = ArrayList<SemanticsNode>()
        fun walkNode(n: SemanticsNode) { out += n; n.children.forEach(::walkNode) }
        fun walk(v: View) {
            if (v is ViewRootForTest) walkNode(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(driver.current().window.decorView)
        return out.first(match)
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val dialog = askSeller(5002)
        dialog.requireView().findViewById<EditText>(R.id.question_message)!!.setText("   ")
        driver.click(dialog.requireView().findViewById<View>(R.id.right_button_container)!!)
        assertFalse(thread("1001_1002_5002").exists())
        assertTrue(dialog.isAdded)
    }
}
