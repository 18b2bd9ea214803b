/*
 * Base for rows that are bound through a typed view binding and compared by the ComparableItem
 * rules. Groupie's identity and content checks go through isItemTheSame and areContentsTheSame
 * when the other row is also a ComparableItem.
 */
package binding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieViewHolder
import items.ComparableItem

/**
 * A [ComparableItem] bound through the view binding that [createBinding] makes from its row;
 * [isItemTheSame] and [areContentsTheSame] compare it with other rows.
 */
abstract class BindingItem<T : ViewBinding> : ComparableItem() {
    abstract fun createBinding(view: View): T

    abstract fun bindView(viewBinding: T, position: Int)

    open fun isItemTheSame(other: ComparableItem): Boolean = isSameItem(other)

    open fun areContentsTheSame(other: ComparableItem): Boolean = isSameContent(other)

    /**
     * Rows of other item types fall back to Groupie's default comparison.
     */
    override fun isSameAs(other: com.xwray.groupie.Item<*>): Boolean =
        if (other is ComparableItem) isItemTheSame(other) else super.isSameAs(other)

    override fun hasSameContentAs(other: com.xwray.groupie.Item<*>): Boolean =
        if (other is ComparableItem) areContentsTheSame(other) else super.hasSameContentAs(other)

    override fun createViewHolder(itemView: View): GroupieViewHolder =
        com.xwray.groupie.viewbinding.GroupieViewHolder(createBinding(itemView))

    /**
     * The unchecked cast holds because createViewHolder built this holder from a binding of type
     * T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bind(viewHolder: GroupieViewHolder, position: Int) =
        bindView((viewHolder as com.xwray.groupie.viewbinding.GroupieViewHolder<T>).binding, position)
}
