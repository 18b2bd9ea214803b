/*
 * Builds a list row that shows a saved search's name above a summary of its categories and
 * refinements, with an icon at the right and a divider along the bottom. setSavedSearch fills both
 * texts, stores the listener and moves the name line depending on whether a summary exists. A tap
 * on the row hands the stored search to that listener. A checked-state change sends the search's
 * notification status to SearchManager, and ActionBlocker keeps one such request in flight at a
 * time.
 */
package com.valdadex.valdadex.screens.profile.user.search

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout

import com.evdelix.toolkit.`object`.WR
import com.evdelix.toolkit.string.StringHelper
import com.evdelix.toolkit.util.ActionBlocker
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexIcon
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.search.SavedSearch
import app.extensions.toColorInt

class SavedSearchCell(context: Context) : RelativeLayout(context), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private var savedSearch: SavedSearch? = null
    /**
     * Holds the listener passed to setSavedSearch; onClick reads it back and does nothing when it
     * is empty.
     */
    private val actionListener = WR<ActionListener>()

    private val appBackground = R.color.appBackground.toColorInt(context)
    private val appText = R.color.appText.toColorInt(context)
    private val appTextSecondary = R.color.appTextSecondary.toColorInt(context)
    private val appDivider = R.color.appDivider.toColorInt(context)

    private val queryText: ValdadexTextView
    private val filterText: ValdadexTextView

    init {
        setBackgroundColor(appBackground)
        setOnClickListener(this)
        layoutParams = ParamBuilder.abs().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).build()

        val layout = RelativeLayout(context)
        // All content sits in an inner layout of fixed height 70, so the outer row, which wraps
        // its content, takes that height.
        addView(layout, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 70).build())

        val statusText = ValdadexIcon(context)
        statusText.textSize = 15f
        statusText.setText(R.string.icon_bezzle)
        layout.addView(statusText, ParamBuilder.rel().of(30).centerVertical().alignRight().marginRight(6).build())

        queryText = ValdadexTextView(context)
        queryText.textSize = 14f
        queryText.gravity = Gravity.BOTTOM
        queryText.setTextColor(appText)
        queryText.setSingleLine()
        queryText.ellipsize = TextUtils.TruncateAt.END
        // The starting height of 18 is replaced by setSavedSearch, which gives the name line a
        // height of 28 and a top margin.
        layout.addView(queryText, ParamBuilder.rel().of(ViewGroup.LayoutParams.WRAP_CONTENT, 18).marginLeft(16).build())

        filterText = ValdadexTextView(context)
        filterText.textSize = 12f
        filterText.setTextColor(appTextSecondary)
        filterText.gravity = Gravity.TOP
        filterText.maxLines = 2
        filterText.ellipsize = TextUtils.TruncateAt.END
        // Because it is placed below the name line, it moves when that line's margin changes; it
        // shows up to two lines and cuts the rest with an ellipsis.
        layout.addView(filterText, ParamBuilder.rel().of(ViewGroup.LayoutParams.WRAP_CONTENT, 50).marginTop(2).below(queryText).marginLeft(16).build())

        val divider = View(context)
        divider.setBackgroundColor(appDivider)
        layout.addView(divider, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, R.dimen.divider_height).alignBottom().build())
    }

    fun setSavedSearch(search: SavedSearch?, actionListener: ActionListener?) {
        this.savedSearch = search
        this.actionListener.set(actionListener)
        // Example: categories "Cars" and refinements "Red" give "Cars (Red)"; with no categories
        // the summary is just "(Red)"; with no refinements it stays the category text alone.
        var filters = savedSearch?.getCategoriesInfoString()
        val toolTip = savedSearch?.searchParams?.refinementValuesAsString
        // Refinements are appended in parentheses after the category info
        if (StringHelper.notNull(toolTip)) {
            if (TextUtils.isEmpty(filters)) {
                filters = "(" + toolTip + ")"
            } else {
                filters = filters + " (" + toolTip + ")"
            }
        }
        queryText.text = savedSearch?.getDisplayName()
        val shouldShowFilters = StringHelper.notNull(filters)
        // With a summary, the name sits near the top (margin 5) above it. Without one, the larger
        // margin of 15 lowers the lone name line, and GONE removes the summary from the layout.
        if (shouldShowFilters) {
            filterText.text = filters
            queryText.layoutParams = ParamBuilder.rel().of(ViewGroup.LayoutParams.WRAP_CONTENT, 28).marginTop(5).marginLeft(16).build()
            filterText.visibility = View.VISIBLE
        } else {
            queryText.layoutParams = ParamBuilder.rel().of(ViewGroup.LayoutParams.WRAP_CONTENT, 28).marginTop(15).marginLeft(16).build()
            filterText.visibility = View.GONE
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Changes are ignored while an earlier request is still blocked; the block is lifted only
        // in the SearchManager callback, whatever its result.
        if (ActionBlocker.blocked()) {
            return
        }
        ActionBlocker.block()
        val manager = SearchManager.getInstance()
        manager.setNotificationStatusOfSavedSearch(isChecked, savedSearch) { _, _, _, _ ->
            ActionBlocker.release()
        }
    }


    override fun onClick(v: View?) {
        val listener = actionListener.get()
        // Only clicks on the row itself are forwarded, and only when a listener is set.
        if (v === this && listener != null) {
            listener.onSearchSelected(savedSearch)
        }
    }

    interface ActionListener {
        fun onSearchSelected(savedSearch: SavedSearch?)
    }
}
