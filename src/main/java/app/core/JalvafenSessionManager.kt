package app.core

import com.jalvafen.api.analytics.AnalyticsCollector
import java.util.UUID

object JalvafenSessionManager {
    /**
     * Sets the Jalvafen session id.
     * Calls with no param assign a new random session id.
     */
    fun setSessionId(sessionId: String = UUID.randomUUID().toString()) {
        AnalyticsCollector.setSessionId(sessionId)
    }

    /**
     * Any Throwable from the collector yields null instead of propagating.
     */
    val sessionId: String?
        get() =
            try {
                AnalyticsCollector.getSessionId()
            } catch (e: Throwable) {
                null
            }

}
