package com.valdadex.valdadex.screens.orderinformation

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job X: a purchase's order information, opened from its order link (as from a mail or a push). */
@RunWith(RobolectricTestRunner::class)
class OrderInformationTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    private fun openOrder(po: String): OrderInformationActivity {
        driver.start()
        assertTrue(driver.logIn("bertil@example.com", "bertil1234").first)
        driver.start("https://www.marketplace.example/my/order/$po")
        driver.current() // the link's router opens home, which opens the order
        return (driver.current() as OrderInformationActivity).also { driver.flush() }
    }

    /** Taps the Compose element that shows [label] (there is no view to tap). */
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
    fun buyerSeesTheOrderFromItsLink() {
        // Bertil's paid purchase of anna's desk lamp (seed purchase po7301).
        openOrder("PO7301")
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("annasaljer", "7301", "Skrivbordslampa i mässing")))
        assertTrue(texts.toString(), texts.any { "399" in it })
    }

    @Test
    fun reportingAProblemStartsADisputeOnlyUnderBuyerProtection() {
        // Without buyer protection (po7301) the report opens the server's not-received page.
        tap(openOrder("po7301").window.decorView, "Order information report problem")
        assertTrue(driver.current().intent.extras.toString().contains("resolve/not-received/po7301"))
        driver.logOut()
        // A protected purchase (po7303) starts a dispute: its one transaction's dispute page opens.
        tap(openOrder("po7303").window.decorView, "Order information report problem")
        val dispute = driver.current() as ValdadexWebActivity
        assertTrue(dispute.intent.extras.toString(), dispute.intent.extras.toString().contains("disputes/start/7303"))
    }
}
