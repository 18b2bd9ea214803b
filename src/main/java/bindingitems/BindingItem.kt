package bindingitems

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieViewHolder
import listitems.ComparableItem

/**
 * A [ComparableItem] bound through a view binding: the binding is made once per view holder by
 * [initializeViewBinding] and filled by [bindView]. [onViewHolderBound] is called when the holder
 * is released from this item.
 */
abstract class BindingItem<T : ViewBinding> : ComparableItem() {
    abstract fun initializeViewBinding(view: View): T

    abstract fun bindView(viewBinding: T, position: Int)

    open fun onViewHolderBound(viewHolder: BindingViewHolder<T>) {}

    override fun createViewHolder(itemView: View): BindingViewHolder<T> =
        BindingViewHolder(initializeViewBinding(itemView))

    @Suppress("UNCHECKED_CAST")
    override fun bind(viewHolder: GroupieViewHolder, position: Int) =
        bindView((viewHolder as BindingViewHolder<T>).binding, position)

    @Suppress("UNCHECKED_CAST")
    override fun unbind(viewHolder: GroupieViewHolder) {
        onViewHolderBound(viewHolder as BindingViewHolder<T>)
        super.unbind(viewHolder)
    }
}
