package com.valdadex.valdadex.screens.login

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job R: the sign-up sheet from the LOGIN tab, and the password chosen through a mailed link. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private val driver = AppDriver()
    private val sheet = LoginSheet(driver)

    @After
    fun logOut() = driver.logOut()

    private fun type(vararg values: String) = values.forEachIndexed { i, v ->
        sheet.fields()[i].config[SemanticsActions.SetText].action!!(AnnotatedString(v))
        driver.settle(300)
    }

    /** The choose-password sheet that a welcome or reset mail's link opens. */
    private fun choosePassword(key: String, source: String, password: String, repeat: String = password) {
        driver.start("https://www.marketplace.example/login/changepassword?key=$key&source=$source")
        driver.current()
        type(password, repeat)
        sheet.click("Choose password confirm")
        driver.frames()
    }

    @Test
    fun theWelcomeLinkSetsTheNewMembersPasswordAndLogsThemIn() {
        // dora (1201) registered without a password; her welcome mail links to the choose-password sheet.
        choosePassword("reset-1201", "welcome", "dorasnya1")
        // The success message is a dropdown over the top of the tab.
        val dropdown = driver.dropdownTexts()
        assertTrue(dropdown.toString(), "Auth password saved success welcome" in dropdown)
        assertTrue(AccountManager.getInstance().isLoggedIn)
        AccountManager.getInstance().logout(null)
        assertTrue(driver.logIn("dora@example.com", "dorasnya1").first)
    }

    @Test
    fun forgottenPasswordOpensTheSitesFormAndTheResetLinkRefusesBadPasswordsAndUnknownKeys() {
        // "Forgot password" on the e-mail log-in sheet opens the site's form, which mails the reset link.
        sheet.startLoggedOut()
        sheet.click("Login with email")
        sheet.click("Forgot password")
        val web = shadowOf(driver.activity).nextStartedActivity!!
        assertEquals(ValdadexWebActivity::class.java.name, web.component!!.className)
        assertTrue(web.extras.toString(), web.getStringExtra("target_url")!!.contains("forgot"))
        choosePassword("reset-1003", "", "kort")
        assertTrue(sheet.allTexts().toString(), "Auth error min length" in sheet.allTexts())
        type("cecilia-ny-1", "cecilia-ny-2")
        sheet.click("Choose password confirm")
        assertTrue(sheet.allTexts().toString(), "Auth passwords do not match" in sheet.allTexts())
        assertFalse(AccountManager.getInstance().isLoggedIn)
        // A key the server does not know shows the invalid-link view instead of the form.
        driver.start("https://www.marketplace.example/login/changepassword?key=reset-99999&source=")
        driver.current()
        assertTrue(sheet.allTexts().toString(), "Auth invalid password url" in sheet.allTexts())
        assertEquals(0, sheet.fields().size)
    }

    /** "Sign up with email" on the LOGIN tab; Sweden's form (e-mail, mobile, alias, personal number), the terms box, submit. */
    private fun signUp(email: String, alias: String, ssn: String) {
        sheet.startLoggedOut()
        sheet.click("Sign up with email")
        type(email, "701234567", alias, ssn)
        sheet.nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!()
        sheet.click("Registration submit")
        driver.frames()
    }

    @Test
    fun signingUpFromTheLoginTabSendsTheConfirmationMail() {
        signUp("erik@example.com", "eriknyss", "198001011231")
        // The form is gone; the confirmation sheet names the address the welcome mail went to.
        val texts = sheet.allTexts()
        assertTrue(texts.toString(), "erik@example.com" in texts && "Registration submit" !in texts)
        // The member is stored: the address can't be registered again.
        signUp("erik@example.com", "erikigen", "198001011231")
        assertTrue(sheet.allTexts().toString(), "The email is already taken" in sheet.allTexts())
    }

    @Test
    fun theSignUpSheetRefusesATakenEmailAndAWrongPersonalNumber() {
        signUp("anna@example.com", "annasdotter", "198001011234")
        val texts = sheet.allTexts()
        assertTrue(texts.toString(), "The email is already taken" in texts)
        assertTrue(texts.toString(), "Registration field social security number error" in texts)
        // The button lies below the errors: scroll the form down to it, as a person would.
        sheet.nodes().last { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 10000f)
        driver.frames()
        assertTrue(sheet.allTexts().toString(), "Registration submit" in sheet.allTexts())
    }
}
