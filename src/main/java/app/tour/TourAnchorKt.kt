/*
 * Computes a popup y offset from a layout box: its y position plus half its height, minus half the
 * small spacing and all the large spacing.
 */
package app.tour

import app.extensions.dpToPx
import app.geometry.MathUtils
import app.layout.LayoutBox
import app.layout.LayoutPosition
import util.DensityUtils

fun LayoutBox.tourPopupOffsetY(): Float {
    val yOffset = MathUtils.yOf(LayoutPosition.positionOf(this)) + DensityUtils.heightOf(size()) / 2f
    return yOffset - TourPopup.smallSpacing.dpToPx() / 2f - TourPopup.largeSpacing.dpToPx()
}
