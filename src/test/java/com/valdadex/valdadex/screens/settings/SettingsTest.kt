package com.valdadex.valdadex.screens.settings

import android.view.View
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.login.LoginSheet
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job Q: the settings hub from the PROFILE tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val driver = AppDriver()
    private val sheet = LoginSheet(driver)

    @After
    fun logOutForTheNextTest() = sheet.forgetSession()

    @Test
    fun settingsHubOpensFromTheProfile() {
        val home = sheet.startLoggedOut()
        sheet.logIn("anna@example.com", "anna1234")
        checkNotNull(home.findViewById<View>(R.id.settings)) { sheet.allTexts() }.performClick()
        driver.settle()
        // The hub's version line, filled from the app's version on the settings screen.
        assertTrue(sheet.allTexts().toString(), sheet.allTexts().any { it.startsWith("Version: ") })
    }
}
