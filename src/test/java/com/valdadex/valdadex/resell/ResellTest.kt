package com.valdadex.valdadex.resell

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import actionsheet.PurchaseAction
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.screens.orderinformation.MakeOfferEvent
import com.valdadex.valdadex.screens.orderinformation.OrderActionItem
import com.valdadex.valdadex.screens.orderinformation.OrderInformationActivity
import com.valdadex.valdadex.screens.orderinformation.OrderInformationFragment
import com.valdadex.valdadex.screens.orderinformation.OrderInformationViewModel
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resell.ResellBottomSheet

/**
 * Job: resell a purchase. The order page's resell action (PurchaseAction.ResellAction) opens the
 * resell sheet with the purchase's items; the item tapped becomes a new draft on the server.
 * No built screen offers the action (the order page shows only the status's primary action), so
 * the test sends the order page's view model the action event that the button would send.
 */
@RunWith(RobolectricTestRunner::class)
class ResellTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    private fun call(method: String, path: String, body: String?, token: String? = null): JsonObject {
        val base = PreferenceManager.getDefaultSharedPreferences(driver.context).getString("dev_url", null)
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { b -> c.doOutput = true; c.outputStream.use { it.write(b.toByteArray()) } }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    private fun tap(root: View, label: String) {
        fun owners(v: View): List<ViewRootForTest> =
            (if (v is ViewRootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { owners(g.getChildAt(it)) } } ?: emptyList())
        val node = owners(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.first {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true && it.config.contains(SemanticsActions.OnClick)
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        driver.flush()
    }

    @Test
    fun aPurchasedItemIsResoldAsANewDraft() {
        driver.start()
        assertTrue(driver.logIn("bertil@example.com", "bertil1234").first)
        // Bertil's paid purchase of anna's desk lamp (seed purchase po7301), from its order link.
        driver.start("https://www.marketplace.example/my/order/po7301")
        driver.current()
        val page = driver.current() as OrderInformationActivity
        driver.flush()
        val fragment = page.supportFragmentManager.fragments.first { it is OrderInformationFragment }
        ViewModelProvider(fragment)[OrderInformationViewModel::class.java]
            .onEvent(MakeOfferEvent.PrimaryActionSelected(OrderActionItem.PurchasedAction(PurchaseAction.ResellAction)))
        driver.flush()

        val sheet = page.supportFragmentManager.fragments.filterIsInstance<ResellBottomSheet>().single()
        val root = sheet.dialog!!.window!!.decorView
        assertTrue(driver.texts(root).toString(), driver.texts(root).containsAll(listOf("Resell", "Skrivbordslampa i mässing")))
        tap(root, "Skrivbordslampa i mässing")

        // The server holds bertil's new draft of the lamp.
        val token = call("POST", "users/login", """{"email":"bertil@example.com","password":"bertil1234"}""")["data"].asJsonObject["accessToken"].asString
        val drafts = call("GET", "sell/drafts", null, token)["data"].toString()
        assertTrue(drafts, "Skrivbordslampa i mässing" in drafts)
    }
}
