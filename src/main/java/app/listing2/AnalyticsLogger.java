/*
 * Analytics sink for named events with key-value parameters and for screen views.
 */
package app.listing2;

import kotlin.Pair;

public interface AnalyticsLogger {
    void logEvent(String name, Pair<String, ?>... params);
    void logScreen(String screenName);
}
