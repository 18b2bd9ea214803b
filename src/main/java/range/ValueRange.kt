/*
 * Holds a mutable start and end and classifies them for display. Both 0..5000 and 0..0 count as
 * unrestricted. Otherwise a zero start means an upper bound only, an end of 5000 means a lower
 * bound only, and anything else is a bounded span. describe turns that kind into a localized label
 * with formatted counts, and toString uses it.
 */
package range

import app.core.TimeFormatter
import app.resources2.ResourceIds
import push.DeveloperSettings

class ValueRange(var start: Int, var end: Int) {

    enum class RangeKind {
        all, range, over, under
    }

    companion object {
        fun isDefaultRange(start: Int, end: Int) = ValueRange(start, end).matches(defaultRange()) ||
                (start == 0 && end == 0)

        fun defaultRange(): ValueRange = ValueRange(0, 5000)

        /** The unrestricted range (the default bounds). */
        fun fullRange(): ValueRange = defaultRange()

        fun describe(start: Int, end: Int): String {
            return when (kindOf(start, end)) {
                RangeKind.range -> "${TimeFormatter.formatCountAlt(start, true)} - ${TimeFormatter.formatCount(end, true)}"
                RangeKind.over -> DeveloperSettings.getFormattedString(ResourceIds.rangeOver, TimeFormatter.formatCount(start, true))
                RangeKind.under -> DeveloperSettings.getFormattedString(ResourceIds.rangeUnder, TimeFormatter.formatCount(end, true))
                else -> DeveloperSettings.getString(ResourceIds.rangeAll)
            }
        }

        /**
         * The default check must come first, or 0..5000 would be read as under; for example 0..300
         * is under, 200..5000 is over, and 200..300 is range.
         */
        fun kindOf(start: Int, end: Int): RangeKind = when {
            isDefaultRange(start, end) -> RangeKind.all
            start == 0 -> RangeKind.under
            end == 5000 -> RangeKind.over
            else -> RangeKind.range
        }
    }

    fun matches(range: ValueRange): Boolean =
        start == range.start && end == range.end

    fun isFullRange(): Boolean = matches(defaultRange())

    /** True when the range restricts nothing (see isDefaultRange). */
    fun isEmpty(): Boolean = isDefaultRange(start, end)

    fun setRange(start: Int, end: Int) {
        this.start = start
        this.end = end
    }

    override fun toString(): String = describe(start, end)
}
