/*
 * Defines a Compose extension property on Marker that returns a 16 dp vector whose viewport is
 * also 16 units, so one path unit maps to one dp. remember keeps the built ImageVector per call
 * site across recompositions. One path draws an outlined circle with a tail at the lower left, and
 * two more paths draw filled rounded bars of different lengths inside it.
 */
package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import valdadex.components.compose.Marker

/**
 * The getter is composable because it calls remember, so it can only be read during composition.
 */
public val Marker.chat: ImageVector
    @Composable
    get() = remember {
        ImageVector.Builder(
            name = "Chat",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
            // Two subpaths are traced in opposite directions under NonZero fill, so the region
            // inside the inner one gets winding zero and stays empty, leaving only an outline
            // band.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Inner edge: a circle of radius about 6.356 around (8, 8), broken at the lower
                // left by a tail that reaches down to y 14.1053 at x 2.39894.
                moveTo(8f, 1.64352f)
                curveTo(4.4895f, 1.6435f, 1.6437f, 4.4893f, 1.6437f, 7.9998f)
                curveTo(1.6437f, 9.0512f, 1.8986f, 10.0418f, 2.3497f, 10.9144f)
                lineTo(2.39894f, 11.0096f)
                verticalLineTo(14.1053f)
                lineTo(4.33866f, 13.2021f)
                lineTo(4.54348f, 13.3351f)
                curveTo(5.5382f, 13.9809f, 6.7246f, 14.3561f, 8f, 14.3561f)
                curveTo(11.5105f, 14.3561f, 14.3563f, 11.5103f, 14.3563f, 7.9998f)
                curveTo(14.3563f, 4.4893f, 11.5105f, 1.6435f, 8f, 1.6435f)
                close()
                // Outer edge: radius about 7.238 (15.2381 − 8), which makes the band about 0.882
                // thick. Its tail drops to y 15.4887 at x 1.51715, outside and below the inner
                // tail.
                moveTo(0.761902f, 7.99981f)
                curveTo(0.7619f, 4.0023f, 4.0025f, 0.7617f, 8f, 0.7617f)
                curveTo(11.9975f, 0.7617f, 15.2381f, 4.0023f, 15.2381f, 7.9998f)
                curveTo(15.2381f, 11.9973f, 11.9975f, 15.2379f, 8f, 15.2379f)
                curveTo(6.6374f, 15.2379f, 5.3616f, 14.861f, 4.2726f, 14.2056f)
                lineTo(1.51715f, 15.4887f)
                verticalLineTo(11.2223f)
                curveTo(1.0336f, 10.2514f, 0.7619f, 9.1567f, 0.7619f, 7.9998f)
                close()
            }
            // Because stroke is null, the stroke width, round join and miter values given here
            // have no visible effect; only the fill is drawn.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Rounded bar from x 4.4346 to 11.9298, with a height of 0.8818 (8.1099 to 8.9917)
                // and an end radius of 0.4409.
                moveTo(4.43456f, 8.55076f)
                curveTo(4.4346f, 8.3073f, 4.6319f, 8.1099f, 4.8754f, 8.1099f)
                horizontalLineTo(11.4889f)
                curveTo(11.7324f, 8.1099f, 11.9298f, 8.3073f, 11.9298f, 8.5508f)
                curveTo(11.9298f, 8.7943f, 11.7324f, 8.9917f, 11.4889f, 8.9917f)
                horizontalLineTo(4.87545f)
                curveTo(4.6319f, 8.9917f, 4.4346f, 8.7943f, 4.4346f, 8.5508f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Same height and left edge as the bar above, but it ends at x 8.6231, so it is
                // about 4.19 long instead of 7.5, and it sits 2.2046 units lower.
                moveTo(4.4346f, 10.7554f)
                curveTo(4.4346f, 10.5119f, 4.632f, 10.3145f, 4.8755f, 10.3145f)
                horizontalLineTo(8.18224f)
                curveTo(8.4258f, 10.3145f, 8.6231f, 10.5119f, 8.6231f, 10.7554f)
                curveTo(8.6231f, 10.9989f, 8.4258f, 11.1963f, 8.1822f, 11.1963f)
                horizontalLineTo(4.8755f)
                curveTo(4.632f, 11.1963f, 4.4346f, 10.9989f, 4.4346f, 10.7554f)
                close()
            }
        }.build()
    }
