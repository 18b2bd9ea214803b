/*
 * Shows a scrollable, filtered list of message threads and routes taps, long presses and
 * pull-to-refresh gestures. The filter comes from the fragment arguments and goes to
 * ThreadsAdapter when the view is created. It also goes to ThreadsController whenever updates
 * start, in onStart or after setFilter, and onStop tells the controller to stop. The binding
 * exists only between onCreateView and onDestroyView, so late callbacks check isAdded or use the
 * nullable binding.
 */
package com.valdadex.valdadex.screens.messaging.threads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evdelix.toolkit.tasks.TaskManager
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.databinding.ScreenThreadCollectionBinding
import com.valdadex.valdadex.firestore.ThreadsController
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.screens.messaging.ChatActivity
import app.messaging.ReportHelper
import dagger.hilt.android.AndroidEntryPoint
import io.realm.kotlin.Realm
import javax.inject.Inject

@AndroidEntryPoint
class ThreadCollectionFragment : Hilt_ThreadCollectionFragment(), ThreadsAdapter.ThreadsAdapterListener, SwipeRefreshLayout.OnRefreshListener{

    private var _binding : ScreenThreadCollectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has set _binding to null.
     */
    private val binding get() = _binding!!
    private var adapter: ThreadsAdapter? = null
    @Inject lateinit var threadsController: ThreadsController
    @Inject lateinit var realm: Realm
    /**
     * Stays ALL unless the arguments carry a filter name.
     */
    private var filter = ThreadsAdapter.FilterType.ALL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = ScreenThreadCollectionBinding.inflate(layoutInflater)

        arguments?.let {
            // valueOf throws for a name that is not a FilterType constant; newInstance writes the
            // name with toString, which valueOf reads back.
            it.getString(KEY_FILTER)?.let { name -> filter = ThreadsAdapter.FilterType.valueOf(name) }
        }

        val layoutManager = LinearLayoutManager(activity)

        binding.threadsCollectionRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll event and passes the last visible position and the total
                // count, for example 18 and 20.
                threadsController.onScrolled(layoutManager.findLastVisibleItemPosition(), layoutManager.itemCount)
            }
        })
        binding.threadsCollectionRecyclerview.layoutManager = layoutManager

        binding.threadsCollectionPullToRefresh.setOnRefreshListener(this)

        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built here with the view lifecycle scope, so work launched by the adapter is tied to the
        // view's lifetime rather than the fragment's.
        adapter = ThreadsAdapter(filter, viewLifecycleOwner.lifecycleScope, realm, this)
        binding.threadsCollectionRecyclerview.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        startUpdates()
    }

    override fun onStop() {
        super.onStop()
        threadsController.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the adapter's filter job before the binding is dropped.
        adapter?.stopFilterJob()
        _binding = null
    }

    override fun onThreadSelected(thread: MessageThread) {
        val roamActivity = roamActivity
        // Checks ThreadActionListener first, then ThreadListener, and otherwise launches the chat
        // directly; the safe cast passes null when the host is not a ValdadexActivity.
        if (roamActivity is ThreadsFragment.ThreadActionListener) {
            (roamActivity as ThreadsFragment.ThreadActionListener).onThreadSelected(thread)
        } else if (roamActivity is ThreadsFragment.ThreadListener) {
            roamActivity.openThread(thread)
        } else {
            ChatActivity.launchChat(thread, ReportHelper.Source.Direct, roamActivity as? ValdadexActivity)
        }
    }

    override fun onThreadLongClicked(thread: MessageThread) {
        // Shows nothing when roamActivity is null.
        roamActivity?.let {

            val actionsView = ThreadActionsActionView(requireActivity())
            // When the action view invokes this callback, the thread is passed to
            // updateIsThreadArchived.
            actionsView.setThread(thread) {
                threadsController.updateIsThreadArchived(thread)
            }

            DialogSheet.showWithContent(actionsView, it, true)
        }
    }

    override fun showEmptyState(empty: Boolean) {
        // The adapter can call this after the fragment is detached, when touching the binding
        // would throw.
        if (!isAdded) return
        binding.threadsCollectionEmpty.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun onRefresh() {
        binding.threadsCollectionPullToRefresh.isRefreshing = true
        // Only hides the spinner after 500 ms; the delayed task rechecks isAdded and the nullable
        // binding because the view may be gone by then.
        TaskManager.postDelayed(500) {
            if (isAdded) _binding?.threadsCollectionPullToRefresh?.isRefreshing = false
        }
    }


    /**
     * Before onViewCreated the adapter is null, so only the stored filter and the controller see
     * the change.
     */
    fun setFilter(filter: ThreadsAdapter.FilterType) {
        this.filter = filter
        adapter?.setFilter(filter)
        startUpdates()
    }

    private fun startUpdates() {
        threadsController.onStart(filter)
    }

    companion object {

        private const val KEY_FILTER = "FILTER"

        @JvmStatic
        fun newInstance(filter: ThreadsAdapter.FilterType) = ThreadCollectionFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_FILTER, filter.toString())
            }
        }
    }
}
