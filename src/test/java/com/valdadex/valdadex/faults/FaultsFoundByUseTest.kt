package com.valdadex.valdadex.faults

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.Fragment
import app.evvovia.OnboardingFragment
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.screens.buying.BuyingFragment
import com.valdadex.valdadex.screens.evbeno.EvbeNoActivity
import com.valdadex.valdadex.screens.cause.inspiration.CausesInspirationFragment
import com.valdadex.valdadex.screens.profile.AccountFragment
import com.valdadex.valdadex.screens.profile.user.FavouriteSellersFragment
import com.valdadex.valdadex.screens.selling.SellingFragment
import com.valdadex.valdadex.screens.settings.app.AppSettingsFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shipping.qrcode.ShippingQrCodeSheet

/** Site links followed from the start, as another app would send them. */
@RunWith(RobolectricTestRunner::class)
class FaultsFoundByUseTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    /** The link's VIEW intent, then the home screen that runs the link's task. */
    private fun open(path: String, member: String? = null): HomeActivity {
        if (member != null) {
            driver.start()
            assertTrue(driver.logIn("$member@example.com", "${member}1234").first)
        }
        driver.start("https://www.marketplace.example$path")
        // The link's activity starts the home screen, which takes the task (and may start another).
        driver.current()
        driver.flush()
        val home = driver.current() as HomeActivity
        driver.flush()
        return home
    }

    /** A screen on show: a tab's root or a screen stacked on it, or a sheet whose dialog shows. */
    private inline fun <reified T : Fragment> shown(home: HomeActivity): T? =
        driver.fragments(home.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isVisible || (it as? DialogFragment)?.dialog?.isShowing == true }

    @Test
    fun aMembersListingsOpenOverTheLogInTab() {
        open("/profile/items/1203")
        assertTrue(driver.texts().toString(), "fridasaljer" in driver.texts())
    }

    @Test
    fun aLinkReachesTheHomeScreenOpenedFromRecents() {
        val home = driver.start() as HomeActivity
        // Opened again from recents: the system marks its launch intent so.
        home.intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
        driver.start("https://www.marketplace.example/profile/items/1203")
        // The link's activity starts the home screen, and the running one (singleTask) takes the new intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, shadowOf(driver.activity).nextStartedActivity!!)
        driver.flush()
        assertTrue(driver.texts(home.window.decorView).toString(), "fridasaljer" in driver.texts(home.window.decorView))
    }

    @Test
    fun causesOpenOverTheLogInTab() {
        // The program's own causes switch (CauseConfigurationRemote's local "syi_causes"); off, the screen closes itself.
        PreferenceManager.getDefaultSharedPreferences(driver.context).edit().putBoolean("syi_causes", true).commit()
        val home = open("/causes")
        assertTrue(shown<CausesInspirationFragment>(home) != null)
    }

    @Test
    fun referralLinkOpensTheReferralSheet() {
        val home = open("/#show_referral=1", "anna")
        // The referral sheet (referral2.InjectedFragment, internal to its package) with anna's code from the server.
        val sheet = driver.fragments(home.supportFragmentManager).single { it.javaClass.name == "referral2.InjectedFragment" } as DialogFragment
        assertTrue(driver.texts(sheet.requireDialog().window!!.decorView).toString(), "ANNASALJER" in driver.texts(sheet.requireDialog().window!!.decorView))
    }

    @Test
    fun qrLinkOpensTheShippingQrSheetOnTheSellingTab() {
        val home = open("/my/qr", "bertil")
        assertTrue(shown<SellingFragment>(home) != null)
        val sheet = shown<ShippingQrCodeSheet>(home)!!
        // Its page, counted by the system messages' BookedShipments: bertil's booked sale to doranyss.
        // The pager lays out its pages as it draws them.
        driver.flush()
        driver.frames()
        assertTrue(driver.texts(sheet.requireDialog().window!!.decorView).toString(), "doranyss" in driver.texts(sheet.requireDialog().window!!.decorView))
    }

    @Test
    fun howToSellSelectsTheSellingTab() {
        val home = open("/how-to-sell", "cecilia")
        assertTrue(shown<SellingFragment>(home) != null)
        // The first page (the selling video's, once the config has come) with its title over the animation.
        val dialog = shown<OnboardingFragment>(home)!!.requireDialog().window!!.decorView
        assertTrue(driver.texts(dialog).toString(), "How to sell video" in driver.texts(dialog))
    }

    @Test
    fun favouriteSellersLinkOpensTheListOnTheBuyTab() {
        val home = open("/my/favourite-sellers", "cecilia")
        assertTrue(shown<BuyingFragment>(home) != null)
        assertTrue(shown<FavouriteSellersFragment>(home) != null)
    }

    @Test
    fun appSettingsLinkOpensTheAppSettings() {
        val home = open("/my/settings/app", "cecilia")
        assertTrue(shown<AccountFragment>(home) != null)
        assertTrue(shown<AppSettingsFragment>(home) != null)
        // Its title and the in-app sounds switch read, each on its own row over the profile.
        val texts = driver.texts()
        assertTrue(texts.toString(), home.getString(R.string.settings_app_settings_title) in texts)
        assertTrue(texts.toString(), home.getString(R.string.app_settings_in_app_sounds) in texts)
    }

    @Test
    fun shopLinkShowsTheShopItemFromTheServer() {
        driver.start("https://www.marketplace.example/valdadex-shop/1")
        driver.current()
        driver.flush()
        assertTrue(driver.current() is EvbeNoActivity)
        driver.flush()
        assertTrue(driver.texts().toString(), "Valdadex-kassen" in driver.texts())
    }

    @Test
    fun theEditBarIsHiddenFromAVisitor() {
        driver.start("https://www.marketplace.example/item/5006")
        driver.current()
        driver.flush()
        val listing = driver.current() as ItemListingActivity
        driver.flush()
        // The seller's card lies below the header: scrolled to, as a person would.
        listing.findViewById<androidx.core.widget.NestedScrollView>(R.id.listing_scrollview)!!.scrollTo(0, listing.findViewById<View>(R.id.seller_card)!!.top)
        driver.flush()
        assertTrue(driver.texts().toString(), "bertilkop" in driver.texts())
        assertFalse(listing.findViewById<View>(R.id.edit_listing_button)!!.isShown)
    }
}
