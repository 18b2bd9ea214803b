/*
 * Robolectric tests that drive the settings hub from the profile tab as a user would, through the
 * shared driver and the login helper built on it. Each test opens the hub through openHub, which
 * starts logged out and logs in, and the @After hook logs out again so no session leaks into the
 * next test. Sheets are found through a recursive walk over every fragment manager, and views are
 * read either from a sheet's own view or from its dialog. Later tests tap the version label five
 * times to reach the developer settings' UI gallery, then exercise the deactivate, help,
 * shipping-sizes and shipping-settings sheets through Compose semantics nodes.
 */
package com.valdadex.valdadex.screens.settings

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import androidx.preference.PreferenceFragmentCompat
import app.account2.DeactivateAccountBottomSheet
import app.help.HelpInfoBottomSheet
import app.onboarding.shipping.TShirtShippingSizesOnboardingSheet
import app.shipping4.ShippingSettingsBottomSheet
import com.valdadex.valdadex.developersettings.DeveloperSettingsActivity
import com.google.android.material.tabs.TabLayout
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.R
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.models.meUser
import com.valdadex.valdadex.models.modelRealm
import com.valdadex.valdadex.screens.home.HomeActivity
import com.valdadex.valdadex.screens.login.LoginSheet
import com.valdadex.valdadex.screens.logout.LogoutBottomSheet
import com.valdadex.valdadex.screens.settings.security.BlockMemberBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job Q: the settings hub from the PROFILE tab: log out, blocked members. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val driver = AppDriver()
    /**
     * Takes the same driver, so the helper's clicks and text reads act on the screens this test's
     * driver starts.
     */
    private val sheet = LoginSheet(driver)

    /**
     * JUnit runs this after every test, even a failing one, so each test begins without a session.
     */
    @After
    fun logOutForTheNextTest() = driver.logOut()

    /**
     * The order matters: start logged out, log in, then click the settings view. If that view is
     * missing, for example because the login did not land on the profile, checkNotNull fails with
     * every visible text as its message.
     */
    private fun openHub(email: String = "anna@example.com", password: String = "anna1234"): FragmentActivity {
        val home = sheet.startLoggedOut() as FragmentActivity
        sheet.logIn(email, password)
        checkNotNull(home.findViewById<View>(R.id.settings)) { sheet.allTexts() }.performClick()
        driver.settle()
        return home
    }

    /**
     * Depth-first: each fragment is tested itself before its child manager is searched, and both
     * come before its next sibling. takeIf yields null for a non-matching fragment, cast passes
     * that null through, and the search falls into the children. The result is null when nothing
     * in the tree matches.
     */
    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    /**
     * Fails with "no <SimpleName>" when the sheet is not added. The id is looked up in the
     * fragment's view first, then in its dialog, and the result is null if neither holds it.
     */
    private fun <T : DialogFragment> sheetView(home: FragmentActivity, type: Class<T>, id: Int): View? =
        checkNotNull(find(home.supportFragmentManager, type)) { "no ${type.simpleName}" }
            .let { it.view?.findViewById(id) ?: it.dialog?.findViewById(id) }

    /** The home screens' windows, oldest first (a recreated activity gets a new one). */
    private fun homeWindows(): List<View> {
        // WindowManagerGlobal is hidden platform API, so its singleton and its mViews list of root
        // views are reached by reflection.
        val wmg = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val views = wmg.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg.getMethod("getInstance").invoke(null)) as List<View>
        // Keeping only attached roots that contain tab_layout drops dialogs and any detached home
        // screen.
        return views.filter { it.isAttachedToWindow && it.findViewById<View>(R.id.tab_layout) != null }
    }

    @Test
    fun settingsHubOpensFromTheProfile() {
        val home = openHub()
        // The hub's version line, filled from the app's version, at the foot of the settings list.
        (home as HomeActivity).getSubFragment()!!.requireView().findViewById<View>(R.id.summary_text)!!.let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        driver.flush()
        val texts = sheet.subScreenTexts(home)
        assertTrue(texts.toString(), texts.any { it.startsWith("Version: ") })
        // The rows above it read by their titles.
        assertTrue(texts.toString(), home.getString(R.string.log_out_message) in texts)
    }

    @Test
    fun logOutFromTheHubEndsTheSessionAndShowsTheLoginTab() {
        val home = openHub()
        driver.click(home.findViewById(R.id.settingsLogout))
        driver.click(sheetView(home, LogoutBottomSheet::class.java, R.id.logout_button))
        // The long wait lets the log-out and the home screen's recreation finish before anything
        // is checked.
        driver.settle(2000)
        assertFalse(AccountManager.getInstance().isLoggedIn)
        // The app recreates the home screen on log-out; the new one shows the LOGIN tab.
        val shown = homeWindows().last()
        val texts = driver.texts(shown)
        assertTrue(texts.toString(), "Login with email" in texts)
        // Positions count from zero, so 4 is the fifth tab.
        assertEquals(4, shown.findViewById<TabLayout>(R.id.tab_layout)!!.selectedTabPosition)
    }

    @Test
    fun blockedMemberShowsInTheListUntilUnblocked() {
        val home = openHub()
        driver.click(home.findViewById(R.id.settingsSecurity))
        // Each step looks the sheet up again through sheetView, so a sheet that has closed or been
        // replaced fails the lookup instead of being used stale.
        fun block(alias: String) {
            driver.click(home.findViewById(R.id.add_blocked_button))
            // The sheet's block button reads its label.
            assertEquals("Block user", (sheetView(home, BlockMemberBottomSheet::class.java, R.id.block_button) as TextView).text.toString())
            sheetView(home, BlockMemberBottomSheet::class.java, R.id.alias_input).let { (it as EditText).setText(alias) }
            driver.click(sheetView(home, BlockMemberBottomSheet::class.java, R.id.block_button))
        }
        // An alias that no member has is refused and nobody is listed.
        block("nobody-here")
        // A refused alias leaves the sheet added and still showing.
        val refused = checkNotNull(find(home.supportFragmentManager, BlockMemberBottomSheet::class.java)) { "the sheet closed" }
        assertTrue(refused.dialog!!.isShowing)
        assertFalse(driver.texts().toString(), "nobody-here" in driver.texts())
        // Dismissing and settling removes this sheet, so the next block's lookup, which returns
        // the first match, finds the new sheet rather than this one.
        refused.dismiss()
        driver.settle(500)

        block("bertilkop")
        assertTrue(sheet.subScreenTexts(home).toString(), "bertilkop" in sheet.subScreenTexts(home))
        driver.click(home.findViewById(R.id.unblock_button))
        assertFalse(sheet.subScreenTexts(home).toString(), "bertilkop" in sheet.subScreenTexts(home))
    }

    /** The UI gallery's bottom sheets, from the hub: five taps on the version label open the developer settings. */
    private fun openGallerySheets(home: FragmentActivity): DeveloperSettingsActivity {
        val version = (home as HomeActivity).getSubFragment()!!.requireView().findViewById<View>(R.id.summary_text)
        repeat(5) { driver.click(version) }
        val settings = driver.current() as DeveloperSettingsActivity
        // single() fails unless the developer settings hold exactly one fragment. The rows
        // searched are the list's laid-out children, and if no row reads "UI gallery" a null is
        // clicked.
        val list = (settings.supportFragmentManager.fragments.single() as PreferenceFragmentCompat).listView
        driver.click(list.children.firstOrNull { "UI gallery" in driver.texts(it) })
        sheet.click("Bottom sheets")
        return settings
    }

    /** The deactivate sheet, from the UI gallery's settings sheets. */
    private fun openDeactivateSheet(home: FragmentActivity): DeactivateAccountBottomSheet {
        val settings = openGallerySheets(home)
        sheet.click("Settings and preferences sheets")
        sheet.click("Deactivate account sheet")
        return driver.fragments(settings.supportFragmentManager).filterIsInstance<DeactivateAccountBottomSheet>().single()
    }

    @Test
    fun theUiGalleryOpensTheDeactivateAccountSheet() {
        val deactivate = openDeactivateSheet(openHub())
        val root = deactivate.dialog!!.window!!.decorView
        assertTrue(driver.texts(root).toString(), driver.texts(root).containsAll(listOf("Account deactivation sheet", "Temporary", "Permanent", "Cancel", "Remove")))

        // A temporary deactivation asks for a comment: without one the sheet keeps its confirm button off.
        sheet.click("Temporary")
        // The title text can match more than one node, so the last match is taken and its parents
        // are climbed to the nearest one with a click action, which is the button. n!! fails if no
        // ancestor is clickable.
        fun confirm(): SemanticsNode {
            var n: SemanticsNode? = sheet.nodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Account deactivation sheet" } == true }
            while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
            return n!!
        }
        assertTrue(driver.texts(root).toString(), "Deactivate account temporary info" in driver.texts(root))
        assertTrue(SemanticsProperties.Disabled in confirm().config)
        // single() requires exactly one text field. Calling its SetText action directly types the
        // comment the way the keyboard would.
        sheet.fields().single().config[SemanticsActions.SetText].action!!(AnnotatedString("Moving abroad"))
        driver.settle(300)
        // confirm() runs again rather than reusing a node, because the check must see the sheet's
        // state after the text change.
        assertFalse(SemanticsProperties.Disabled in confirm().config)
    }

    @Test
    fun aTemporaryDeactivationWithACommentClosesTheSheetAndEndsTheSession() {
        val deactivate = openDeactivateSheet(openHub("frida@example.com", "frida1234"))
        sheet.click("Temporary")
        sheet.fields().single().config[SemanticsActions.SetText].action!!(AnnotatedString("Flyttar utomlands ett år"))
        driver.settle(300)
        // The confirm button carries the sheet's title; the stand-in answers Success and the app signs out.
        sheet.click("Account deactivation sheet", last = true)
        driver.flush()
        // False once the sheet has been removed from its fragment manager, that is, closed.
        assertFalse(deactivate.isAdded)
        assertFalse(AccountManager.getInstance().isLoggedIn)
    }

    @Test
    fun theUiGalleryOpensTheHelpAndTheShippingSizesSheets() {
        val settings = openGallerySheets(openHub("bertil@example.com", "bertil1234"))
        sheet.click("SYI help & info sheets")
        sheet.click("SYI help/info sheet on \"What do you want to sell?\" section")
        val help = driver.fragments(settings.supportFragmentManager).filterIsInstance<HelpInfoBottomSheet>().single()
        assertTrue(sheet.allTexts().toString(), "First section" in driver.texts(help.dialog!!.window!!.decorView))
        help.dismiss()
        driver.settle(500)
        sheet.click("T-Shirt shipping sizes onboarding")
        val sizes = driver.fragments(settings.supportFragmentManager).filterIsInstance<TShirtShippingSizesOnboardingSheet>().single()
        assertTrue(sheet.allTexts().toString(), driver.texts(sizes.dialog!!.window!!.decorView).containsAll(listOf("Shipping t shirt", "Shipping terms continue")))
    }

    @Test
    fun theOnboardingsChangeRowOpensTheShippingSettingsWhichSaveTheCheckedProviders() {
        val settings = openGallerySheets(openHub("bertil@example.com", "bertil1234"))
        fun openShippingSettings(): ShippingSettingsBottomSheet {
            sheet.click("T-Shirt shipping sizes onboarding")
            sheet.click("Shipping terms change")
            return driver.fragments(settings.supportFragmentManager).filterIsInstance<ShippingSettingsBottomSheet>().single()
        }
        // The providers' switches follow their names in the sheet's nodes.
        fun dhlSwitch(): SemanticsNode {
            val nodes = sheet.nodes()
            // If no node reads "DHL", indexOfFirst gives -1 and drop(-1) throws, so the test fails
            // here. Otherwise the first toggleable node at or after the name is that provider's
            // switch.
            val name = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "DHL" } == true }
            return nodes.drop(name).first { SemanticsProperties.ToggleableState in it.config }
        }
        val shipping = openShippingSettings()
        assertTrue(sheet.allTexts().toString(), sheet.allTexts().containsAll(listOf("PostNord", "DHL")))
        // The click flips DHL's switch; the later checks expect it to end unselected.
        dhlSwitch().config[SemanticsActions.OnClick].action!!()
        driver.settle(500)
        sheet.click("Eg save")
        assertFalse(shipping.isAdded)
        // The app refreshes the member after the save: the server now returns PostNord alone as selected.
        assertEquals(listOf("PostNord"), modelRealm.meUser()!!.selectedShippingProviders.map { it.name })
        // A freshly opened sheet reads the saved providers, so the switch now shows the stored
        // state, not the one tapped earlier.
        openShippingSettings()
        assertEquals(ToggleableState.Off, dhlSwitch().config[SemanticsProperties.ToggleableState])
    }
}
