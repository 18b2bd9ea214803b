/*
 * Defines a Compose extension property on Marker that returns a vector icon made of three filled
 * black paths in a 21-by-21 viewport drawn at 16 by 16 dp. The getter wraps the build in remember,
 * so the ImageVector is built on the first composition at each call site and the same instance is
 * returned on recompositions there. The first path draws a rounded-rectangle frame with shapes
 * inside it, and the other two draw horizontal bars below it.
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

public val Marker.album: ImageVector
    @Composable
    get() = remember {
        // The 21-unit viewport is scaled onto 16 dp, so each path unit is drawn at about 16/21 ≈
        // 0.76 dp, and the lowest bar, ending at y 19.688, still fits inside the 21-unit height.
        ImageVector.Builder(
            name = "Album",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 21f,
            viewportHeight = 21f,
        ).apply {
            // All subpaths in this call share one NonZero fill, so holes come from winding
            // direction: an outline traced against the outer one brings the winding count inside
            // it back to zero, and that area stays empty.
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
                // Outer rounded rectangle spanning 1.313 to 19.688 across and 1.313 to 14.438
                // down, with corners of radius 1.312.
                moveTo(19.688f, 2.625f)
                curveTo(19.688f, 1.9f, 19.1f, 1.313f, 18.375f, 1.313f)
                horizontalLineTo(2.625f)
                curveTo(1.9f, 1.313f, 1.313f, 1.9f, 1.313f, 2.625f)
                verticalLineTo(13.125f)
                curveTo(1.313f, 13.85f, 1.9f, 14.438f, 2.625f, 14.438f)
                horizontalLineTo(18.375f)
                curveTo(19.1f, 14.438f, 19.688f, 13.85f, 19.688f, 13.125f)
                verticalLineTo(2.625f)
                close()
                // Traced in the opposite direction to the outer edge, so its region above the
                // jagged lower edge becomes a hole and leaves a frame 1.312 units wide (2.625 −
                // 1.313). The area below the edge, running from 17.95 back to 2.984, is not
                // enclosed and stays filled.
                moveTo(2.625f, 13.125f)
                verticalLineTo(2.625f)
                horizontalLineTo(18.375f)
                verticalLineTo(13.125f)
                horizontalLineTo(17.95f)
                lineTo(14.235f, 9.048f)
                curveTo(13.979f, 8.767f, 13.539f, 8.761f, 13.276f, 9.036f)
                lineTo(12.112f, 10.25f)
                lineTo(9.399f, 7.421f)
                curveTo(9.141f, 7.151f, 8.71f, 7.151f, 8.452f, 7.421f)
                lineTo(2.984f, 13.125f)
                horizontalLineTo(2.625f)
                close()
                // Runs in the same direction as the inner outline, so it cuts a second hole inside
                // the filled lower area and leaves only a thin band along that area's edge.
                moveTo(13.738f, 10.451f)
                lineTo(16.175f, 13.125f)
                horizontalLineTo(4.802f)
                lineTo(8.925f, 8.823f)
                lineTo(11.638f, 11.653f)
                curveTo(11.896f, 11.922f, 12.327f, 11.922f, 12.585f, 11.653f)
                lineTo(13.738f, 10.451f)
                close()
                // Circle centred at (15.094, 5.906) with radius 1.969 (17.063 − 15.094). It runs
                // the same way as the inner outline, so inside the hole it makes the winding
                // nonzero again and is filled.
                moveTo(15.094f, 3.938f)
                curveTo(16.181f, 3.938f, 17.063f, 4.819f, 17.063f, 5.906f)
                curveTo(17.063f, 6.994f, 16.181f, 7.875f, 15.094f, 7.875f)
                curveTo(14.006f, 7.875f, 13.125f, 6.994f, 13.125f, 5.906f)
                curveTo(13.125f, 4.819f, 14.006f, 3.938f, 15.094f, 3.938f)
                close()
                // Smaller circle of radius 0.656 traced the opposite way, which cancels the fill
                // at the centre and leaves a ring about 1.313 thick.
                moveTo(15.094f, 5.25f)
                curveTo(14.731f, 5.25f, 14.438f, 5.544f, 14.438f, 5.906f)
                curveTo(14.438f, 6.269f, 14.731f, 6.563f, 15.094f, 6.563f)
                curveTo(15.456f, 6.563f, 15.75f, 6.269f, 15.75f, 5.906f)
                curveTo(15.75f, 5.544f, 15.456f, 5.25f, 15.094f, 5.25f)
                close()
            }
            // Separate bar from x 2.625 to 18.375 between y 15.75 and 17.063, with ends rounded at
            // radius 0.656, half of its 1.313 height.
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
                moveTo(2.625f, 16.406f)
                curveTo(2.625f, 16.044f, 2.919f, 15.75f, 3.281f, 15.75f)
                horizontalLineTo(17.719f)
                curveTo(18.081f, 15.75f, 18.375f, 16.044f, 18.375f, 16.406f)
                curveTo(18.375f, 16.769f, 18.081f, 17.063f, 17.719f, 17.063f)
                horizontalLineTo(3.281f)
                curveTo(2.919f, 17.063f, 2.625f, 16.769f, 2.625f, 16.406f)
                close()
            }
            // Second bar, 1.313 shorter at each end (3.938 to 17.063) and 2.625 units lower, at y
            // 18.375 to 19.688.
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
                moveTo(3.938f, 19.031f)
                curveTo(3.938f, 18.669f, 4.231f, 18.375f, 4.594f, 18.375f)
                horizontalLineTo(16.406f)
                curveTo(16.769f, 18.375f, 17.063f, 18.669f, 17.063f, 19.031f)
                curveTo(17.063f, 19.394f, 16.769f, 19.688f, 16.406f, 19.688f)
                horizontalLineTo(4.594f)
                curveTo(4.231f, 19.688f, 3.938f, 19.394f, 3.938f, 19.031f)
                close()
            }
        }.build()
    }
