/*
 * Draws an upward-pointing filled triangle whose size and color are parameters, and rebuilds it
 * only when one of them changes.
 */
package app.icons

import G0.V_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.DefaultStrokeLineCap
import androidx.compose.ui.graphics.vector.DefaultStrokeLineJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import valdadex.components.compose.Sentinel
import designsystem.palette

/**
 * The default color is read from V_2.palette.fillColor on each call that omits it.
 */
@Composable
fun Sentinel.Triangle(
    width: Dp = 40.dp,
    height: Dp = 12.dp,
    color: Color = V_2.palette.fillColor
): ImageVector {
    // Keyed on all three parameters, so a new ImageVector is built whenever any one changes and
    // reused otherwise.
    return remember(width, height, color) {
        // The viewport takes the dp values themselves, so path units equal dp.
        ImageVector.Builder(
            name = "triangle",
            defaultWidth = width,
            defaultHeight = height,
            viewportWidth = width.value,
            viewportHeight = height.value
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // With the defaults the vertices are (0, 12), (20, 0) and (40, 12): the base
                    // runs along the bottom and the apex sits at the top, halfway across.
                    moveTo(0f, height.value)
                    lineTo(width.value / 2, 0f)
                    lineTo(width.value, height.value)
                    close()
                }.nodes,
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(color),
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
}
