/*
 * Shows a list of message threads in a RecyclerView, narrowed by a filter type that newInstance
 * stores in the arguments and onRestoreContent reads back. The adapter is built with the filter,
 * the view lifecycle scope and the Realm database, and reports clicks back through
 * ThreadsAdapterListener. Between onStart and onStop the fragment hands the filter and a
 * completion callback to threadsController, and it reports each scroll position to the same
 * controller. The binding exists only from onRestoreContent until onDestroyView, so methods that
 * may run later check isAdded before touching it.
 */
package com.valdadex.valdadex.screens.messaging.threads

import app.data.SettingsRepository
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.screens.messaging.ChatActivity
import push.FeatureToggleService
import io.realm.kotlin.Realm as RealmDatabase
import app.ui.binding.MessagesListBinding
import app.device.ScreenMetrics
import app.extensions.viewLifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.messaging.ReportHelper
import app.messaging.MessageCallback
import app.messaging.MessageScreenActions
import app.mainthread.MainThread

class ThreadsFragment2 :
    ThreadDetailFragmentBase(),
    ThreadsAdapter.ThreadsAdapterListener,
    SwipeRefreshLayout.OnRefreshListener {

    @Inject lateinit var preferences: SharedPreferences

    @Inject lateinit var configuration: FeatureToggleService

    @Inject lateinit var realm: RealmDatabase

    @Inject lateinit var accountRepository: SettingsRepository

    @Inject lateinit var threadsController: MessageScreenActions

    /**
     * Registered with threadsController only between onStart and onStop; onComplete hops to the UI
     * thread before refreshing the adapter's empty state, and requireActivity throws if the
     * fragment is no longer attached.
     */
    private val refreshListener = object : MessageCallback {
        override fun onComplete() {
            requireActivity().runOnUiThread { adapter?.updateEmptyState() }
        }
    }

    /**
     * Non-null from onRestoreContent until onDestroyView; every binding!! access depends on
     * running inside that window.
     */
    private var binding: MessagesListBinding? = null
    private val viewModel by viewModels<ThreadsViewModel>()
    /**
     * Stays ALL when the arguments carry no filter.
     */
    private var filter = ThreadsAdapter.FilterType.ALL
    private var adapter: ThreadsAdapter? = null

    override fun onRestoreContent(savedInstanceState: Bundle?) {
        super.onRestoreContent(savedInstanceState)

        binding = MessagesListBinding.inflate(layoutInflater)
        setContent(binding!!.root)

        // valueOf throws if the string is not an exact constant name; newInstance writes
        // filter.toString(), which gives the name for an enum that does not override it.
        arguments?.getString(ARG_FILTER)?.let {
            filter = ThreadsAdapter.FilterType.valueOf(it)
        }

        val layoutManager = LinearLayoutManager(activity)

        // Each scroll event reports the last visible index and the total, e.g. 19 and 20 when the
        // final row of a 20-item list shows.
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                threadsController.scrollToPosition(
                    layoutManager.findLastVisibleItemPosition(),
                    layoutManager.itemCount
                )
            }
        })

        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.refreshLayout.setOnRefreshListener(this)

        adapter = ThreadsAdapter(
            filter,
            viewLifecycleScope,
            realm,
            this
        )

        binding!!.recyclerView.adapter = adapter

        // The silent-mode flag is only observed when this toggle is on; otherwise the adapter
        // never receives it.
        if (configuration.isEnabled(FeatureToggleService.FeatureToggle.MessagingCompanySilentMode)) {
            // Passes the account's flag on to the adapter while the fragment is started
            lifecycleScope.launch {
                // Collection stops when the fragment drops below STARTED and resumes from a fresh
                // collect on the next start.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    accountRepository.observeProfileImage().collect { silent ->
                        adapter?.setSilentMessagingEnabled(silent)
                    }
                }
            }
        }
    }

    override fun onThreadLongClicked(thread: MessageThread) {
        // Threads with a null id are ignored; this uses id, while selection uses threadId.
        thread.id?.let { showArchiveSheet(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the adapter's filter job before the binding is released.
        adapter?.stopFilterJob()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The filter is handed over on every start, so the controller gets it again after each
        // stop.
        applyFilter()
        threadsController.setCallback(refreshListener)
    }

    override fun onStop() {
        super.onStop()
        threadsController.onStop()
        // Clearing the callback keeps onComplete from reaching a stopped fragment.
        threadsController.setCallback(null)
    }

    override fun onRefresh() {
        binding!!.refreshLayout.isRefreshing = true
        // The spinner is cleared 500 ms later in every case; this method triggers no reload
        // itself.
        MainThread.postDelayed(500L) { stopRefreshing() }
    }

    override fun showEmptyState(empty: Boolean) {
        // Calls can arrive after the fragment is removed; returning early avoids touching a
        // released binding.
        if (!isAdded) return
        binding!!.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding!!.progressBar.visibility = View.GONE
    }

    override fun onThreadSelected(thread: MessageThread) {
        val threadId = thread.threadId
            ?: return

        val currentFilter = viewModel.state.filter

        // Tablets act on the thread in place according to the current view-model filter; phones
        // open ChatActivity with a Direct source.
        if (ScreenMetrics.isTablet(requireContext())) {
            if (currentFilter == ThreadsAdapter.FilterType.ARCHIVED) {
                showArchiveSheet(threadId)
            } else {
                viewModel.onEvent(ThreadsEvent.ArchiveThreadAction(threadId))
            }
        } else {
            ChatActivity.launchChat(
                thread,
                ReportHelper.Source.Direct,
                hostActivity,
            )
        }
    }

    private fun stopRefreshing() {
        // The delayed post can outlive the view, so the binding is only touched while added.
        if (isAdded) {
            binding!!.refreshLayout.isRefreshing = false
        }
    }

    private fun showArchiveSheet(threadId: String) {
        val sheet = ThreadFragment.newInstance(
            threadId,
            false
        )

        // Shown in the child fragment manager, so it belongs to this fragment's lifecycle.
        sheet.show(
            childFragmentManager,
            "tag_archive_bottom_sheet"
        )
    }

    private fun applyFilter() {
        threadsController.setListener(filter)
    }

    companion object {
        private const val ARG_FILTER = "arg_filter"

        /**
         * The enum's string form goes into the arguments so the filter survives re-creation of the
         * fragment.
         */
        fun newInstance(filter: ThreadsAdapter.FilterType) = ThreadsFragment2().apply {
            val bundle = Bundle()
            bundle.putString(ARG_FILTER, filter.toString())
            arguments = bundle
        }
    }
}
