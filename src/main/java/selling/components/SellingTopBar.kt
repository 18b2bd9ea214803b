/*
 * Draws the selling screen's top bar with a title from string resources, no elevation and 16 dp
 * horizontal padding. It has two always-enabled 9 dp icon actions, settings and then info, which
 * hand their taps to the callbacks the caller passes in.
 */
package selling.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.resources2.R
import components.compose.ActionIconButton
import app.components.compose.SimpleTopBar
import resources.ColorResources2
import resources.StringResources

/**
 * Holds no state of its own, so each tap goes straight to onSettingsClick or onInfoClick and the
 * caller decides what happens.
 */
@Composable
internal fun SellingTopBar(
    onInfoClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    SimpleTopBar(
        contentPadding = PaddingValues(horizontal = 16.dp),
        title = StringResources.string(R.ResourceIds2.sellingTitle),
        elevation = 0.dp,
        actions = {
            ActionIconButton(
                icon = ColorResources2.painter(R.DrawableRefs.settingsIcon),
                contentDescription = StringResources.string(R.ResourceIds2.settingsDescription),
                enabled = true,
                onClick = onSettingsClick,
                iconSizeDp = 9.dp,
            )

            ActionIconButton(
                icon = ColorResources2.painter(R.DrawableRefs.infoIcon),
                contentDescription = StringResources.string(R.ResourceIds2.infoDescription),
                enabled = true,
                onClick = onInfoClick,
                iconSizeDp = 9.dp,
            )
        },
    )
}
