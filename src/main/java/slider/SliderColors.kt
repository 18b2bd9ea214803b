package slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * Colors of the slider track.
 *
 * @param trackColor color of the track
 * @param trackBrush brush of the track when enabled
 * @param inactiveTrackColor color of the inactive track
 * @param inactiveTrackBrush brush of the track when disabled
 */
@Stable
class SliderColors constructor(
    private val trackColor: Color = Color.Unspecified,
    private val trackBrush: Brush = SolidColor(trackColor),
    private val inactiveTrackColor: Color = Color.Unspecified,
    private val inactiveTrackBrush: Brush = SolidColor(inactiveTrackColor)
) {
    /**
     * Brush used for the track, based on the [enabled] state.
     *
     * @param enabled whether the slider is enabled or not
     */
    @Composable
    internal fun trackBrush(enabled: Boolean): State<Brush> {
        // Brushes default to a SolidColor of the matching color, so colors alone suffice; the same
        // State object is kept across recompositions and only its brush changes when enabled
        // flips.
        return rememberUpdatedState(if (enabled) trackBrush else inactiveTrackBrush)
    }

    /**
     * All four values take part, so instances with equal colors and brushes are interchangeable,
     * as the Stable annotation expects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SliderColors) return false
        if (trackColor != other.trackColor) return false
        if (trackBrush != other.trackBrush) return false
        if (inactiveTrackColor != other.inactiveTrackColor) return false
        if (inactiveTrackBrush != other.inactiveTrackBrush) return false
        return true
    }

    /**
     * Hashes the same four values as equals, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = trackColor.hashCode()
        result = 31 * result + trackBrush.hashCode()
        result = 31 * result + inactiveTrackColor.hashCode()
        result = 31 * result + inactiveTrackBrush.hashCode()
        return result
    }

    override fun toString(): String {
        return "ValdadexSliderColors(" +
                "trackColor=$trackColor, " +
                "trackBrush=$trackBrush, " +
                "inactiveTrackColor=$inactiveTrackColor, " +
                "inactiveTrackBrush=$inactiveTrackBrush)"
    }
}
