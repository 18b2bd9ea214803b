package com.valdadex.valdadex.screens.selling.orders

import com.valdadex.valdadex.AppDriver
import com.valdadex.valdadex.screens.orderinformation.OrderInformationActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An unpaid buy-now purchase's order page from its link. The link resolver lowercases the link,
 * order id too, while the server names new orders "PO…": the page must still find the order it
 * fetched, or it shows its progress bar for good (and the looper never goes idle).
 */
@RunWith(RobolectricTestRunner::class)
class UnpaidOrderLinkTest {

    private val driver = AppDriver()

    @After
    fun logOut() = driver.logOut()

    @Test
    fun unpaidOrderOpensFromItsLink() {
        driver.start()
        assertTrue(driver.logIn("bertil@example.com", "bertil1234").first)
        // Bertil's unpaid purchase of anna's candlestick (seed purchase PO7304).
        driver.start("https://www.marketplace.example/my/order/PO7304")
        driver.current()
        assertTrue(driver.current() is OrderInformationActivity)
        driver.flush()
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("annasaljer", "7304", "Ljusstake i tenn", "Pay action")))
    }
}
