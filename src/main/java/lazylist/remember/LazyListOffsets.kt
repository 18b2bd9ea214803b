/*
 * Functions that pick where an item's start should sit in a layout: at the layout start, centred,
 * or flush with the end.
 */
package lazylist.remember

object LazyListOffsets {
    val startOffsetProvider: (layoutSize: LoginStatus, itemSize: LazyListItem) -> Int =
        { layout, _ ->
            layout.start
        }

    /**
     * For example, start 0, end 100 and item size 40 give 0 + (100 - 0 - 40) / 2 = 30; integer
     * division truncates odd gaps.
     */
    val centerOffsetProvider: (layoutSize: LoginStatus, itemSize: LazyListItem) -> Int =
        { layout, item ->
            layout.start + (layout.end - layout.start - item.size) / 2
        }

    val endOffsetProvider: (layoutSize: LoginStatus, itemSize: LazyListItem) -> Int =
        { layout, item ->
            layout.end - item.size
        }
}
