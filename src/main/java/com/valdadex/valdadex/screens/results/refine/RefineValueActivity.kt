/*
 * Shows the values of one search refinement as a checkable list, lets the user toggle them, and
 * returns to the caller with an apply, near-me or plain-close result. onCreate builds the inner
 * BasicFilterableAdapter from the inherited sortedValues and connects a search box to its Filter.
 * The adapter's rows and the click listener share one layout: an optional near-me row, then an
 * "all" row, then the values. Because of that shared layout, includeNearMe and clickOffset must
 * agree. Clicks pass the chosen value, or null for "all", to the inherited
 * onRefinementValueSelected, and onDataUpdated redraws the list.
 */
package com.valdadex.valdadex.screens.results.refine

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import com.evdelix.toolkit.view.adapters.BasicAdapter
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ActivityValueRefineBinding
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.screens.results.refine.components.RefinementValueCell
import com.valdadex.valdadex.util.KeyboardToggleListener
import app.core.KeyboardUtils
import com.valdadex.valdadex.util.KeyboardWatcher
import dagger.hilt.android.AndroidEntryPoint
import unnamed.compareWithConstraint
import javax.inject.Inject

@AndroidEntryPoint
class RefineValueActivity : Hilt_RefineValueActivity(), View.OnClickListener, KeyboardToggleListener {

    private lateinit var binding: ActivityValueRefineBinding
    private lateinit var basicAdapter: BasicFilterableAdapter
    @Inject lateinit var keyboardWatcher: KeyboardWatcher
    /**
     * Count of fixed rows before the "all" row: 0 normally, 1 when the near-me row is shown.
     */
    private var clickOffset = 0
    private var includeNearMe: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityValueRefineBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = searchRefinement?.name ?: ""
        binding.toolbar.title = title
        // Near-me is offered only when the displayed title contains the location filter string.
        val includeLocationText = title.contains(getString(R.string.filter_location))
        if (includeLocationText) {
            includeNearMe = true
            clickOffset += 1
        }

        // The search box appears only above 50 values: 50 values hide it, 51 show it.
        val isFilterEnabled = sortedValues.size > 50
        basicAdapter = BasicFilterableAdapter(sortedValues, isFilterEnabled)

        binding.refineList.apply {
            onItemClickListener = this@RefineValueActivity.onItemClickListener
            adapter = basicAdapter
        }

        binding.refineSearch.apply {
            visibility = if (isFilterEnabled) View.VISIBLE else View.GONE
            setHint(getString(R.string.toolbar_search_general))
            setTextChangeAction {
                basicAdapter.filter.filter(it)
            }
        }

        binding.refineCloseButton.setOnClickListener(this)
        binding.refineApplyButton.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause so the watcher does not hold this activity while it
        // is paused.
        keyboardWatcher.addKeyboardToggleListener(this, this)
    }

    override fun onPause() {
        super.onPause()
        keyboardWatcher.removeKeyboardToggleListener(this)
    }

    override fun onKeyboardToggled(isShown: Boolean, keyboardHeight: Int) {
        // In landscape the action container keeps its current margin.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            return

        val params = binding.actionsContainer.layoutParams as RelativeLayout.LayoutParams
        // Lifts the apply and close buttons by the keyboard height so they stay above the
        // keyboard.
        params.bottomMargin = keyboardHeight
        binding.actionsContainer.requestLayout()
    }

    private val onItemClickListener = AdapterView.OnItemClickListener { _, view, position, _ ->
        KeyboardUtils.hideKeyboard(view)

        // The near-me row ends the screen with RESULT_SET_NEAR_ME and no intent data.
        if (position == 0 && includeNearMe) {
            setNearMeSearch()
        } else {
            (view as RefinementValueCell).toggleChecked()
            basicAdapter.notifyDataSetChanged()

            // The row at clickOffset is "all" and maps to null; later rows skip the fixed rows,
            // e.g. with near-me (offset 1) position 3 gives data[1], without it position 2 gives
            // data[1].
            val refinementValue =
                    if (position == clickOffset) null else basicAdapter.getItem(position - (clickOffset + 1))
            onRefinementValueSelected(refinementValue)
        }
    }

    private fun setNearMeSearch() {
        setResult(RESULT_SET_NEAR_ME)
        this.finish()
    }

    override fun onDataUpdated() {
        basicAdapter.notifyDataSetChanged()
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN =
            AnalyticsManager.SCREEN.SEARCH_REF_VALUE

    override fun onClick(view: View) {
        when (view.id) {
            R.id.refine_close_button -> {
                KeyboardUtils.hideKeyboard(view)
                finish()
            }
            R.id.refine_apply_button -> {
                KeyboardUtils.hideKeyboard(view)
                val resultIntent = Intent().apply {
                    // Only the search id goes back to the caller; the selections are not put in
                    // the intent.
                    putExtra("SEARCH_ID", valdadexSearch.id)
                }
                setResult(RESULT_APPLY_AND_CLOSE, resultIntent)
                finish()
            }
        }
    }

    inner class BasicFilterableAdapter(
            sortedValues: List<RefinementValue>?,
            isSearchable: Boolean
    ) : BasicAdapter(), Filterable {

        /**
         * Filled only for a searchable adapter; the filter always starts again from this list, not
         * from the current data.
         */
        private var originalData: List<RefinementValue> = listOf()
        private var data: List<RefinementValue> = listOf()

        init {
            if (isSearchable) {
                // Realm's copyFromRealm returns unmanaged copies, which, unlike managed objects,
                // can be read on the worker thread that Filter uses for performFiltering.
                originalData = sortedValues?.let((RealmManager::uiRealm)()::copyFromRealm).orEmpty()
                data = originalData
            } else {
                // A non-searchable list is used as given, so it is read from the list passed in.
                data = sortedValues.orEmpty()
            }
        }

        override fun getItem(position: Int): RefinementValue = data[position]

        // Values plus the "all" row, plus the "near me" row when shown
        override fun getCount(): Int = data.size + 1 + if (includeNearMe) 1 else 0

        override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
        ) = RefinementValueCell.convert(convertView, parent.context).apply {
            // Rows go near-me (if shown), then "all", then the values, matching the offsets used
            // by the click listener.
            when {
                // The flag passed to makeAll is true when the search params hold no values for
                // this refinement; if there are no params, the cell is left as convert returned
                // it.
                !includeNearMe && position == 0 -> if (valdadexSearch?.transientSearchParams != null) {
                    makeAll(
                            valdadexSearch?.transientSearchParams
                                    ?.getRefinementValues(searchRefinement).isNullOrEmpty()
                    )
                }

                includeNearMe && position == 0 ->
                    setNearMe()

                includeNearMe && position == 1 -> if (valdadexSearch?.transientSearchParams != null) {
                    makeAll(
                            valdadexSearch?.transientSearchParams
                                    ?.getRefinementValues(searchRefinement).isNullOrEmpty()
                    )
                }

                else -> getItem(position - if (includeNearMe) 2 else 1).let { refinementValue ->
                    setRefinementValue(
                            refinementValue,
                            refinementHasValue(refinementValue)
                    )
                }
            }
        }

        override fun getFilter(): Filter = valueFilter

        private val valueFilter: Filter = object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // An empty query restores the full list.
                val updated = if (constraint.isEmpty()) {
                    originalData
                } else {
                    // Keeps names that contain the query, ignoring case, then orders them with
                    // compareWithConstraint against the typed text.
                    originalData
                            .filter { refinementValue ->
                                refinementValue.getName().contains(constraint, true)
                            }
                            .sortedWith { o1, o2 ->
                                o1.getName().compareWithConstraint(
                                        o2.getName(),
                                        constraint.toString()
                                )
                            }
                            .toList()
                }
                return Filter.FilterResults().apply { values = updated }
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults?) {
                (results?.values as? List<RefinementValue>)?.let {
                    data = it
                    notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        /**
         * Result codes sent through setResult so the caller can tell apply from near-me.
         */
        const val RESULT_APPLY_AND_CLOSE = 953
        const val RESULT_SET_NEAR_ME = 654
    }
}
