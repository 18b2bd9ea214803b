/*
 * Renders listing cards with Compose: a fixed-width image tile with a favourite button and a price
 * over a gradient, a row with thumbnail, title, id, end date and price, and a lazy list that wraps
 * each row in a toggleable, bordered container. The list hands each row to listingItem with a
 * modifier that adds animation, toggle handling and a border whose colour follows the item's
 * isSelected flag. No selection state is held here: toggling only reports the item through
 * onItemAction, so the caller must pass an updated list for the border to change.
 */
package valdadex.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.getItemWidthForScrollableRow
import app.compose.util.getStartPageSmallItemsPerRow
import app.extensions.thumbnailKey
import app.resources2.R
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun compactListingItem(
    title: String?,
    thumbnailId: Int?,
    imageUrl: String?,
    isFavourite: Boolean,
    displayPrice: String,
    onFavouriteClick: () -> Unit,
    onClick: (() -> Unit)? = null,
) {
    // The tile width comes from how many small items fit in one start-page row, so tiles built
    // with the same count share one width.
    val smallItemsPerRow = getStartPageSmallItemsPerRow()
    val smallItemWidth = getItemWidthForScrollableRow(smallItemsPerRow)
    Box(
        modifier = Modifier
            .width(smallItemWidth)
            .let {
                // Without onClick the modifier is left as is, so the tile gets no click handling
                // at all rather than an empty handler.
                if (onClick != null) {
                    it.clickableSingle(onClick = onClick)
                } else {
                    it
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The memory cache key comes from thumbnailKey only when thumbnailId is non-null; a null
        // id passes null, which leaves the key to Coil's default.
        val request = ImageRequest
            .Builder(LocalContext.current)
            .data(imageUrl)
            .memoryCacheKey(thumbnailId?.let { thumbnailKey(it) })
            .build()
        AsyncImage(
            modifier = Modifier.fillMaxHeight(),
            contentScale = ContentScale.Crop,
            model = request,
            contentDescription = title
        )
        // Box draws children in declaration order, so declaring the button after the image puts it
        // on top of the image.
        FavouriteButton(
            modifier = Modifier
                .padding(4.dp)
                .align(Alignment.TopEnd),
            isFavourite = isFavourite,
            iconSize = 24.dp,
            onFavouriteClick = onFavouriteClick
        )
        // This 34dp strip fades downward from transparent to the scrim colour, giving the price a
        // darker band to sit on whatever the image shows.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(34.dp)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            MaterialTheme.appColors.scrim
                        )
                    )
                )
        ) {
            // A single line keeps a long price from growing past the strip.
            BrandedBoldText(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .padding(8.dp),
                text = displayPrice,
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 12.sp
                ),
                color = MaterialTheme.appColors.onScrim,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun listingItem(
    modifier: Modifier = Modifier,
    title: String,
    image: String,
    listingId: Int,
    endDateString: String,
    price: String,
    onClick: (() -> Unit)? = null,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = if (onClick == null) {
            modifier
        } else {
            modifier.clickableSingle(
                onClick = onClick
            )
        }
    ) {
        // The thumbnail is fixed at 65dp wide and made square by aspectRatio(1f); it has no
        // content description because the title is shown as text beside it.
        AsyncImage(
            modifier = Modifier
                .width(65.dp)
                .aspectRatio(1f),
            contentScale = ContentScale.Crop,
            model = image,
            contentDescription = null
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {

            MediumText(
                text = title,
                maxLines = 1,
            )
            RegularText(
                text = stringResource(R.string.listing_id, listingId),
                color = MaterialTheme.appColors.secondaryText,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the end date take all spare width, which pushes the price to the
                // row's end.
                RegularText(
                    modifier = Modifier.weight(1f),
                    text = endDateString,
                    color = MaterialTheme.appColors.secondaryText,
                )

                RegularText(
                    text = price
                )
            }
        }
    }
}

@Composable
fun toggleableListingList(
    items: List<ToggleableListingItem>,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp),
    onItemAction: (ToggleableListingItem) -> Unit = {},
    topContent: (@Composable LazyItemScope.() -> Unit)? = null,
    isEnabled: Boolean = true,
) {
    // The colours are read here because the LazyColumn content lambda runs in LazyListScope, which
    // is not a composable context where theme values can be read.
    val selectedColor = MaterialTheme.appColors.selectedBorder
    val unselectedColor = MaterialTheme.appColors.unselectedBorder
    LazyColumn(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
    ) {
        if (topContent != null) {
            // The fixed string key gives the header a stable identity while the items below it
            // change.
            item(
                key = "nonToggleableTopContent",
                content = topContent
            )
        }
        // Keys from ToggleableListingItem::key must be unique within the list, as LazyColumn
        // requires, and contentType groups items by runtime class for slot reuse. In the row
        // modifier, toggleable comes before border and padding, so the touch target covers the
        // border and the 12dp padding. When isEnabled is false, toggling is blocked but the border
        // still shows the selection.
        items(
            items = items,
            key = ToggleableListingItem::key,
            contentType = { it::class }
        ) { item ->
            listingItem(
                modifier = Modifier
                    .animateItem()
                    .toggleable(
                        value = item.isSelected,
                        onValueChange = {
                            onItemAction(item)
                        },
                        enabled = isEnabled,
                    )
                    .border(
                        1.dp,
                        if (item.isSelected) selectedColor
                        else unselectedColor
                    )
                    .padding(12.dp),
                title = item.title,
                image = item.image,
                listingId = item.listingId,
                endDateString = item.endDateString,
                price = item.price,
            )
        }
    }
}
