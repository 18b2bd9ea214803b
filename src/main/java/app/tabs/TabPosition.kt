/*
 * Represents a tab's horizontal span in Dp, with right derived from left and width. For example,
 * left 16.dp and width 80.dp give right 96.dp. Equality and hashing use only left and width.
 */
package app.tabs

import androidx.compose.ui.unit.Dp

class TabPosition(val left: Dp, val width: Dp) {

    val right: Dp
        get() = left + width

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TabPosition) {
            return false
        }
        if (left != other.left) {
            return false
        }
        if (width != other.width) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return left.hashCode() * 31 + width.hashCode()
    }

    override fun toString(): String {
        return "TabPosition(left=$left, right=$right, width=$width)"
    }
}
