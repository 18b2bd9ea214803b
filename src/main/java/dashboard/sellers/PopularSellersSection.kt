/*
 * Renders a horizontally scrolling row of seller cards, each showing up to three listing images
 * above a seller line with an avatar, count text and a follow toggle. lazyPopularSellersRow keys
 * each seller and passes all three callbacks down to popularSellerCard. popularSellerCard measures
 * the image grid, then lays out the grid and the seller row at that width. No click changes state
 * here, so the caller must supply updated sellers for the view to change.
 */
package dashboard.sellers

import androidx.compose.material3.MaterialTheme as V_2
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.image.n_2
import kotlinx.collections.immutable.ImmutableList
import measure.MeasureViewSize
import app.home.sections.PopularSeller
import res.R
import s5.g_2
import valdadex.components.compose.BodyText
import valdadex.components.compose.TitleText
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import util.listingImageKey
import util.padToSize

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun lazyPopularSellersRow(
    sellers: ImmutableList<PopularSeller>,
    onFollow: ((Int, Boolean) -> Unit)? = null,
    onItemClick: ((Int) -> Unit)? = null,
    onSellerClick: ((PopularSeller) -> Unit)? = null,
    contentPadding: PaddingValues = remember { PaddingValues(horizontal = 16.dp) },
) {
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keys are built from seller.id, so ids must be unique within the list because LazyRow
        // rejects duplicate keys. The stable key also lets animateItemPlacement animate a card
        // when its seller changes position.
        items(
            sellers,
            key = { seller -> "LazyPopularSellersRow_seller_id_" + seller.id },
        ) { seller ->
            popularSellerCard(
                seller = seller,
                modifier = Modifier.animateItemPlacement(),
                onFollow = onFollow,
                onItemClick = onItemClick,
                onSellerClick = onSellerClick,
            )
        }
    }
}

@Composable
fun popularSellerCard(
    seller: PopularSeller,
    modifier: Modifier = Modifier,
    onFollow: ((Int, Boolean) -> Unit)? = null,
    onItemClick: ((Int) -> Unit)? = null,
    onSellerClick: ((PopularSeller) -> Unit)? = null,
) {
    // The image grid is measured first so the seller row can take the same width.
    MeasureViewSize(
        { drawImageGridRow(Modifier, seller, {}) }
    ) { measuredSize, _ ->
        Column(
            modifier = modifier
                .border(1.dp, colorResource(R.color.cardBorder))
                .clickableSingle { onSellerClick?.invoke(seller) }
        ) {
            // The grid is composed a second time, now with the real onItemClick, since the
            // measuring pass above gets a no-op handler. Taps on an image that has a listing go to
            // onItemClick, while taps on an empty slot fall through to the card's onSellerClick.
            drawImageGridRow(Modifier, seller, onItemClick)
            // The width comes from the measured grid, 144 + 2 + 71 = 217dp, so the seller row
            // never makes the card wider than its images.
            drawSellerRow(
                Modifier
                    .width(measuredSize.width)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                seller,
                onFollow,
            )
        }
    }
}

@Composable
private fun drawImageGridRow(
    modifier: Modifier,
    seller: PopularSeller,
    onItemClick: ((Int) -> Unit)? = null,
) {
    Row(modifier = modifier) {
        // Always three slots; missing listings are null.
        val imageData = padToSize(seller.listings, 3)
        val im1 = imageData[0]
        val im2 = imageData[1]
        val im3 = imageData[2]

        // The large left image is 144dp with a 2dp gap after it. Its model gets the first image's
        // mediumFitUrl and a key from listingImageKey, both null for an empty slot, and only a
        // filled slot is clickable.
        n_2.b(
            model = g_2.a_2(LocalContext.current)
                .d(im1?.images?.firstOrNull()?.mediumFitUrl)
                .i(if (im1 != null) listingImageKey(im1.id) else null)
                .a(),
            contentDescription = im1?.title,
            modifier = Modifier
                .padding(end = 2.dp)
                .size(144.dp)
                .then(im1?.let { listing -> Modifier.clickableSingle { onItemClick?.invoke(listing.id) } } ?: Modifier),
            contentScale = ContentScale.Crop,
        )
        // Two 71dp images plus the 2dp gap between them total 144dp, so this column matches the
        // height of the left image.
        Column {
            n_2.b(
                model = g_2.a_2(LocalContext.current)
                    .d(im2?.images?.firstOrNull()?.mediumFitUrl)
                    .i(if (im2 != null) listingImageKey(im2.id) else null)
                    .a(),
                contentDescription = im2?.title,
                modifier = Modifier
                    .padding(bottom = 2.dp)
                    .size(71.dp)
                    .then(im2?.let { listing -> Modifier.clickableSingle { onItemClick?.invoke(listing.id) } } ?: Modifier),
                contentScale = ContentScale.Crop,
            )
            n_2.b(
                model = g_2.a_2(LocalContext.current)
                    .d(im3?.images?.firstOrNull()?.mediumFitUrl)
                    .i(if (im3 != null) listingImageKey(im3.id) else null)
                    .a(),
                contentDescription = im3?.title,
                modifier = Modifier
                    .size(71.dp)
                    .then(im3?.let { listing -> Modifier.clickableSingle { onItemClick?.invoke(listing.id) } } ?: Modifier),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun drawSellerRow(
    modifier: Modifier,
    seller: PopularSeller,
    onFollow: ((Int, Boolean) -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val avatarUrl = seller.imageUrl ?: seller.fallbackImageUrl
        val avatarSize = 36.dp
        // When imageUrl and fallbackImageUrl are both null or blank, the avatar and its 12dp
        // spacer are left out and the text starts at the row's left edge.
        if (!avatarUrl.isNullOrBlank()) {
            n_2.b(
                model = avatarUrl,
                contentDescription = seller.name,
                modifier = Modifier.size(avatarSize),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.width(12.dp))
        }

        // The 36dp minimum height matches the avatar, and SpaceBetween keeps the name at the top
        // and the count line at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = avatarSize),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            TitleText(
                text = seller.name ?: "",
                maxLines = 1,
            )
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The branches are checked in order. A highlighted seller not yet followed shows
                // the highlighted label whatever its count, and a count of 1 uses the singular
                // string. A count from 0 to 9999 is formatted as a number, such as 42, and any
                // other value, such as 12000 or a negative count, shows "+9999".
                val text = when {
                    seller.highlighted && !seller.following -> stringResource(R.string.highlightedLabel)
                    seller.count == 1 -> stringResource(R.string.countSingle)
                    seller.count in 0..9999 -> stringResource(R.string.countFormat, seller.count)
                    else -> stringResource(R.string.countFormat, "+9999")
                }
                BodyText(
                    text = text,
                    color = V_2.appColors.secondaryText,
                    fontSize = 12.sp,
                    maxLines = 1,
                )
                // The weighted spacer pushes the follow label to the right end. If the count text,
                // the 8dp minimum gap and the label don't fit on one line, FlowRow wraps the label
                // onto a new line.
                Spacer(
                    modifier = Modifier.weight(1f).widthIn(min = 8.dp)
                )
                BodyText(
                    modifier = Modifier.clickableSingle {
                        // This passes the opposite of the current state, so following true sends
                        // false. The label itself only flips once a new seller value arrives.
                        onFollow?.invoke(seller.id, !seller.following)
                    },
                    text = stringResource(if (seller.following) R.string.unfollow else R.string.follow),
                    fontSize = 12.sp,
                )
            }
        }
    }
}
