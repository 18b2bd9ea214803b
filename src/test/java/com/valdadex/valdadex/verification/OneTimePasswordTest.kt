package com.valdadex.valdadex.verification

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import app.data.VerificationSession
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.data.entities.valdadex.me.ProviderOption
import com.valdadex.valdadex.screens.login.LoginSheet
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import verification.onetimepassword.OneTimePasswordBottomSheet

/**
 * Identity verification's one-time-password step: "send again" opens a session on the server, a
 * wrong typed code is refused with the server's message, and the code that arrives by SMS (through
 * the manifest's SmsBroadcastReceiver) is filled in and accepted, which closes the step.
 */
@RunWith(RobolectricTestRunner::class)
class OneTimePasswordTest {

    private val driver = AppDriver()
    private val sheet = LoginSheet(driver)

    @After
    fun logOut() = driver.logOut()

    @Test
    fun wrongCodeIsRefusedAndTheSmsCodeVerifies() {
        val home = driver.start() as FragmentActivity
        driver.logIn("anna@example.com", "anna1234")
        val session = VerificationSession(
            providerId = "onetimepassword", providerName = "", purpose = "sell", token = "", autoStartToken = "",
            sessionId = "", clientToken = null, webpageURL = "", option = ProviderOption("sms", "sms", "SMS"),
            documentScanningToken = null, documentScanningDossierId = null, documentScanningSessionId = null,
        )
        OneTimePasswordBottomSheet.newInstance(session).show(home.supportFragmentManager, null)
        driver.flush()
        assertTrue(sheet.allTexts().toString(), "Otp title sms" in sheet.allTexts())

        sheet.click("Otp send again prompt Otp send again action")
        sheet.fields().single().config[SemanticsActions.SetText].action!!(AnnotatedString("111111"))
        driver.flush()
        assertTrue(sheet.allTexts().toString(), "The code is wrong" in sheet.allTexts())

        driver.context.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Din kod till Valdadex: 246810")
        )
        driver.flush()
        assertTrue(driver.fragments(home.supportFragmentManager).none { it is OneTimePasswordBottomSheet })
    }
}
