/*
 * Shows a list of causes in a RecyclerView, narrowed by a case-insensitive name search and ordered
 * either by money raised or by name. The three setters store the raw list, the query and the sort
 * mode, then redraw every row. The filtered, sorted list is never stored: filteredCauses rebuilds
 * it on every item-count and bind call, so each position refers to that derived list. Tapping a
 * selectable row passes the cause's slug to the view model.
 */
package app.causes

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import causeutil.CauseFilter
import com.bumptech.glide.Glide
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import app.core.TimeFormatter
import app.ui.binding.InfoRowBinding
import app.extensions.setDebouncedClickAction

class CausesAdapter(
    private val viewModel: CausesFilterViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var causes: List<Cause> = emptyList()
    private var sorting: CauseType = CausesFilterViewModel.defaultType
    private var searchQuery: String = ""

    /**
     * Keeps causes whose lowercased name contains the lowercased query, so an empty query keeps
     * every cause. It then sorts by totalRaised, highest first, or by name in natural String
     * order.
     */
    private fun filteredCauses(): List<Cause> {
        return causes.filter {
            it.name.lowercase().contains(searchQuery.lowercase())
        }.let {
            when (sorting) {
                CauseType.MONEY -> it.sortedByDescending { cause -> cause.totalRaised }
                CauseType.ALPHABETICALLY -> it.sortedBy { cause -> cause.name }
            }
        }
    }

    /**
     * Groups a name by its first character: a letter becomes its uppercase form, so "zoo" gives
     * "Z", and any other character, as in "4 Paws", gives "#".
     */
    private fun firstLetterGroup(s: String): String = s.first().let {
        if (it.isLetter()) {
            it.toString().uppercase()
        } else {
            "#"
        }
    }

    override fun getItemCount(): Int = filteredCauses().size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) = bindCause(holder as CauseViewHolder, position)

    fun bindCause(
        holder: CauseViewHolder,
        position: Int,
    ) {
        val cause = filteredCauses()[position]
        val binding = holder.itemBinding
        binding.itemContainer.setDebouncedClickAction {
            if (CauseFilter.isSelectable(cause)) {
                viewModel.selectSlug(cause.slug)
            }
        }
        binding.firstText.text = cause.name
        binding.thirdText.text = TimeFormatter.formatNumberWithUnit(cause.totalRaised)
        val currentLetter = firstLetterGroup(cause.name)
        binding.groupText.text =
            when (sorting) {
                CauseType.ALPHABETICALLY -> currentLetter
                CauseType.MONEY -> (position + 1).toString()
            }
        // In alphabetical order a header shows only on the first row of each letter group. For
        // "Apple", "Arc", "Bee" the groups are A, A, B, so rows 0 and 2 are visible and row 1 is
        // gone. In money order every row keeps its rank visible.
        binding.groupText.visibility =
            when (sorting) {
                CauseType.ALPHABETICALLY ->
                    if (position == 0 ||
                        currentLetter != firstLetterGroup(filteredCauses()[position - 1].name)
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                CauseType.MONEY -> View.VISIBLE
            }
        Glide.with(binding.root.context)
            .load(cause.logoUrl)
            .into(binding.iconImage)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CauseViewHolder =
        InfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            CauseViewHolder(it)
        }

    /**
     * Each setter swaps one input and redraws all rows, because the visible list is derived from
     * all three inputs together.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCauses(causes: List<Cause>) {
        this.causes = causes
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSearchQuery(search: String) {
        searchQuery = search
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSorting(sorting: CauseType) {
        this.sorting = sorting
        notifyDataSetChanged()
    }
}
