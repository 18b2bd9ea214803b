package com.valdadex.valdadex.screens.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.login.LoginSheet
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job P: the PROFILE tab after log-in shows the own account and opens the own overview. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val driver = AppDriver()
    private val sheet = LoginSheet(driver)

    @After
    fun logOutForTheNextTest() = driver.logOut()

    @Test
    fun profileTabOpensTheOwnOverviewWithTheOwnListings() {
        val home = sheet.startLoggedOut()
        sheet.logIn("anna@example.com", "anna1234")
        assertTrue(driver.texts().toString(), "annasaljer" in driver.texts())
        home.findViewById<View>(R.id.profile)!!.performClick()
        driver.settle()
        // Anna's listing from seed.json, in her overview's listings tab.
        // Her listing's card lies under its photo: the person scrolls the listings up.
        (home as HomeActivity).getSubFragment()!!.requireView().findViewById<RecyclerView>(R.id.results_recycler)!!.scrollBy(0, 300)
        driver.flush()
        val texts = sheet.subScreenTexts(home)
        assertTrue(texts.toString(), "Mässingslampa från 60-talet" in texts)
    }
}
