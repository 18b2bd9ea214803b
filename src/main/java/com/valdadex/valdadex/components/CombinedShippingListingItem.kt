/*
 * Compose row for one listing within a purchase. It shows a 65 dp cropped thumbnail beside the
 * title, item number, end date, total price and an optional reference line. Below these, a
 * tappable dispute banner appears only when the purchase's transaction carries a dispute. Data
 * flows one way from listing and purchaseRow into the UI, and beyond remembered painters and
 * formatted strings the function keeps no state.
 */
package com.valdadex.valdadex.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.PurchaseRow
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import app.core.TimeFormatter
import app.datecache.DateFormatCache
import app.extensions.spacedDigits
import coil.compose.AsyncImage
import java.util.Locale
import resources.R

@Composable
fun CombinedShippingListingItem(
    listing: ItemListing,
    purchaseRow: PurchaseRow,
    onClick: () -> Unit,
    onDisputeClick: (link: String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole column, banner included, is the click target for onClick; the banner's own
    // clickable handles taps inside its bounds.
    Column(
        modifier = modifier
            .clickableSingle(onClick = onClick)
            .fillMaxWidth()
    ) {
        Row {
            val placeholderColor = colorResource(R.color.image_placeholder)
            // Placeholder and error painters are remembered without a key, so they keep the color
            // read on first composition. The SrcAtop tint draws the overlay color only over the
            // image's opaque pixels and leaves transparent areas untouched.
            AsyncImage(
                model = listing.photoThumbnailUrl,
                contentDescription = null,
                modifier = Modifier.size(65.dp),
                placeholder = remember { ColorPainter(placeholderColor) },
                error = remember { ColorPainter(placeholderColor) },
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(colorResource(R.color.image_overlay), BlendMode.SrcAtop)
            )
            // weight(1f) gives this text column all the width left after the 65 dp image and the
            // 16 dp start padding.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
            ) {
                MediumText(listing.title.orEmpty(), maxLines = 1)
                RegularText(
                    stringResource(R.string.item_number, listing.id.spacedDigits()),
                    color = MaterialTheme.appColors.secondaryText
                )
                Row(horizontalArrangement = Arrangement.SpaceBetween) {
                    // The date string is rebuilt only when endDate changes; other recompositions
                    // reuse the cached text.
                    val endDate = remember(listing.endDate) {
                        DateFormatCache.getInstance("dd MMM HH:mm", Locale.getDefault())
                            .formatOrEmpty(listing.endDate)
                    }
                    RegularText(
                        endDate,
                        color = MaterialTheme.appColors.secondaryText
                    )

                    // A purchase with no transaction, or a transaction with no total price, shows
                    // the formatted value of 0 rather than an empty slot.
                    val totalPrice = purchaseRow.transaction?.totalPrice ?: 0
                    val price = remember(totalPrice) {
                        TimeFormatter.formatCount(totalPrice)
                    }
                    // This text takes all leftover width with weight(1f), so SpaceBetween has no
                    // free space to spread; the price reaches the right edge through TextAlign.End
                    // instead.
                    RegularText(
                        text = price,
                        textAlign = TextAlign.End,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(1f)
                    )
                }

                // Null and empty references both hide the line; a string of spaces still renders.
                val reference = listing.referenceString?.takeUnless { it.isEmpty() }
                if (reference != null) {
                    RegularText(
                        text = reference,
                        color = MaterialTheme.appColors.secondaryText
                    )
                }
            }
        }

        // The 8 dp spacer plus the banner's 8 dp vertical padding put 16 dp between the listing
        // row and the banner's background.
        val dispute = purchaseRow.transaction?.dispute
        if (dispute != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // Modifier order matters here: the outer vertical padding sits outside both the click
            // area and the background, while the inner 8 dp padding sits inside the background
            // around the icon and text.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clickableSingle { onDisputeClick(dispute.valdadexLink) }
                    .background(MaterialTheme.appColors.disputeBackground)
                    .padding(8.dp)
                    .fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_dispute),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(MaterialTheme.appColors.disputeContent)
                )
                Spacer(modifier = Modifier.size(8.dp))

                RegularText(
                    text = stringResource(R.string.dispute_label),
                    color = MaterialTheme.appColors.disputeContent
                )
                Spacer(modifier = Modifier.size(16.dp))
                // weight(1f) lets the status text fill the free space and pushes the chevron to
                // the end; a null status shows as empty.
                RegularText(
                    text = dispute.statusText.orEmpty(),
                    modifier = Modifier.weight(1f)
                )
                Image(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(MaterialTheme.appColors.secondaryIcon)
                )
            }
        }
    }
}
