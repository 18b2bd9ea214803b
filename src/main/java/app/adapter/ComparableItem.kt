package app.adapter

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * A list row drawn from [layoutId] that tells the adapter whether another row is the same row
 * ([isSameItem]) and whether it shows the same content ([isContentTheSame]).
 */
abstract class ComparableItem : Item<GroupieViewHolder>() {
    abstract val layoutId: Int

    override fun getLayout(): Int = layoutId

    open fun isSameItem(other: ComparableItem): Boolean = this === other

    open fun isContentTheSame(other: ComparableItem): Boolean = false

    override fun isSameAs(other: Item<*>): Boolean = other is ComparableItem && isSameItem(other)

    override fun hasSameContentAs(other: Item<*>): Boolean = other is ComparableItem && isContentTheSame(other)
}
