/*
 * Draws a fixed-height horizontal strip of equal-width segments, one per item, and reports taps
 * through onSelected. Each segment's colors come only from its item's isSelected flag, and the
 * component keeps no selection state of its own. The caller must therefore rebuild items with new
 * flags after onSelected fires, or the highlight stays where it was.
 */
package components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import app.resources2.R
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors

@Composable
fun ButtonGroup(
    modifier: Modifier = Modifier,
    items: List<ButtonGroupData<Enum<*>>>,
    onSelected: (Enum<*>) -> Unit = {}
) {

    Row(
        modifier = modifier
            .height(dimensionResource(R.dimen.button_group_height))
            .fillMaxWidth()
    ) {

        // Every segment gets weight 1f, so the width is split evenly: three items each take a
        // third of the row.
        items.forEach {
            val isSelected = it.isSelected

            val backgroundColor =
                if (isSelected) R.color.button_group_selected else R.color.button_group_unselected

            // Padding comes after clickable and background, so the padded edge is still colored
            // and still responds to taps.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .background(colorResource(backgroundColor))
                    .clickable {
                        // Clicking the already selected item does nothing
                        if (!isSelected) {
                            // Only the item's enum value is passed back, not its position or
                            // title, so callers match on the enum.
                            onSelected(it.item)
                        }
                    }
                    .padding(horizontal = dimensionResource(R.dimen.button_group_padding)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Text color comes from the theme's appColors, while the background comes from
                // color resources.
                val textColor: Color =
                    if (isSelected) MaterialTheme.appColors.selectedText else MaterialTheme.appColors.unselectedText
                // The title is held to one line so it stays within the fixed row height.
                RegularText(
                    text = it.title,
                    color = textColor,
                    fontSize = 13.sp,
                    maxLines = 1
                )
            }
        }
    }
}
