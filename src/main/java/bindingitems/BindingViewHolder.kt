package bindingitems

import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieViewHolder

/** A view holder that keeps the view binding of its item view. */
open class BindingViewHolder<T : ViewBinding>(val binding: T) : GroupieViewHolder(binding.root)
