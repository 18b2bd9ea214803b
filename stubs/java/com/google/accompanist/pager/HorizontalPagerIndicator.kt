// Stands in for com.google.accompanist.pager.HorizontalPagerIndicator (accompanist-pager-indicators),
// which is not served: a row of page marks with the current page's mark drawn over it.
package com.google.accompanist.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    pageIndexMapping: (Int) -> Int = { it },
    activeColor: Color = Color.Black,
    inactiveColor: Color = activeColor.copy(alpha = 0.38f),
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = indicatorWidth,
    indicatorShape: Shape = CircleShape,
) {
    val stepPx = with(LocalDensity.current) { (indicatorWidth + spacing).toPx() }
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Row(horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.CenterVertically) {
            repeat(pageCount) {
                Box(Modifier.size(indicatorWidth, indicatorHeight).background(inactiveColor, indicatorShape))
            }
        }
        Box(
            Modifier
                .offset {
                    // Adds the raw fraction to the mapped page, whereas accompanist also maps the
                    // neighbouring page and slides between the two: with 5 marks, mapping it % 5,
                    // page 9 and offset 0.5, this gives 4.5, clamped to 4, where accompanist gives
                    // 2.
                    val position = pageIndexMapping(pagerState.currentPage) + pagerState.currentPageOffsetFraction
                    IntOffset((stepPx * position.coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat())).roundToInt(), 0)
                }
                .size(indicatorWidth, indicatorHeight)
                .background(activeColor, indicatorShape),
        )
    }
}
