/*
 * Shows a searchable list of causes, ticks the checkbox of the selected one and passes taps to the
 * view model. The full list, the search text and the selected id are stored separately. The
 * visible rows are worked out again on every access, so each setter only stores its value and
 * redraws the whole list.
 */
package com.valdadex.valdadex.syi.pricing.causes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.databinding.SyiCausesPickerItemBinding
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import java.util.Locale

class CausesPickerResultsAdapter(
    private val torleVikViewModel: TorleVikViewModel
) : RecyclerView.Adapter<SyiCausesPickerItemBindingHolder>() {

    private var _data: List<Cause> = emptyList()
    private var selectedCauseId: Long = -1

    private var search: String = ""
    /**
     * A case-insensitive substring match, so the search "ca" keeps both "Cancer Fund" and "Local
     * CARE". An empty search keeps every cause.
     */
    private val filteredItems get() =
        _data.filter { it.name.lowercase(Locale.ROOT).contains(search.lowercase(Locale.ROOT)) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyiCausesPickerItemBindingHolder {
        val binding = SyiCausesPickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SyiCausesPickerItemBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: SyiCausesPickerItemBindingHolder, position: Int) {
        // The position indexes the filtered list, not _data, so it matches getItemCount.
        val cause = filteredItems[position]
        holder.itemBinding.itemContainer.setPreventDoubleClickListener {
            // The click can fire long after binding, so the Realm object is checked again before
            // its id is read.
            if (RealmUtils.isValid(cause)) {
                torleVikViewModel.onSelectCause(cause.id)
            }
        }
        holder.itemBinding.itemText.text = cause.name
        Glide.with(holder.itemBinding.root.context).load(cause.logoUrl).into(holder.itemBinding.logoImage)
        holder.itemBinding.itemCheckbox.isChecked = cause.id == selectedCauseId
    }

    override fun getItemCount() = filteredItems.size

    /**
     * A tap does not call this; the row is ticked only once the new id is passed in here.
     */
    fun setSelected(causeId: Long) {
        this.selectedCauseId = causeId
        // Every row is rebound because both the filter and the checkboxes depend on the adapter's
        // whole state.
        notifyDataSetChanged()
    }

    fun setData(causes: List<Cause>) {
        this._data = causes
        notifyDataSetChanged()
    }

    fun setSearch(search: String) {
        this.search = search
        notifyDataSetChanged()
    }
}
