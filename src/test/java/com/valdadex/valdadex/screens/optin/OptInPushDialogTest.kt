package com.valdadex.valdadex.screens.optin

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs2.PrefStore
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.OptInPushDialog
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job S (in-app part): the push opt-in dialog shows once when asked for, and not again after it was answered. */
@RunWith(RobolectricTestRunner::class)
class OptInPushDialogTest {

    private val driver = AppDriver()

    /** The account singleton outlives the test: log out, so later tests start logged out. */
    @After
    fun logOut() = driver.logOut()

    @Test
    fun optInDialogShowsOnceAndNotAfterItWasAnswered() {
        driver.start()
        driver.logIn("anna@example.com", "anna1234")
        // What PushMessageHandler stores when a first-bid push arrives before the dialog was shown.
        PrefStore.putBoolean("SHOW_OPT_IN_PUSH_DIALOG", true)
        val dialog = dialogOf(driver.start())
        assertTrue(dialog != null && dialog.isAdded)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        dialog!!.requireView().findViewById<android.view.View>(R.id.button_left)!!.performClick()
        driver.settle(500)
        assertNull(dialogOf(driver.activity))
        // The next start of the app does not ask again.
        assertNull(dialogOf(driver.start()))
    }

    private fun dialogOf(activity: android.app.Activity) =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<OptInPushDialog>().firstOrNull()
}
