/*
 * Builds the row of horizontally scrolling listing sections that a lazy list shows under an item.
 * vipSideScrollSections adds seven list items in a fixed order: seller listings, same campaign,
 * brand, last search, same category, others also looked at, and recently viewed. Each item calls a
 * composable that draws nothing when its data is missing. Otherwise that composable passes a
 * title, the listings, a source and the VIEW_ITEM tracking screen to
 * valdadexSectionWithItemListings. Click handling comes either from the caller's callbacks or from
 * click actions stored on the section data. The category section also carries a clickable
 * breadcrumb built by CategoryPath.
 */
package app.actions

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.TrackingScreen
import app.compose.util.stringResourceOrEmpty
import app.home.BrandSection
import app.home.ItemListingState
import app.home.LastSearchSection
import app.home.MoreFromSameCategoryData
import app.home.SellerListingsState
import app.core2.ViewEvent
import app.home.sections.RecentlyViewedSection
import app.resources2.R
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.screens.listing.ListingEvent
import valdadex.components.compose.RegularText
import valdadex.components.compose.ValdadexMediumClickableText
import valdadex.components.compose.valdadexColors
import valdadex.components.compose.valdadexSectionWithItemListings
import push.Clock

/**
 * Draws the category path as a single line of names separated by " / ". Clicking a name sends a
 * CategoryClick carrying that category's id.
 */
@Composable
private fun CategoryPath(
    categories: List<ProductCategory>,
    onCategoryClick: (ListingEvent) -> Unit,
) {
    // Each category name is tagged with its id so a click can be mapped back to the category
    val annotatedString = buildAnnotatedString {
        // Categories with a null name are skipped entirely and get no text, no annotation and no
        // separator.
        categories.forEachIndexed { index, category ->
            val targetPath = category.name ?: return@forEachIndexed

            // isLast is decided by position in the full list, so only the final entry is styled as
            // the current category.
            val isLast = index == categories.lastIndex
            val weight = if (isLast) FontWeight.Bold else FontWeight.Normal
            val color = if (isLast) {
                MaterialTheme.valdadexColors.textPrimary
            } else {
                MaterialTheme.valdadexColors.textSecondary
            }

            // The annotation tag is the category name and its value is the id as text, so the
            // click handler below can look spans up by name. For example, [A (id 3), B (id 7)]
            // gives "A / B", with span "A" holding "3" and span "B" holding "7".
            pushStringAnnotation(targetPath, category.categoryId.toString())
            withStyle(style = SpanStyle(color = color, fontWeight = weight)) {
                append(targetPath)
            }
            // pop closes the annotation opened above, so the separator appended next lies outside
            // any category span.
            pop()

            // Every entry except the last is followed by a separator, so the path never ends with
            // a trailing " / ".
            if (!isLast) {
                val separatorColor = MaterialTheme.valdadexColors.textSecondary
                withStyle(style = SpanStyle(color = separatorColor)) {
                    append(" / ")
                }
            }
        }
    }

    // The horizontal scroll lets a path longer than the header be scrolled sideways, because the
    // text is held to one line.
    Column(
        modifier = Modifier
            .horizontalScroll(rememberScrollState())
            .padding(start = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The click offset is a character index into annotatedString.
        ValdadexMediumClickableText(
            text = annotatedString,
            maxLines = 1,
            onClick = { offset ->
                categories.forEach { category ->
                    val targetPath = category.name ?: return@forEach

                    // Only annotations tagged with this category's name that cover the clicked
                    // offset are returned. In "A / B", offset 0 matches the "A" span, while offset
                    // 2 (the slash) matches no span and sends nothing.
                    val annotation = annotatedString
                        .getStringAnnotations(targetPath, offset, offset)
                        .firstOrNull()

                    // If the stored text does not parse as an Int, the click is ignored rather
                    // than sending a bad id.
                    val categoryId = annotation?.item?.toIntOrNull()
                    if (categoryId != null) {
                        onCategoryClick(ListingEvent.CategoryClick(categoryId))
                    }
                }
            },
        )
        Spacer(Modifier.width(16.dp))
    }
}

/**
 * Shows the last-search section only when it exists and has items. The title, source and both
 * click actions all come from the section data.
 */
@Composable
private fun LastSearch(
    section: LastSearchSection?,
    serverTimeProvider: Clock,
) {
    // Returning early emits no UI, so the enclosing list item stays empty.
    if (section == null || section.items.isEmpty()) return
    valdadexSectionWithItemListings(
        title = stringResource(section.titleResId),
        itemListings = section.items,
        serverTimeProvider = serverTimeProvider,
        source = section.source,
        screen = TrackingScreen.VIEW_ITEM,
        headerClickAction = section.headerClickAction,
        navigateToItem = section.clickAction,
    )
}

/**
 * Works the same way as LastSearch, except that the title is already a string on the section and
 * is not a resource id.
 */
@Composable
private fun MoreFromBrand(
    section: BrandSection?,
    serverTimeProvider: Clock,
) {
    if (section == null || section.items.isEmpty()) return
    valdadexSectionWithItemListings(
        title = section.title,
        itemListings = section.items,
        serverTimeProvider = serverTimeProvider,
        source = section.source,
        screen = TrackingScreen.VIEW_ITEM,
        headerClickAction = section.headerClickAction,
        navigateToItem = section.clickAction,
    )
}

/**
 * Shows listings from the same campaign under source CAMPAIGN and hands item clicks to the caller.
 * With the default empty list, it draws nothing.
 */
@Composable
private fun MoreFromSameCampaign(
    serverTimeProvider: Clock,
    itemListings: List<ItemListing> = emptyList(),
    navigateToItem: (Int, usingSource: ItemListingSource) -> Unit,
) {
    if (itemListings.isEmpty()) return
    valdadexSectionWithItemListings(
        title = stringResource(R.string.more_from_same_campaign_title),
        itemListings = itemListings,
        serverTimeProvider = serverTimeProvider,
        source = ItemListingSource.CAMPAIGN,
        screen = TrackingScreen.VIEW_ITEM,
        navigateToItem = navigateToItem,
    )
}

/**
 * Shows the same-category listings with the CategoryPath breadcrumb in the header. Only a null
 * data skips the section; the item list inside data is passed on without any emptiness check.
 */
@Composable
fun MoreFromSameCategory(
    modifier: Modifier = Modifier,
    serverTimeProvider: Clock,
    data: MoreFromSameCategoryData?,
    onCategoryClick: (ListingEvent) -> Unit,
    onListingClick: (Int, usingSource: ItemListingSource) -> Unit,
) {
    // The header breadcrumb uses data.navList, and listing taps go to onListingClick with source
    // CATEGORY.
    if (data == null) return
    valdadexSectionWithItemListings(
        title = stringResource(R.string.more_from_same_category_title),
        itemListings = data.items,
        serverTimeProvider = serverTimeProvider,
        modifier = modifier,
        source = ItemListingSource.CATEGORY,
        screen = TrackingScreen.VIEW_ITEM,
        headerRightComposable = { CategoryPath(data.navList, onCategoryClick) },
        navigateToItem = onListingClick,
    )
}

/**
 * Shows the listings that others also looked at under source OTHERS_ALSO_LOOKED_AT. It is skipped
 * when the list is empty.
 */
@Composable
private fun OthersAlsoLookedAt(
    serverTimeProvider: Clock,
    itemListings: List<ItemListing> = emptyList(),
    navigateToItem: (Int, usingSource: ItemListingSource) -> Unit,
) {
    if (itemListings.isEmpty()) return
    valdadexSectionWithItemListings(
        title = stringResource(R.string.others_also_looked_at_title),
        itemListings = itemListings,
        serverTimeProvider = serverTimeProvider,
        source = ItemListingSource.OTHERS_ALSO_LOOKED_AT,
        screen = TrackingScreen.VIEW_ITEM,
        navigateToItem = navigateToItem,
    )
}

/**
 * Shows the recently viewed section when it is present and non-empty. Its title id goes through
 * stringResourceOrEmpty rather than stringResource.
 */
@Composable
private fun RecentlyViewed(
    section: RecentlyViewedSection?,
    serverTimeProvider: Clock,
) {
    if (section == null || section.items.isEmpty()) return
    valdadexSectionWithItemListings(
        title = stringResourceOrEmpty(section.titleResId),
        itemListings = section.items,
        serverTimeProvider = serverTimeProvider,
        source = section.source,
        screen = TrackingScreen.VIEW_ITEM,
        navigateToItem = section.clickAction,
    )
}

/**
 * Shows the seller's other listings on a dedicated background colour. Both the title and the
 * header's extra content switch on isCombinedShippingEnabled. Header clicks and item clicks are
 * turned into ViewEvents for the caller; the default onEvent drops them.
 */
@Composable
fun ValdadexSellerListings(
    state: SellerListingsState,
    serverTimeProvider: Clock,
    onEvent: (ViewEvent) -> Unit = {},
) {
    // When the seller has no listings, nothing is drawn, including the background.
    if (state.listings.isEmpty()) return
    valdadexSectionWithItemListings(
        title = stringResource(
            id = if (state.isCombinedShippingEnabled) R.string.combined_shipping_seller_listings_title else R.string.seller_listings_title
        ),
        itemListings = state.listings,
        serverTimeProvider = serverTimeProvider,
        modifier = Modifier
            .background(colorResource(R.color.seller_listings_background))
            .fillMaxWidth(),
        source = ItemListingSource.SELLER_ITEMS,
        screen = TrackingScreen.VIEW_ITEM,
        headerClickAction = { onEvent(ViewEvent.ViewAllSellerListings) },
        showCombinedShipping = state.isCombinedShippingEnabled,
        headerRightComposable = {
            if (state.isCombinedShippingEnabled) {
                // This block appears only when combined shipping is on: a label followed by
                // state.combinedShippingText, then a 12 dp gap. When combined shipping is off, the
                // header slot gets no content.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The font family is built from a single resource font and applies only to the
                    // label span.
                    val plus = FontFamily(
                        Font(R.font.label_font)
                    )
                    RegularText(
                        text = buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    fontFamily = plus,
                                )
                            ) {
                                append(stringResource(R.string.combined_shipping_label))
                            }
                            // This text is appended outside the styled span, so it keeps the
                            // default font.
                            append(state.combinedShippingText)
                        }
                    )
                }
                Spacer(Modifier.height(12.dp))
            }
        },
        navigateToItem = { listingId, _ ->
            onEvent(ViewEvent.ItemClick(listingId))
        },
    )
}

/**
 * Adds one lazy list item per section, in the order they should appear. Each section sits in its
 * own item, so the list composes each one separately. A section with no data still takes an item
 * slot but draws nothing.
 */
fun LazyListScope.vipSideScrollSections(
    listingState: ItemListingState,
    sellerListingsState: SellerListingsState,
    serverTimeProvider: Clock,
    onSellerListingsEvent: (ViewEvent) -> Unit,
    onCategoryClick: (ListingEvent) -> Unit,
    onListingClick: (Int, usingSource: ItemListingSource) -> Unit,
) {
    // Seller listings report through onSellerListingsEvent, while the campaign, category and
    // others-also-looked-at sections share onListingClick.
    item {
        ValdadexSellerListings(
            state = sellerListingsState,
            serverTimeProvider = serverTimeProvider,
            onEvent = onSellerListingsEvent,
        )
    }
    item {
        MoreFromSameCampaign(
            serverTimeProvider = serverTimeProvider,
            itemListings = listingState.similarCampaignListings,
            navigateToItem = onListingClick,
        )
    }
    // The brand, last-search and recently-viewed sections take no click callback from here. They
    // navigate with the actions stored on their own section data.
    item {
        MoreFromBrand(
            section = listingState.moreFromBrandData,
            serverTimeProvider = serverTimeProvider,
        )
    }
    item {
        LastSearch(
            section = listingState.lastSearchData,
            serverTimeProvider = serverTimeProvider,
        )
    }
    // The category section is the only one that receives onCategoryClick, which it passes on to
    // its breadcrumb.
    item {
        MoreFromSameCategory(
            serverTimeProvider = serverTimeProvider,
            data = listingState.navigationData,
            onCategoryClick = onCategoryClick,
            onListingClick = onListingClick,
        )
    }
    item {
        OthersAlsoLookedAt(
            serverTimeProvider = serverTimeProvider,
            itemListings = listingState.othersAlsoLookedAtData,
            navigateToItem = onListingClick,
        )
    }
    // The recently viewed section is always added last.
    item {
        RecentlyViewed(
            section = listingState.recentlyViewedData,
            serverTimeProvider = serverTimeProvider,
        )
    }
}
