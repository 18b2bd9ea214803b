/*
 * Header view that shows the latest saved searches as swipeable pages with a page indicator, under
 * a title action that opens all saved searches. Construction inflates the layout, points the
 * indicator's navigator at whatever adapter the pager holds, binds the pager to the indicator and
 * starts watching Realm. Each Realm emission swaps in either the saved search adapter or a
 * two-page info adapter, then refreshes the indicator. The listener set here is shared with the
 * saved search adapter, so page taps and the title action reach the same callbacks.
 */
package com.valdadex.valdadex.screens.category.components.savedsearch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.indicator.IndicatorNavigator
import com.valdadex.valdadex.databinding.ViewSavedSearchHeaderBinding
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.syi.getLifecycleOwner
import com.valdadex.valdadex.util.CoroutineUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.extensions.getActivity

import io.realm.Sort

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SavedSearchHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    private lateinit var binding: ViewSavedSearchHeaderBinding
    private val savedSearchAdapter = SavedSearchAdapter()
    private var listener: SavedSearchHeaderListener? = null

    /**
     * Its item count is read from the pager's current adapter on every call, so it follows adapter
     * swaps and is 0 before any adapter is set.
     */
    internal val indicatorNavigator: IndicatorNavigator

    init {
        orientation = VERTICAL
        binding = ViewSavedSearchHeaderBinding.inflate(LayoutInflater.from(context), this)
        binding.title.setTitle("", ValdadexFont.BOLD)
        binding.title.makeActionCell(R.string.discover_first_header, this::onClick, true)
        binding.title.setPrimaryBackground(false)
        binding.title.showDivider(false)
        indicatorNavigator = object : IndicatorNavigator(context) {
            override fun getItemCount(): Int {
                return binding.recyclerView.adapter?.itemCount ?: 0
            }
        }
        binding.indicator.navigator = indicatorNavigator
        binding.recyclerView.bind(binding.indicator)
        // The returned Job is not kept. The collection runs in the lifecycle scope of the owner
        // found from the context and ends when that scope is cancelled.
        loadData()
    }

    fun showAllSavedSearches() {
        // Users who are not logged in get the login dialog instead, and the listener is not
        // called.
        if (!AccountManager.getInstance().isLoggedIn) {
            LoginDialogActivity.show(
                7,
                0,
                "",
                false,
                context.getActivity() as? RoamActivity
            )
            return
        }
        // A null saved search stands for all saved searches rather than one.
        listener?.onSavedSearchSelected(null)
    }

    fun setListener(listener: SavedSearchHeaderListener?) {
        this.listener = listener
        savedSearchAdapter.setListener(listener)
    }

    private fun loadData(): Job {
        return getLifecycleOwner(context).lifecycleScope.launch {
            CoroutineUtils.realmFlow {
                // Selects at most five searches not flagged as removing, highest searchId first.
                RealmManager.uiRealm().where(SavedSearch::class.java)
                    .notEqualTo("removing", true)
                    .sort("searchId", Sort.DESCENDING)
                    .limit(5L)
                    .findAll()
            }.collect { savedSearches ->
                if (savedSearches.isEmpty()) {
                    setEmptyResultAdapter()
                } else {
                    setResultAdapter(savedSearches)
                }
                indicatorNavigator.notifyDataSetChanged()
            }
        }
    }

    internal fun setResultAdapter(savedSearches: List<SavedSearch>) {
        // Reassigning the adapter rebinds every page and reloads its listings, so an unchanged id
        // list leaves the pages as they are.
        if (binding.recyclerView.adapter === savedSearchAdapter && savedSearchAdapter.hasSameData(savedSearches)) return
        val recyclerView = binding.recyclerView
        savedSearchAdapter.updateData(savedSearches)
        recyclerView.adapter = savedSearchAdapter
        // A single saved search gives one page, so the indicator is hidden; two or more searches
        // show it.
        binding.indicator.isVisible = savedSearches.size > 1
    }

    internal fun setEmptyResultAdapter() {
        binding.recyclerView.adapter = SavedSearchInfoAdapter()
        binding.indicator.isVisible = true
    }

    private fun onClick(view: View) {
        if (ActionBlocker.blocked()) return
        showAllSavedSearches()
    }

    interface SavedSearchHeaderListener {
        fun onItemListingSelected(itemListing: ItemListing)

        fun onSavedSearchSelected(savedSearch: SavedSearch?)
    }
}
