/*
 * Shows and swaps dropdown outage banners from three sources: a feature toggle, config outage
 * messages and a Contentful message. updateFromConfig picks a message from the config or falls
 * back to the Outage toggle, and showContentfulOutage shows a Contentful message. Both dismiss a
 * competing banner before showing their own. Dropdown ids are stored per kind, with 0 meaning none
 * recorded, and showNotification is rate-limited through RateTimestamps under one shared key.
 */
package app.core

import android.app.Activity
import app.dropdown.DropdownCenter
import app.resources2.R
import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.models.config.Config
import push.DeveloperSettings
import push.FeatureToggleService
import ui.dropdown.NotificationDropdown

class OutageNotifier constructor(private val configuration: FeatureToggleService) {

    /**
     * Each holds the id returned by showTextWithAnalytics for its kind, and 0 before any banner of
     * that kind or after clearing.
     */
    private var outageToggleId : Int = 0
    private var outageMessageId : Int = 0
    private var contentfulId : Int = 0

    private enum class OutageKind {
        OUTAGE_TOGGLE,
        OUTAGE_MESSAGE,
        CONTENTFUL
    }

    private fun clearNotification(outageKind: OutageKind) {
        val id = when (outageKind) {
            OutageKind.OUTAGE_TOGGLE -> {
                val ret = outageToggleId
                outageToggleId = 0
                ret
            }
            OutageKind.OUTAGE_MESSAGE -> {
                val ret = outageMessageId
                outageMessageId = 0
                ret
            }
            OutageKind.CONTENTFUL -> {
                val ret = contentfulId
                contentfulId = 0
                ret
            }
        }
        // The field is already zeroed, so dismissal runs whether or not that banner is still
        // showing.
        DropdownCenter.getInstance().dismissById(id)
    }

    private fun isShowing(id: Int): Boolean {
        return DropdownCenter.getInstance().hasMessage(id)
    }

    private fun showNotification(activity: Activity, maybeHeading: String?, maybeMessage: String?, outageKind: OutageKind) {
        val key = "outage_notification"
        // Every kind shares this key, so within 30000 ms of any shown banner the request is
        // dropped without storing an id, and a later update can try again.
        if (!RateTimestamps.isExpired(thresholdMs = 30000L, key = key)) {
            return
        }
        val id = NotificationDropdown
            .getInstance()
            .showTextWithAnalytics(
                title = maybeHeading ?: DeveloperSettings.daysFromNow(R.ids2.outage_heading_default),
                text = maybeMessage ?: DeveloperSettings.daysFromNow(R.ids2.outage_message_default),
                delay = true,
                activity = activity
            )

        when (outageKind) {
            OutageKind.OUTAGE_TOGGLE -> outageToggleId = id
            OutageKind.OUTAGE_MESSAGE -> outageMessageId = id
            OutageKind.CONTENTFUL -> contentfulId = id
        }

        // Recorded only after a banner was requested, so skipped calls do not extend the window.
        RateTimestamps.recordTimestamp(key)
    }

    fun updateFromConfig(activity: Activity, config: Config) {
        var heading: String? = null
        var message: String? = null
        if (config.outageMessages.isEmpty()) {
            clearNotification(OutageKind.OUTAGE_MESSAGE)
        } else {
            // Because this is else-if, when both a toggle banner and a Contentful banner show,
            // only the toggle one is dismissed.
            if (isShowing(outageToggleId)) {
                clearNotification(OutageKind.OUTAGE_TOGGLE)
            } else if (isShowing(contentfulId)) {
                clearNotification(OutageKind.CONTENTFUL)
            }
            
            // Info messages are skipped, and each later non-info message overwrites the earlier
            // choice until a critical one ends the loop. For example, [A other, B critical, C
            // other] picks B, [A other, C other] picks C, and info-only messages leave heading
            // null.
            for (outageMsg in config.outageMessages) {
                val outageSeverity = OutageSeverity.fromOutageMessage(outageMsg)
                if (outageSeverity == OutageSeverity.OUTAGE_INFO) {
                    continue
                }
                heading = outageMsg.heading
                message = outageMsg.body
                if (outageSeverity == OutageSeverity.OUTAGE_CRITICAL) {
                    break
                }
            }
        }

        // True when heading is null or empty, so the toggle path also runs when messages exist but
        // all are info or have empty headings.
        if (heading?.isEmpty() != false) {
            if (configuration.isEnabled(FeatureToggleService.FeatureToggle.Outage)) {
                if (isShowing(outageMessageId)) {
                    clearNotification(OutageKind.OUTAGE_MESSAGE)
                } else if (isShowing(contentfulId)) {
                    clearNotification(OutageKind.CONTENTFUL)
                }
                if (!isShowing(outageToggleId)) {
                    showNotification(activity, null, null, OutageKind.OUTAGE_TOGGLE)
                }
            } else {
                // With the toggle off and no usable message, only the toggle banner is cleared,
                // and a Contentful banner stays.
                clearNotification(OutageKind.OUTAGE_TOGGLE)
            }
        } else if(!isShowing(outageMessageId)) {
            // A message banner that is already showing is kept even if the chosen heading or body
            // has changed.
            showNotification(activity, heading, message, OutageKind.OUTAGE_MESSAGE)
        }
    }

    fun showContentfulOutage(activity: Activity, outageMessage: Contentful.OutageMessage) {
        if (isShowing(outageToggleId)) {
            clearNotification(OutageKind.OUTAGE_TOGGLE)
        } else if (isShowing(outageMessageId)) {
            clearNotification(OutageKind.OUTAGE_MESSAGE)
        }
        
        // As above, an existing Contentful banner is not replaced by a newer message.
        if(!isShowing(contentfulId)) {
            showNotification(activity, outageMessage.heading, outageMessage.text, OutageKind.CONTENTFUL)
        }
    }

    companion object

}
