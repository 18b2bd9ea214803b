package com.valdadex.valdadex.verification

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.auth.VerificationBottomSheet
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.login.LoginSheet
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import makeoffer.MakeOfferBottomSheet
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import verification.onetimepassword.OneTimePasswordBottomSheet

/**
 * Identity verification: an offer on a listing whose buyer must be verified is answered with
 * VerificationRequired, so the listing screen opens the verification sheet with the server's
 * providers; its one-time-password step opens a session, a wrong typed code is refused with the
 * server's message, and the code that arrives by SMS (through the manifest's SmsBroadcastReceiver)
 * verifies the buyer, which closes the sheets and lets the offer go through.
 */
@RunWith(RobolectricTestRunner::class)
class OneTimePasswordTest {

    private val driver = AppDriver()
    private val sheet = LoginSheet(driver)

    @After
    fun logOut() = driver.logOut()

    @Test
    fun offerNeedsTheSmsCodeAfterAWrongOne() {
        // Listing 5012: dora's toaster, whose buyer must be verified. The listing screen's
        // make-offer button is not in the build, so the sheet is shown as that button would show it.
        driver.start("https://www.marketplace.example/item/5012")
        driver.current()
        val listing = driver.current() as ItemListingActivity
        assertTrue(driver.logIn("bertil@example.com", "bertil1234").first)
        MakeOfferBottomSheet.newOffer(5012).show(listing.supportFragmentManager, "MakeOfferBottomSheet")
        driver.flush()
        sheet.fields().single().config[SemanticsActions.SetText].action!!(AnnotatedString("150"))
        driver.flush()
        sheet.click("Make offer send")
        driver.flush()
        assertTrue(driver.fragments(listing.supportFragmentManager).toString(),
            driver.fragments(listing.supportFragmentManager).any { it is VerificationBottomSheet })

        // The one provider, SMS: its send button opens the one-time-password step on a new session.
        sheet.click("Verification otp send")
        assertTrue(sheet.allTexts().toString(), "Otp title sms" in sheet.allTexts())
        sheet.fields().last().config[SemanticsActions.SetText].action!!(AnnotatedString("111111"))
        driver.flush()
        assertTrue(sheet.allTexts().toString(), "The code is wrong" in sheet.allTexts())

        driver.context.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Din kod till Valdadex: 246810")
        )
        driver.flush()
        // The offer, sent again once verified, went through: every sheet closed.
        val left = driver.fragments(listing.supportFragmentManager)
        assertTrue(left.toString(), left.none { it is VerificationBottomSheet || it is OneTimePasswordBottomSheet || it is MakeOfferBottomSheet })
    }
}
