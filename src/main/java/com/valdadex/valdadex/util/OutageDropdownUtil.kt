/*
 * Keeps at most one outage dropdown per source on screen and tracks each by its ID. There are
 * three sources: outage messages in the config, the config's outage toggle and a Contentful outage
 * message. handleConfig and handleContentful decide which source wins and dismiss competing
 * dropdowns, then call showOutageDropdown, which stores the new ID in the matching field. As a
 * singleton, these IDs are shared by every Activity that calls in.
 */
package com.valdadex.valdadex.util

import android.app.Activity
import com.evdelix.toolkit.dropdown.DropdownCenter
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.banners.NoticeBanner
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.data.entities.valdadex.config.Config
import com.valdadex.valdadex.managers.CoreManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OutageDropdownUtil @Inject constructor() {
    private enum class OutageType {
        OUTAGE_TOGGLE, OUTAGE_MESSAGE, CONTENTFUL
    }

    /**
     * 0 means no dropdown is tracked; dismissOutageDropdown resets these fields and
     * showOutageDropdown fills them.
     */
    private var outageToggleDropdownId = 0
    private var outageMessageDropdownId = 0
    private var contentfulDropdownId = 0

    fun handleConfig(activity: Activity, config: Config) {
        // first: check if outage messages exist and pick the most relevant one
        var title: String? = null
        var description: String? = null
        val outageMessages = config.outageMessages
        if (!outageMessages.isNullOrEmpty()) {
            // A non-info message replaces an existing toggle dropdown; otherwise any Contentful
            // dropdown is dismissed, even when every message is info-level.
            if (outageDropdownExists(outageToggleDropdownId) && outageMessages.any {
                    NoticeBanner.Severity.getWithValdadexOutageMessage(it) != NoticeBanner.Severity.OUTAGE_INFO
                }) {
                dismissOutageDropdown(OutageType.OUTAGE_TOGGLE)
            } else if (outageDropdownExists(contentfulDropdownId)) {
                dismissOutageDropdown(OutageType.CONTENTFUL)
            }
            var currentSeverity: NoticeBanner.Severity? = null
            // Takes the last non-info message, or the first OUTAGE_CRITICAL one. For severities
            // [A, OUTAGE_INFO, B] with neither critical, B wins; for [A, OUTAGE_CRITICAL, B], the
            // critical one wins.
            for (outageMessage in outageMessages) {
                val severity = NoticeBanner.Severity.getWithValdadexOutageMessage(outageMessage)
                if (severity == NoticeBanner.Severity.OUTAGE_INFO) {
                    continue
                }
                title = outageMessage.heading
                description = outageMessage.body
                currentSeverity = severity
                if (currentSeverity == NoticeBanner.Severity.OUTAGE_CRITICAL) {
                    break
                }
            }
        } else {
            dismissOutageDropdown(OutageType.OUTAGE_MESSAGE)
        }

        // This is reached when there are no messages, when all of them are info-level, or when the
        // chosen heading is null or empty. A null toggles object leaves every dropdown as it is.
        if (title.isNullOrEmpty()) {
            // second: check if we need to show an outage toggle dropdown
            val toggles = config.toggles
            if (toggles != null) {
                if (toggles.outage?.isEnabled == true) {
                    if (outageDropdownExists(outageMessageDropdownId)) {
                        dismissOutageDropdown(OutageType.OUTAGE_MESSAGE)
                    } else if (outageDropdownExists(contentfulDropdownId)) {
                        dismissOutageDropdown(OutageType.CONTENTFUL)
                    }
                    if (!outageDropdownExists(outageToggleDropdownId)) {
                        showOutageDropdown(activity, null, null, OutageType.OUTAGE_TOGGLE)
                    }
                } else {
                    dismissOutageDropdown(OutageType.OUTAGE_TOGGLE)
                }
            }
        } else if (!outageDropdownExists(outageMessageDropdownId)) {
            showOutageDropdown(activity, title, description, OutageType.OUTAGE_MESSAGE)
        }
    }

    /**
     * Dismisses a toggle dropdown, or failing that a message dropdown, then shows the heading and
     * text unless a Contentful dropdown is already up.
     */
    fun handleContentful(activity: Activity, outageMessage: Contentful.OutageMessage) {
        if (outageDropdownExists(outageToggleDropdownId)) {
            dismissOutageDropdown(OutageType.OUTAGE_TOGGLE)
        } else if (outageDropdownExists(outageMessageDropdownId)) {
            dismissOutageDropdown(OutageType.OUTAGE_MESSAGE)
        }
        if (!outageDropdownExists(contentfulDropdownId)) {
            showOutageDropdown(activity, outageMessage.heading, outageMessage.text, OutageType.CONTENTFUL)
        }
    }

    /**
     * The field is cleared before dismissing, so later exists checks see 0; dismissDropdown is
     * called even when the ID was already 0.
     */
    private fun dismissOutageDropdown(outageType: OutageType) {
        val id: Int
        when (outageType) {
            OutageType.OUTAGE_TOGGLE -> {
                id = outageToggleDropdownId
                outageToggleDropdownId = 0
            }

            OutageType.OUTAGE_MESSAGE -> {
                id = outageMessageDropdownId
                outageMessageDropdownId = 0
            }

            OutageType.CONTENTFUL -> {
                id = contentfulDropdownId
                contentfulDropdownId = 0
            }
        }

        DropdownCenter.getInstance().dismissDropdown(id)
    }

    private fun outageDropdownExists(id: Int): Boolean {
        return DropdownCenter.getInstance().dropdownExists(id)
    }

    private fun showOutageDropdown(
        activity: Activity,
        title: String?,
        message: String?,
        outageType: OutageType
    ) {
        // All sources share one key, so a recent display of any outage dropdown blocks this one;
        // the skipped source keeps ID 0, and a later call can retry.
        if (!TimeCheck.enoughTimeHasElapsed(DISPLAY_DROPDOWN_THRESHOLD, OUTAGE_DROPDOWN_KEY)) {
            return
        }

        val id =
            NotificationDropdown.error().show(
                title ?: CoreManager.getString(R.string.outage_title),
                message ?: CoreManager.getString(R.string.outage_message),
                true,
                activity
            )

        when (outageType) {
            OutageType.OUTAGE_TOGGLE -> outageToggleDropdownId = id
            OutageType.OUTAGE_MESSAGE -> outageMessageDropdownId = id
            OutageType.CONTENTFUL -> contentfulDropdownId = id
        }

        TimeCheck.setCheckTime(OUTAGE_DROPDOWN_KEY)
    }

    companion object {
        const val OUTAGE_DROPDOWN_KEY = "outage_notification"
        /**
         * 30 * 1000 = 30000, passed to TimeCheck as the minimum gap between outage dropdowns.
         */
        const val DISPLAY_DROPDOWN_THRESHOLD: Long = 30 * 1000L
    }
}
