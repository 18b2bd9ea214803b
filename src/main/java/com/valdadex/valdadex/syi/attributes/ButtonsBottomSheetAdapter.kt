/*
 * Shows attribute values as a checkable, filterable RecyclerView list. setData stores the full
 * list and the visible list, and setSelected stores the ids whose rows are checked; both redraw
 * every row. The filter narrows the full list by a case-insensitive match on display name and
 * swaps the result in as the visible list, leaving the full list untouched. Tapping a row hands
 * the value to the view model rather than changing local state.
 */
package com.valdadex.valdadex.syi.attributes

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.databinding.SyiAttributeItemBinding
import com.valdadex.valdadex.models.attributes.AttributeValue
import unnamed.compareWithConstraint

class ButtonsBottomSheetAdapter(private val viewModel : ButtonsViewModel): RecyclerView.Adapter<SyiAttributeItemBindingHolder>(), Filterable {
    /**
     * Full list from setData. The filter always starts from it, so narrowing by one query never
     * hides rows from the next query.
     */
    private var originalData: List<AttributeValue> = listOf()
    /**
     * Rows currently shown. Binding and item count read this list, never originalData.
     */
    private var data: List<AttributeValue> = listOf()
    private var selectedData: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyiAttributeItemBindingHolder {
        return SyiAttributeItemBindingHolder(
            SyiAttributeItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: SyiAttributeItemBindingHolder, position: Int) {
        val currentItem = data[position]
        holder.itemBinding.apply {
            syiAttributeItemText.text = currentItem.displayName
            // A row is checked only when its value id is in the latest setSelected list, so the
            // check mark changes only once the caller pushes a new selection back.
            syiAttributeItemCheck.isChecked = selectedData.contains(currentItem.id)
            syiAttributeItem.setOnClickListener {
                // Every tap saves to the backend, whatever the current checked state.
                viewModel.selectButton(currentItem.id, currentItem.attributeId, saveToBackend = true)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setData(attributeValues: List<AttributeValue>) {
        originalData = attributeValues
        data = attributeValues
        notifyDataSetChanged()
    }

    fun setSelected(selectedAttributeValues: List<String>) {
        selectedData = selectedAttributeValues
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = valueFilter

    // One filter for the adapter, so a new query cancels the one still pending.
    private val valueFilter: Filter by lazy {
        object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null or empty query restores the full list, for example after the search box
                // is cleared.
                val resultList = if (constraint.isNullOrEmpty()) {
                    originalData
                } else {
                    // Query "re" against Red, Green and Blue keeps Red and Green, then orders them
                    // by compareWithConstraint on the names and the query.
                    originalData
                        .filter { it.displayName.contains(constraint, ignoreCase = true) }
                        .sortedWith { o1, o2 -> o1.displayName.compareWithConstraint(o2.displayName, constraint.toString())}
                        .toList()
                }
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                val resultList = results?.values as? List<AttributeValue>
                // A null result leaves the shown rows unchanged.
                if (resultList != null) {
                    data = resultList
                    notifyDataSetChanged()
                }
            }
        }
    }

}
