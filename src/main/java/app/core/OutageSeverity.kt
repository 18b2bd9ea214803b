/*
 * Turns an outage message's severity string into an enum value.
 */
package app.core

import com.valdadex.valdadex.models.config.ValdadexOutageMessage

enum class OutageSeverity(private val id: Int, val severity: String) {
    SYSTEM_WARNING(0, "warning"),
    SYSTEM_INFO(1, "info"),
    OUTAGE_CRITICAL(2, "critical"),
    OUTAGE_WARNING(3, "warning"),
    OUTAGE_INFO(4, "info");

    companion object {
        /**
         * Only "critical" and "warning" are recognised. Any other value, including null and
         * "info", gives OUTAGE_INFO. "warning" maps to OUTAGE_WARNING, so this mapping never
         * returns a SYSTEM_ value.
         */
        private fun fromSeverityString(severity: String?): OutageSeverity = when (severity) {
            OUTAGE_CRITICAL.severity -> OUTAGE_CRITICAL
            OUTAGE_WARNING.severity -> OUTAGE_WARNING
            else -> OUTAGE_INFO
        }
        fun fromOutageMessage(outageMessage: ValdadexOutageMessage): OutageSeverity = fromSeverityString(outageMessage.severity)
    }

}
