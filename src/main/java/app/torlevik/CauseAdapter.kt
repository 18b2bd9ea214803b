/*
 * Shows a searchable, single-select list of causes in a RecyclerView, with a checkbox, label and
 * remotely loaded icon on each row. The adapter holds the full cause list, the selected id and the
 * search query, and each is set through its own setter. Every setter forces a full rebind instead
 * of a diff. Row positions refer to the filtered list, which is rebuilt on each count and bind
 * call. A tap does not change the checkbox here; it is passed to the view model.
 */
package app.torlevik

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.causes.CauseFilter
import app.extensions.setDebouncedClickAction
import app.ui.binding.CheckBoxRowBinding
import com.bumptech.glide.Glide
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import java.util.Locale

class CauseAdapter(private val viewModel: TorleVikViewModel2) :
    RecyclerView.Adapter<CauseViewHolder>() {
    /**
     * Matching ignores case and looks for the query anywhere in the name, so the query "aid"
     * matches "Animal Aid".
     */
    private fun filterCauses(): List<Cause> {
        return causes.filter {
            it.name.lowercase(Locale.ROOT).contains(searchQuery.lowercase(Locale.ROOT))
        }
    }

    private var causes = emptyList<Cause>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * -1 means no row is checked, because only the row whose id equals this value shows a checked
     * box.
     */
    private var selectedId = -1L
    private var searchQuery = ""

    @SuppressLint("NotifyDataSetChanged")
    fun setCauses(causes: List<Cause>) {
        this.causes = causes
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedId(id: Long) {
        this.selectedId = id
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSearchQuery(search: String) {
        searchQuery = search
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filterCauses().count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CauseViewHolder {
        return CauseViewHolder(
            CheckBoxRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CauseViewHolder, position: Int) {
        val cause = filterCauses()[position]
        holder.binding.apply {
            itemContainer.setDebouncedClickAction {
                // Taps on causes that CauseFilter rejects are ignored. The checkbox only changes
                // after setSelectedId is called with the new id.
                if (CauseFilter.isSelectable(cause)) viewModel.selectCause(cause.id)
            }
            label.text = cause.name
            Glide.with(holder.binding.root.context)
                .load(cause.logoUrl)
                .into(icon)
            // This is set on every bind because a recycled holder would otherwise keep the
            // previous row's checked state.
            checkBox.isChecked = (cause.id == selectedId)
        }
    }
}
