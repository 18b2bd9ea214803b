/*
 * Renders the list of attributes as clickable rows separated by dividers. Each row's label is the
 * attribute name with its first character upper-cased. The value is the selected values joined by
 * ", ", or a placeholder that differs for mandatory and optional attributes when nothing is
 * selected. The value colour switches between the empty and filled resources on the same
 * condition. Tapping a row hands that attribute to onClick.
 */
package app.syi.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.extensions.uppercaseFirstChar
import app.resources2.R
import valdadex.components.compose.AppDivider
import valdadex.components.compose.SyiListItem

@Composable
internal fun AttributesView(
    modifier: Modifier = Modifier,
    attributes: List<AttributeData>,
    onClick: (AttributeData) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This leading divider is drawn even when attributes is empty, so an empty list still
        // shows one divider.
        AppDivider(modifier = Modifier.padding(horizontal = 16.dp))
        attributes.forEachIndexed { index, attr ->
            val values = attr.attributeValues.joinToString(", ") { it.displayName }
            // Without selected values, show a placeholder depending on whether the attribute is mandatory
            val title = if (values.isNotEmpty()) values
            else if (attr.isMandatory) stringResource(R.string.draft_attribute_missing_required)
            else stringResource(R.string.draft_attribute_missing_optional)
            val label = attr.displayName.uppercaseFirstChar()
            val color =
                colorResource(if (values.isEmpty()) R.color.draft_value_empty else R.color.draft_value_filled)
            SyiListItem(
                modifier = Modifier.fillMaxWidth(),
                text = label,
                value = title,
                valueColor = color,
                onClick = { onClick(attr) }
            )
            // Dividers go only between rows. For 3 attributes, indices 0 and 1 get one and index 2
            // does not, so together with the leading divider there are three.
            if (index + 1 < attributes.size) {
                AppDivider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
