package com.valdadex.valdadex.screens.profile

import android.view.View
import android.widget.ListView
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.login.LoginSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job O: the user's reviews, opened from the ratings on the PROFILE tab. */
@RunWith(RobolectricTestRunner::class)
class ReviewsTest {

    private val driver = AppDriver()
    private val sheet = LoginSheet(driver)

    @After
    fun logOutForTheNextTest() = driver.logOut()

    @Test
    fun ratingsOpenTheUsersReviews() {
        val home = sheet.startLoggedOut()
        sheet.logIn("anna@example.com", "anna1234")
        checkNotNull(home.findViewById<View>(R.id.ratings)) { sheet.allTexts() }.performClick()
        driver.settle()
        // The summary rows, scrolled up under the tabs as a person would.
        val page = (home as HomeActivity).getSubFragment()!!.requireView()
        val list = page.findViewById<ListView>(R.id.feedback_list)!!
        list.scrollListBy(135)
        driver.flush()
        var texts = sheet.subScreenTexts(home)
        assertTrue(texts.toString(), texts.containsAll(listOf("Overview reviews", "Review since registration")))
        // Anna's reviews from seed.json: since registration 0 negative and 3 positive, the newest first.
        val row = texts.indexOf("Review since registration")
        assertEquals(texts.toString(), listOf("0", "3"), texts.subList(row + 1, row + 3))
        // Further down: the role filter and the reviews themselves.
        list.scrollListBy(205)
        driver.flush()
        texts = sheet.subScreenTexts(home)
        assertTrue(texts.toString(), "Feedback all" in texts)
        assertTrue(texts.toString(), "Betalade direkt. Rekommenderas!" in texts)
        // At the list's end its oldest review reads above the tab bar, not under it.
        repeat(8) { list.scrollListBy(list.height / 2); driver.settle(100) }
        driver.flush()
        texts = sheet.subScreenTexts(home)
        assertTrue(texts.toString(), "Snabb leverans och fint paketerat, tack!" in texts)
    }
}
