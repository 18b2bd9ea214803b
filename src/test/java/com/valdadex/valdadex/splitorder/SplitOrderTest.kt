package com.valdadex.valdadex.splitorder

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import actionsheet.PurchaseAction2
import com.valdadex.valdadex.screens.ValdadexActivity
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
import app.splitorder.SplitOrderBottomSheet

/**
 * Job: split an unpaid order of several items. The seller's order page's split action
 * (PurchaseAction2.SplitOrder) opens the split sheet with the order's items; the items chosen move
 * to a new order on the server. No built screen offers the action (the order page shows only the
 * status's primary action), so the test sends the order page's view model the action event that
 * the button would send.
 */
@RunWith(RobolectricTestRunner::class)
class SplitOrderTest {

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

    /** Opens PO7211's split sheet; returns the sheet and its window. */
    private fun openSheet(): Pair<SplitOrderBottomSheet, View> {
        driver.start()
        assertTrue(driver.logIn("frida@example.com", "frida1234").first)
        // Cecilia's unpaid order PO7211 of frida's cup and sugar bowl, opened as the chat opens it for the seller.
        OrderInformationActivity.start(driver.current() as ValdadexActivity, "PO7211", true)
        val page = driver.current() as OrderInformationActivity
        driver.flush()
        val fragment = page.supportFragmentManager.fragments.first { it is OrderInformationFragment }
        ViewModelProvider(fragment)[OrderInformationViewModel::class.java]
            .onEvent(MakeOfferEvent.PrimaryActionSelected(OrderActionItem.SoldAction(PurchaseAction2.SplitOrder)))
        driver.flush()

        val sheet = page.supportFragmentManager.fragments.filterIsInstance<SplitOrderBottomSheet>().single()
        val root = sheet.dialog!!.window!!.decorView
        assertTrue(driver.texts(root).toString(), driver.texts(root).containsAll(listOf("Split order", "Kaffekopp i stengods", "Sockerskål i glas")))
        return sheet to root
    }

    @Test
    fun anUnpaidOrderIsSplitInTwo() {
        val (_, root) = openSheet()
        tap(root, "Sockerskål i glas")
        tap(root, "Split order confirm")

        // The sugar bowl is now an order of its own; the cup stays in PO7211.
        val token = call("POST", "users/login", """{"email":"frida@example.com","password":"frida1234"}""")["data"].asJsonObject["accessToken"].asString
        val old = call("GET", "sell/sold-v2/PO7211", null, token)["data"].toString()
        val new = call("GET", "sell/sold-v2/PO7212", null, token)["data"].toString()
        assertTrue(old, "Kaffekopp i stengods" in old && "Sockerskål i glas" !in old)
        assertTrue(new, "Sockerskål i glas" in new)

        // The order page reloads on the sheet's result: it still lists the cup, no longer the sugar bowl.
        driver.settle()
        val shown = driver.texts()
        assertTrue(shown.toString(), "Kaffekopp i stengods" in shown && "Sockerskål i glas" !in shown)
    }

    /**
     * The sheet's own check: confirm with no item chosen sends nothing. The stand-in would refuse the empty split
     * too, and the sheet would then show "Split order failed" in its dropdown, so no message means no request.
     * It leaves PO7211 as it is and runs first (JUnit's default order), before the split above.
     */
    @Test
    fun confirmWithNoItemChosenSendsNothing() {
        val (sheet, root) = openSheet()
        tap(root, "Split order confirm")
        driver.settle()
        val dropdown = driver.dropdownTexts(root = sheet.dialogContainer!!)
        assertTrue(dropdown.toString(), "Split order failed" !in dropdown)
    }
}
