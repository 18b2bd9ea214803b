/*
 * Compose modifiers that draw decorations behind content: a dashed rounded rectangle over the full
 * bounds and a line along the bottom edge. The dashed border converts its Dp arguments to pixels
 * once, inside a composed factory, using the current density. It builds its Stroke inside
 * drawWithCache, so the stroke is not rebuilt on every draw while the size stays the same.
 */
package app.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

fun Modifier.dashedBorder(
    width: Dp,
    dashLength: Dp,
    gapLength: Dp = dashLength,
    color: Color,
    inset: Dp,
) = composed(
    factory = {
        val localMinimalUnitOfMeasure = LocalDensity.current
        val rectInset = with(localMinimalUnitOfMeasure) { inset.toPx() }
        val strokeWidth = with(localMinimalUnitOfMeasure) { width.toPx() }
        val pathEffect =
            with(localMinimalUnitOfMeasure) {
                // Intervals alternate between drawn and skipped lengths. Because gapLength
                // defaults to dashLength, a 4 dp dash gets 4 dp gaps.
                PathEffect.dashPathEffect(
                    intervals = floatArrayOf(dashLength.toPx(), gapLength.toPx()),
                    phase = 0f,
                )
            }

        drawWithCache {
            val stroke = Stroke(width = strokeWidth, pathEffect = pathEffect)
            this.onDrawBehind {
                // The inset value is used only as the corner radius, and the rectangle spans the
                // whole draw area.
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(rectInset),
                    style = stroke,
                )
            }
        }
    },
)

fun Modifier.drawBottomBorder(color: Color, width: Dp) = drawBehind {
    // The line is centred on y = size.height, so half of the stroke width lies below the bounds.
    drawLine(
        color = color,
        start = Offset(0f, size.height),
        end = Offset(size.width, size.height),
        strokeWidth = width.toPx(),
    )
}
