/*
 * Builds a pen icon, a diagonal pen above a horizontal base line, and exposes it as a composable
 * extension property on Marker. A keyless remember caches it, so it is built once per call site.
 * Two black-filled paths are added, both with PathFillType.a and no stroke: the pen drawn in
 * outline, then a solid bar.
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
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import valdadex.components.compose.Marker

val Marker.PenIcon: ImageVector
    @Composable
    get() =
        remember {
            // Viewport and default size are both 16, so one path unit draws as exactly 1dp.
            ImageVector.Builder(
                name = "Ic_pen",
                defaultWidth = 16.dp,
                defaultHeight = 16.dp,
                viewportWidth = 16f,
                viewportHeight = 16f
            ).apply {
                // Holds the pen's outer edge, then two smaller shapes inside it, a cap band and
                // the barrel. Whether those two read as openings depends on PathFillType.a and on
                // their winding.
                addPath(
                    pathData = PathBuilder().apply {
                        // Outer edge: the top end spans from (10.67, 1.28) to (12.97, 4.19), the
                        // long sides run down-left, and the tip sits near (0.4, 14.2), with short
                        // curves rounding the corners.
                        moveTo(9.89397f, 1.30187f)
                        curveTo(10.0986f, 1.08490f, 10.4510f, 1.07630f, 10.6667f, 1.28320f)
                        lineTo(12.9581f, 3.47961f)
                        curveTo(13.1612f, 3.67430f, 13.1670f, 3.98830f, 12.9711f, 4.18970f)
                        lineTo(4.35612f, 13.0513f)
                        curveTo(4.30620f, 13.1026f, 4.24590f, 13.1435f, 4.17880f, 13.1715f)
                        lineTo(1.12837f, 14.4441f)
                        curveTo(0.718800f, 14.6150f, 0.284700f, 14.2564f, 0.400400f, 13.8428f)
                        lineTo(1.35132f, 10.4457f)
                        curveTo(1.37320f, 10.3675f, 1.41420f, 10.2954f, 1.47080f, 10.2354f)
                        lineTo(9.89397f, 1.30187f)
                        close()
                        // Cap band. Its lower edge, (9.54, 2.98) to (11.28, 4.65), runs parallel
                        // to the barrel's upper edge, (8.93, 3.64) to (10.65, 5.29), leaving a
                        // thin filled divider between them.
                        moveTo(10.3036f, 2.17452f)
                        lineTo(9.53991f, 2.98446f)
                        lineTo(11.2755f, 4.64829f)
                        lineTo(12.0515f, 3.85009f)
                        lineTo(10.3036f, 2.17452f)
                        close()
                        // Barrel, a five-point shape running from that divider down to the tip
                        // region at (1.49, 13.34).
                        moveTo(10.6518f, 5.28987f)
                        lineTo(8.92605f, 3.63550f)
                        lineTo(2.21059f, 10.7578f)
                        lineTo(1.48834f, 13.3381f)
                        lineTo(3.74129f, 12.3981f)
                        lineTo(10.6518f, 5.28987f)
                        close()
                    }.nodes,
                    pathFillType = PathFillType.a,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.a,
                    strokeLineJoin = StrokeJoin.b,
                    strokeLineMiter = 1f
                )
                // Base line across the full width, x 0 to 16 and y 14.9023 to 15.7788 (about 0.877
                // tall), with ends rounded at radius about 0.457.
                addPath(
                    pathData = PathBuilder().apply {
                        moveTo(0f, 15.3406f)
                        curveTo(0f, 15.0985f, 0.204700f, 14.9023f, 0.457100f, 14.9023f)
                        horizontalLineTo(15.5429f)
                        curveTo(15.7953f, 14.9023f, 16f, 15.0985f, 16f, 15.3406f)
                        curveTo(16f, 15.5826f, 15.7953f, 15.7788f, 15.5429f, 15.7788f)
                        horizontalLineTo(0.457143f)
                        curveTo(0.204700f, 15.7788f, 0f, 15.5826f, 0f, 15.3406f)
                        close()
                    }.nodes,
                    pathFillType = PathFillType.a,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.a,
                    strokeLineJoin = StrokeJoin.b,
                    strokeLineMiter = 1f
                )
            }.build()
        }
