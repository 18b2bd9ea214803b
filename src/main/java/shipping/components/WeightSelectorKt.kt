/*
 * Draws a horizontally scrolling, center-snapping row of formatted weights with a triangle marker
 * at the bottom center, and reports which weight the user picks. WeightSelector owns one
 * LazyListState that drives the snap fling, the per-item scale and color, the scroll-settle
 * reporter and MaybeDoOneTimeInit. The shared visible flag gates reporting: it stays false until
 * MaybeDoOneTimeInit has jumped to the incoming weight, so the first report comes only after that
 * positioning. rememberWeightSelectorState supplies content padding that lets the first and last
 * items reach the center.
 */
package shipping.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import valdadex.components.compose.BrandedText
import components.compose.BrandedTextDefaults
import valdadex.components.compose.Sentinel
import valdadex.components.compose.appColors
import valdadex.components.compose.clickableSingle
import app.compose.util.pxToDp
import app.icons.triangle
import app.log.DefaultLogger
import app.shipping.ShippingFormatter
import app.util.indexOfFirstOrNull
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.ranges.coerceIn

@Composable
fun WeightSelector(
    weight: Double,
    weights: ImmutableList<Double>,
    onEvent: (WeightSelectorEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The early return matters because rememberWeightSelectorState calls first() and last(), which
    // throw on an empty list.
    if (weights.isEmpty()) {
        DefaultLogger.current.log { "WeightSelector: No weights provided, drawing nothing" }
        return
    }
    BoxWithConstraints(modifier = modifier.background(color = MaterialTheme.appColors.background)) {
        val listState = rememberLazyListState()
        // The remembered flag is false until MaybeDoOneTimeInit has finished the initial
        // positioning, and the collector below ignores settled positions until then.
        val visible = remember { mutableStateOf(value = false) }
        // Reports the centered weight once scrolling has settled
        LaunchedEffect(listState, weights) {
            // snapshotFlow emits only when the pair changes, so a settle is seen as the scrolling
            // flag flipping to false, even when the index stays the same.
            snapshotFlow {
                // The item whose offset is nearest 0 counts as centered; this relies on the start
                // padding from rememberWeightSelectorState putting offset 0 at the viewport
                // middle.
                listState.isScrollInProgress to readVisibleItems(listState = listState).minByOrNull { abs(it.offset) }?.index
            }.collect { (isScrolling, centeredIndex) ->
                if (!isScrolling && centeredIndex != null && visible.value) {
                    // List indices map one-to-one onto weights, because the row has exactly
                    // weights.size items.
                    onEvent(WeightScrolled(centeredIndex, weights[centeredIndex]))
                }
            }
        }
        // Distance in px of each visible item from the list's start edge
        val distanceMap by remember {
            derivedStateOf {
                buildMap {
                    for (item in readVisibleItems(listState = listState)) {
                        put(item.index, abs(item.offset))
                    }
                }
            }
        }
        val padding = rememberWeightSelectorState(constraints = constraints, weights = weights)
        val fling = rememberSnapFlingBehavior(lazyListState = listState, snapPosition = SnapPosition.Center)
        val viewportWidth by remember {
            derivedStateOf {
                listState.layoutInfo.viewportSize.width
            }
        }
        LazyRow(modifier = Modifier.fillMaxWidth().height(66.dp).align(alignment = Alignment.Center), state = listState, contentPadding = padding.paddingValues, horizontalArrangement = Arrangement.spacedBy(28.dp), verticalAlignment = Alignment.CenterVertically, flingBehavior = fling) {
            items(weights.size) { index ->
                val itemWeight = weights[index]
                val weightText = ShippingFormatter.formatWeight(itemWeight)
                val distance = distanceMap[index]
                // Items grow towards the center, up to 1.4x
                val scale = if (distance != null) {
                    // The zero case also avoids a 0/0 NaN when the viewport width is not yet
                    // known.
                    if (distance == 0) 1.4f else {
                        val maxDistance = viewportWidth / 6
                        // Example: a 1200 px viewport gives maxDistance 200, so distance 50 gives
                        // fraction 0.75 and scale 1.3, and distance 200 or more is clamped to 1.0.
                        lerp(start = 1f, stop = 1.4f, fraction = 1f - distance.toFloat() / maxDistance).coerceIn(1f, 1.4f)
                    }
                } else {
                    // Items with no layout info yet are drawn at normal size.
                    1f
                }
                val scope = rememberCoroutineScope()
                val itemModifier = Modifier.scale(scale).clickableSingle {
                    // The click is reported at once. After the animated scroll settles, the
                    // collector may also send WeightScrolled for the same index.
                    onEvent(WeightClicked(index, itemWeight))
                    scope.launch {
                        listState.animateScrollToItem(index = index)
                    }
                }
                Box(modifier = itemModifier) {
                    // Uses the same nearest-to-start rule as the reporter. Every item recomputes
                    // it, so exactly one visible item is highlighted.
                    val isCentered = distanceMap.entries.minByOrNull { it.value }?.key == index
                    val textColor by animateColorAsState(targetValue = if (isCentered) MaterialTheme.appColors.highlight else MaterialTheme.appColors.secondaryText, label = "weight_selector_center_text_color_animation")
                    BrandedText(text = weightText, textStyle = BrandedTextDefaults.brandedTextStyle(isCentered).copy(fontSize = 14.sp), color = textColor, selected = isCentered, maxLines = 1)
                }
            }
        }
        Image(painter = triangle(Sentinel, 40.dp, 12.dp, MaterialTheme.appColors.highlight), contentDescription = null, modifier = Modifier.align(alignment = Alignment.BottomCenter))
        // Runs on every recomposition; the visible check inside makes the work happen only until
        // the flag is set.
        MaybeDoOneTimeInit(weight = weight, visible = visible, weights = weights, listState = listState)
    }
}

// Scrolls to the given weight once, before any selection is reported
@Composable
private fun MaybeDoOneTimeInit(weight: Double, visible: MutableState<Boolean>, weights: ImmutableList<Double>, listState: LazyListState) {
    // Skipped once visible is true, or when weight is -1.0. In the -1.0 case the flag is never set
    // here.
    if (!visible.value && weight != -1.0 && !weights.isEmpty()) {
        // Uses exact Double equality, so a weight that is not in the list yields null.
        val idx = indexOfFirstOrNull(weights, remember(weight) {
            { w: Double ->
                w == weight
            }
        }
        )
        val visibleItems = readVisibleItems(listState = listState)
        val centeredIdx = visibleItems.minByOrNull { abs(it.offset) }?.index
        // Jumps only when the weight exists and is not already centered. A null centeredIdx,
        // meaning no layout yet, also leads to a jump.
        if (idx != null && idx != centeredIdx) {
            LaunchedEffect(Unit) {
                listState.scrollToItem(idx)
                // The flag is set after scrollToItem returns, so the landing position is the first
                // one that can be reported.
                visible.value = true
            }
        } else {
            // The weight is missing or already centered, so reporting is enabled immediately.
            visible.value = true
        }
    }
}

@Composable
private fun rememberWeightSelectorState(constraints: Constraints, weights: ImmutableList<Double>): WeightSelectorState {
    // The result is combined with Dp values below.
    val viewportWidthPx = pxToDp(constraints.maxWidth)
    val density = LocalDensity.current
    val measurer = rememberTextMeasurer()
    val textStyle = BrandedTextDefaults.brandedTextStyle(true)
    // Keyed on width, density and weights. The measurer and text style are not keys, so a style
    // change alone does not recompute the padding.
    val paddingValues = remember(viewportWidthPx, density, weights) {
        val firstLayout = measurer.measure(text = ShippingFormatter.formatWeight(weights.first()), style = textStyle, maxLines = 1)
        val lastLayout = measurer.measure(text = ShippingFormatter.formatWeight(weights.last()), style = textStyle, maxLines = 1)
        val startPadding = with(receiver = density) {
            (firstLayout.size.width / 2).toDp()
        }
        val endPadding = with(receiver = density) {
            (lastLayout.size.width / 2).toDp()
        }
        val halfContainerWidth = viewportWidthPx / 2
        // Example: a 360 dp viewport with a 40 dp wide first label gives a start padding of 180 -
        // 20 = 160 dp, which puts that label's middle at the 180 dp center.
        WeightSelectorState(paddingValues = PaddingValues(start = halfContainerWidth - startPadding, top = 0.dp, end = halfContainerWidth - endPadding, bottom = 0.dp))
    }
    return paddingValues
}

/**
 * Reading layoutInfo inside snapshotFlow or derivedStateOf makes those blocks rerun on every
 * layout pass.
 */
private fun readVisibleItems(listState: LazyListState): List<LazyListItemInfo> {
    return listState.layoutInfo.visibleItemsInfo
}
