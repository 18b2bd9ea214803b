package valdadex.components.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import kotlin.math.abs
import app.compose.util.pxToDp
import valdadex.R

/**
 * A screen that combines pull-to-refresh with a vertical scrolling list inside a [Scaffold].
 *
 * The [header] is shown inside the sticky header item and collapses while the list is scrolled.
 *
 * @param refreshing Whether the refresh indicator is currently showing
 * @param onRefresh Callback invoked when the user triggers a pull-to-refresh
 * @param modifier The modifier applied to the [Scaffold]
 * @param userScrollEnabled Whether the user can scroll the list
 * @param onBackPressed Optional callback for the system back button
 * @param header Optional composable shown above [stickyHeader], collapsing on scroll
 * @param stickyHeader Optional composable for a sticky header within the LazyColumn
 * @param lazyListContent Optional content of the LazyColumn
 * @param lazyListState State of the LazyColumn
 * @param bottomContent Optional composable shown below the list
 * @param topOverlay Optional composable drawn above the refresh indicator
 * @param loadingContent Optional composable drawn below the refresh indicator
 * @param onHeaderVisibilityChanged Called with whether the header is still partly visible
 */
@OptIn(
    ExperimentalMaterialApi::class,
    ExperimentalFoundationApi::class,
    ExperimentalMaterial3Api::class,
    ExperimentalComposeUiApi::class,
)
@Composable
fun ValdadexPullRefreshScreen(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    userScrollEnabled: Boolean = true,
    onBackPressed: (() -> Unit)? = null,
    header: @Composable ((Modifier) -> Unit)? = null,
    stickyHeader: @Composable (() -> Unit)? = null,
    lazyListContent: (LazyListScope.() -> Unit)? = null,
    lazyListState: LazyListState = rememberLazyListState(),
    bottomContent: @Composable (ColumnScope.() -> Unit)? = null,
    topOverlay: @Composable (BoxScope.() -> Unit)? = null,
    loadingContent: @Composable (BoxScope.() -> Unit)? = null,
    onHeaderVisibilityChanged: ((Boolean) -> Unit)? = null,
) {
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(color = colorResource(R.color.ripple))
    ) {
        val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)
        // With no callback the handler is disabled, so the empty lambda never runs.
        BackHandler(enabled = onBackPressed != null, onBack = onBackPressed ?: {})

        var headerHeight by remember { mutableFloatStateOf(0f) }
        var headerOffset by remember { mutableFloatStateOf(0f) }

        // Moves the header up by the scrolled distance, at most by its own height
        val nestedScrollConnection = remember {
            object : NestedScrollConnection {
                override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                    val deltaY = available.y
                    headerOffset += deltaY
                    // Keeps the offset between minus the header height and 0, so the header slides
                    // up by at most its own height and never below its resting place. With a
                    // height of 120, an offset of -100 and a delta of -50 give -150, which is held
                    // at -120. Before the header is measured the height is 0, so the offset stays
                    // 0.
                    headerOffset = headerOffset.coerceIn(-headerHeight, 0f)
                    // Nothing is consumed, so the list still scrolls by the full delta and the
                    // header only moves alongside it.
                    return Offset.Zero
                }
            }
        }

        // Runs once for the life of the composable, so the callback from the first composition is
        // the one invoked.
        LaunchedEffect(null) {
            // The header counts as visible while less than its full height is scrolled away.
            // Before it is measured the height is 0, so this reports false. snapshotFlow emits
            // only when the value changes.
            snapshotFlow { abs(headerOffset) < headerHeight }
                .collect { onHeaderVisibilityChanged?.invoke(it) }
        }

        // Pull-to-refresh sits on the Scaffold, so it receives the drag the list does not consume
        // at its top.
        Scaffold(
            modifier = modifier
                .pullRefresh(pullRefreshState)
                .semantics { testTagsAsResourceId = true }
        ) { innerPadding ->
            Box {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.appColors.background)
                        .padding(innerPadding)
                ) {
                    // The list takes the space left over, and bottomContent keeps its own height
                    // below it.
                    Box(modifier = Modifier.weight(1f)) {
                        LazyColumn(
                            modifier = Modifier
                                .testTag("valdadex_screen_lazy_column")
                                .nestedScroll(nestedScrollConnection)
                                .fillMaxSize(),
                            state = lazyListState,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            userScrollEnabled = userScrollEnabled,
                        ) {
                            // The header is placed inside the sticky item, so without a
                            // stickyHeader the header is not shown either.
                            if (stickyHeader != null) {
                                this.stickyHeader(
                                    key = "ValdadexPullRefreshScreen_sticky_header",
                                    contentType = stickyHeader,
                                ) {
                                    // Only the header gets this modifier, so only its height is
                                    // collapsed and the sticky header stays in view.
                                    val headerModifier = Modifier.onGloballyPositioned { coordinates ->
                                        headerHeight = coordinates.size.height.toFloat()
                                    }
                                    Column(
                                        modifier = Modifier.offset(y = headerOffset.toInt().pxToDp())
                                    ) {
                                        header?.invoke(headerModifier)
                                        stickyHeader()
                                    }
                                }
                            }
                            lazyListContent?.invoke(this)
                        }
                    }
                    bottomContent?.invoke(this)
                }
                loadingContent?.invoke(this)
                // Drawing order in the Box: loadingContent under the indicator, topOverlay over
                // it.
                PullRefreshIndicator(
                    refreshing,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
                topOverlay?.invoke(this)
            }
        }
    }
}
