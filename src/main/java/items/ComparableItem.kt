package items

import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The view holder of a [ComparableItem] row. */
typealias ComparableViewHolder = GroupieViewHolder

/**
 * A Groupie row that compares itself with other rows through [isSameItem] (same row) and
 * [isSameContent] (nothing to rebind), and names its layout through [getLayoutId].
 */
abstract class ComparableItem : Item<GroupieViewHolder>() {
    open fun getLayoutId(): Int = 0

    override fun getLayout(): Int = getLayoutId()

    open fun isSameItem(other: ComparableItem): Boolean = super.isSameAs(other)

    open fun isSameContent(other: ComparableItem): Boolean = super.hasSameContentAs(other)

    override fun isSameAs(other: Item<*>): Boolean =
        if (other is ComparableItem) isSameItem(other) else super.isSameAs(other)

    override fun hasSameContentAs(other: Item<*>): Boolean =
        if (other is ComparableItem) isSameContent(other) else super.hasSameContentAs(other)
}
