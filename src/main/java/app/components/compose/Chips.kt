/*
 * Draws chip-shaped Compose controls that take their height, colors and icons from shared chip
 * resources. ChipAction and ChipButton are tappable rows, while Chip is a toggleable box whose
 * colors, border and remove icon depend on its selected flag. UniqueChipGroup lays Chip items out
 * in a horizontally scrolling row and marks as selected the item that equals selectedItem. None of
 * these functions stores selection itself, so after a callback the caller must pass the new value
 * back in before the display changes.
 */
package app.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.R
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors

/**
 * Tappable chip with text and an optional trailing icon that has its own click handler. The height
 * is only a minimum, so wrapped text can make the row taller.
 */
@Composable
fun ChipAction(
    modifier: Modifier = Modifier,
    text: String,
    showIcon: Boolean = false,
    height: Dp = dimensionResource(R.dimen.chip_height),
    padding: PaddingValues = PaddingValues(start = 8.dp),
    onClick: () -> Unit,
    onIconClick: () -> Unit = {}
) {
    // Background and clickable come before padding, so the colored area and the tap ripple both
    // cover the padded space.
    Row(
        modifier = modifier
            .heightIn(min = height)
            .background(colorResource(R.color.chip_action_background))
            .clickable { onClick() }
            .padding(padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With fill = false the text can shrink when space is short, which leaves room for the
        // icon, but it is never stretched to fill the row.
        RegularText(
            modifier = Modifier.weight(1f, fill = false),
            text = text,
            color = colorResource(R.color.chip_action_content)
        )
        if (showIcon) {
            Spacer(modifier = Modifier.width(8.dp))
            // The 10dp icon is wrapped in 8dp of padding on each side, giving a 26dp clickable box
            // (10 + 8 + 8) that runs onIconClick.
            Box(
                modifier = Modifier
                    .clickable { onIconClick() }
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_chip_action),
                    contentDescription = text,
                    modifier = Modifier.size(10.dp),
                    tint = colorResource(R.color.chip_action_content)
                )
            }
        }
    }
}

/**
 * Tappable chip with an optional leading icon. Here selected only changes colors, and a tap
 * reports only onClick, never a new selection value.
 */
@Composable
fun ChipButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor:Color= Color.Unspecified,
    icon: Painter? = null,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // The border is drawn after the background, so it sits on top of it. Padding is applied last,
    // so the ripple covers the whole chip.
    Row(
        modifier = modifier
            .heightIn(min = dimensionResource(R.dimen.chip_height))
            .background(
                color = colorResource(
                    if (selected) {
                        R.color.chip_selected
                    } else {
                        R.color.chip_background
                    }
                )
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.chip_border)
            )
            .clickable { onClick() }
            .padding(vertical = 4.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer is inside let, so no gap appears when icon is null.
        icon?.let {
            Icon(
                painter = icon,
                contentDescription = text,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.appColors.defaultContent
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // Text color is chosen in order. A non-Unspecified textColor wins, then selected uses
        // selectedContent, and otherwise the chip_selected color resource is used. For example,
        // selected = true with textColor = Color.Red still gives red text.
        RegularText(
            text = text,
            color = if (textColor != Color.Unspecified) {
                textColor
            } else if (selected) {
                MaterialTheme.appColors.selectedContent
            } else {
                colorResource(R.color.chip_selected)
            },
            fontSize = 13.5.sp
        )
    }
}

/**
 * Selectable chip whose toggleable reports the negated selected value to onSelectedChange. The
 * parameter horizontalPadding is used as the chip's minimum width, not as padding.
 */
@Composable
fun Chip(
    modifier: Modifier = Modifier,
    text: String,
    isLarge: Boolean = false,
    horizontalPadding:Dp= dimensionResource(R.dimen.chip_min_width),
    onRemove: ( () -> Unit)? = null,
    selected: Boolean = false,
    onSelectedChange: (Boolean) -> Unit = {}
) {
    Box(
        modifier = modifier
            .height(dimensionResource(if (isLarge) R.dimen.chip_height_large else R.dimen.chip_height))
            .defaultMinSize(minWidth = horizontalPadding)
            .background(
                color = colorResource(
                    if (selected) {
                        R.color.chip_selected
                    } else {
                        R.color.chip_background
                    }
                )
            )
            .border(
                width = if (selected) 0.dp else 1.dp,
                color = colorResource(R.color.chip_border)
            )
            .toggleable(
                value = selected,
                onValueChange = { onSelectedChange(it) }
            )
            .padding(vertical = 4.dp, horizontal = 8.dp)
            // A selected, removable chip is removed by tapping it.
            .then(
                if (selected && onRemove != null) {
                    Modifier.clickableArea { onRemove() }
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            RegularText(text = text, color = if (selected) {
                MaterialTheme.appColors.selectedContent
            } else {
                MaterialTheme.appColors.defaultContent
            })

            // This uses the same condition as the then() block above, so the remove icon shows
            // exactly when tapping would remove the chip.
            if (onRemove != null && selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_chip_remove),
                    contentDescription = stringResource(R.string.chip_remove_description),
                    modifier = Modifier.padding(start = 8.dp),
                    tint = MaterialTheme.appColors.selectedContent
                )
            }
        }
    }
}


/**
 * Single-selection row of chips. A null selectedItem, or one that matches no item, leaves every
 * chip unselected.
 */
@Composable
fun UniqueChipGroup(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp),
    isLarge: Boolean = false,
    itemSpacing: Dp = dimensionResource(R.dimen.chip_min_width),
    items: List<String>,
    selectedItem: String? = null,
    onItemSelected: (String) -> Unit = {},
) {
    // itemSpacing does not set the gap between chips; it becomes each chip's minimum width. The
    // gap comes from horizontalArrangement, which is 8dp by default.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement
    ) {
        // Keys are built from the item text, so items must be distinct, because LazyRow rejects
        // duplicate keys. Each chip ignores the Boolean from its toggle, so tapping any chip, even
        // the one already selected, calls onItemSelected with that item. The group therefore never
        // deselects on its own.
        items(
            items = items,
            key = { item -> "ValdadexUniqueChipGroup-$item" })
        { item ->
            Chip(
                text = item,
                isLarge = isLarge,
                horizontalPadding = itemSpacing,
                selected = selectedItem == item,
                onSelectedChange = { onItemSelected(item) }
            )
        }
    }
}
