/*
 * Wraps an InfoRowBinding as a RecyclerView holder whose item view is the binding's root.
 */
package app.causes

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InfoRowBinding

class CauseViewHolder(val itemBinding: InfoRowBinding) : RecyclerView.ViewHolder(itemBinding.root)
