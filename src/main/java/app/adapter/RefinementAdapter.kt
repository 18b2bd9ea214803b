package app.adapter

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/** The adapter of the refinement value lists; [setItems] (or [set]) replaces the rows, keeping equal ones. */
class RefinementAdapter : GroupAdapter<GroupieViewHolder>() {
    fun setItems(items: List<com.xwray.groupie.Group>) = update(items)
    fun set(items: List<com.xwray.groupie.Group>) = update(items)
}
