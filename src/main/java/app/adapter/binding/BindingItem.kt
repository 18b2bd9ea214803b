/*
 * Binds a list row through view binding. Groupie calls createViewHolder with the inflated row,
 * which wraps the binding from createViewBinding in Groupie's binding holder. Later bind takes
 * that binding back out of the holder and passes it, with the row position, to bindView.
 */
package app.adapter.binding

import android.view.View
import androidx.viewbinding.ViewBinding
import app.adapter.ComparableItem
import com.xwray.groupie.GroupieViewHolder

/** A [ComparableItem] whose row is bound through the view binding [createViewBinding] makes. */
abstract class BindingItem<T : ViewBinding> : ComparableItem() {
    abstract fun createViewBinding(view: View): T

    abstract fun bindView(viewBinding: T, position: Int)

    override fun createViewHolder(itemView: View): GroupieViewHolder =
        com.xwray.groupie.viewbinding.GroupieViewHolder(createViewBinding(itemView))

    /**
     * Only the holder class is checked at run time, not T; the cast holds because createViewHolder
     * built the holder from createViewBinding's T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bind(viewHolder: GroupieViewHolder, position: Int) =
        bindView((viewHolder as com.xwray.groupie.viewbinding.GroupieViewHolder<T>).binding, position)
}
