package com.valdadex.valdadex.screens.profile.user

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.buying.purchased.PurchasedListFragment
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.login.LoginSheet
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job O: a buyer rates the seller from the BUY tab's purchases, and the review reaches the seller's profile. */
@RunWith(RobolectricTestRunner::class)
class LeaveFeedbackTest {

    private val driver = AppDriver()
    private val sheet = LoginSheet(driver)

    @After
    fun logOut() = driver.logOut()

    /** evert's purchases (BUY, "won") and the leave-feedback button on the row of the given listing. */
    private fun openFeedback(title: String): LeaveFeedbackDialog {
        val home = driver.start() as FragmentActivity
        driver.logIn("evert@example.com", "evert1234")
        // The tab bar (a tab page kept from an earlier test may hold a tab layout of its own).
        val tabs = all(home.window.decorView).filterIsInstance<TabLayout>().first { "Buy tab" in driver.texts(it) }
        tabs.getTabAt(1)!!.select()
        tabs.getTabAt(3)!!.select()
        driver.settle()
        driver.click(home.findViewById<View>(R.id.buying_won))
        val list = driver.fragments(home.supportFragmentManager).filterIsInstance<PurchasedListFragment>().first().requireView()
        val rv = all(list).filterIsInstance<RecyclerView>().first()
        val row = (0 until rv.adapter!!.itemCount).firstNotNullOf { i ->
            rv.scrollToPosition(i)
            driver.settle(300)
            (0 until rv.childCount).map(rv::getChildAt).firstOrNull { title in driver.texts(it) }
        }
        driver.click(row.findViewById(R.id.button_primary_buying_purchased))
        return driver.fragments(home.supportFragmentManager).filterIsInstance<LeaveFeedbackDialog>().single()
    }

    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun thePositiveReviewShowsOnTheSellersProfile() {
        val form = openFeedback("Bordslampa med tygskärm").requireView()
        driver.click(form.findViewById(R.id.good))
        form.findViewById<EditText>(R.id.feedback_comment)!!.setText("Fin lampa, snabb leverans.")
        driver.click(form.findViewById(R.id.right_button_container))
        // The success message is a dropdown over the top of the screen.
        val dropdown = driver.dropdownTexts()
        assertTrue(dropdown.toString(), "Seller review submit review success" in dropdown)
        // frida (the seller) finds it among her reviews, from the ratings on her PROFILE tab.
        driver.logOut()
        val home = sheet.startLoggedOut()
        sheet.logIn("frida@example.com", "frida1234")
        driver.click(home.findViewById(R.id.ratings))
        driver.settle()
        // The reviews lie under the summary: scrolled up as a person would.
        val lv = (home as HomeActivity).getSubFragment()!!.requireView().findViewById<ListView>(R.id.feedback_list)!!
        repeat(3) { lv.scrollListBy(160); driver.flush() }
        val texts = sheet.subScreenTexts(home)
        assertTrue(texts.toString(), listOf("evertkop Feedback role buyer", "Fin lampa, snabb leverans.").all { it in texts })
    }

    @Test
    fun nothingIsSentWithoutAFaceAndANegativeReviewAsksFirst() {
        val dialog = openFeedback("Golvlampa i mässing")
        val form = dialog.requireView()
        // The send button does nothing until a face is chosen.
        driver.click(form.findViewById(R.id.right_button_container))
        assertTrue(dialog.isAdded && "Seller review submit review success" !in sheet.allTexts())
        driver.click(form.findViewById(R.id.sad))
        driver.click(form.findViewById(R.id.right_button_container))
        // Nothing is sent before the confirmation: the form stays, under the negative-review question.
        assertTrue(sheet.allTexts().toString(), "Leave negative review" in sheet.allTexts())
        assertTrue(dialog.isAdded)
    }
}
