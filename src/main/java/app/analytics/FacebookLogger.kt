package app.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/** Sends the app's events to Facebook's app-events logger, made on the first event. */
class FacebookLogger(context: Context) {
    private val appContext = context.applicationContext ?: context
    private val logger: AppEventsLogger by lazy { AppEventsLogger.newLogger(appContext) }

    fun logEvent(eventName: String?, params: Bundle?) {
        logger.logEvent(eventName, params)
    }

    fun logPurchase(purchaseAmount: BigDecimal, currency: Currency, params: Bundle?) {
        logger.logPurchase(purchaseAmount, currency, params)
    }

    /** A screen view goes to Facebook as an event named after the screen. */
    fun logScreen(screenName: String?) {
        logger.logEvent(screenName)
    }
}
