package app.compose.util

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.device.ScreenMetrics
import app.extensions.dpToPx as intDpToPx
import kotlin.math.floor

// Size and device-shape helpers for Compose (the Kotlin form of DeviceUtilKt.java and
// ResourceUtilKt.java); they read the composition's density, configuration and context.

/** Fixed gap shared by the three saved-search image sizes. */
private val spacingDp: Dp = 2.dp

fun getSpacingDp(): Dp = spacingDp

@Composable
fun Int.pxToDp(): Dp = with(LocalDensity.current) { this@pxToDp.toDp() }

@Composable
fun Dp.dpToPx(): Float = with(LocalDensity.current) { this@dpToPx.toPx() }

@Composable
fun isTablet(): Boolean = ScreenMetrics.isTablet(LocalContext.current)

@Composable
fun isLandscape(): Boolean = ScreenMetrics.isLandscape(LocalContext.current)

/** A landscape screen that is not a tablet. */
@Composable
fun isMobileLandscape(): Boolean = !isTablet() && isLandscape()

/**
 * Item width for a row that scrolls sideways: a fractional count such as 2.3 sizes the items so
 * that 2.3 of them plus their gaps span the width (based on the smallest screen width).
 */
@Composable
fun getItemWidthForScrollableRow(defaultRowCount: Double, padding: Dp = 16.dp, spacing: Dp = 8.dp): Dp {
    val screenWidthPx = LocalConfiguration.current.smallestScreenWidthDp.intDpToPx()
    val width = (screenWidthPx - padding.dpToPx() - floor(defaultRowCount) * spacing.dpToPx()) / defaultRowCount
    return width.toInt().pxToDp()
}

/** Item width for a row of exactly [defaultRowCount] items with padding on both sides. */
@Composable
fun getItemWidthForFixedRow(defaultRowCount: Int, padding: Dp = 16.dp, spacing: Dp = 8.dp): Dp {
    val screenWidthPx = LocalConfiguration.current.screenWidthDp.intDpToPx().toFloat()
    val width = (screenWidthPx - 2 * padding.dpToPx() - (defaultRowCount - 1) * spacing.dpToPx()) / defaultRowCount
    return width.toInt().pxToDp()
}

/** Items per start-page row; fractional so that the last item peeks in. */
@Composable
fun getStartPageItemsPerRow(): Double = if (isTablet()) 4.3 else 2.3

@Composable
fun getStartPageSmallItemsPerRow(): Double = if (isTablet()) 5.2 else 3.2

@Composable
fun getEndlessItemsPerRow(): Int = if (isTablet() || isLandscape()) 4 else 2

/** Half the width left after padding on both sides and one gap. */
@Composable
fun largeSavedSearchPagerImageSize(padding: Dp): Dp =
    (LocalConfiguration.current.screenWidthDp.dp - padding * 2 - spacingDp) / 2

/** Two small images and one gap fill one large image. */
@Composable
fun smallSavedSearchPagerImageSize(padding: Dp): Dp = (largeSavedSearchPagerImageSize(padding) - spacingDp) / 2

/** Four images across with three gaps. */
@Composable
fun wideSavedSearchPagerImageSize(padding: Dp): Dp =
    (LocalConfiguration.current.screenWidthDp.dp - padding * 2 - spacingDp * 3) / 4

/** Quarter-width on tablets and in landscape, half-width on portrait phones. */
@Composable
fun minSellingBuyingImageCardHeight(padding: Dp): Dp =
    if (isTablet() || isLandscape()) wideSavedSearchPagerImageSize(padding) else largeSavedSearchPagerImageSize(padding)

/** The string of [resId]; empty for null or 0 without a resource lookup. */
@Composable
fun stringResourceOrEmpty(resId: Int?): String = if (resId == null || resId == 0) "" else stringResource(resId)

@JvmName("pxToDpOf")
@Composable
fun pxToDp(px: Int): Dp = px.pxToDp()
