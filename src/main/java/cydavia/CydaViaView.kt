/*
 * Draws the notification controls for a saved search from a CydaViaState and turns each user
 * action into a CydaViaEvent passed to onEvent. It shows an email switch or fallback text, an
 * optional push switch that follows OS permission, an edit row when a saved search exists, and a
 * settings banner when push permission is missing. The composable keeps no state of its own, so a
 * tapped switch only moves once the caller passes in a new state.
 */
package cydavia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources2.R
import push.hasNotificationPermission
import valdadex.components.compose.RegularText
import valdadex.components.compose.Severity
import valdadex.components.compose.ValdadexAlertBanner
import valdadex.components.compose.ValdadexDivider
import app.components.compose.ValdadexSwitch
import valdadex.components.compose.clickableSingle

@Composable
fun CydaViaView(
    state: CydaViaState,
    modifier: Modifier = Modifier,
    onEvent: (CydaViaEvent) -> Unit = {},
) {
    Column(
        modifier = modifier,
    ) {
        // Read again on each recomposition. The same value both locks the push switch and shows
        // the banner, so the two always agree.
        val hasOsPermission = hasNotificationPermission()

        // For example, isEmailSwitchEnabled false with isEmailNotificationsEnabled true still
        // takes the else branch, showing a locked switch at isEmailSwitchChecked.
        if (!state.isEmailSwitchEnabled && !state.isEmailNotificationsEnabled) {
            // Neither email flag set: plain text instead of the switch
            RegularText(stringResource(R.string.se_EXTRA_validateEmailNotSent))
        } else {
            // Shown when either email flag is set. isEmailSwitchEnabled decides whether the switch
            // can be toggled.
            ValdadexSwitch(
                leadingContent = { Image(ToggleIcons.emailIcon(), contentDescription = null) },
                checked = state.isEmailSwitchChecked,
                enabled = state.isEmailSwitchEnabled,
                onCheckedChange = { onEvent(CydaViaEvent.EmailToggleChanged(it)) },
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        // The push switch appears only when isPushFeatureToggleEnabled is true.
        if (state.isPushFeatureToggleEnabled) {
            // Whether it can be toggled depends on OS permission, not on any state flag. Without
            // permission it still shows isPushSwitchChecked but cannot be changed.
            ValdadexSwitch(
                leadingContent = { Image(ToggleIcons.pushIcon(), contentDescription = null) },
                checked = state.isPushSwitchChecked,
                enabled = hasOsPermission,
                onCheckedChange = { onEvent(CydaViaEvent.PushToggleChanged(it)) },
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        if (state.hasSavedSearch) {
            ValdadexDivider()
            // Because clickableSingle comes before padding in the modifier chain, the padded area
            // is part of the tap target. A tap anywhere on the icon, title or padding sends
            // CydaViaClick.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickableSingle(onClick = { onEvent(CydaViaEvent.CydaViaClick) })
                        .padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_edit_search),
                    contentDescription = stringResource(R.string.se_AppBar_Edit),
                    modifier = Modifier.size(21.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.edit_icon_tint)),
                )
                Spacer(modifier = Modifier.width(16.dp))

                RegularText(stringResource(R.string.se_AppBar_EditSearchTitle))
            }
        }

        // This matches the case where the push switch is shown but locked, and it places the
        // banner last in the column, below the edit row.
        if (state.isPushFeatureToggleEnabled && !hasOsPermission) {
            // The primary button only sends OpenSettingsClick.
            ValdadexAlertBanner(
                alertType = Severity.Info,
                title = stringResource(R.string.os_permission_disabled_title),
                text = stringResource(R.string.os_permission_disabled_description),
                primaryButtonText = stringResource(R.string.us_AppBar_Settings),
                onPrimaryClick = { onEvent(CydaViaEvent.OpenSettingsClick) },
            )
        }
    }
}
