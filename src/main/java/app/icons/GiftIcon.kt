/*
 * Builds a gift-box drawing on a 21×21 viewport and exposes it as a composable extension property
 * on Marker. The getter runs one ImageVector.Builder pass inside a keyless remember. The paths are
 * therefore built on the first read at a call site, and the same ImageVector is returned on later
 * recompositions there. Four paths are added in order, each painted over the earlier ones: the
 * lid-and-body outline with its openings, a vertical bar, then the left and right bow loops. All
 * four share a black fill, PathFillType.a and no stroke, so a color or fill-type change has to be
 * made in each addPath call.
 */
package app.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import valdadex.components.compose.Marker

val Marker.GiftIcon: ImageVector
    @Composable
    get() =
        remember {
            // The 21-unit viewport is scaled into a 16dp square by default, so one unit draws as
            // about 0.762dp and the 1.076-unit walls come out near 0.82dp.
            ImageVector.Builder(
                name = "Gift",
                defaultWidth = 16.dp,
                defaultHeight = 16.dp,
                viewportWidth = 21f,
                viewportHeight = 21f
            ).apply {
                // Four inner panels come first and, last, the outline that encloses them. All five
                // subpaths turn the same way on screen, so under a nonzero rule the panels would
                // sum to winding 2 and fill solid. They show as openings only under an even-odd
                // rule, which makes PathFillType.a decide how this path looks.
                addPath(
                    pathData = PathBuilder().apply {
                        // Left lid panel, x 2.075 to 8.075 and y 7.665 to 9.767, rounded only at
                        // its left corners.
                        moveTo(2.434f, 7.665f)
                        curveTo(2.236f, 7.665f, 2.075f, 7.829f, 2.075f, 8.03f)
                        verticalLineTo(9.401f)
                        curveTo(2.075f, 9.603f, 2.236f, 9.767f, 2.434f, 9.767f)
                        horizontalLineTo(8.075f)
                        verticalLineTo(7.665f)
                        horizontalLineTo(2.434f)
                        close()
                        // Right lid panel, x 9.151 to 18.924; the 1.076-unit column between 8.075
                        // and 9.151 stays outside both lid panels.
                        moveTo(9.151f, 7.665f)
                        verticalLineTo(9.767f)
                        horizontalLineTo(18.566f)
                        curveTo(18.764f, 9.767f, 18.924f, 9.603f, 18.924f, 9.401f)
                        verticalLineTo(8.03f)
                        curveTo(18.924f, 7.829f, 18.764f, 7.665f, 18.566f, 7.665f)
                        horizontalLineTo(9.151f)
                        close()
                        // Left body panel from y 10.863, which is 1.096 units below the lid
                        // panels' bottom at 9.767; this leaves a filled band between lid and body.
                        moveTo(8.075f, 10.863f)
                        horizontalLineTo(3.491f)
                        verticalLineTo(18.538f)
                        curveTo(3.491f, 18.74f, 3.651f, 18.904f, 3.849f, 18.904f)
                        horizontalLineTo(8.075f)
                        verticalLineTo(10.863f)
                        close()
                        // Right body panel, x 9.151 to 17.509, rounded only at its bottom-right
                        // corner.
                        moveTo(9.151f, 18.904f)
                        verticalLineTo(10.863f)
                        horizontalLineTo(17.509f)
                        verticalLineTo(18.538f)
                        curveTo(17.509f, 18.74f, 17.349f, 18.904f, 17.151f, 18.904f)
                        horizontalLineTo(9.151f)
                        close()
                        // Outline: the lid spans x 1 to 20 from y 6.569, then the body narrows to
                        // x 2.415 to 18.585 and runs down to y 20. The body walls are 3.491 −
                        // 2.415 = 1.076 units, the same as the gaps between panels.
                        moveTo(18.585f, 10.863f)
                        curveTo(19.368f, 10.852f, 20.0f, 10.202f, 20.0f, 9.401f)
                        verticalLineTo(8.03f)
                        curveTo(20.0f, 7.223f, 19.358f, 6.569f, 18.566f, 6.569f)
                        horizontalLineTo(2.434f)
                        curveTo(1.642f, 6.569f, 1.0f, 7.223f, 1.0f, 8.03f)
                        verticalLineTo(9.401f)
                        curveTo(1.0f, 10.202f, 1.632f, 10.852f, 2.415f, 10.863f)
                        verticalLineTo(18.538f)
                        curveTo(2.415f, 19.346f, 3.057f, 20.0f, 3.849f, 20.0f)
                        horizontalLineTo(17.151f)
                        curveTo(17.943f, 20.0f, 18.585f, 19.346f, 18.585f, 18.538f)
                        verticalLineTo(10.863f)
                        close()
                    }.nodes,
                    pathFillType = PathFillType.a,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4f
                )
                // Solid bar, x 11.755 to 12.83 and y 7.116 to 19.451, drawn as its own path over
                // the first. It covers the right lid and body panels along that strip whatever
                // fill rule the first path uses.
                addPath(
                    pathData = PathBuilder().apply {
                        moveTo(11.755f, 19.451f)
                        verticalLineTo(7.116f)
                        horizontalLineTo(12.83f)
                        verticalLineTo(19.451f)
                        horizontalLineTo(11.755f)
                        close()
                    }.nodes,
                    pathFillType = PathFillType.a,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4f
                )
                // Left bow loop: an outer edge reaching down to y ≈ 7.66, overlapping the lid top
                // at 6.569, and an inner subpath whose opening depends on the fill type as with
                // the first path.
                addPath(
                    pathData = PathBuilder().apply {
                        moveTo(4.864f, 2.488f)
                        curveTo(4.093f, 3.073f, 3.689f, 4.074f, 3.689f, 5.038f)
                        curveTo(3.689f, 6.044f, 4.126f, 6.765f, 4.756f, 7.193f)
                        curveTo(5.349f, 7.596f, 6.076f, 7.718f, 6.697f, 7.645f)
                        lineTo(9.349f, 7.659f)
                        curveTo(10.259f, 7.664f, 11.02f, 6.762f, 10.614f, 5.798f)
                        curveTo(10.197f, 4.808f, 9.386f, 3.334f, 7.981f, 2.505f)
                        curveTo(6.782f, 1.797f, 5.675f, 1.873f, 4.864f, 2.488f)
                        close()
                        moveTo(5.506f, 3.367f)
                        curveTo(5.915f, 3.057f, 6.55f, 2.927f, 7.442f, 3.454f)
                        curveTo(8.545f, 4.104f, 9.239f, 5.311f, 9.626f, 6.23f)
                        curveTo(9.662f, 6.317f, 9.648f, 6.388f, 9.607f, 6.445f)
                        curveTo(9.562f, 6.508f, 9.475f, 6.563f, 9.355f, 6.562f)
                        lineTo(6.633f, 6.548f)
                        lineTo(6.597f, 6.553f)
                        curveTo(6.181f, 6.607f, 5.706f, 6.521f, 5.353f, 6.28f)
                        curveTo(5.024f, 6.057f, 4.764f, 5.679f, 4.764f, 5.038f)
                        curveTo(4.764f, 4.354f, 5.057f, 3.709f, 5.506f, 3.367f)
                        close()
                    }.nodes,
                    pathFillType = PathFillType.a,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineCap = DefaultStrokeLineCap,
                    strokeLineJoin = DefaultStrokeLineJoin,
                    strokeLineMiter = 4f
                )
                // Right loop, close to a mirror of the left about x = 10.276 (4.864 + 15.688 =
                // 20.552, halved). The knot end differs: its base stops at x 11.487, not the
                // mirrored 11.203.
                addPath(
                    pathData = PathBuilder().apply {
                        moveTo(15.688f, 2.488f)
                        curveTo(16.458f, 3.073f, 16.863f, 4.074f, 16.863f, 5.038f)
                        curveTo(16.863f, 6.044f, 16.426f, 6.765f, 15.796f, 7.193f)
                        curveTo(15.203f, 7.596f, 14.476f, 7.718f, 13.855f, 7.645f)
                        lineTo(11.487f, 7.659f)
                        curveTo(10.663f, 7.664f, 9.922f, 6.915f, 10.17f, 5.989f)
                        curveTo(10.439f, 4.984f, 11.078f, 3.386f, 12.571f, 2.505f)
                        curveTo(13.769f, 1.797f, 14.877f, 1.873f, 15.688f, 2.488f)
                        close()
                        moveTo(15.046f, 3.367f)
                        curveTo(14.637f, 3.057f, 14.002f, 2.927f, 13.109f, 3.454f)
                        curveTo(11.988f, 4.116f, 11.452f, 5.365f, 11.208f, 6.278f)
                        curveTo(11.187f, 6.354f, 11.205f, 6.414f, 11.246f, 6.463f)
                        curveTo(11.291f, 6.517f, 11.372f, 6.563f, 11.481f, 6.563f)
                        lineTo(13.919f, 6.548f)
                        lineTo(13.954f, 6.553f)
                        curveTo(14.371f, 6.607f, 14.845f, 6.521f, 15.199f, 6.28f)
                        curveTo(15.528f, 6.057f, 15.788f, 5.679f, 15.788f, 5.038f)
                        curveTo(15.788f, 4.354f, 15.495f, 3.709f, 15.046f, 3.367f)
                        close()
                    }.nodes,
                    pathFillType = PathFillType.a,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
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
