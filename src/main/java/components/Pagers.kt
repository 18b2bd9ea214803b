/*
 * Builds horizontal pagers with a bar-style page indicator underneath. infinitePager fakes endless
 * scrolling by giving the pager 100 times the real page count and starting in the middle. It
 * passes the raw page index to content and advances one page every five seconds, restarting that
 * timer whenever a drag begins. pager is a finite pager that reports the current page through
 * onPageChanged and can take a column weight and extra indicator content. Both draw
 * horizontalPagerIndicator only when there is more than one page.
 */
package components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.interaction.DragInteraction
import com.google.accompanist.pager.HorizontalPagerIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import app.compose.util.pxToDp
import app.compose.util.rememberFlowWithLifecycle
import valdadex.components.compose.appColors

@Composable
fun horizontalPagerIndicator(
  pageCount: Int,
  pageState: PagerState,
) {
  // Pixel width of one indicator segment: the measured padded row width divided by pageCount, so
  // the segments fill the row (1000 px over 4 pages gives 250 px each); it stays 0 until the first
  // measurement.
  var pagerWith by remember { mutableIntStateOf(0) }

  val backgroundColor = MaterialTheme.appColors.primary
  val selectedColor = MaterialTheme.appColors.secondary

  // The index mapping folds the pager's large virtual index back into 0 until pageCount, so page
  // 203 of 4 lights segment 3; segments are 4 dp tall with no spacing.
  HorizontalPagerIndicator(
    pageState,
    pageCount,
    Modifier.padding(horizontal = 16.dp).fillMaxWidth().onSizeChanged { pagerWith = it.width / pageCount },
    { it % pageCount },
    backgroundColor,
    selectedColor,
    pxToDp(pagerWith),
    4.dp,
    0.dp,
    RectangleShape,
  )
}

@Composable
fun infinitePager(
  pageCount: Int,
  modifier: Modifier = Modifier,
  content: @Composable (Int) -> Unit,
) {

  // With no pages nothing is drawn at all.
  if(pageCount == 0) return

  // The start page is 50 times pageCount, always a multiple of pageCount, so it maps to real page
  // 0; for 3 pages that is page 150 of 300.
  val iniPage = 100 * (pageCount)
  val initialPage = (iniPage/2)
  val pageState = rememberPagerState(
    initialPage = initialPage,
    pageCount = { if(pageCount >1 ) iniPage else 1 },
  )

  if(pageCount >1) {

    // Changing this key restarts the auto-scroll timer
    var pageIndex by remember { mutableIntStateOf(0) }

    // Each run waits 5 s, scrolls one page over 1 s, then bumps pageIndex, which relaunches this
    // effect and forms the loop; a change from a drag cancels the pending wait and starts it over.
    LaunchedEffect(pageIndex) {
     delay(5_000L)
      pageState.animateScrollToPage(
        pageState.currentPage + 1,
        animationSpec = tween(durationMillis = 1_000, easing = FastOutSlowInEasing)
     )
     pageIndex++
   }
    // Manually scrolled by the user
    val pagerScrolledByUser = rememberFlowWithLifecycle(pageState.interactionSource.interactions, LocalLifecycleOwner.current)

    LaunchedEffect(pagerScrolledByUser) {
      // Only drag starts reset the timer; other interactions are ignored.
      pagerScrolledByUser.collectLatest { action ->
        if (action is DragInteraction.Start) {
          pageIndex++
        }
      }
    }
   }

  Column(modifier = modifier,horizontalAlignment = Alignment.CenterHorizontally) {
    HorizontalPager(state = pageState, modifier = Modifier.fillMaxWidth()) {
      content(it)
    }

    if(pageCount >1) {

      Spacer(modifier = Modifier.height(16.dp))
      horizontalPagerIndicator(pageCount = pageCount, pageState = pageState)

    }

  }
}

@Composable
fun pager(
  pageCount: Int,
  modifier: Modifier = Modifier,
  beyondBoundsPageCount: Int = 0,
  onPageChanged: (Int) -> Unit = {},
  weight: Float? = null,
  indicator: @Composable () -> Unit = {},
  content: @Composable (Int) -> Unit,
) {
  val pageState: PagerState = rememberPagerState(pageCount = { pageCount })

  // snapshotFlow emits the starting page and then each distinct new page, so onPageChanged also
  // receives the initial 0.
  LaunchedEffect(pageState) {
    snapshotFlow { pageState.currentPage }.collect { onPageChanged(it) }
  }

  Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
    // A weight lets the pager take the column's leftover height after the indicator.
    HorizontalPager(
      state = pageState,
      modifier =
        Modifier
          .fillMaxWidth().then(if (weight != null) Modifier.weight(weight) else Modifier),
      beyondViewportPageCount = beyondBoundsPageCount,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      content(it)
    }
    // Both the built-in indicator and the extra indicator content appear only with more than one
    // page.
    if (pageCount > 1) {
      horizontalPagerIndicator(pageCount = pageCount, pageState = pageState)
      indicator()
    }
  }
}
