/*
 * Renders one selectable row of an item-listing picker: a square thumbnail on the left and a
 * column with the title, the listing id and the formatted price. Tapping the row reports the
 * listing id through onSelect, and the caller decides what selection means.
 */
package app.itemlisting.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valdadex.valdadex.models.item.ItemListingPickerItemData
import app.core.CurrencyFormatter
import resources.R
import valdadex.components.compose.RegularText
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.appColors

@Composable
fun ItemListingPickerItemView(
    modifier: Modifier = Modifier,
    itemListing: ItemListingPickerItemData,
    enabled: Boolean = true,
    onSelect: (listingId: Int) -> Unit = { _ -> }
) {
    // Order matters here. Clickable comes first, so the whole padded area takes taps. Background
    // comes after padding and height, so it fills only the inner 80 dp band, and with 8 dp
    // vertical padding the row is 96 dp tall in all.
    modifier
        .clickable(enabled) {
            // When enabled is false the click handler is off and this is never reached; the
            // default onSelect ignores the id.
            onSelect(itemListing.itemListingId)
        }
        .padding(16.dp, 8.dp)
        .height(80.dp)
        .fillMaxWidth()
        .background(MaterialTheme.appColors.background)
        .run {
            // run hands the finished modifier chain to Row as this, so the row carries the click,
            // padding, size and background.
            Row(modifier = this) {

                // fillMaxHeight plus a 1:1 aspect ratio makes the thumbnail an 80 by 80 dp cropped
                // square; a null contentDescription leaves it out of accessibility announcements.
                AsyncImage(
                    itemListing.thumbnailUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .aspectRatio(1f),
                    contentScale = ContentScale.Crop
                )

                // weight(1f) gives the text column all width left after the thumbnail.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.Top
                ) {
                    SemiBoldText(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = itemListing.title,
                        maxLines = 1
                    )
                    RegularText(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = stringResource(R.string.item_listing_id, itemListing.itemListingId),
                        color = colorResource(R.color.secondary_text),
                        maxLines = 1
                    )
                    // Each text line is capped at one line, and the price is right-aligned within
                    // the column.
                    SemiBoldText(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = CurrencyFormatter.formatCurrent(itemListing.price),
                        textAlign = TextAlign.End,
                        maxLines = 1
                    )
                }
            }
        }
}
