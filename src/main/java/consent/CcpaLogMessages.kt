/*
 * Builds the log entry that records the CCPA opt-out value that was set.
 */
package consent

import com.criteo.publisher.logging.LogMessage

internal object CcpaLogMessages {

    @JvmStatic
    fun optOutLogMessage(optOut: Boolean): LogMessage =
        LogMessage(message = "CCPA opt-out set: $optOut")
}
