/*
 * Position and size of one list item along the main axis, as read by offset providers.
 */
package lazylist.remember

sealed class LazyListItem {
    abstract val index: Int
    abstract val offset: Int
    abstract val size: Int
}
