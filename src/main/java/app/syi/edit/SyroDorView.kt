/*
 * Draws one clickable category row with a fixed label and a fixed value string. Whether
 * categoryPath is non-empty decides both the value colour and whether the path is rendered as
 * trailing content. The row animates its size, so the height change when the path appears or
 * disappears is animated rather than abrupt.
 */
package app.syi.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.animation.animateContentSize
import app.resources2.R
import valdadex.components.compose.SyiListItem
import text.ValueText

@Composable
internal fun CategoryView(
    modifier: Modifier = Modifier,
    categoryPath: String,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the empty string counts as unset, so a path of spaces is still treated as set and
        // shown.
        val isCategoryPathSet = categoryPath.isNotEmpty()
        SyiListItem(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(),
            label = stringResource(R.string.draft_category_label),
            value = stringResource(R.string.draft_category_value),
            valueAlignment = Alignment.CenterVertically,
            color = colorResource(if (isCategoryPathSet) R.color.draft_value_filled else R.color.draft_value_empty),
            // The selected category path is only shown once one is set
            rightContent = if(isCategoryPathSet) {
                {
                    // Calling weight(1f) means this lambda runs in a Row or Column scope supplied
                    // by the list item, and there the path takes the remaining space.
                    ValueText(
                        text = categoryPath,
                        modifier = Modifier
                            .weight(1f)
                    ) { }
                }
            } else null,
            onClick = onClick
        )
    }
}
