/*
 * Builds the item listing screen as one pull-to-refresh lazy list, with a top bar drawn over it
 * inside a shared Box. ItemListingScreen receives every state slice and event callback from its
 * caller and passes each to a section composable, so the file itself keeps only a remembered
 * top-bar flag and an ad container. A snapshotFlow over the listing's ownership and the list's
 * first visible index feeds that flag, which switches the top bar between two animated sets of
 * colors and padding. Owners get a quick-actions row first, then the main content, seller sections
 * and, when enabled, an endless recommendations grid, and a navigation-bar spacer always ends the
 * list.
 */
package com.valdadex.valdadex.screens.listing

import adview.AdContainerView
import adview.ShopItemAdContainer
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.ValdadexCategoryId
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.isMine
import components.CircularProgressIndicator
import components.ClickLock
import valdadex.components.compose.IconPosition
import components.LazyListScrollEffect
import components.SellerInfoSection
import components.Text
import valdadex.components.compose.ValdadexDivider
import valdadex.components.compose.ValdadexIconButton
import valdadex.components.compose.ValdadexOutlinedButton
import components.ValdadexOutlinedButtonWithArrowForward
import valdadex.components.compose.ValdadexPullRefreshScreen
import valdadex.components.compose.ValdadexSectionDivider
import valdadex.components.compose.applyIf
import components.itemListingsGrid
import components.valdadexClickable
import valdadex.components.compose.valdadexColors
import description.DescriptionSection
import listing.description.ItemListingInfoSection
import expandable.ExpandableRowsEvent
import app.listing.VipExpandableRowsState
import layoututil.LoadingBar
import layoututil.rememberGridColumns
import recommendations.EndlessRecommendationsData
import resource.Resource
import resources.R
import rows.ExpandableRowsSection
import push.Clock
import services.ShopItemAdsManager
import app.pribelia.ShoppingCartClick
import shoppingcart.ShoppingCartEvent
import app.pribelia.ShoppingCartState
import tracking.ListingsOrigin
import vipcontent.ItemListingDescriptionEvent
import app.actions.ItemListingDescriptionState
import app.actions.ItemListingHeader
import vipcontent.ItemListingHeaderEvent
import app.actions.ItemListingHeaderState
import vipcontent.VipImageGallery
import vipcontent.addListingSections
import vipstate.ItemListingQuickActionsListener
import app.home.ItemListingState
import vipstate.SellerCardEvent
import app.home.SellerCardState
import vipstate.SellerListingsEvent
import app.home.SellerListingsState

/**
 * Turns every user action into a call on one of the passed callbacks and keeps no listing data of
 * its own. Inside the Box the order matters: VipTopBar comes after the pull-refresh list, so it is
 * drawn above the scrolling content. adsManager is passed as a function and is only called inside
 * the ad view's update block.
 */
@Composable
fun ItemListingScreen(
    serverTimeProvider: Clock,
    lazyListState: LazyListState,
    listingState: ItemListingState,
    expandableRowsState: VipExpandableRowsState,
    descriptionState: ItemListingDescriptionState,
    sellerCardState: SellerCardState,
    sellerListingsState: SellerListingsState,
    shoppingCartState: ShoppingCartState,
    onListingEvent: (ListingEvent) -> Unit,
    onShoppingCartEvent: (ShoppingCartEvent) -> Unit,
    onExpandableRowsEvent: (ExpandableRowsEvent) -> Unit,
    onDescriptionEvent: (ItemListingDescriptionEvent) -> Unit,
    onSellerCardEvent: (SellerCardEvent) -> Unit,
    onSellerListingsEvent: (SellerListingsEvent) -> Unit,
    onItemListingHeaderEvent: (ItemListingHeaderEvent) -> Unit,
    headerState: ItemListingHeaderState,
    onCategoryClick: (ValdadexCategoryId) -> Unit,
    onListingClick: (ItemListing, Int) -> Unit,
    onPhotoClick: (Int) -> Unit,
    onRefresh: () -> Unit,
    quickActionsListener: ItemListingQuickActionsListener,
    adsManager: () -> ShopItemAdsManager
) {
    // Read here in composable scope because the LazyListScope builder below is not a composable
    // context; the value is later handed to showPicksForYou as its column count.
    val gridColumns = rememberGridColumns()
    // True while the user's own listing is scrolled to the top, where the quick actions sit under the top bar
    val mineFlow = snapshotFlow { listingState.listing?.isMine == true && lazyListState.firstVisibleItemIndex == 0 }
    // Holds the latest value emitted by mineFlow and starts at false, so the first frame uses the
    // non-light top bar; it is read only as isLightTheme for VipTopBar.
    val hasFetched =
        remember { mutableStateOf(false) }

    // Keyed on Unit, so the collector starts once and lives as long as the screen. snapshotFlow
    // emits only when the combined Boolean changes, so each ownership or top-of-list transition
    // causes a single write.
    LaunchedEffect(Unit) {
        mineFlow.collect {
            hasFetched.value = it
        }
    }

    // The scroll effect is attached only while endless recommendations are enabled; it raises
    // OnFullDataLoadDone from the scroll condition that LazyListScrollEffect watches on this list
    // state.
    if (listingState.endlessRecommendationsData.isEnabled) {
        LazyListScrollEffect(
            lazyListState = lazyListState,
        ) {
            onListingEvent(ListingEvent.OnFullDataLoadDone)
        }
    }
    // The two bars are independent. This one's action is enabled when loading the listing ended in
    // ErrorWithRetry, and it routes to AdInspectorClick.
    LoadingBar(
        isAdInspectorEnabled = listingState.listingResource is Resource.ErrorWithRetry,
        onAction = { onListingEvent(ListingEvent.AdInspectorClick) }
    )
    // Enabled whenever stateString is null. Because data is read through a safe call, missing data
    // also gives null, so this bar is active before any listing data exists.
    LoadingBar(
        isAdInspectorEnabled = listingState.listingResource.data?.stateString == null,
        onAction = { onListingEvent(ListingEvent.ListingStateMissing) }
    )
    Box {
        // Pull-to-refresh can be switched off through the header state. The content lambda builds
        // a lazy list, so each section is added as a keyed item, and those keys must stay distinct
        // within the list.
        ValdadexPullRefreshScreen(
            isRefreshing = listingState.isRefreshing,
            onRefresh = { onRefresh() },
            modifier = Modifier.testTag(
                "vip_screen"
            ),
            enabled = headerState.isPullRefreshEnabled,
            content = {
                if (listingState.listing?.isMine == true) {
                    // Only the seller's own listing gets quick actions, and as the first item it
                    // is the one whose presence at index 0 drives mineFlow. Null listing fields
                    // fall back to false, so a listing with unknown activity shows the inactive
                    // button set.
                    item("vip_quick_actions") {
                        VipQuickActions(
                            listener = quickActionsListener,
                            isActive = listingState.listing?.isActive(serverTimeProvider) ?: false,
                            isBoughtForPrice = listingState.listing?.isBoughtForPrice ?: false,
                            isLoading = listingState.isQuickActionLoading
                        )
                    }
                }
                item("vip_listing_content") {
                    // Gallery, header, rows, description, ads and seller card share one item key,
                    // so they scroll and recycle as a single list item. Media index changes and
                    // media clicks are reported back as listing events rather than held here.
                    VipImageGallery(
                        selectedMediaIndex = listingState.selectedMediaIndex,
                        mediaCount = listingState.mediaCount,
                        imageUrls = listingState.imageUrls,
                        thumbnailUrls = listingState.thumbnailUrls,
                        isZoomEnabled = listingState.isZoomEnabled,
                        onPhotoClick = onPhotoClick,
                        onMediaIndexChange = { onListingEvent(ListingEvent.MediaIndexChanged(it)) },
                        videoUrls = listingState.videoUrls,
                        labels = listingState.labels,
                        onMediaClick = { onListingEvent(ListingEvent.MediaClick(it)) }
                    )
                    ItemListingHeader(
                        serverTimeProvider,
                        headerState,
                        onItemListingHeaderEvent,
                        sellerCardState,
                        onSellerCardEvent
                    )
                    ExpandableRowsSection(
                        state = expandableRowsState,
                        onEvent = onExpandableRowsEvent
                    )
                    ValdadexSectionDivider()
                    VipDescription(
                        descriptionState = descriptionState,
                        onCategoryClick = onCategoryClick,
                        onDescriptionEvent = onDescriptionEvent
                    )
                    // The ad view sits between the description and the seller section, inside the
                    // same list item.
                    VipAds(
                        listingState = listingState,
                        adsManager = adsManager,
                        onListingEvent = onListingEvent
                    )
                    ValdadexSectionDivider()
                    SellerInfoSection(
                        state = sellerCardState,
                        onEvent = onSellerCardEvent
                    )
                }
                addListingSections(
                    listingState,
                    sellerListingsState,
                    serverTimeProvider,
                    onSellerListingsEvent,
                    onCategoryClick,
                    onListingClick
                )
                if (listingState.endlessRecommendationsData.isEnabled) {
                    // Appended after the listing sections and before the bottom spacer. The column
                    // count is the gridColumns value computed above.
                    showPicksForYou(
                        data = listingState.endlessRecommendationsData,
                        columnCount = gridColumns,
                        serverTimeProvider = serverTimeProvider
                    )
                }
                item("edge_to_edge_vip_bottom_padding") {
                    // Final item: a spacer as tall as the navigation bar inset, so the last
                    // content can scroll clear of the system bar in an edge-to-edge layout.
                    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
                }
            },
            lazyListState = lazyListState
        )

        // hasFetched is read here, so each change to it recomposes only what depends on it in the
        // bar and starts its color and padding animations.
        VipTopBar(
            listingState = listingState,
            onListingEvent = onListingEvent,
            shoppingCartState = shoppingCartState,
            onShoppingCartEvent = onShoppingCartEvent,
            isLightTheme = hasFetched.value
        )
    }
}

/**
 * Shows up to two icons. The cart appears only when it holds at least one item and authenticated
 * features are enabled, so itemCount 0 hides it for any user. Sell-similar appears only for shop
 * items. The cart badge uses backgroundColor as its content color, so its number is drawn in the
 * button's fill color.
 */
@Composable
private fun VipActions(
    listingState: ItemListingState,
    iconColor: Color,
    shoppingCartState: ShoppingCartState,
    onListingEvent: (ListingEvent) -> Unit,
    onShoppingCartEvent: (ShoppingCartEvent) -> Unit,
    backgroundColor: Color,
    badgeColor: Color
) {
    Row {
        if (shoppingCartState.itemCount > 0 && listingState.isAuthenticatedEnabled) {
            ValdadexIconButton(
                onClick = { onShoppingCartEvent(ShoppingCartClick.INSTANCE) },
                icon = R.drawable.ic_shopping_cart,
                contentDescription = stringResource(R.string.shopping_cart),
                modifier = Modifier.padding(8.dp),
                tint = iconColor,
                badgeCount = shoppingCartState.itemCount,
                backgroundColor = backgroundColor,
                badgeColor = badgeColor,
                badgeContentColor = backgroundColor,
            )
        }

        if (listingState.isShopItem) {
            ValdadexIconButton(
                onClick = { onListingEvent(ListingEvent.SellSimilarClick) },
                icon = R.drawable.ic_sell_similar,
                contentDescription = stringResource(R.string.sell_similar_item),
                modifier = Modifier.padding(8.dp),
                tint = iconColor,
                backgroundColor = backgroundColor,
            )
        }
    }
}

/**
 * Hosts an Android AdContainerView inside Compose and keeps the current ShopItemAdContainer in
 * remembered state so it can be destroyed later. The request is made in update, which runs after
 * creation and again on recomposition, so the view's adRequested flag decides whether a request
 * goes out, and a listing must already be present. onRelease destroys the ad view and clears the
 * state when the AndroidView leaves composition.
 */
@Composable
private fun VipAds(
    listingState: ItemListingState, adsManager: () -> ShopItemAdsManager, onListingEvent: (ListingEvent) -> Unit,
) {
    var adContainer: ShopItemAdContainer? by remember { mutableStateOf(value = null) }
    AndroidView(
        factory = { context ->
            AdContainerView(context)
        },
        modifier = Modifier
            .applyIf(listingState.isAdClickable) {
                // The whole ad area takes clicks only while the listing state marks the ad
                // clickable; otherwise no clickable modifier is added.
                valdadexClickable { onListingEvent(ListingEvent.AdClick) }
            }
            .fillMaxSize()
            .animateContentSize(),
        onRelease = {
            adContainer?.adView?.destroy()
            adContainer = null
        },
        update = { view ->
            val listing = listingState.listing ?: return@AndroidView
            // Each view requests its ad only once
            if (adsManager().isEnabled && !view.adRequested.getAndSet(true)) {
                // Any container left from an earlier request is destroyed before being replaced,
                // so this state holds at most one ad view.
                adContainer?.adView?.destroy()

                // The manager is fetched again through the lambda, and the container is created
                // for the view's own context with a page address built from the listing id.
                adContainer = adsManager().createContainer(
                    view.context,
                    "https://www.marketplace.example/item/" + listing.id
                )

                // Only a successful load changes the view, by attaching the loaded container to
                // the host. Failure, close and impression have empty handlers.
                adContainer?.setListener(object : ShopItemAdContainer.Listener {
                    override fun onAdLoaded(container: ShopItemAdContainer) {
                        view.setContainer(container)
                    }

                    override fun onAdFailed(container: ShopItemAdContainer) {}

                    override fun onAdClosed(container: ShopItemAdContainer) {}

                    override fun onAdImpression() {}
                })
            }
        },
    )
}

/**
 * Lays out the description, a divider, the listing info with its report link and, while the
 * description is collapsed, a sell-similar button. A single ClickLock wraps the column, so the
 * report and sell-similar clicks go through the same lock.
 */
@Composable
private fun VipDescription(
    descriptionState: ItemListingDescriptionState,
    onCategoryClick: (ValdadexCategoryId) -> Unit,
    onDescriptionEvent: (ItemListingDescriptionEvent) -> Unit
) {
    ClickLock { clickLock ->
        Column(
            modifier = Modifier
                .background(MaterialTheme.valdadexColors.background),
        ) {
            DescriptionSection(
                descriptionState = descriptionState,
                onCategoryClick = onCategoryClick,
                onDescriptionEvent = onDescriptionEvent,
            )

            Spacer(Modifier.height(16.dp))

            ValdadexDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(Modifier.height(16.dp))

            ItemListingInfoSection(
                description = descriptionState.description,
                formattedStartDate = descriptionState.formattedStartDate,
                translationProvider = descriptionState.translationProvider,
                onReportListingClick = {
                    clickLock.lock {
                        onDescriptionEvent(ItemListingDescriptionEvent.ReportListingClick)
                    }
                }
            )
            Spacer(Modifier.height(16.dp))

            // Once the description is expanded, the sell-similar button is removed from the
            // layout.
            if (!descriptionState.isExpanded) {
                ValdadexOutlinedButtonWithArrowForward(
                    icon = painterResource(R.drawable.ic_sell),
                    text = stringResource(R.string.sell_similar_button),
                    onClick = {
                        clickLock.lock {
                            clickLock.lock {
                                onDescriptionEvent(ItemListingDescriptionEvent.SellSimilarClick)
                            }
                        }
                    },
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}

/**
 * Shows a heading and a horizontally scrolling row of compact outlined buttons. Active listings
 * get buy, manage and share. Inactive ones get watchlist, unless bought for price, plus edit,
 * which calls onMore. Each button that passes enabled = !isLoading is disabled while loading;
 * manage does not pass it.
 */
@Composable
fun VipQuickActions(
    listener: ItemListingQuickActionsListener,
    isActive: Boolean,
    isBoughtForPrice: Boolean,
    isLoading: Boolean = false
) {
    // The status-bar inset padding keeps the heading below the system bar, because this block is
    // the first item of an edge-to-edge list.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.valdadexColors.surface)
            .windowInsetsPadding(WindowInsets.statusBars),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.item_you_are_buying),
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.j,
            color = MaterialTheme.valdadexColors.accent
        )
        // Start alignment with horizontalScroll lets the buttons run past the screen width and
        // scroll instead of wrapping.
        Row(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(16.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (isActive) {
                ValdadexOutlinedButton(
                    text = stringResource(R.string.buy_now),
                    color = MaterialTheme.valdadexColors.accent,
                    onClick = { listener.onBuy() },
                    enabled = !isLoading,
                    isCompact = true
                )
                ValdadexOutlinedButton(
                    text = stringResource(R.string.manage_item),
                    color = MaterialTheme.valdadexColors.accent,
                    onClick = { listener.onManage() },
                    isCompact = true
                )
                ValdadexOutlinedButton(
                    text = stringResource(R.string.share_item),
                    color = MaterialTheme.valdadexColors.accent,
                    icon = painterResource(R.drawable.ic_share),
                    iconTint = MaterialTheme.valdadexColors.accent,
                    iconPosition = IconPosition.TextStart,
                    onClick = { listener.onShare() },
                    enabled = !isLoading,
                    isCompact = true
                )
            } else {
                // For example, isActive false with isBoughtForPrice true leaves only the edit
                // button.
                if (!isBoughtForPrice) {
                    ValdadexOutlinedButton(
                        text = stringResource(R.string.add_to_watchlist),
                        color = MaterialTheme.valdadexColors.accent,
                        onClick = { listener.onWatch() },
                        enabled = !isLoading,
                        isCompact = true
                    )
                }
                ValdadexOutlinedButton(
                    text = stringResource(R.string.edit),
                    color = MaterialTheme.valdadexColors.accent,
                    onClick = { listener.onMore() },
                    enabled = !isLoading,
                    isCompact = true
                )
            }
            // The spinner is added at the end of the same scrolling row, after the buttons.
            if (isLoading) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Places the back button on the left and VipActions on the right in a row padded for the status
 * bar. isLightTheme switches icon color, background color and vertical padding, and each change is
 * animated with a 500 ms tween so the switch eases in rather than jumping.
 */
@Composable
private fun VipTopBar(
    listingState: ItemListingState,
    onListingEvent: (ListingEvent) -> Unit,
    shoppingCartState: ShoppingCartState,
    onShoppingCartEvent: (ShoppingCartEvent) -> Unit,
    isLightTheme: Boolean
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val iconPadding by animateDpAsState(
                targetValue = if (isLightTheme) 4.dp else 8.dp,
                animationSpec = tween(durationMillis = 500),
                label = "padding_vip_action_icon"
            )
            val iconColor by animateColorAsState(
                targetValue = if (isLightTheme) Color.i else colorResource(R.color.vip_action_icon),
                animationSpec = tween(durationMillis = 500),
                label = "color_vip_action_icon"
            )
            val backgroundColor by animateColorAsState(
                targetValue = if (isLightTheme) {
                    MaterialTheme.valdadexColors.accent
                } else {
                    MaterialTheme.valdadexColors.overlay
                },
                animationSpec = tween(durationMillis = 500),
                label = "color_vip_action_icon"
            )
            // In the light state the vertical padding is fixed at 4 dp, the animation's own
            // target. Only the other state uses the animated value, so entering the light state
            // jumps to 4 dp, while leaving it animates from 4 dp to 8 dp.
            val backButtonModifier = if (isLightTheme) {
                Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
            } else {
                Modifier.padding(horizontal = 8.dp, vertical = iconPadding)
            }
            ValdadexIconButton(
                onClick = { onListingEvent(ListingEvent.BackClick) },
                icon = R.drawable.ic_arrow_back,
                contentDescription = stringResource(R.string.back),
                modifier = backButtonModifier,
                tint = iconColor,
                iconSize = 16.dp,
                contentPadding = remember { PaddingValues(end = 3.dp) },
                backgroundColor = backgroundColor
            )
            // The badge color switches at once and is not animated like the other colors.
            val badgeColor = if (isLightTheme) {
                MaterialTheme.valdadexColors.onAccent
            } else {
                MaterialTheme.valdadexColors.onOverlay
            }
            VipActions(
                listingState,
                iconColor,
                shoppingCartState,
                onListingEvent,
                onShoppingCartEvent,
                backgroundColor,
                badgeColor
            )
        }
    }
}

/**
 * Adds the recommendations grid to an existing lazy list, tagged with the picks-for-you source and
 * the view-item origin. Paging is left to the grid through data.onLoadMore. When listings is null
 * no items are added, and the list ends at the bottom spacer.
 */
fun LazyListScope.showPicksForYou(
    data: EndlessRecommendationsData,
    columnCount: Int,
    serverTimeProvider: Clock
) {
    if (data.listings != null) {
        itemListingsGrid(
            columnCount = columnCount,
            horizontalPadding = 16.dp,
            listings = data.listings,
            serverTimeProvider = serverTimeProvider,
            tracking = data.tracking,
            source = ItemListingSource.PICKS_FOR_YOU,
            origin = ListingsOrigin.VIEW_ITEM,
            listingCallbacks = data.listingCallbacks,
            onLoadMore = data.onLoadMore
        )
    }
}
