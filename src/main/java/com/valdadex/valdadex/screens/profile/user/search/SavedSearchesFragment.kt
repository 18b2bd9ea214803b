/*
 * Shows the user's saved searches from the local Realm store as a live list sorted by name, and
 * refreshes them from the server through SearchManager. Each row is a DeletableSavedSearchCell
 * around a SavedSearchCell. The toolbar action toggles delete mode, which the saved state keeps
 * across recreation. Deleting a row first flags it as removing inside a Realm transaction so the
 * live query drops it, then asks the server to remove it. Outside delete mode, tapping a row opens
 * a category navigation screen for that search.
 */
package com.valdadex.valdadex.screens.profile.user.search

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.savedsearch.settings.SavedSearchesSettingsBottomSheet
import app.savedsearch.settings.SettingsTab

import com.evdelix.toolkit.view.adapters.BasicAdapter
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.cell.DeleteCell
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.screens.BasicListFragment
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation
import com.valdadex.valdadex.util.RealmResultsChangeListener
import com.valdadex.valdadex.util.RealmUtils

import io.realm.RealmResults
import io.realm.Sort

class SavedSearchesFragment : BasicListFragment(), SavedSearchCell.ActionListener {

    private var deleteMode: Boolean = false
    private var fetchedSearches: RealmResults<SavedSearch>? = null

    /**
     * Runs whenever the live results change: it redraws the rows and, only while this page is
     * focused, updates the footer count.
     */
    private val changeListener = RealmResultsChangeListener<SavedSearch> { _ ->
        basicAdapter.notifyDataSetChanged()
        if (isFocusedPage) {
            updateFooter(fetchedSearchesCount)
        }
    }

    /**
     * This is zero until the query has been made.
     */
    private val fetchedSearchesCount: Int
        get() = fetchedSearches?.size ?: 0

    private val basicAdapter: BasicAdapter = object : BasicAdapter() {
        override fun getCount(): Int = fetchedSearchesCount
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = DeletableSavedSearchCell.convert(convertView, parent?.context)
            // Delete mode is applied to each row on every bind, so recycled and newly shown rows
            // match the current mode.
            view.updateState(position, deleteMode, deleteCellCallback)
            val cell = view.getCell()
            val fetched = fetchedSearches
            // The row is bound only when the position still exists in the results and both the
            // search and the inner cell are present.
            if (fetched != null && fetchedSearchesCount > position) {
                val search = fetched[position]
                if (search != null && cell != null) {
                    cell.setSavedSearch(search, this@SavedSearchesFragment)
                }
            }
            return view
        }
    }
    private val deleteCellCallback = object : DeleteCell.Callback {
        override fun onDeleteClicked(position: Int) {
            val search = fetchedSearches?.get(position)
            // Acts only on a still-valid object; otherwise the tap does nothing.
            if (RealmUtils.isValid(search)) {
                // Flag locally so the query drops it before the server call finishes
                val realm = RealmManager.uiRealm()
                // Realm objects may only be changed inside a write transaction on their realm.
                realm.beginTransaction()
                search?.setRemoving(true, false)
                realm.commitTransaction()
                basicAdapter.notifyDataSetChanged()
                // Removing the last search shows the empty state at once, before the server
                // answers.
                binding.noResult.setShowing(fetchedSearchesCount == 0)
                makeRemoveSavedSearchCall(search)
                updateAction()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The query leaves out searches flagged as removing and sorts by name. The results are
        // live, so the change listener redraws the list when the store changes.
        fetchedSearches = RealmManager.uiRealm().where(SavedSearch::class.java).notEqualTo("removing", true).sort("name", Sort.ASCENDING).findAll()
        fetchedSearches?.addChangeListener(changeListener)

        // The isAdded check keeps a late server reply from touching the views of a fragment that
        // is no longer attached.
        SearchManager.getInstance().fetchSavedSearches { success, code, error, results ->
            if (isAdded) {
                binding.noResult.setShowing(results.size == 0)
                updateFooter(fetchedSearchesCount)
                updateAction()
            }
        }

        binding.list.adapter = basicAdapter
        updateFooter(fetchedSearchesCount)
        if (savedInstanceState != null) {
            // setDeleteMode returns at once when the mode is unchanged, so a restored false has no
            // effect.
            setDeleteMode(savedInstanceState.getBoolean(KEY_DELETE_MODE))
        }
        // The list's toolbar carries the title of the BUY tab cell that opens it.
        binding.toolbar.setTitle(R.string.buying_saved_searches)
        updateAction()
        // A link asking for the settings opens the saved searches' notification settings on the
        // push tab, once: the flag is removed so that a recreated screen does not open it again.
        if (arguments?.getBoolean(ARG_SHOW_SETTINGS) == true) {
            arguments?.remove(ARG_SHOW_SETTINGS)
            SavedSearchesSettingsBottomSheet.show(childFragmentManager, SettingsTab.PushNotificationsTab)
        }
    }

    override fun onResume() {
        super.onResume()
        // This pairs with onPause, so store changes made while paused cause no redraw until the
        // fragment resumes.
        fetchedSearches?.addChangeListener(changeListener)
    }

    override fun onPause() {
        super.onPause()
        fetchedSearches?.removeChangeListener(changeListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_DELETE_MODE, deleteMode)
    }

    override fun getNoResultsType(): Int {
        return 3
    }

    private fun updateAction() {
        // With no searches the action text is cleared, and the click handler below still checks
        // the row count before toggling.
        if (fetchedSearchesCount == 0) {
            binding.toolbar.setActionText("")
        } else {
            binding.toolbar.setPrimaryActionTextRes(if (deleteMode) R.string.misc_done else R.string.misc_edit)
        }
        binding.toolbar.setActionClickListener {
            if (basicAdapter.count > 0) {
                setDeleteMode(!deleteMode)
            }
        }
    }

    private fun makeRemoveSavedSearchCall(savedSearch: SavedSearch?) {
        // On either outcome the user sees a dropdown message, which includes the error on failure,
        // and the rows are redrawn.
        SearchManager.getInstance().removeSavedSearch(savedSearch) { success, code, error, results ->
            if (isAdded) {
                if (success) {
                    NotificationDropdown.success().show(getString(R.string.save_search_delete_title), roamActivity as Activity?)
                } else {
                    NotificationDropdown.error().show(getString(R.string.save_search_delete_fail_title), error, roamActivity as Activity?)
                }
                basicAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun refreshContent() {
        super.refreshContent()
        // The pull-to-refresh spinner stays visible until the fetch callback hides it.
        binding.pullToRefresh.isRefreshing = true
        SearchManager.getInstance().fetchSavedSearches { success, code, error, results ->
            if (isAdded) {
                basicAdapter.notifyDataSetChanged()
                binding.pullToRefresh.isRefreshing = false
                binding.noResult.setShowing(results.size == 0)
                updateAction()
            }
        }
    }

    private fun setDeleteMode(mode: Boolean) {
        if (mode == deleteMode) return
        deleteMode = mode

        binding.toolbar.setPrimaryActionTextRes(if (mode) R.string.misc_done else R.string.misc_edit)

        // Only rows currently attached to the list are expanded or collapsed here; other rows pick
        // up the mode through getView.
        val childCount = binding.list.childCount
        for (i in 0 until childCount) {
            val childAt = binding.list.getChildAt(i)
            if (childAt is DeletableSavedSearchCell) {
                childAt.setExpanded(mode)
            }
        }
    }

    override fun onSearchSelected(savedSearch: SavedSearch?) {
        if (!deleteMode) {
            // A null search passes -1 as its id.
            val navigation = StandaloneCategoryNavigation.newSavedSearchInstance(savedSearch?.getId() ?: -1)
            homeActivity?.presentFragment(navigation)
        }
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN = AnalyticsManager.SCREEN.SAVED_SEARCHES

    companion object {
        private val KEY_DELETE_MODE = "key-delete-mode"

        private const val ARG_SHOW_SETTINGS = "arg_show_settings"

        /** The list; with [showSettings] it opens the saved searches' notification settings over itself. */
        fun newInstance(showSettings: Boolean) = SavedSearchesFragment().apply {
            arguments = bundleOf(ARG_SHOW_SETTINGS to showSettings)
        }
    }
}
