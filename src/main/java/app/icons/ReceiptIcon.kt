/*
 * Builds a receipt icon as one filled path and exposes it as a composable extension property on
 * Marker, cached by a keyless remember. The path is a sheet outline with a notched bottom, a
 * sheet-shaped opening inside it and two rounded text lines. DefaultFillType is Compose's nonzero
 * rule, so what fills depends on which way each subpath winds. Reversing a subpath's direction
 * changes the result.
 */
package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import valdadex.components.compose.Marker

val Marker.ReceiptIcon: ImageVector
    @Composable
    get() =
        remember {
            // Viewport equals default size, so units are dp and the 1-unit sheet wall draws 1dp
            // thick.
            ImageVector.Builder(
                name = "Receipt",
                defaultWidth = 16.dp,
                defaultHeight = 16.dp,
                viewportWidth = 16f,
                viewportHeight = 16f
            ).apply {
                addPath(
                    pathData = PathBuilder().apply {
                        // Outer sheet, x 3 to 13 and y 1 to 15, traced counterclockwise on screen;
                        // count it as winding +1.
                        moveTo(13f, 2f)
                        curveTo(13f, 1.44770f, 12.5523f, 1f, 12f, 1f)
                        horizontalLineTo(4f)
                        curveTo(3.44770f, 1f, 3f, 1.44770f, 3f, 2f)
                        verticalLineTo(14f)
                        curveTo(3f, 14.5523f, 3.44770f, 15f, 4f, 15f)
                        // Bottom edge, moving right: three notches of radius 1 centered at x = 5,
                        // 8 and 11 rise from y 15 to 14, with flat stretches 6–7 and 9–10 between
                        // them.
                        lineTo(4.00673f, 14.8834f)
                        curveTo(4.06450f, 14.3860f, 4.48720f, 14f, 5f, 14f)
                        curveTo(5.55230f, 14f, 6f, 14.4477f, 6f, 15f)
                        horizontalLineTo(7f)
                        lineTo(7.00673f, 14.8834f)
                        curveTo(7.06450f, 14.3860f, 7.48720f, 14f, 8f, 14f)
                        curveTo(8.55230f, 14f, 9f, 14.4477f, 9f, 15f)
                        horizontalLineTo(10f)
                        lineTo(10.0067f, 14.8834f)
                        curveTo(10.0645f, 14.3860f, 10.4872f, 14f, 11f, 14f)
                        curveTo(11.5128f, 14f, 11.9355f, 14.3860f, 11.9933f, 14.8834f)
                        lineTo(12f, 15f)
                        curveTo(12.5523f, 15f, 13f, 14.5523f, 13f, 14f)
                        verticalLineTo(2f)
                        close()
                        // Opening, x 4 to 12, traced clockwise (−1), so the total inside is 0 and
                        // it stays empty. Its bottom rises to y 13 at x = 5, 8 and 11, one unit
                        // above each notch top, keeping the wall 1 unit thick.
                        moveTo(4f, 2f)
                        horizontalLineTo(12f)
                        verticalLineTo(13.271f)
                        lineTo(11.897f, 13.2139f)
                        curveTo(11.6264f, 13.0762f, 11.3215f, 13f, 11f, 13f)
                        lineTo(10.8407f, 13.0063f)
                        curveTo(10.315f, 13.0478f, 9.8435f, 13.2933f, 9.5093f, 13.6665f)
                        lineTo(9.5f, 13.677f)
                        lineTo(9.41421f, 13.5858f)
                        curveTo(9.0523f, 13.2239f, 8.5523f, 13f, 8f, 13f)
                        lineTo(7.84073f, 13.0063f)
                        curveTo(7.315f, 13.0478f, 6.8435f, 13.2933f, 6.5093f, 13.6665f)
                        lineTo(6.5f, 13.677f)
                        lineTo(6.41421f, 13.5858f)
                        curveTo(6.0523f, 13.2239f, 5.5523f, 13f, 5f, 13f)
                        lineTo(4.84073f, 13.0063f)
                        curveTo(4.5779f, 13.027f, 4.3286f, 13.0988f, 4.1032f, 13.212f)
                        lineTo(4f, 13.268f)
                        verticalLineTo(2f)
                        close()
                        // Short line, x 5 to 8 and y 7 to 8, clockwise. It brings the total to −1,
                        // which is nonzero, so it fills.
                        moveTo(7.5f, 7f)
                        curveTo(7.7761f, 7f, 8f, 7.2239f, 8f, 7.5f)
                        curveTo(8f, 7.7761f, 7.7761f, 8f, 7.5f, 8f)
                        horizontalLineTo(5.5f)
                        curveTo(5.2239f, 8f, 5f, 7.7761f, 5f, 7.5f)
                        curveTo(5f, 7.2239f, 5.2239f, 7f, 5.5f, 7f)
                        horizontalLineTo(7.5f)
                        close()
                        // Longer line, x 5 to 11 and y 5 to 6, counterclockwise, giving a total of
                        // +1; the lines only need a nonzero sum, not a shared direction.
                        moveTo(11f, 5.5f)
                        curveTo(11f, 5.2239f, 10.7761f, 5f, 10.5f, 5f)
                        horizontalLineTo(5.5f)
                        curveTo(5.2239f, 5f, 5f, 5.2239f, 5f, 5.5f)
                        curveTo(5f, 5.7761f, 5.2239f, 6f, 5.5f, 6f)
                        horizontalLineTo(10.5f)
                        curveTo(10.7761f, 6f, 11f, 5.7761f, 11f, 5.5f)
                        close()
                    }.nodes,
                    pathFillType = DefaultFillType,
                    name = "",
                    fill = SolidColor(Color(0xFF282828)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4f
                )
            }.build()
        }
