/*
 * Ties a three-button filter switch to a child ThreadCollectionFragment and keeps the chosen
 * filter across recreation in the saved-state bundle. The filter field drives everything:
 * onCreateView restores it and marks its button, onViewCreated seeds the child with it, and
 * showFilter updates the field, the child and the host.
 */
package com.valdadex.valdadex.screens.messaging.threads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButtonGroup
import com.valdadex.valdadex.databinding.ScreenThreadsBinding
import com.valdadex.valdadex.models.messaging.MessageThread
import dagger.hilt.android.AndroidEntryPoint
import io.realm.kotlin.Realm
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The threads screen of MessagingActivity: a switch between all, unread and archived threads above
 * the list of the chosen filter (a ThreadCollectionFragment), and an info section that the
 * toolbar's action shows and hides. A thread id in the arguments ("messaging_thread_id", from a
 * deep link) is opened through the host once that thread is stored.
 */
@AndroidEntryPoint
class ThreadsFragment : Hilt_ThreadsFragment() {

    /** The host that opens a picked thread (MessagingActivity). */
    interface ThreadListener {
        fun openThread(thread: MessageThread)
        fun refresh()
    }

    /** A host that shows the picked thread beside the list (the tablet screen). */
    interface ThreadActionListener {
        fun onThreadSelected(thread: MessageThread)
    }

    /**
     * Filled by inject() during onAttach, so it is ready by onViewCreated.
     */
    @Inject lateinit var realm: Realm

    /**
     * Null outside the view's life; toggleVisibility and setInfoVisible return early while it is
     * null.
     */
    private var binding: ScreenThreadsBinding? = null
    private var filter = ThreadsAdapter.FilterType.ALL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScreenThreadsBinding.inflate(inflater, container, false)
        this.binding = binding
        // Restored before the buttons are built so the right one starts selected. The stored value
        // is a name written by onSaveInstanceState, for example "UNREAD", which valueOf maps back
        // to the constant.
        savedInstanceState?.getString(KEY_FILTER)?.let { filter = ThreadsAdapter.FilterType.valueOf(it) }

        binding.alertContainer.visibility = View.GONE
        binding.threadsBusinessOptIn.visibility = View.GONE
        setInfoVisible(false)

        // This order is the button order and the index used below: with filter UNREAD,
        // indexOfFirst gives 1.
        val filters = listOf(
            ThreadsAdapter.FilterType.ALL to R.string.threads_tab_all,
            ThreadsAdapter.FilterType.UNREAD to R.string.threads_tab_unread,
            ThreadsAdapter.FilterType.ARCHIVED to R.string.archivedThreadTitle,
        )
        val context = requireContext()
        binding.messagesSwitch.addButton(*filters.map { (type, text) ->
            object : ValdadexButtonGroup.BasicButton(text, type == filter, context) {
                override fun onClicked(): Boolean {
                    showFilter(type)
                    return true
                }
            }
        }.toTypedArray())
        binding.messagesSwitch.setSelectedButton(filters.indexOfFirst { it.first == filter })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the fragment manager has already restored the child, so a new one is
        // added only when the container is empty. It is built with the restored filter.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ThreadCollectionFragment.newInstance(filter))
                .commit()
        }
        arguments?.getString(KEY_THREAD_ID)?.let { threadId ->
            arguments?.remove(KEY_THREAD_ID)
            viewLifecycleOwner.lifecycleScope.launch {
                // Suspends until a MessageThread with this id exists in Realm: mapNotNull skips
                // emissions without an object, and first() takes the earliest one. If the view is
                // destroyed before that, the wait is cancelled and, with the id removed, is not
                // started again.
                val thread = realm.query(MessageThread::class, "threadId == $0", threadId).first()
                    .asFlow().mapNotNull { it.obj }.first()
                (activity as? ThreadListener)?.openThread(thread)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FILTER, filter.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows or hides the info section above the list. */
    fun toggleVisibility() {
        val binding = binding ?: return
        setInfoVisible(binding.infoContent.visibility != View.VISIBLE)
    }

    private fun setInfoVisible(visible: Boolean) {
        val binding = binding ?: return
        val visibility = if (visible) View.VISIBLE else View.GONE
        binding.infoContent.visibility = visibility
        binding.infoDivider.visibility = visibility
    }

    private fun showFilter(type: ThreadsAdapter.FilterType) {
        // Picking the current filter does nothing, so neither the child reload nor the host
        // refresh runs.
        if (type == filter) return
        filter = type
        (childFragmentManager.findFragmentById(R.id.fragment_container) as? ThreadCollectionFragment)?.setFilter(type)
        (activity as? ThreadListener)?.refresh()
    }

    private companion object {
        const val KEY_FILTER = "threads_filter"
        const val KEY_THREAD_ID = "messaging_thread_id"
    }
}
