/*
 * Base for rows whose subclasses supply a binding factory and a bind step. createViewHolder wraps
 * the new binding in Groupie's view-binding holder, and bind casts that holder back to pass its
 * binding on with the position.
 */
package bindableitems

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieViewHolder
import items.ComparableItem

/** A [ComparableItem] bound through the view binding that [createBinding] makes from its row. */
abstract class BindingItem<T : ViewBinding> : ComparableItem() {
    abstract fun createBinding(view: View): T

    abstract fun bindItem(viewBinding: ViewBinding, position: Int)

    /**
     * A subclass that does not override this gives 0 as its layout id.
     */
    open fun getLayoutRes(): Int = 0

    override fun getLayoutId(): Int = getLayoutRes()

    override fun createViewHolder(itemView: View): GroupieViewHolder =
        com.xwray.groupie.viewbinding.GroupieViewHolder(createBinding(itemView))

    /**
     * The binding reaches bindItem typed only as ViewBinding, so an implementation must cast it to
     * its own binding type.
     */
    override fun bind(viewHolder: GroupieViewHolder, position: Int) =
        bindItem((viewHolder as com.xwray.groupie.viewbinding.GroupieViewHolder<*>).binding, position)
}
