/*
 * Renders outage alert banners from two sources: the outage messages in the loaded config and one
 * outage message from the Contentful data. Config messages win: when any exist, each one with a
 * recognised severity gets its own banner and the Contentful message is ignored. Otherwise a
 * single banner is built from the Contentful fields, with default heading and text resources
 * filling any gaps. That banner appears when the Outage feature toggle is on or Contentful
 * supplied fields. When there are no config messages, the toggle is off and Contentful gave
 * nothing, not even the padded column is composed.
 */
package account

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.ResourceIds2
import com.valdadex.valdadex.data.entities.Contentful
import com.valdadex.valdadex.models.config.Config
import com.valdadex.valdadex.models.config.ValdadexOutageMessage
import push.FeatureToggleService
import valdadex.components.compose.Severity
import valdadex.components.compose.ValdadexAlertBanner
import valdadex.components.compose.ValdadexListItemsKt

internal class OutageAlertsContentLambda(
    private val state: AccountViewState,
    private val fragment: AccountFragment
) {
    @Composable
    fun composeOutageAlerts() {
        // When config or contentful data is absent, this yields null, and the code below falls
        // back to an empty list or empty strings.
        val config: Config? = state.config.data
        val outageMessages: List<ValdadexOutageMessage> = config?.outageMessages ?: emptyList()
        // Messages with "Critical" severity are placed after the others
        val sortedOutageMessages: List<ValdadexOutageMessage> = outageMessages.sortedWith(OutageSeverityComparator())
        val contentful: Contentful? = state.contentful.data
        // Only the first Contentful item is read; a null or empty items list leaves the fields
        // null.
        val outageFields: Contentful.Fields? = contentful?.items?.firstOrNull()
        // Missing Contentful values collapse to empty strings, which the checks below treat as not
        // provided.
        val outageType: String = outageFields?.outageMessage?.type ?: ""
        val outageHeading: String = outageFields?.outageMessage?.heading ?: ""
        val outageText: String = outageFields?.outageMessage?.text ?: ""
        val outageWebpageUrl: String = outageFields?.outageMessage?.webpageURL ?: ""
        // The toggle alone is enough to show the Contentful banner, which then uses the default
        // heading and text if no fields arrived.
        val isOutageToggleEnabled: Boolean = fragment.featureToggleService.isEnabled(FeatureToggleService.Feature.Outage)
        // Checking the unsorted list is equivalent to checking the sorted one, since both have the
        // same size.
        if ((!outageMessages.isEmpty() || isOutageToggleEnabled || outageFields != null)) {
            val backgroundPadding: Modifier = ValdadexListItemsKt.listItemPadding(modifier = Modifier.Companion).animateContentSize()
            val alertsContent: @Composable() (ColumnScope.() -> Unit) = {
                        if (sortedOutageMessages.isEmpty()) {
                            if ((isOutageToggleEnabled || outageFields != null)) {
                                // Without a URL there is no action: both click callbacks receive
                                // null and the link text is empty.
                                val openWebpageAction: (() -> Unit)? = if (!outageWebpageUrl.isEmpty()) WebpageOpenLambda(
                                                    fragment = fragment,
                                                    url = outageWebpageUrl) else (null as (() -> Unit)?)
                                val severity: Severity? = Severity.Companion.fromValue(outageType)
                                // When fromValue gives null, the severity falls back to Warning,
                                // so this banner still shows. Config messages with an unmapped
                                // severity, by contrast, are dropped.
                                val severityData: Severity = severity ?: Severity.Warning
                                // Example: an empty heading with the text "Down" gives the default
                                // heading resource and the body "Down".
                                val titleData: String = if (!outageHeading.isEmpty()) outageHeading else stringResource(
                                                ResourceIds2.outageDefaultHeading)
                                val textData: String = if (!outageText.isEmpty()) outageText else stringResource(
                                                ResourceIds2.outageDefaultText)
                                val action: String = if (!outageWebpageUrl.isEmpty()) stringResource(
                                                ResourceIds2.outageLinkText) else ""
                                ValdadexAlertBanner.showAlertBanner(severity = severityData,
                                        title = titleData,
                                        text = textData,
                                        onCtaClick = openWebpageAction,
                                        actionLinkText = action,
                                        onActionLinkClick = openWebpageAction)
                            }
                        } else {
                            // Messages whose severity fromValue cannot map are skipped, so a
                            // non-empty list can still produce an empty column.
                            for (message in sortedOutageMessages) {
                                val messageSeverity: Severity? = Severity.Companion.fromValue(message.severity)
                                if (messageSeverity != null) {
                                    val messageHeading: String = message.heading ?: ""
                                    val messageBody: String = message.body ?: ""
                                    val messageWebpageUrl: String = message.webpageURL ?: ""
                                    // Config messages use WebpageOpenActionLambda and the
                                    // Contentful banner uses WebpageOpenLambda; both call
                                    // openWebUrlOf with their URL.
                                    val openMessageWebpageAction: (() -> Unit)? = if (!messageWebpageUrl.isEmpty()) WebpageOpenActionLambda(
                                                        fragment = fragment,
                                                        url = messageWebpageUrl) else (null as (() -> Unit)?)
                                    val messageTitle: String = if (!messageHeading.isEmpty()) messageHeading else stringResource(
                                                    ResourceIds2.outageDefaultHeading)
                                    val messageText: String = if (!messageBody.isEmpty()) messageBody else stringResource(
                                                    ResourceIds2.outageDefaultText)
                                    val actionText: String = if (!messageWebpageUrl.isEmpty()) stringResource(
                                                    ResourceIds2.outageLinkText) else ""
                                    ValdadexAlertBanner.showAlertBanner(severity = messageSeverity,
                                            title = messageTitle,
                                            text = messageText,
                                            onCtaClick = openMessageWebpageAction,
                                            actionLinkText = actionText,
                                            onActionLinkClick = openMessageWebpageAction)
                                }
                            }
                        }
                    }
            // Banners are spaced 16 dp apart; backgroundPadding adds list-item padding and
            // animates size changes as banners appear or disappear.
            Column(modifier = backgroundPadding, verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = alertsContent)
        }
    }
}
