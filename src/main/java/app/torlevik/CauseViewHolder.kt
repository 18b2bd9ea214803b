/*
 * Holds the bound checkbox row view for one cause list item.
 */
package app.torlevik

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckBoxRowBinding

class CauseViewHolder(
  itemBinding: CheckBoxRowBinding
) : RecyclerView.ViewHolder(itemBinding.root) {
  val binding = itemBinding
}
