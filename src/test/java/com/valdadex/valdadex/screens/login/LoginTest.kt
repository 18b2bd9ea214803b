/*
 * Drives the e-mail log-in of the LOGIN tab through LoginSheet and checks the shared
 * AccountManager afterwards. A correct password leaves the account logged in, with tab 4 selected
 * and the profile's text in place of the "Login with email" button. A wrong one leaves it logged
 * out, with the sheet's two fields still present. Each test starts logged out, and the @After
 * log-out resets the account for the next test.
 */
package com.valdadex.valdadex.screens.login

import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job R: logging in through the LOGIN tab's own buttons and the e-mail log-in sheet. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val driver = AppDriver()
    /**
     * Built on the same driver, so the sheet's node walks search the activity that the driver
     * started.
     */
    private val sheet = LoginSheet(driver)

    @After
    fun logOutForTheNextTest() = driver.logOut()

    @Test
    fun loginWithEmailFromTheLoginTabOpensTheProfileTab() {
        val home = sheet.startLoggedOut()
        sheet.logIn("anna@example.com", "anna1234")
        assertTrue(AccountManager.getInstance().isLoggedIn)
        assertEquals(4, home.findViewById<TabLayout>(R.id.tab_layout)!!.selectedTabPosition)
        val texts = sheet.allTexts()
        assertTrue(texts.toString(), "annasaljer" in texts)
        assertFalse(texts.toString(), "Login with email" in texts)
    }

    @Test
    fun wrongPasswordStaysLoggedOutOnTheSheet() {
        sheet.startLoggedOut()
        sheet.logIn("anna@example.com", "wrong-password")
        assertFalse(AccountManager.getInstance().isLoggedIn)
        // The sheet stays open with its form, ready for another try.
        assertEquals(2, sheet.fields().size)
    }
}
