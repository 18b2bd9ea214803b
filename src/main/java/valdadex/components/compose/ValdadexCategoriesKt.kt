/*
 * Renders a horizontally scrolling row of category links, each an icon above a one-line title.
 * ValdadexLazyCategoryRow hands MeasuredContentLayout a column that stacks every item, then uses
 * the resulting size as the minimum width of each row item. Clicking an item forwards its
 * webpageURL, title and trackingID to the caller's clickAction.
 */
package valdadex.components.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.start.entities.StartPage
import app.ui.listitem.ProductCategoryIcon
import layouts.MeasuredContentLayout

// Stacks all category items so the widest one decides the measured width.
@Composable
private fun ComponentWithWidthOfWidestCategoryItem(categoryItems: List<StartPage.Item>) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // These copies only serve measurement, so their clicks do nothing; they use the same
        // composable as the row so the measured width matches what is shown.
        categoryItems.forEach {
            ValdadexCategoryLinkItem(
                categoryItem = it,
                onClick = {}
            )
        }
    }
}

/**
 * The whole column is the click target; the icon comes from categoryID and the title line is left
 * out when the title is null.
 */
@Composable
fun ValdadexCategoryLinkItem(
    modifier: Modifier = Modifier,
    categoryItem: StartPage.Item,
    onClick: () -> Unit
) {
    // Unbounded with a 48dp radius, so the ripple can spread beyond the item's own bounds.
    val ripple = ripple(bounded = false, radius = 48.dp)
    // Remembered so the same interaction source, and thus the ripple state, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier =
        modifier.clickable(interactionSource, ripple, onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A result of 0 is treated as no icon, and the default category drawable is used instead.
        val iconResId = ProductCategoryIcon.aiModuleTypeIcon(categoryItem.categoryID)
        Icon(
            modifier =
                Modifier.size(24.dp),
            imageVector = ImageVector.vectorResource(
                id = iconResId.takeIf { it != 0 } ?: R.drawable.ic_category_default
            ),
            contentDescription = categoryItem.title,
            tint = MaterialTheme.appColors.onSurfacePrimary
        )
        // With a null title nothing is drawn below the icon, and the icon's contentDescription is
        // null as well.
        categoryItem.title?.let {
            BrandedText(
                text = it,
                textStyle = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 12.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun ValdadexLazyCategoryRow(
    modifier: Modifier = Modifier,
    categoryItems: List<StartPage.Item>,
    clickAction: (url: String?, title: String?, trackingID: String) -> Unit
) {
    // Every row item gets at least the width of the widest category item.
    MeasuredContentLayout(
        { ComponentWithWidthOfWidestCategoryItem(categoryItems) }
    ) { measuredSize, _ ->
        val listState = rememberLazyListState()
        // Keyed on the first item, so the row jumps back to the start only when the first item
        // differs; changes further along the list keep the scroll position.
        LaunchedEffect(categoryItems.firstOrNull()) {
            listState.animateScrollToItem(0)
        }
        LazyRow(
            modifier = modifier,
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                space = 4.dp
            )
        ) {
            // Each categoryID must be unique in the list, because Compose rejects duplicate keys
            // in a lazy list; every item gets the measured width as its minimum.
            items(
                categoryItems,
                key = { categoryItem ->
                    categoryItem.categoryID
                }
            ) { categoryItem ->
                ValdadexCategoryLinkItem(
                    modifier = Modifier
                        .widthIn(min = measuredSize.width)
                        .testTag("category_section_item"),
                    categoryItem = categoryItem,
                    onClick = {
                        clickAction(
                            categoryItem.webpageURL,
                            categoryItem.title,
                            categoryItem.trackingID
                        )
                    }
                )
            }
        }
    }
}
