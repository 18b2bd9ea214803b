/*
 * Defines a Compose extension property close on Marker that returns a 16 dp vector named Check. It
 * is built once per call site through remember, on a 16-unit viewport whose units map one to one
 * onto dp. A single filled path draws the whole mark as one closed outline.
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
 * The getter calls remember, so it must be read during composition.
 */
public val Marker.close: ImageVector
    @Composable
    get() = remember {
        ImageVector.Builder(
            name = "Check",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
        ).apply {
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
                // The outline starts at the rounded tip of the long arm near (14.36, 3.645) and
                // runs down to the corner around (5.8, 12.82). From there it goes up the short arm
                // to its rounded tip near (1.65, 8.13), then back along the inner edge through
                // (5.8, 11.611). The 1.211 gap between 12.822 and 11.611 is the mark's thickness
                // at the corner.
                moveTo(14.36f, 3.645f)
                curveTo(14.557f, 3.838f, 14.559f, 4.155f, 14.365f, 4.352f)
                lineTo(6.157f, 12.673f)
                curveTo(6.063f, 12.769f, 5.935f, 12.822f, 5.801f, 12.822f)
                curveTo(5.668f, 12.822f, 5.54f, 12.769f, 5.446f, 12.674f)
                lineTo(1.65f, 8.841f)
                curveTo(1.455f, 8.644f, 1.457f, 8.328f, 1.653f, 8.134f)
                curveTo(1.849f, 7.939f, 2.166f, 7.941f, 2.36f, 8.137f)
                lineTo(5.8f, 11.611f)
                lineTo(13.653f, 3.649f)
                curveTo(13.847f, 3.453f, 14.163f, 3.451f, 14.36f, 3.645f)
                close()
            }
        }.build()
    }
