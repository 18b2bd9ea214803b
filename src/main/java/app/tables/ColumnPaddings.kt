/*
 * Gives the total horizontal padding that precedes a column, either from one padding shared by
 * every column or from per-column entries with a fallback. Callers get a Dp offset from paddingAt,
 * and DifferentForEachColumn can also return one column's own padding.
 */
package app.tables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ik.MapUtils

fun interface ColumnPaddings {
    fun paddingAt(index: Int): Dp
    
    data class SameForAllColumns(val padding: ColumnPadding) : ColumnPaddings {
        override fun paddingAt(index: Int): Dp {
            // Sums start and end once per column before index; start 4dp, end 4dp, index 3 gives
            // 24dp.
            return (padding.start + padding.end) * index
        }
    }

    data class DifferentForEachColumn(val indexedPaddings: Map<Int, ColumnPadding>, val rest: ColumnPadding) : ColumnPaddings {
        override fun paddingAt(index: Int): Dp {
            // With more entries than index, only the first index values of the ordered map count;
            // otherwise all entries count, and rest covers the columns past them.
            val paddings = if (indexedPaddings.size > index) MapUtils.toOrderedMap(indexedPaddings).values.take(index) else indexedPaddings.values
            val fixed = paddings.sumOf { (it.start + it.end).value.toDouble() }.toFloat().dp
            // For 2 entries and index 5, rem is 3, so three rest paddings follow the two fixed
            // ones; rem of zero or less adds nothing.
            val rem = index - indexedPaddings.size
            return if (rem > 0)
                fixed + (rest.start + rest.end) * rem
            else
                fixed
        }
        /**
         * Looks a column up by key and falls back to rest when it has no entry.
         */
        fun paddingOf(column: Int): ColumnPadding {
            return indexedPaddings[column] ?: rest
        }
    }
}
