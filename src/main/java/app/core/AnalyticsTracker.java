/*
 * Logs named events, screen views and purchases, each purchase with a BigDecimal amount, Currency
 * and extra Bundle parameters.
 */
package app.core;

import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public interface AnalyticsTracker {
    void logEvent(String name, Bundle params);
    void logScreen(String screenName);
    void logPurchase(BigDecimal value, Currency currency, Bundle params);
}
