/*
 * Holds fixed composable content for list items as properties of a singleton object, so each
 * lambda is created once and the same instance is given to every caller. Most draw one icon or one
 * RegularText taken from resources, while the last few render whole list items with literal text
 * and click handlers that do nothing. Only listItemTextLambda4 depends on another member, reading
 * iconBadgeLambda3 when it runs.
 */
package components.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.compose.brandedCheckListItem
import app.components.compose.checkmarkListItemWithBadge
import app.components.compose.giveFeedbackListItem
import app.components.compose.templateListItem
import resources.R
import valdadex.components.compose.RegularText

/**
 * Composable lambdas shared by the list item composables and their previews.
 */
internal object ListItemsSingletons {
    // Default icon of the branded list item, tinted with the given color.
    val brandedListItemLambda1: @Composable (RowScope.(Color) -> Unit) =
        {
            Icon(
                painterResource(R.drawable.ic_branded),
                contentDescription = null,
                tint = it,
            )
        }

    /**
     * Renders a branded check item with literal text, stretched to full width and padded 16 dp on
     * every side.
     */
    val listItemTextLambda2: @Composable () -> Unit =
        { brandedCheckListItem("Branded List Item Text", modifier = Modifier.fillMaxWidth().padding(16.dp)) }

    /**
     * Has a RowScope receiver, so it can only be called from inside a Row; listItemTextLambda4
     * passes it as the trailing slot.
     */
    val iconBadgeLambda3: @Composable (RowScope.() -> Unit) =
        { RegularText(modifier = Modifier.padding(horizontal = 8.dp), text = "4200 kr") }

    /**
     * Shows a checked item with a fixed badge count of 99, a vector icon loaded from resources and
     * iconBadgeLambda3 in its trailing slot.
     */
    val listItemTextLambda4: @Composable () -> Unit =
        {
            checkmarkListItemWithBadge(
                text = "List Item Text",
                checked = true,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                icon = ImageVector.vectorResource(R.drawable.ic_badge_item),
                trailingStart = iconBadgeLambda3,
                badgeCount = 99,
            )
        }

    /**
     * The title is resolved from string resources during composition, so it follows the current
     * locale.
     */
    val lambda5: @Composable () -> Unit =
        { RegularText(modifier = Modifier, text = stringResource(R.string.list_item_title)) }

    /**
     * The null content description means accessibility services skip this icon, and no tint is
     * given, so the default applies.
     */
    val lambda6: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_leading),
                contentDescription = null,
            )
        }

    /**
     * Draws the same drawable as lambda10, but as a separate lambda instance.
     */
    val lambda7: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_trailing),
                contentDescription = null,
            )
        }

    /**
     * The subtitle is resolved from string resources during composition.
     */
    val lambda8: @Composable () -> Unit =
        { RegularText(modifier = Modifier, text = stringResource(R.string.list_item_subtitle)) }

    val lambda9: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_leading_secondary),
                contentDescription = null,
            )
        }

    val lambda10: @Composable () -> Unit =
        {
            Icon(
                painterResource(R.drawable.ic_trailing),
                contentDescription = null,
            )
        }

    /**
     * The empty onClick means tapping this item does nothing.
     */
    val lambda11: @Composable () -> Unit = { giveFeedbackListItem(onClick = {}) }

    val lambda12: @Composable () -> Unit = { templateListItem(onClick = {}) }
}
