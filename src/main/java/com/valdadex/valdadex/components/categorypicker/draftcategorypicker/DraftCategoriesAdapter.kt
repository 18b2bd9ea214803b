/*
 * Shows category suggestions as a flat list with two row kinds, a title row and a category row,
 * picked per item by isSuggestionsTitle. getItemViewType returns a layout resource id,
 * onCreateViewHolder turns that id into the matching holder, and onBindViewHolder fills it.
 * Category rows get their text from the view model and send clicks back to it, while every title
 * row shows the single shared categorySuggestionsTitle. Assigning either property redraws the
 * whole list.
 */
package com.valdadex.valdadex.components.categorypicker.draftcategorypicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.CategoryListItemBinding
import com.valdadex.valdadex.databinding.CategorySuggestedTitleItemBinding
import com.valdadex.valdadex.models.search.SearchCategorySuggestion
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class DraftCategoriesAdapter internal constructor(
        private val viewModel: SyroDorPickerViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only assigning a new list calls notifyDataSetChanged, so all rows rebind; changing the list
     * in place does not notify.
     */
    var items = mutableListOf<SearchCategorySuggestion>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Shared by every title row. The position of the title row is not tracked, so a change redraws
     * the whole list.
     */
    var categorySuggestionsTitle: String = ""
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout id from getItemViewType, and any other value throws.
        return when (viewType) {
            R.layout.category_list_item -> {
                val itemBinding = CategoryListItemBinding.inflate(inflater, parent, false)
                CategoryHolder(itemBinding)
            }
            R.layout.category_suggested_title_item -> {
                val binding = CategorySuggestedTitleItemBinding.inflate(inflater, parent, false)
                TitleHolder(binding)
            }
            else -> throw NoSuchRecyclerItemTypeException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val suggestion = items[position]

        if (holder is CategoryHolder) {
            // Category rows need a non-null productCategory; the !! throws otherwise.
            val categoryId = suggestion.productCategory!!.id
            holder.binding.run {
                // Hide the arrow for categories without children
                arrowIcon.visibility = if (suggestion.productCategory!!.isLeaf) View.GONE else View.VISIBLE
                emptyDivider.visibility = if (suggestion.isLast) View.VISIBLE else View.GONE
                text.setText(viewModel.getCategoryTitle(categoryId))
                // The listener is set again on each bind, so a recycled row reports the id of the
                // item it now shows.
                clickCatcher.setPreventDoubleClickListener {
                    viewModel.onItemClicked(categoryId)
                }
            }
        } else if (holder is TitleHolder) {
            holder.binding.title.setText(categorySuggestionsTitle)
        }
    }

    /**
     * For example, items [title, category, category] give the types
     * [category_suggested_title_item, category_list_item, category_list_item].
     */
    override fun getItemViewType(position: Int): Int =
            if (items[position].isSuggestionsTitle) {
                R.layout.category_suggested_title_item
            } else {
                R.layout.category_list_item
            }

    override fun getItemCount() = items.size

    fun clear() {
        items.clear()
    }

    class CategoryHolder(val binding: CategoryListItemBinding) : RecyclerView.ViewHolder(binding.root)

    class TitleHolder(val binding: CategorySuggestedTitleItemBinding) : RecyclerView.ViewHolder(binding.root)
}
