package listitems

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * A list item the adapter's diffing compares through [isItemTheSame] (same entry) and
 * [isContentTheSame] (nothing visible changed).
 */
abstract class ComparableItem : Item<GroupieViewHolder>() {
    open fun isItemTheSame(other: ComparableItem): Boolean = this === other

    open fun isContentTheSame(other: ComparableItem): Boolean = false

    override fun isSameAs(other: Item<*>): Boolean = other is ComparableItem && isItemTheSame(other)

    override fun hasSameContentAs(other: Item<*>): Boolean = other is ComparableItem && isContentTheSame(other)
}
