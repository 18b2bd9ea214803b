/*
 * Renders a horizontal pager of saved searches, one page each, with a grid of preview images above
 * a clickable title row showing the listing count. SavedSearchesPager shows the empty-state card
 * when the list is empty or a page has no info; otherwise it hands each page to SavedSearchPage.
 * SavedSearchPage passes its horizontal padding on to PreviewImageGrid as the spacing.
 * PreviewImageGrid picks a tile layout from the device form and the number of previews, and every
 * tile goes through SavedSearchAsyncPreviewImage, which loads the image or a missing-photo
 * placeholder and may draw a "+N" overlay. Every user action leaves as a BuyingEvent through
 * onEvent, and the file holds no state of its own.
 */
package savedsearch2

import app.pribelia.BuyingEvent
import app.pribelia.PribeLiaState
import app.pribelia.SavedSearchInfo
import app.compose.util.getSpacingDp
import app.compose.util.isLandscape
import app.compose.util.isTablet
import app.compose.util.largeSavedSearchPagerImageSize
import app.compose.util.minSellingBuyingImageCardHeight
import app.compose.util.smallSavedSearchPagerImageSize
import app.compose.util.wideSavedSearchPagerImageSize
import app.core.TimeFormatter
import app.extensions.takeFirst
import app.extensions.thumbnailKey
import app.resources2.R
import app.tables.NonlazyGridView
import app.vip.compose.ImageBackground
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valdadex.valdadex.models.search.SavedSearchPreviewImageData
import valdadex.components.compose.MediumText
import valdadex.components.compose.RegularText
import valdadex.components.compose.SemiBoldText
import valdadex.components.compose.clickableSingle
import components.colors
import components.missingPhoto
import components.pager

/**
 * The whole card is a single click target. Modifiers apply outside-in, so the surface background
 * fills the full area while the border, minimum height and click area sit inside the 16dp side,
 * 8dp top and 16dp bottom padding.
 */
@Composable
private fun SavedSearchesPagerEmptyState(onClick: () -> Unit) {
    val colorScheme = MaterialTheme.colors
    ImageBackground(
        R.drawable.saved_search_empty_background,
        modifier = Modifier
            .background(colorScheme.surface)
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp)
            .border(1.dp, colorScheme.border.copy(alpha = 0.9f))
            .heightIn(min = minSellingBuyingImageCardHeight(16.dp))
            .clickableSingle(onClick = onClick),
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                SemiBoldText(
                    text = stringResource(id = R.string.savedsearch_2_compose_noSavedSearchTitle),
                )
                Spacer(modifier = Modifier.width(16.dp))
                RegularText(
                    text = stringResource(id = R.string.savedsearch_2_compose_noSavedSearchSubTitle),
                )
            }
        }
    }
}

/**
 * The width value is used both as the page's horizontal padding and as the spacing handed to the
 * image-size helpers. The grid sizes therefore follow the same inset as the page.
 */
@Composable
private fun SavedSearchPage(
    savedSearchInfo: SavedSearchInfo,
    previewImages: List<SavedSearchPreviewImageData?>,
    onListingClick: (listingId: Int?, savedSearchId: Int) -> Unit,
    onSearchClick: (savedSearchId: Int) -> Unit,
    width: Dp,
    topPadding: Dp,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = width)
            .padding(top = topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PreviewImageGrid(
            totalCount = savedSearchInfo.listingCount,
            onListingClick = onListingClick,
            savedSearchId = savedSearchInfo.savedSearchId,
            previewImages = previewImages,
            spacing = width,
        )
        // Only this text block triggers onSearchClick. The image tiles above report their own
        // listing clicks, so a tap on an image never counts as a search click.
        Column(
            modifier = Modifier
                .clickableSingle {
                    onSearchClick(savedSearchInfo.savedSearchId)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives the title whatever width the count and icon leave over.
                // One-line truncation then keeps the count and the icon from being pushed off the
                // row.
                SemiBoldText(text = savedSearchInfo.title, modifier = Modifier.weight(1f), maxLines = 1)
                Spacer(modifier = Modifier.width(16.dp))
                // The plural form is chosen from the raw listingCount, while the formatted number
                // is what appears in the text.
                RegularText(
                    text = pluralStringResource(
                        R.plurals.listingCountPagerTitle,
                        savedSearchInfo.listingCount,
                        TimeFormatter.formatNumber(savedSearchInfo.listingCount),
                    ),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_show_more),
                    contentDescription = stringResource(id = R.string.tooltip_showMore),
                    tint = MaterialTheme.colors.iconTint,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            RegularText(
                text = savedSearchInfo.subtitle,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 12.sp,
                maxLines = 1,
            )
            // Reusing topPadding here makes the gap below the subtitle equal to the gap above the
            // grid.
            Spacer(modifier = Modifier.height(topPadding))
        }
    }
}

/**
 * Stateless entry point: it reads savedSearchInfos and the per-page data from state and maps every
 * interaction to a BuyingEvent. The pager reports the current page index through
 * SavedSearchPageChanged.
 */
@Composable
fun SavedSearchesPager(
    state: PribeLiaState,
    onEvent: (BuyingEvent) -> Unit,
) {
    if (state.savedSearchInfos.isEmpty()) {
        SavedSearchesPagerEmptyState { onEvent(BuyingEvent.EmptySavedSearchClick) }
    } else {
        pager(
            itemCount = state.savedSearchInfos.size,
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .padding(bottom = 16.dp),
            1,
            onCurrentChange = { onEvent(BuyingEvent.SavedSearchPageChanged(it)) },
        ) { page ->
            val info = state.getSavedSearchInfoAt(page)
            // A page index with no info renders the same empty card and sends the same
            // EmptySavedSearchClick as an empty list.
            if (info == null) {
                SavedSearchesPagerEmptyState { onEvent(BuyingEvent.EmptySavedSearchClick) }
            } else {
                // The list may hold null entries. Each null becomes a placeholder tile whose click
                // carries a null listingId.
                val previewImages = state.getPreviewImages(page)
                SavedSearchPage(
                    savedSearchInfo = info,
                    previewImages = previewImages,
                    onListingClick = { listingId, savedSearchId ->
                        onEvent(BuyingEvent.SavedSearchImageClick(listingId, savedSearchId))
                    },
                    onSearchClick = {
                        onEvent(BuyingEvent.SavedSearchClick(savedSearchId = it))
                    },
                    width = 16.dp,
                    topPadding = 16.dp,
                )
            }
        }
    }
}

/**
 * Chooses one of three layouts: a row of wide tiles on tablets or in landscape; two large tiles on
 * phones with fewer than five previews; otherwise one large tile beside a two-column grid. Each
 * layout can put a "+N" overlay on its last tile for listings not shown.
 */
@Composable
private fun PreviewImageGrid(
    totalCount: Int,
    onListingClick: (listingId: Int?, savedSearchId: Int) -> Unit,
    savedSearchId: Int,
    previewImages: List<SavedSearchPreviewImageData?>,
    spacing: Dp,
) {
    val largeImageSize = largeSavedSearchPagerImageSize(spacing)
    val smallImageSize = smallSavedSearchPagerImageSize(spacing)
    val wideImageSize = wideSavedSearchPagerImageSize(spacing)
    // Tablet or landscape layout: the images from takeFirst(4) are laid out in one row of wide
    // tiles.
    if (isTablet() || isLandscape()) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(getSpacingDp()),
        ) {
            previewImages.takeFirst(4).let { images ->
                images.forEachIndexed { index, listingPreview ->
                    val listingId = listingPreview?.listingId
                    val listingPreviewData = listingPreview ?: SavedSearchPreviewImageData()
                    // The overlay can only appear on the fourth tile, and only when that tile has
                    // real data.
                    val showOverlay = listingPreview != null && index == 3
                    // Only non-null previews count as shown. For example, with totalCount 25 and
                    // four non-null images, the overlay reads "+ 21"; if totalCount does not
                    // exceed the shown count, the overlay is suppressed downstream.
                    val count = images.filterNotNull()
                    SavedSearchAsyncPreviewImage(
                        size = wideImageSize,
                        listingId = listingId,
                        onClick = { onListingClick(listingPreview?.listingId, savedSearchId) },
                        onLongClick = { onListingClick(null, savedSearchId) },
                        data = listingPreviewData,
                        showOverlay = showOverlay,
                        overlayCount = totalCount - count.size,
                    )
                }
            }
        }
    } else {
        when {
            // Phone layout with fewer than five previews: two large tiles, with an overlay on the
            // second whenever totalCount is above 2.
            previewImages.size < 5 -> {
                previewImages.takeFirst(2).let { images ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(getSpacingDp()),
                    ) {
                        images.forEachIndexed { index, listingPreview ->
                            val listingId = listingPreview?.listingId
                            val listingPreviewData = listingPreview ?: SavedSearchPreviewImageData()
                            // The overlay count here subtracts images.size, so null entries count
                            // as shown. For example, totalCount 10 with two entries gives "+ 8".
                            val showOverlay = totalCount > 2 && index == 1
                            SavedSearchAsyncPreviewImage(
                                size = largeImageSize,
                                listingId = listingId,
                                onClick = { onListingClick(listingPreview?.listingId, savedSearchId) },
                                onLongClick = { onListingClick(null, savedSearchId) },
                                data = listingPreviewData,
                                showOverlay = showOverlay,
                                overlayCount = totalCount - images.size,
                            )
                        }
                    }
                }
            }
            else -> {
                // Phone layout with at least five previews: the first entry gets a large tile and
                // the rest fill a two-column grid of small tiles.
                previewImages.takeFirst(5).let { images ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(getSpacingDp()),
                    ) {
                        // The large lead tile never shows an overlay and has no onLongClick, so a
                        // tap always reports its listing.
                        images.first().let { listingPreview ->
                            val listingId = listingPreview?.listingId
                            val listingPreviewData = listingPreview ?: SavedSearchPreviewImageData()
                            SavedSearchAsyncPreviewImage(
                                size = largeImageSize,
                                listingId = listingId,
                                onClick = { onListingClick(listingPreview?.listingId, savedSearchId) },
                                data = listingPreviewData,
                                showOverlay = false,
                            )
                        }
                        // The lambda parameter shadows the function's previewImages, so lastIndex
                        // below refers to the list without the first entry.
                        images.drop(1).let { previewImages ->
                            NonlazyGridView(
                                maxColumns = 2,
                                items = previewImages,
                                itemSpacing = getSpacingDp(),
                                rowSpacing = getSpacingDp(),
                            ) { index, listingPreview ->
                                val listingId = listingPreview?.listingId
                                val listingPreviewData = listingPreview ?: SavedSearchPreviewImageData()
                                // The last grid tile carries the overlay. Its count subtracts the
                                // non-null entries of all images, the lead tile included. For
                                // example, totalCount 40 with five non-null entries gives "+ 35".
                                val showOverlay = index == previewImages.lastIndex
                                SavedSearchAsyncPreviewImage(
                                    size = smallImageSize,
                                    listingId = listingId,
                                    onClick = { onListingClick(listingPreview?.listingId, savedSearchId) },
                                    onLongClick = { onListingClick(null, savedSearchId) },
                                    data = listingPreviewData,
                                    showOverlay = showOverlay,
                                    overlayCount = totalCount - images.count { it != null },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one square tile of the given size: the listing image loaded through Coil, or a
 * missing-photo placeholder when data.url is null. An optional count overlay is stacked on top.
 * The default overlayCount of -1 means callers that omit it never get an overlay, even with
 * showOverlay set.
 */
@Composable
private fun SavedSearchAsyncPreviewImage(
    size: Dp,
    listingId: Int?,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    data: SavedSearchPreviewImageData,
    showOverlay: Boolean,
    overlayCount: Int = -1,
) {
    val showOverlayCount = showOverlay && overlayCount > 0
    // While the count overlay is shown, onLongClick replaces onClick; without a handler the image is not clickable.
    val clickAction = if (showOverlayCount) onLongClick else onClick
    Box(
        modifier = if (clickAction == null) Modifier else Modifier.clickableSingle(onClick = clickAction),
    ) {
        // The memory cache key is built from the listing id, so a thumbnail already cached for
        // that listing can be reused. Crop fills the square without distortion.
        data.url?.let { imageUrl ->
            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .memoryCacheKey(listingId?.thumbnailKey())
                    .crossfade(true)
                    .build(),
                contentDescription = data.listingTitle,
                modifier = Modifier.size(size),
                contentScale = ContentScale.Crop,
            )
        } ?: missingPhoto(
            modifier = Modifier.size(size),
        )
        // The overlay Box is declared after the image inside the same Box, so it draws on top at
        // the same size. Its tinted layer dims the picture behind the count.
        if (showOverlayCount) {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colors.border.copy(alpha = 0.4f))
                    .size(size),
                contentAlignment = Alignment.Center,
            ) {
                // The count is formatted with TimeFormatter.formatNumber, like the listing count
                // in the title row.
                MediumText(
                    text = "+ ${TimeFormatter.formatNumber(overlayCount)}",
                    color = MaterialTheme.colors.textPrimary,
                    fontSize = 16.sp,
                )
            }
        }
    }
}
