/*
 * Adapts a list item object to LazyListItem, reading each value from it anew on every access.
 */
package lazylist.remember

internal class LazyListItemInfo(private val lazyListItem: q0.l_2) : LazyListItem() {
    override val index: Int get() = lazyListItem.index
    override val offset: Int get() = lazyListItem.a()
    override val size: Int get() = lazyListItem.size
}
