/*
 * Builds the home start screen in Compose: a dismissible banner sits above a pull-to-refresh
 * screen whose header, top bar, overlay and lazy list content all come from one StartState.
 * StartScreen reads that state and passes user actions upward as ScreenEvent values through
 * onEvent, so the screen's data changes only when a new state arrives.
 * buildItemsForLazyStartScreenColumn walks state.sections in order and turns each section type
 * into lazy list items, keyed by type name and position, with spacers between them. Smaller
 * composables supply the view-more button, the empty-result view and the banner row.
 */
package app.dashboard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.getStartPageItemsPerRow
import app.compose.util.monitorBooleanState
import app.compose.util.stringResourceOrEmpty
import app.home.sections.CategoryLinksSection
import app.home.sections.EndlessRecommendationSection
import app.home.sections.FavoriteSellerItemsSection
import app.home.sections.IdeasForYouSection
import app.home.sections.ItemSectionCustomUrlSection
import app.home.sections.LastChanceSection
import app.home.sections.LastSearchCompactSection
import app.home.sections.LoadingState
import app.home.sections.MoreFromLatestVisitedBrandSection
import app.home.sections.NearYouSection
import app.home.sections.PicksForYouSection
import app.home.sections.PopularGridSection
import app.home.sections.PopularLandscapeSection
import app.home.sections.PopularPortraitSection
import app.home.sections.PopularSellersSection
import app.home.sections.RecentlyViewedSection
import app.home.sections.SavedSearchesSection
import app.home.sections.ScreenEvent
import app.home.sections.SecondLastSearchSection
import app.home.sections.SectionType
import app.home.sections.StartState
import app.home.sections.WishlistSection
import app.savedsearches.SavedSearchChips
import app.time.ServerTimeProvider
import app.tracking.SourceScreen
import com.valdadex.valdadex.R
import com.valdadex.valdadex.models.ItemListingSource
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import valdadex.components.compose.IdeasSection
import valdadex.components.compose.ItemListingsSection
import valdadex.components.compose.PopularCategoriesGrid
import valdadex.components.compose.PopularCategoriesRow
import valdadex.components.compose.RegularText
import valdadex.components.compose.SmallText
import valdadex.components.compose.ValdadexIconButton
import valdadex.components.compose.ValdadexPullRefreshScreen
import valdadex.components.compose.ValdadexSection
import valdadex.components.compose.ValdadexSectionWithItemListings
import valdadex.components.compose.categoryItemsColumn
import valdadex.components.compose.clickableSingle
import valdadex.components.compose.lazyValdadexSectionWithEndlessItemListingGrid
import valdadex.components.compose.lazyValdadexSectionWithItemListings
import valdadex.components.compose.valdadexColors

/**
 * Icon-only button for image search. The icon has a null content description, so the icon adds no
 * spoken label, and the click handler is passed unchanged to IconButton.
 */
@Composable
private fun ImageSearchIconButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.ic_image_search),
            contentDescription = null,
        )
    }
}


/**
 * Centered picture and caption for an empty result, 48dp image, 16dp gap and 13sp text. The image
 * description and the caption use the same string resource. It serves as emptyContent for the
 * saved searches section and as the placeholder for the ideas section.
 */
@Composable
private fun NoSearchResultFoundView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.no_search_result),
            contentDescription = stringResource(id = R.string.no_search_result_found),
            modifier = Modifier.height(48.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
        RegularText(
            text = stringResource(id = R.string.no_search_result_found),
            fontSize = 13.sp,
        )
    }
}

/**
 * Banner above the pull-refresh screen. It shows only while showCalreDor is true, and
 * can be dismissed with the close button.
 */
@Composable
private fun ColumnScope.CalreDor(
    startState: StartState,
    onEvent: ((ScreenEvent) -> Unit)
) {
    // Because this is a ColumnScope extension, the ColumnScope overload of AnimatedVisibility is
    // used, which by default expands and fades in, and shrinks and fades out vertically, when
    // showCalreDor changes.
    AnimatedVisibility(visible = startState.showCalreDor) {
        var modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .background(MaterialTheme.valdadexColors.backgroundHighlight)
        // Only clickable when the communication links somewhere
        if (startState.calreDor?.url != null) {
            // then() appends the click handler after weight, width and background, so the whole
            // highlighted area is the touch target. clickableSingle is chained through then()
            // instead of being set on a new Modifier, which would drop the earlier modifiers.
            modifier = modifier.then(
                Modifier.clickableSingle {
                    onEvent.invoke(ScreenEvent.OnCalreDorClick)
                }
            )
        }
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // When calreDor or its text is null, an empty string is shown. The banner still
            // appears while showCalreDor is true, and the close button stays usable.
            SmallText(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                text = startState.calreDor?.text ?: "",
                textAlign = TextAlign.Center,
                color = MaterialTheme.valdadexColors.textOnHighlight,
                fontSize = 12.sp,
            )

            // Close only reports OnCloseCalreDor. The banner hides when the state that arrives
            // later has showCalreDor false, not through any local flag.
            ValdadexIconButton(
                painter = painterResource(R.drawable.ic_close),
                onClick = { onEvent.invoke(ScreenEvent.OnCloseCalreDor) },
                tint = MaterialTheme.valdadexColors.textOnHighlight,
            )
        }
    }
}

/**
 * Root of the start screen. It needs ExperimentalComposeUiApi for testTagsAsResourceId. It takes a
 * LazyListState from the caller so that the scroll position can be read here for paging and shared
 * with ValdadexPullRefreshScreen.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun StartScreen(
    state: StartState,
    onEvent: (ScreenEvent) -> Unit,
    isHeaderExpanded: Boolean,
    lazyListState: LazyListState,
    serverTimeProvider: ServerTimeProvider,
) {
    // Column count for the endless recommendation grid, computed once per composition and used
    // only by the EndlessRecommendations section.
    val itemsPerRow = getStartPageItemsPerRow()
    // Startup gate for isLastVisible. It is false for the first second, so a short initial list
    // that already shows its last item does not trigger a load-more right away.
    var updateScreenTrigger by remember { mutableStateOf(false) }
    // key1 is a constant, so the effect starts once when StartScreen enters composition and is not
    // restarted on recomposition. After 1000 ms the flag flips to true and stays true.
    LaunchedEffect(key1 = 0, block = {
        delay(1_000L)
        updateScreenTrigger = true
    })

    // remember has no key, so the derived state is created once and keeps reading the
    // lazyListState that was passed on first composition. derivedStateOf recomputes only when
    // updateScreenTrigger or the list's layout info changes, and readers recompose only when the
    // Boolean result changes.
    val isLastVisible by remember {
        derivedStateOf {
            if (!updateScreenTrigger) return@derivedStateOf false
            val totalItemsNumber = lazyListState.layoutInfo.totalItemsCount
            // No items, or a layout that has not been measured yet, counts as "not at the end", so
            // an empty list never requests more.
            if (totalItemsNumber <= 0) return@derivedStateOf false
            // With no visible items the index falls back to 0. That makes a one-item list (total
            // 1) count as at the end, because 0 >= 0.
            val lastVisibleItemIndex =
                lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0

            // Worked example: totalItemsCount 10 and last visible index 9 gives 9 >= 9, which is
            // true. The same list with last visible index 8 gives false, so loading starts only
            // when the final lazy item, often the last spacer or section, is on screen.
            lastVisibleItemIndex >= totalItemsNumber - 1
        }
    }

    // Request the next page once the last item is on screen
    if (isLastVisible) {
        // The call runs in the composition body. It fires on each recomposition of StartScreen
        // while isLastVisible stays true, so the OnLoadMore handler must accept repeated calls.
        onEvent.invoke(ScreenEvent.OnLoadMore)
    }

    // Passes the current refreshing flag to monitorBooleanState, with OnRefresh as its onRefresh
    // callback and OnToggle as its trailing callback. StartScreen only forwards the events and
    // does not handle them.
    monitorBooleanState(state.isRefreshing, onRefresh = { onEvent.invoke(ScreenEvent.OnRefresh) }) {
        onEvent.invoke(ScreenEvent.OnToggle)
    }

    // testTagsAsResourceId exposes the testTag values in this subtree, such as start_page_logo, as
    // resource ids to UI automation tools.
    Column(modifier = Modifier.semantics { testTagsAsResourceId = true }) {

        // Placed first in the Column, so when the banner is visible it pushes the pull-refresh
        // screen down instead of overlaying it.
        CalreDor(
            startState = state,
            onEvent = onEvent,
        )

        // Two refresh paths exist. A pull gesture sends OnRefreshScreen, while monitorBooleanState
        // above is given OnRefresh. Both report to the same onEvent.
        ValdadexPullRefreshScreen(
            refreshing = state.isRefreshing,
            onRefresh = {
                onEvent.invoke(ScreenEvent.OnRefreshScreen)
            },
            modifier = Modifier.testTag("start_page_logo"),
            header = { modifier ->
                Surface(color = Color.Transparent) {
                    // The header gets the modifier supplied by ValdadexPullRefreshScreen. The
                    // transparent Surface provides a surface context without painting over the
                    // content behind it.
                    StartScreenHeader(modifier = modifier, state = state, onEvent = onEvent)
                }
            },
            topBar = {
                Surface(elevation = if (state.isScrolledToTop) 0.dp else 4.dp) {
                    // Elevation is 0dp while the list is scrolled to the top and 4dp otherwise, so
                    // the bar casts a shadow only once content has scrolled under it.
                    StartScreenTopBar(onEvent = onEvent)
                }
            },
            content = {
                buildItemsForLazyStartScreenColumn(
                    state = state,
                    onEvent = onEvent,
                    itemsPerRow = itemsPerRow,
                    serverTimeProvider = serverTimeProvider,
                )
            },
            lazyListState = lazyListState,
            overlay = {
                if (isHeaderExpanded) {
                    // The overlay exists only while isHeaderExpanded is true. Inside that, it
                    // fades in and out with state.isScrolledToTop and is anchored to the bottom
                    // center of the overlay box.
                    AnimatedVisibility(
                        visible = state.isScrolledToTop,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // Only onEvent is passed to the overlay, so any action it takes is
                        // reported through the same ScreenEvent channel as the rest of the screen.
                        StartScreenOverlay(onEvent = onEvent)
                    }
                }
            },
            onHeaderVisibilityChanged = { isVisible ->
                onEvent.invoke(ScreenEvent.OnHeaderVisibilityChanged(isVisible))
            },
        )
    }
}

/**
 * Circular arrow with a "view more" caption, used as the trailing tile of horizontal item rows.
 * onViewMore may be null. The tile is still clickable, and a tap then does nothing.
 */
@Composable
private fun ViewMoreButton(modifier: Modifier = Modifier, onViewMore: (() -> Unit)? = null) {
    Column(
        modifier = modifier
            .clickableSingle { onViewMore?.invoke() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The 36dp box draws a 1dp circular border in iconPrimary. The arrow icon is centered
        // inside and carries the view_more description for accessibility.
        Box(
            modifier = Modifier
                .size(36.dp)
                .border(1.dp, MaterialTheme.valdadexColors.iconPrimary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_forward),
                contentDescription = stringResource(id = R.string.view_more),
                tint = MaterialTheme.valdadexColors.iconPrimary,
            )
        }

        // The caption's padding leaves no bottom inset, so the text sits 16dp below the circle and
        // 16dp from each side.
        RegularText(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = stringResource(id = R.string.view_more),
        )
    }
}


/**
 * Adds the start page's lazy list items. Each entry in state.sections is matched by type to its
 * slice of StartState, and the matching data is emitted either as one item or through the lazy
 * section helpers. A section returns early when its data is missing or known to be empty. Keys
 * join a section class name with the section's position, so the same type used at two positions
 * still gets unique keys. Spacers are added between sections.
 */
private fun LazyListScope.buildItemsForLazyStartScreenColumn(
    state: StartState,
    onEvent: (ScreenEvent) -> Unit,
    itemsPerRow: Int,
    serverTimeProvider: ServerTimeProvider,
) {
    // A section that is skipped returns early and so gets no spacer after it
    state.sections.forEachIndexed { currentSectionItemIndex, section ->
        when (section) {
            // Nothing is shown while categoryLinkData is null. Otherwise the links become a single
            // item with 16dp top padding.
            SectionType.CategoryLinks -> {
                val userCategories = state.categoryLinkData ?: return@forEachIndexed
                item(key = "${CategoryLinksSection::class.simpleName}_at_index_$currentSectionItemIndex") {
                    categoryItemsColumn(
                        modifier = Modifier.padding(top = 16.dp),
                        items = userCategories.items,
                        clickAction = userCategories.clickAction,
                    )
                }
            }

            // Skipped when the data is null or has no items. The view-more tile is built only when
            // viewMoreAction is non-null. Past viewMoreThreshold, onViewMore reports OnViewMore
            // tagged with this section type.
            SectionType.FavouriteSellerItems -> {
                val favouriteSellerItemsData = state.favouriteSellerItemsData
                if (favouriteSellerItemsData == null || favouriteSellerItemsData.items.isEmpty()) {
                    return@forEachIndexed
                }
                lazyValdadexSectionWithItemListings(
                    title = favouriteSellerItemsData.title,
                    items = favouriteSellerItemsData.items,
                    onItemClick = favouriteSellerItemsData.onItemClick,
                    heartClickAction = favouriteSellerItemsData.heartClickAction,
                    serverTimeProvider = serverTimeProvider,
                    screen = SourceScreen.HOME,
                    key = "${FavoriteSellerItemsSection::class.simpleName}_at_index_$currentSectionItemIndex",
                    onHeaderClick = favouriteSellerItemsData.onHeaderClick,
                    viewMoreContent = if (favouriteSellerItemsData.viewMoreAction != null) {
                        {
                            ViewMoreButton(Modifier.fillMaxHeight(), favouriteSellerItemsData.viewMoreAction)
                        }
                    } else null,
                    viewMoreThreshold = state.viewMoreThreshold,
                    onViewMore = {
                        onEvent(ScreenEvent.OnViewMore(SectionType.FavouriteSellerItems))
                    },
                )
            }

            // Skipped only once loading is done and the list is empty. An unloaded, empty section
            // is still emitted so that it can occupy its slot before data arrives.
            SectionType.LastChance -> {
                val lastChanceData = state.lastChanceData
                if (lastChanceData.isLoaded && lastChanceData.list.isEmpty()) return@forEachIndexed
                lazyValdadexSectionWithItemListings(
                    title = lastChanceData.title,
                    items = lastChanceData.list,
                    onItemClick = lastChanceData.onItemClick,
                    heartClickAction = lastChanceData.heartClickAction,
                    serverTimeProvider = serverTimeProvider,
                    screen = SourceScreen.HOME,
                    key = "${LastChanceSection::class.simpleName}_at_index_$currentSectionItemIndex",
                    onHeaderClick = lastChanceData.onHeaderClick,
                    viewMoreContent = if (lastChanceData.viewMoreAction != null) {
                        {
                            ViewMoreButton(Modifier.fillMaxHeight(), lastChanceData.viewMoreAction)
                        }
                    } else null,
                    viewMoreThreshold = state.viewMoreThreshold,
                    onViewMore = {
                        onEvent(ScreenEvent.OnViewMore(SectionType.LastChance))
                    },
                )
            }

            SectionType.LastSearch -> {
                val lastSearchData = state.lastSearchData
                // && binds tighter than ||, so the section is skipped when searchId is -1, or when
                // it is loaded and empty. Example: searchId 5, not loaded and empty is still
                // shown, while searchId -1 is skipped whatever the list holds.
                if (lastSearchData.searchId == -1 || lastSearchData.isLoaded && lastSearchData.list.isEmpty()) {
                    return@forEachIndexed
                }
                item(key = "${LastSearchCompactSection::class.simpleName}_at_index_$currentSectionItemIndex") {
                    // Unlike most listing sections, this one is a single item holding a non-lazy
                    // section with isLoaded passed in. Its heart click ignores the second argument
                    // and sends OnAddToFavourites directly, instead of using a heartClickAction
                    // from the data.
                    ValdadexSectionWithItemListings(
                        title = stringResourceOrEmpty(lastSearchData.title),
                        items = lastSearchData.list,
                        source = lastSearchData.source,
                        onHeaderClick = lastSearchData.onHeaderClick,
                        heartClickAction = { itemListing, _ ->
                            onEvent(ScreenEvent.OnAddToFavourites(itemListing = itemListing))
                        },
                        viewMoreContent = if (lastSearchData.viewMoreAction == null) null else {
                            {
                                ViewMoreButton(Modifier.fillMaxHeight(), lastSearchData.viewMoreAction)
                            }
                        },
                        viewMoreThreshold = state.viewMoreThreshold,
                        isLoaded = state.lastSearchData.isLoaded,
                        onViewMore = {
                            onEvent(ScreenEvent.OnViewMore(SectionType.LastSearch))
                        },
                        onItemClick = lastSearchData.onItemClick,
                    )
                }
            }

            // Skipped when searchId is -1 or the list is empty, whether or not it has loaded.
            // Unlike LastSearch it passes no viewMoreThreshold or onViewMore, so the helper's
            // defaults apply.
            SectionType.SecondLastSearch -> {
                val secondLastSearchData = state.secondLastSearchData
                if (secondLastSearchData.searchId == -1 || secondLastSearchData.list.isEmpty()) {
                    return@forEachIndexed
                }
                lazyValdadexSectionWithItemListings(
                    title = secondLastSearchData.title,
                    items = secondLastSearchData.list,
                    onItemClick = secondLastSearchData.onItemClick,
                    heartClickAction = secondLastSearchData.heartClickAction,
                    serverTimeProvider = serverTimeProvider,
                    screen = SourceScreen.HOME,
                    key = "${SecondLastSearchSection::class.simpleName}_at_index_$currentSectionItemIndex",
                    onHeaderClick = secondLastSearchData.onHeaderClick,
                    viewMoreContent = if (secondLastSearchData.viewMoreAction != null) {
                        {
                            ViewMoreButton(Modifier.fillMaxHeight(), secondLastSearchData.viewMoreAction)
                        }
                    } else null,
                )
            }

            // PicksForYou has no skip condition. It is always emitted, even with an empty list.
            SectionType.PicksForYou -> {
                val picksForYouData = state.picksForYouData
                lazyValdadexSectionWithItemListings(
                    title = picksForYouData.title,
                    items = picksForYouData.list,
                    onItemClick = picksForYouData.onItemClick,
                    heartClickAction = picksForYouData.heartClickAction,
                    serverTimeProvider = serverTimeProvider,
                    screen = SourceScreen.HOME,
                    key = "${PicksForYouSection::class.simpleName}_at_index_$currentSectionItemIndex",
                    onHeaderClick = picksForYouData.onHeaderClick,
                    viewMoreContent = if (picksForYouData.viewMoreAction != null) {
                        {
                            ViewMoreButton(Modifier.fillMaxHeight(), picksForYouData.viewMoreAction)
                        }
                    } else null,
                    viewMoreThreshold = state.viewMoreThreshold,
                    onViewMore = {
                        onEvent(ScreenEvent.OnViewMore(SectionType.PicksForYou))
                    },
                )
            }

            SectionType.NearYou -> {
                // Three outcomes: location off shows only the permission prompt; location on with
                // the prompt flag set and an empty list shows nothing; otherwise the full listing
                // section is shown.
                val nearYouData = state.nearYouData
                // When location is disabled, only the prompt section is added, under a fixed key. The
                // return below then skips both the listing and the spacer.
                if (!nearYouData.isLocationEnabled) {
                    // render permission popup here
                    item(key = "${NearYouSection::class.simpleName}_location_permission") {
                        // The header click is offered only when the list has items. With an empty
                        // list onHeaderClick is null.
                        ValdadexSection(
                            title = stringResourceOrEmpty(nearYouData.title),
                            onHeaderClick = if (nearYouData.list.isEmpty()) null else nearYouData.onHeaderClick,
                        ) {
                            LocationPermissionPrompt(section = nearYouData)
                        }
                    }
                    return@forEachIndexed
                }
                // This check runs only when location is enabled. An empty list with the prompt
                // flag set is treated as nothing to show.
                if (nearYouData.showLocationPermissionPrompt && nearYouData.list.isEmpty()) {
                    return@forEachIndexed
                }
                // The header row with a location icon and text is built only when locationText is
                // non-empty. Otherwise null is passed and the helper shows its plain title.
                lazyValdadexSectionWithItemListings(
                    title = nearYouData.title,
                    header = if (nearYouData.locationText.length > 0) {
                        {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.Bottom,
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_location),
                                    contentDescription = null,
                                    tint = colorResource(R.color.location_icon),
                                )
                                RegularText(text = nearYouData.locationText)
                            }
                        }
                    } else null,
                    items = nearYouData.list,
                    onItemClick = nearYouData.onItemClick,
                    heartClickAction = nearYouData.heartClickAction,
                    serverTimeProvider = serverTimeProvider,
                    screen = SourceScreen.HOME,
                    key = "${NearYouSection::class.simpleName}_at_index_$currentSectionItemIndex",
                    onHeaderClick = nearYouData.onHeaderClick,
                    viewMoreContent = if (nearYouData.viewMoreAction != null) {
                        {
                            ViewMoreButton(Modifier.fillMaxHeight(), nearYouData.viewMoreAction)
                        }
                    } else null,
                    viewMoreThreshold = state.viewMoreThreshold,
                    onViewMore = {
                        onEvent(ScreenEvent.OnViewMore(SectionType.NearYou))
                    },
                )
            }

            // Grid, landscape and portrait data are all looked up by this section's position, so
            // each entry must be stored under the same index it has in state.sections. A null
            // container or a missing entry skips the section.
            SectionType.PopularCategoriesGrid -> {
                val data = state.popularGridData?.get(currentSectionItemIndex) ?: return@forEachIndexed
                item(key = "${PopularGridSection::class.simpleName}_at_index_$currentSectionItemIndex") {
                    PopularCategoriesGrid(
                        categories = data.categories,
                        title = data.title,
                        onCategoryClick = data.onCategoryClick,
                    )
                }
            }

            SectionType.PopularCategoriesLandscape -> {
                val data = state.popularLandscapeData?.get(currentSectionItemIndex) ?: return@forEachIndexed
                item(key = "${PopularLandscapeSection::class.simpleName}_at_index_$currentSectionItemIndex") {
                    PopularCategoriesRow(
                        categories = data.categories,
                        title = data.title,
                        onCategoryClick = data.onCategoryClick,
                    )
                }
            }

            // Landscape and portrait both render PopularCategoriesRow. They differ only in which
            // state container supplies the data and in the key prefix.
            SectionType.PopularCategoriesPortrait -> {
                val data = state.popularPortraitData?.get(currentSectionItemIndex) ?: return@forEachIndexed
                item(key = "${PopularPortraitSection::class.simpleName}_at_index_$currentSectionItemIndex") {
                    PopularCategoriesRow(
                        categories = data.categories,
                        title = data.title,
                        onCategoryClick = data.onCategoryClick,
                    )
                }
            }

            // An empty list adds no item but does not return early, so this position still gets
            // its spacer when it is not the last section.
            SectionType.RecentlyViewed -> {
                val recentlyViewedData = state.recentlyViewedData
                if (recentlyViewedData.list.isNotEmpty()) {
                    lazyValdadexSectionWithItemListings(
                        title = recentlyViewedData.title,
                        items = recentlyViewedData.list,
                        onItemClick = recentlyViewedData.onItemClick,
                        heartClickAction = recentlyViewedData.heartClickAction,
                        serverTimeProvider = serverTimeProvider,
                        screen = SourceScreen.HOME,
                        key = "${RecentlyViewedSection::class.simpleName}_at_index_$currentSectionItemIndex",
                    )
                }
            }

            // A null isLoggedIn is treated like false. Logged-out users get no item, yet the
            // spacer is still added because there is no early return.
            SectionType.SavedSearches -> {
                val savedSearchesData = state.savedSearchesData
                val list = savedSearchesData.list
                if (state.isLoggedIn == true) {
                    // The skip test looks at chipLabels, not the item list. A loaded section with
                    // chips but no items is kept and shows NoSearchResultFoundView as its empty
                    // content.
                    if (savedSearchesData.isLoaded && savedSearchesData.chipLabels.isEmpty()) {
                        return@forEachIndexed
                    }
                    lazyValdadexSectionWithItemListings(
                        title = savedSearchesData.title,
                        items = list,
                        onItemClick = savedSearchesData.onItemClick,
                        heartClickAction = savedSearchesData.heartClickAction,
                        serverTimeProvider = serverTimeProvider,
                        screen = SourceScreen.HOME,
                        key = "${SavedSearchesSection::class.simpleName}_at_index_$currentSectionItemIndex",
                        isLoading = savedSearchesData.isLoading,
                        onHeaderClick = savedSearchesData.onHeaderClick,
                        chips = {
                            SavedSearchChips(
                                chips = savedSearchesData.chipLabels,
                                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 12.dp),
                                onViewMoreClick = savedSearchesData.viewMoreAction,
                                selectedIndex = savedSearchesData.selectedChipIndex,
                                onChipClick = savedSearchesData.onChipClick,
                            )
                        },
                        emptyContent = { NoSearchResultFoundView() },
                        viewMoreContent = if (list.isEmpty()) null else {
                            {
                                // The tile is omitted when the list is empty. When present it
                                // calls savedSearchesData.viewMoreAction, the same action given to
                                // the chips' onViewMoreClick.
                                ViewMoreButton(Modifier.fillMaxHeight(), savedSearchesData.viewMoreAction)
                            }
                        },
                        viewMoreThreshold = state.viewMoreThreshold,
                        onViewMore = { onEvent(ScreenEvent.OnViewMore(SectionType.SavedSearches)) },
                    )
                }
            }

            // Same login rule as SavedSearches. It is skipped only when the user is logged in and
            // the loaded list is empty.
            SectionType.Wishlist -> {
                val wishlistData = state.wishlistData
                val list = wishlistData.list
                if (state.isLoggedIn == true) {
                    if (wishlistData.isLoaded && list.isEmpty()) return@forEachIndexed
                    lazyValdadexSectionWithItemListings(
                        title = wishlistData.title,
                        items = list,
                        onItemClick = wishlistData.onItemClick,
                        heartClickAction = wishlistData.heartClickAction,
                        serverTimeProvider = serverTimeProvider,
                        screen = SourceScreen.HOME,
                        key = "${WishlistSection::class.simpleName}_at_index_$currentSectionItemIndex",
                        onHeaderClick = wishlistData.onHeaderClick,
                        viewMoreContent = if (wishlistData.viewMoreAction != null) {
                            {
                                ViewMoreButton(Modifier.fillMaxHeight(), wishlistData.viewMoreAction)
                            }
                        } else null,
                        viewMoreThreshold = state.viewMoreThreshold,
                        onViewMore = {
                            onEvent(ScreenEvent.OnViewMore(SectionType.Wishlist))
                        },
                    )
                }
            }

            // Skipped when the data or its items are null. An empty, non-null items list is still
            // passed on. The grid has its own onLoadMore and isLoadingMore, separate from the
            // screen-level OnLoadMore sent by StartScreen.
            SectionType.EndlessRecommendations -> {
                val endlessRecommendationsData = state.endlessRecommendationsData ?: return@forEachIndexed
                val items = endlessRecommendationsData.items ?: return@forEachIndexed
                // Arguments are positional: grid columns, 16dp, items, server time, click handler,
                // listing source PICKS_FOR_YOU, screen HOME, heart handler, load-more callback and
                // loading flag. Reordering them requires matching the helper's parameter order.
                lazyValdadexSectionWithEndlessItemListingGrid(
                    itemsPerRow,
                    16.dp,
                    items,
                    serverTimeProvider,
                    endlessRecommendationsData.onItemClick,
                    ItemListingSource.PICKS_FOR_YOU,
                    SourceScreen.HOME,
                    endlessRecommendationsData.heartClickAction,
                    endlessRecommendationsData.onLoadMore,
                    endlessRecommendationsData.isLoadingMore,
                )
            }

            SectionType.Ideas -> {
                val ideasData = state.ideasData ?: return@forEachIndexed
                // Only a LOADED state with a null or empty list is skipped. In any other loading
                // state the section is emitted, and IdeasSection receives NoSearchResultFoundView
                // as its placeholder.
                if (ideasData.loadingState == LoadingState.LOADED && ideasData.list.isNullOrEmpty()) {
                    return@forEachIndexed
                }
                item(key = "${IdeasForYouSection::class.simpleName}_at_index_$currentSectionItemIndex") {
                    IdeasSection(
                        title = stringResourceOrEmpty(ideasData.title),
                        ideas = ideasData.list,
                        viewMoreThreshold = state.viewMoreThreshold,
                        onViewMore = {
                            onEvent(ScreenEvent.OnViewMore(SectionType.Ideas))
                        },
                        onIdeaClick = ideasData.onIdeaClick,
                        placeholder = { NoSearchResultFoundView() },
                    )
                }
            }

            // The section is shown whenever popularSellersData is non-null. A null sellers list
            // becomes an empty persistent list, so the row still renders under its title.
            SectionType.PopularSellers -> {
                val popularSellersData = state.popularSellersData ?: return@forEachIndexed
                item(key = "${PopularSellersSection::class.simpleName}_at_index_$currentSectionItemIndex") {
                    // Sellers without items are left out
                    val sellers = popularSellersData.sellers
                        ?.filter { it.itemCount != 0 }
                        ?.toPersistentList()
                        ?: persistentListOf()
                    ValdadexSection(
                        title = stringResourceOrEmpty(popularSellersData.title),
                        onHeaderClick = popularSellersData.onHeaderClick,
                    ) {
                        PopularSellersRow(
                            state = state,
                            onEvent = onEvent,
                            sellers = sellers,
                            section = popularSellersData,
                        )
                    }
                }
            }

            // Skipped when the data is null or has no items. The view-more tile is always built
            // here, even if viewMoreAction is null, in which case a tap does nothing.
            SectionType.LatestVisitedBrand -> {
                val moreFromLatestVisitedBrandData = state.moreFromLatestVisitedBrandData
                if (moreFromLatestVisitedBrandData == null || moreFromLatestVisitedBrandData.items.isEmpty()) {
                    return@forEachIndexed
                }
                item(key = "${MoreFromLatestVisitedBrandSection::class.simpleName}_at_index_$currentSectionItemIndex") {
                    ItemListingsSection(
                        title = moreFromLatestVisitedBrandData.title,
                        items = moreFromLatestVisitedBrandData.items,
                        serverTimeProvider = serverTimeProvider,
                        source = ItemListingSource.MORE_FROM_LATEST_VISITED_BRAND,
                        screen = SourceScreen.HOME,
                        onItemClick = moreFromLatestVisitedBrandData.onItemClick,
                        viewMoreContent = {
                            ViewMoreButton(Modifier.fillMaxHeight(), moreFromLatestVisitedBrandData.viewMoreAction)
                        },
                        onHeaderClick = moreFromLatestVisitedBrandData.onHeaderClick,
                    )
                }
            }

            SectionType.ItemSectionCustomUrl -> {
                // itemSectionCustomUrlData is looked up by this section's position, and a missing
                // entry skips the section. With an empty list no item is added, but the spacer
                // still follows.
                val customUrlData = state.itemSectionCustomUrlData[currentSectionItemIndex] ?: return@forEachIndexed
                if (customUrlData.list.isNotEmpty()) {
                    item(key = "${RecentlyViewedSection::class.simpleName}_at_index_$currentSectionItemIndex") {
                        ItemListingsSection(
                            title = customUrlData.title,
                            items = customUrlData.list,
                            serverTimeProvider = serverTimeProvider,
                            source = customUrlData.source,
                            screen = SourceScreen.HOME,
                            onItemClick = customUrlData.onItemClick,
                            viewMoreContent = {
                                ViewMoreButton(Modifier.fillMaxHeight(), customUrlData.viewMoreAction)
                            },
                            onHeaderClick = customUrlData.onHeaderClick,
                        )
                    }
                }
            }

            else -> Unit
        }

        // Every section except the last in state.sections gets a spacer after it, including types
        // matched by the else branch and sections that added no item without returning early. For
        // example, sections at indices 0, 1 and 2 get spacers after 0 and 1.
        if (currentSectionItemIndex != state.sections.lastIndex) {
            // The key uses section.type plus the index, so spacer keys do not collide with section
            // keys or with each other.
            item(key = "Spacer_for_${section.type}_at_index_${currentSectionItemIndex}") {
                Spacer(
                    modifier = Modifier
                        .height(
                            when {
                                // Sections for which isValdadexSectionWithItemListings() is true
                                // get a 0dp spacer and all others 24dp, so the spacer item still
                                // exists but takes no height for those sections.
                                section.isValdadexSectionWithItemListings() -> 0.dp
                                else -> 24.dp
                            }
                        )
                )
            }
        }
    }
}
