/*
 * Checks that a saved-searches link asking for its settings opens the settings sheet, and what
 * that sheet's Compose content does. Both tests log cecilia in, open the link, pick the
 * SavedSearchesSettingsBottomSheet out of the current activity's fragments and flatten its
 * semantics tree with nodes, then match nodes by text, toggle state or click action. The first
 * test grants POST_NOTIFICATIONS before opening the link and reads the saved search's notification
 * flags from the server with served, before and after the switch tap. The second test leaves the
 * permission ungranted, so the switches are disabled and the banner starts the system notification
 * settings instead.
 */
package com.valdadex.valdadex.screens.results

import android.Manifest
import android.app.Application
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import app.savedsearch.settings.SavedSearchesSettingsBottomSheet
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.screens.profile.user.search.SavedSearchesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * A saved-searches link that asks for the settings (`my/saved-searches?showsettings=true`, as
 * the push settings' e-mails and pages send it) opens the saved searches with their notification
 * settings sheet on the push tab; turning one search's switch off turns its push alerts off on the server.
 */
@RunWith(RobolectricTestRunner::class)
class SavedSearchNotificationsTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    @Test
    fun aSearchsPushAlertsAreTurnedOffInItsSettings() {
        driver.start()
        assertTrue(driver.logIn("cecilia@example.com", "cecilia1234").first)
        // Cecilia's saved search 7001 ("lampa") has push alerts on.
        assertEquals(true, served(7001)["push"].asBoolean)
        // The member lets the app post notifications, so the push tab's switches take taps.
        shadowOf(driver.context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The link is opened only after the permission grant above; without the grant, the
        // switches come up disabled, as the second test checks.
        driver.start("https://www.marketplace.example/my/saved-searches?showsettings=true")
        driver.flush()
        val fragments = driver.fragments((driver.current() as FragmentActivity).supportFragmentManager)
        assertTrue(fragments.toString(), fragments.any { it is SavedSearchesFragment })
        val sheet = fragments.filterIsInstance<SavedSearchesSettingsBottomSheet>().single()
        // The sheet lives in its own dialog window, so its texts are read from that window's decor
        // view and not from the activity's.
        val shown = driver.texts(sheet.requireDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Saved searches settings", "\"lampa\"", "Böcker")))
        // The list follows nodes' pre-order walk, so a row's title comes before the nodes that
        // follow it in the tree, including the row's switch.
        val nodes = nodes(sheet.requireView())
        // The push tab's row for "lampa": its switch is the first after its title.
        val title = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { "lampa" in it.text } == true }
        assertTrue(nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.toString(), title >= 0)
        // drop(title) keeps the title's own index. With the title at index 12, nodes 12, 13 and so
        // on are checked in order, and the first one that has a toggle state is taken as the row's
        // switch.
        val switch = nodes.drop(title).first { SemanticsProperties.ToggleableState in it.config }
        assertEquals(ToggleableState.On, switch.config[SemanticsProperties.ToggleableState])
        assertTrue(SemanticsProperties.Disabled !in switch.config)
        // The click action is invoked straight from the semantics config, and flush lets the
        // request it causes finish before the server is read again.
        switch.config[SemanticsActions.OnClick].action!!()
        driver.flush()
        assertEquals(false, served(7001)["push"].asBoolean)
        // The e-mail flag is also expected to be false after the tap.
        assertEquals(false, served(7001)["email"].asBoolean)
    }

    @Test
    fun withoutNotificationsAllowedTheBannerOpensTheSystemSettings() {
        driver.start()
        assertTrue(driver.logIn("cecilia@example.com", "cecilia1234").first)
        driver.start("https://www.marketplace.example/my/saved-searches?showsettings=true")
        driver.flush()
        val sheet = driver.fragments((driver.current() as FragmentActivity).supportFragmentManager)
            .filterIsInstance<SavedSearchesSettingsBottomSheet>().single()
        val nodes = nodes(sheet.requireView())
        // The push switches wait for the permission; the banner's action asks the system for it.
        assertTrue(nodes.filter { SemanticsProperties.ToggleableState in it.config }.all { SemanticsProperties.Disabled in it.config })
        val action = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Saved searches push banner action" } == true }
        // generateSequence climbs from the banner's text node through its parents to the first one
        // that carries OnClick; first throws if none does.
        generateSequence(action) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        driver.flush()
        // Robolectric records the intents the app starts, and nextStartedActivity returns the next
        // one or null. A null action fails the assertion.
        val settings = shadowOf(driver.context as Application).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings?.action)
    }

    /** The saved search's notifications as the server stand-in holds them for cecilia. */
    private fun served(id: Int): JsonObject {
        // Each path is appended directly to the base URL stored under the dev_url preference, so
        // that base has to end with a slash.
        val base = PreferenceManager.getDefaultSharedPreferences(driver.context).getString("dev_url", null)
        val login = URL(base + "users/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("""{"email":"cecilia@example.com","password":"cecilia1234"}""".toByteArray()) }
        // The login reply is parsed as JSON, and the token is read from data.accessToken; a
        // missing field throws and fails the test.
        val token = JsonParser.parseString(login.inputStream.reader().readText()).asJsonObject["data"].asJsonObject["accessToken"].asString
        val c = URL(base + "saved-searches-v6").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        val all = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["data"].asJsonArray
        // single throws unless exactly one saved search has the given id. Its notifications object
        // holds the push and email flags that the test reads.
        return all.map { it.asJsonObject }.single { it["id"].asInt == id }["notifications"].asJsonObject
    }

    /**
     * Collects every Compose semantics node under root. Each ViewRootForTest met while walking the
     * view tree adds its unmerged tree in pre-order, so nodes from more than one Compose host end
     * up in one list.
     */
    private fun nodes(root: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        fun walk(v: View) {
            if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
