/*
 * Shows causes in a RecyclerView, filtered by a case-insensitive name search and ordered by amount
 * raised (highest first) or by name. Each setter replaces one input and redraws every row.
 * Counting and binding both rebuild the filtered, sorted list from the three fields, so a position
 * always indexes that derived list. Money sorting shows a rank, while alphabetical sorting shows a
 * letter header only on the first cause of each initial.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.databinding.ItemCauseBinding
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFormatter
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener
import androidx.recyclerview.widget.RecyclerView

class CausesResultsAdapter(
    val causesViewModel: CausesViewModel
) : RecyclerView.Adapter<ItemCauseBindingHolder>() {

    private var data: List<Cause> = listOf()
    private var sorting = CausesViewModel.DEFAULT_CAUSE_SORTING
    private var search: String = ""

    /**
     * Rebuilt on every call rather than cached, so it always reflects the current data, search and
     * sorting; e.g. search "an" keeps both "Ocean Fund" and "ANIMALS".
     */
    private fun getFilteredData(): List<Cause> {
        return data.filter {
            it.name.lowercase().contains(search.lowercase())
        }.let {
            when (sorting) {
                CauseSorting.MONEY -> it.sortedByDescending { cause -> cause.totalRaised }
                CauseSorting.ALPHABETICALLY -> it.sortedBy { cause -> cause.name }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemCauseBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ).run { ItemCauseBindingHolder(this) }

    override fun onBindViewHolder(holder: ItemCauseBindingHolder, position: Int) {
        // Uses the same derived list as getItemCount, so position stays in range.
        val cause = getFilteredData()[position]
        holder.itemBinding.apply {
            itemContainer.setPreventDoubleClickListener {
                // Validity is checked when the row is tapped, not when it is bound, because the
                // captured cause may stop being valid in between.
                if (RealmUtils.isValid(cause)) {
                    causesViewModel.onSelectCause(cause.slug)
                }
            }
            nameText.text = cause.name
            totalRaisedText.text = ValdadexFormatter.buildPriceString(cause.totalRaised)

            /** Use society's name as grouping name */
            val groupingCharacter = getGroupCharacter(cause.name)

            groupText.text = when (sorting) {
                CauseSorting.MONEY -> (position + 1).toString() // +1 to not start at 0
                CauseSorting.ALPHABETICALLY -> groupingCharacter
            }

            groupText.visibility = when (sorting) {
                CauseSorting.ALPHABETICALLY -> {
                    /** Should show grouping when first society starts with a new character */
                    if (position == 0 || groupingCharacter != getGroupCharacter(
                            getFilteredData()[position - 1].name
                        )
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                CauseSorting.MONEY -> {
                    View.VISIBLE
                }
            }

            Glide.with(root.context).load(cause.logoUrl).into(this.logoImage)
        }
    }

    /**
     * Non-letters such as digits group under "#"; an empty name makes first() throw.
     */
    private fun getGroupCharacter(name: String) = name.first().let {
        if (it.isLetter()) {
            it.uppercase()
        } else {
            "#"
        }
    }

    override fun getItemCount(): Int {
        return getFilteredData().size
    }

    /**
     * A full refresh is used because filtering and sorting can move every position.
     */
    fun setData(causes: List<Cause>) {
        this.data = causes
        notifyDataSetChanged()
    }

    fun setSorting(sorting: CauseSorting) {
        this.sorting = sorting
        notifyDataSetChanged()
    }

    fun setSearch(search: String) {
        this.search = search
        notifyDataSetChanged()
    }
}
