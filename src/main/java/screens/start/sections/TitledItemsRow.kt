/*
 * Shows a title above a horizontal list of nested items, as one row of an outer list. Each row
 * owns a single adapter filled with its items and attaches it to whichever RecyclerView it binds
 * to. When the holder is released through onViewHolderBound, the row saves the inner scroll
 * position and drops its view reference. The next bindView restores that position once, after the
 * adapter is attached.
 */
package screens.start.sections

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setCompoundDrawablesDefaults
import app.extensions.setDebouncedClickAction
import app.resources2.R.CommonResourceIds
import app.resources2.R.DrawableRefs
import app.ui.binding.RecyclerListBinding2
import app.ui.indicator.ScrollIndicatorDecoration
import listitems.ComparableItem
import listitems.RefinementAdapter
import bindingitems.BindingItem
import bindingitems.BindingViewHolder

internal class TitledItemsRow(
    private val title: String,
    private val onTitleClick: (() -> Unit)?,
    private val items: List<ComparableItem>
) : BindingItem<RecyclerListBinding2>() {
    override fun getLayout(): Int = CommonResourceIds.titledItemsRow

    /**
     * Always removes index 0 because the count shrinks by one with each removal.
     */
    private fun RecyclerView.removeItemDecorations() {
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }

    /**
     * Created once per row and reused on every bind, so rebinding does not rebuild the nested
     * items.
     */
    private val adapter = RefinementAdapter().apply { addAll(items) }

    private var recyclerView: RecyclerView? = null
    private val hasMultipleItems = items.size > 1
    private var savedScrollState: Parcelable? = null

    // A saved state is consumed once, even when there is no list to restore it into
    private fun restoreScrollState() {
        val state = savedScrollState ?: return
        recyclerView?.layoutManager?.onRestoreInstanceState(state)
        savedScrollState = null
    }

    fun saveScrollState(): Parcelable? {
        // Returns null when no list is bound; restoreScrollState then finds nothing to restore.
        return recyclerView?.layoutManager?.onSaveInstanceState()
    }

    override fun onViewHolderBound(viewHolder: BindingViewHolder<RecyclerListBinding2>) {
        // This must run before recyclerView is cleared, because saving reads the layout manager
        // through that reference.
        savedScrollState = saveScrollState()
        recyclerView = null
        super.onViewHolderBound(viewHolder)
    }

    override fun createViewHolder(itemView: View): BindingViewHolder<RecyclerListBinding2> {
        return super.createViewHolder(itemView).apply {
            val recyclerView = binding.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            recyclerView.setHasFixedSize(true)
            // Decorations are cleared first so a reused view does not collect a second scroll
            // indicator. A row with a single item gets no indicator.
            recyclerView.removeItemDecorations()
            if (hasMultipleItems) recyclerView.addItemDecoration(
                ScrollIndicatorDecoration(recyclerView.context)
            )
        }
    }

    override fun initializeViewBinding(view: View): RecyclerListBinding2 = RecyclerListBinding2.bind(view)

    override fun bindView(viewBinding: RecyclerListBinding2, position: Int) {
        // A row with no items collapses to zero height instead of showing only its title.
        viewBinding.root.layoutParams.height = if (items.isEmpty()) {
            0
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        recyclerView = viewBinding.recyclerView.apply { adapter = this@TitledItemsRow.adapter }
        // Runs after the adapter is attached, so the saved position applies to this row's items.
        restoreScrollState()

        viewBinding.divider.visibility = when (hasMultipleItems) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        viewBinding.titleText.apply {
            text = title
            // Drawables are reset first so a title view reused from a clickable row loses its end
            // icon. The icon is added back only when a click action exists.
            setCompoundDrawablesDefaults()
            // With no click action, the title is made non-clickable and shows no end icon.
            isClickable = onTitleClick != null
            onTitleClick?.let { clickAction ->
                setDebouncedClickAction { clickAction() }
                setCompoundDrawablesDefaults(drawableEnd = DrawableRefs.clickableTitleIcon)
            }
        }
    }
}
