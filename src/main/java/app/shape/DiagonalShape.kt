/*
 * Clips content to the area above a line running from the left edge at leftFraction of the height
 * to the right edge at rightFraction. For example, on a 100×200 box, 0.5 and 1.0 slope from
 * (0,100) to (100,200).
 */
package app.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DiagonalShape(
    private val leftFraction: Float,
    private val rightFraction: Float
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return Outline.Generic(Path().apply {
            moveTo(0f, 0f)
            lineTo(0f, size.height * leftFraction)
            lineTo(size.width, size.height * rightFraction)
            lineTo(size.width, 0f)
            close()
        })
    }
}
