package valdadex.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources2.R

/**
 * Reusable composable for a generic key - value pair with optional ability to make the item clickable
 *
 * For this specific component:
 *
 * @param [value] - Value
 * @param [text] - Text description for the value
 * @param [valueColor] - The color for the value field. Defaults to [R.color.list_item_value]
 * @param [modifier] - The modifier parameter allows customization of the component's components such as adding or override existing elements.
 * @param [verticalAlignment] - Vertical alignment of the Row Composable
 * @param [onClick] - Lambda that triggers when the composable is clicked. The whole item becomes clickable
 * @param [leadingContent] - Composable content that is displayed in place of the value
 *
 * */
@Composable
fun SyiListItem(
    modifier: Modifier = Modifier,
    text: String,
    value: String,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    valueColor: Color = colorResource(id = R.color.list_item_value),
    leadingContent: @Composable (RowScope.() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // The click is applied before padding, so the whole padded row is the touch target. Rows
    // without onClick get no click handling.
    val componentModifier = if (onClick != null) modifier.clickableSingle { onClick() } else modifier
    Row(
        modifier = componentModifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = verticalAlignment
    ) {
        // The label has no weight, so the Row measures it first. The weighted value then takes
        // whatever width is left.
        BrandedText(text = text)
        // Checks whether there is leading content ,if not then display the value text
        // or else it displays the leadingContent composable which will hide the value view.
        if (leadingContent == null) {
            // weight(1f) with End alignment pushes the value to the right edge. maxLines = 1 keeps
            // a long value on one line.
            MediumText(
                modifier = Modifier.weight(1f),
                text = value,
                textAlign = TextAlign.End,
                color = valueColor,
                maxLines = 1
            )
        } else {
            leadingContent()
        }
        // If onClick exists, then display the trailing icon
        onClick?.let {
            // The icon appears under the same condition as the click handler. It reuses the label
            // as its content description, so it is announced with the row's text.
            Icon(
                painter = painterResource(id = R.drawable.ic_list_item_action),
                contentDescription = text,
                modifier = Modifier.wrapContentWidth(Alignment.End),
                tint = MaterialTheme.appColors.icon
            )
        }
    }
}
