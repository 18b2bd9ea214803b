/*
 * Shows a row of tabs above a horizontal pager and keeps the two in step both ways. Tapping a tab
 * reports it through onTabClick and animates the pager to that tab's page. Swiping the pager
 * reports the newly shown page's tab through the same callback, using a separate effect. The
 * caller owns pagerState and currentTab, so the pager's page count must equal tabs.size.
 */
package app.tabs

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import valdadex.components.compose.BrandedBoldText
import valdadex.components.compose.BrandedText
import valdadex.components.compose.AppTheme
import kotlinx.coroutines.launch

/**
 * Секция вкладок для мобильных приложений.
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T : SwipeTab> ValdadexSwipeableTabs(
    currentTab: T,
    tabs: List<T>,
    onTabClick: (T) -> Unit,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    tabContent: @Composable PagerScope.(tab: T) -> Unit,
) {

    // Click handlers cannot call the suspend function animateScrollToPage directly, so they launch
    // it in this composition-bound scope.
    val scope = rememberCoroutineScope()

    // Расчитываем смещение для индикатора текущей вкладки.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // The value is in dp, not pixels, because it comes from screenWidthDp and is later applied
    // with .dp. The tab row is assumed to span the full screen width; for example, a 360 dp screen
    // with 3 tabs gives 120 each.
    val tabWidthPx = screenWidthDp.toFloat() / tabs.size
    // The value reads both currentPage and currentPageOffsetFraction, so the indicator follows the
    // finger during a swipe. For example, page 1 with fraction 0.5 and a 120 dp tab width gives
    // 120 + 60 = 180 dp.
    val indicatorOffset by remember(tabWidthPx) {
        derivedStateOf {
            ((tabWidthPx * pagerState.currentPage) + (tabWidthPx * pagerState.currentPageOffsetFraction))
        }
    }


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        SelectTabOnContentSwipeEffect(tabs, pagerState, onTabClick)

        // indexOf returns -1 if currentTab is not in the list.
        val selectedTabIndex = tabs.indexOf(currentTab)

        PrimaryTabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = AppTheme.colors.tabRowContainer,
            contentColor = AppTheme.colors.tabRowContent,
            indicator = {
                TabRowDefaults.PrimaryIndicator(
                    modifier = Modifier.offset(x = indicatorOffset.dp),
                    width = Dp.Unspecified,
                    color = AppTheme.colors.tabIndicator
                )
            },
            tabs = {
                tabs.forEach { tab ->
                    val isSelected = tab == currentTab
                    val textLabel = stringResource(tab.labelRes)
                    Tab(
                        selected = isSelected,
                        onClick = {
                            onTabClick(tab)
                            scope.launch {
                                // The index is looked up when the tab is clicked. If the list
                                // holds duplicate tabs, indexOf finds the first one.
                                val pageIndex = tabs.indexOf(tab)
                                // onTabClick has already run by this point, so the swipe effect
                                // reports the same tab again once this 500 ms animation settles.
                                pagerState.animateScrollToPage(
                                    pageIndex,
                                    animationSpec = tween(500)
                                )
                            }
                        },
                        text = {
                            if (isSelected) {
                                // The selected tab is drawn bold and the other tabs regular, both
                                // in the same color.
                                BrandedBoldText(
                                    text = textLabel,
                                    color = AppTheme.colors.tabLabel
                                )
                            } else {
                                BrandedText(
                                    text = textLabel,
                                    color = AppTheme.colors.tabLabel
                                )
                            }
                        },
                    )
                }
            }
        )

        HorizontalPager(
            state = pagerState,
        ) { page ->
            val tab = tabs[page]
            // tabs[page] indexes the list directly, so a pager with more pages than tabs would
            // throw.
            tabContent(tab)
        }
    }
}

@Composable
private fun <T : SwipeTab> SelectTabOnContentSwipeEffect(
    tabs: List<T>,
    pagerState: PagerState,
    onTabClick: (T) -> Unit
) {
    // With more than two tabs, a jump such as 0 to 2 passes through page 1. Keying on scroll
    // progress lets the effect wait for the scroll to stop. With two tabs or fewer, the key stays
    // null and every page change is reported at once.
    val isScrollInProgress = if (tabs.size > 2) pagerState.isScrollInProgress else null
    LaunchedEffect(pagerState.currentPage, isScrollInProgress) {
        // Смена вкладок только после окнчание движения, иначе, игнорируем текущее состояние.
        // При двух вкладках и меньше состояние прокрутки не проверяется.
        if ((isScrollInProgress == null) || !pagerState.isScrollInProgress) {
            // currentPage is read again inside the effect rather than taken from the key.
            val selectedTab = tabs[pagerState.currentPage]
            onTabClick(selectedTab)
        }
    }
}
