/*
 * Draws the sold-listings screen: a top bar with an optional picklist link and a map button, a
 * scrollable tab row with one tab per SoldFilter entry, and a horizontal pager under it holding
 * one fragment per filter. SoldScreen owns the PagerState and hands it to
 * ScrollableTabRowWithBadges, so the tab highlight and indicator follow the pager's current page.
 * User actions leave only as SoldEvent values through onEvent. The pager is moved programmatically
 * only when state.selectedTabIndex changes. Badge numbers are read per filter from
 * state.badgeCount.
 */
package com.valdadex.valdadex.screens.selling.sold

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import valdadex.components.compose.BoldText
import valdadex.components.compose.ValdadexIconButton
import com.valdadex.valdadex.components.compose.ValdadexMediumClickableText
import valdadex.components.compose.ValdadexSimpleTopBar
import valdadex.components.compose.appColors
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import com.valdadex.valdadex.resources.R
import sold.SoldState

/**
 * Builds one tab per SoldFilter entry, each with its title and an optional count badge, and
 * reports taps as SoldEvent.OpenItem without scrolling the pager itself.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun ScrollableTabRowWithBadges(
    selectedTabIndex: Int,
    pagerState: PagerState,
    onEvent: (SoldEvent) -> Unit,
    state: SoldState,
) {
    // The indicator looks up selectedTabIndex in the list of tab positions, so the caller must
    // pass an index below SoldFilter.entries.size. The empty divider lambda removes the line under
    // the row.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = Modifier.fillMaxWidth(),
        edgePadding = 20.dp,
        indicator = {
            Box(
                Modifier
                    .tabIndicatorOffset(it[selectedTabIndex])
                    .fillMaxWidth()
                    .height(4.dp)
                    .background(MaterialTheme.appColors.primary)
            )
        },
        divider = {},
    ) {
        // Tabs follow SoldFilter declaration order, so a tab's index is also its pager page and
        // the index sent in OpenItem.
        SoldFilter.entries.forEachIndexed { index, soldReport ->
            Tab(
                selected = index == pagerState.currentPage,
                onClick = {
                    onEvent(SoldEvent.OpenItem(index))
                },
                modifier = Modifier
                    .minimumInteractiveComponentSize()
                    .padding(horizontal = 8.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only the tab of the pager's current page is drawn bold, so the emphasis
                    // moves during swipes as well as taps.
                    BoldText(
                        text = stringResource(soldReport.titleRes),
                        bold = index == pagerState.currentPage
                    )
                    // getBadgeCount is optional per filter. When a filter has none, count is null
                    // and no badge is drawn.
                    val count = soldReport.getBadgeCount?.invoke(state.badgeCount)
                    if (count != null) {
                        // Counts of zero or less also draw nothing. A count of 3 adds an 8 dp gap
                        // and an 18 dp circle reading "3".
                        if (count > 0) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Box(
                                modifier = Modifier
                                    .background(MaterialTheme.appColors.badge, CircleShape)
                                    .size(18.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                BoldText(
                                    text = count.toString(),
                                    style = MaterialTheme.typography.body2.copy(fontSize = 12.sp),
                                    color = MaterialTheme.appColors.onPrimary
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
 * Stateless screen: everything shown comes from state, and every user action is passed on through
 * onEvent or onBackNavigation.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SoldScreen(
    state: SoldState,
    onBackNavigation: () -> Unit,
    onEvent: (SoldEvent) -> Unit,
) {
    val background = MaterialTheme.appColors.background
    Scaffold(
        modifier = Modifier.testTag("sold_screen"),
        backgroundColor = background,
        topBar = {
            ValdadexSimpleTopBar(
                title = stringResource(R.string.sold_listings),
                onNavigationClick = onBackNavigation,
                actions = {
                    if (state.isShowingPicklistLink) {
                        ValdadexMediumClickableText(
                            text = AnnotatedString(stringResource(R.string.sold_picklist_link)),
                            onClick = {
                                onEvent(SoldEvent.Init)
                            }
                        )
                        // This gap exists only together with the link, so the map button has no
                        // extra spacing before it when the link is hidden.
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    ValdadexIconButton(
                        icon = painterResource(R.drawable.ic_map),
                        showText = true,
                        iconSpacing = 9.dp,
                        onClick = {
                            onEvent(SoldEvent.OpenMap)
                        }, text = stringResource(R.string.sold_half_map)
                    )
                },
                elevation = 0.dp,
                navigationIcon = {},
            )
        },

        ) { contentPadding ->
        val pagerState = rememberPagerState(initialPage = state.selectedTabIndex) {
            // The page count equals the tab count, which keeps pages and tabs matched one to one.
            SoldFilter.entries.size
        }
        // initialPage applies only when the pager state is first created. After that, this effect
        // animates to each new state.selectedTabIndex. Because a tab tap only emits OpenItem, the
        // pager moves after a tap only if the state holder changes this index.
        LaunchedEffect(state.selectedTabIndex) {
            pagerState.animateScrollToPage(
                page = state.selectedTabIndex
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
        ) {
            // pagerState.currentPage is passed as the selected tab rather than
            // state.selectedTabIndex, so the indicator also follows swipes.
            ScrollableTabRowWithBadges(
                pagerState.currentPage,
                pagerState,
                onEvent,
                state
            )
            // Setting beyondViewportPageCount to the number of filters keeps every page composed,
            // so a page's fragment is not disposed when it scrolls off screen.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                beyondViewportPageCount = SoldFilter.entries.size,
                verticalAlignment = Alignment.Top,
            ) { page ->
                // Each page is the sold list of its tab's filter (as SoldComposables.pagerLambda hosts a list per page).
                AndroidFragment<SoldListFragment>(Modifier.fillMaxSize(), arguments = bundleOf("filter" to SoldFilter.entries[page].name))
            }
        }
    }
}
