/*
 * Adapts FacebookLogger to AnalyticsTracker. Each call is passed on unchanged to the logger method
 * of the same name. The adapter keeps no state and adds no checks of its own.
 */
package app.core

import android.os.Bundle
import app.analytics.FacebookLogger
import java.math.BigDecimal
import java.util.Currency

class AnalyticsLoggerAdapter(
    private val logger: FacebookLogger
) : AnalyticsTracker {

    override fun logEvent(
        eventName: String?,
        params: Bundle?
    ) {
        logger.logEvent(eventName, params)
    }

    override fun logPurchase(
        purchaseAmount: BigDecimal,
        currency: Currency,
        params: Bundle?
    ) {
        logger.logPurchase(purchaseAmount, currency, params)
    }

    override fun logScreen(
        screenName: String?
    ) {
        logger.logScreen(screenName)
    }
}
