/*
 * Runs messaging on tablets with two containers, one for the ThreadsFragment list and one for the
 * chosen thread's ChatFragment, plus a placeholder while no chat is open. On a fresh start the
 * list is created with the intent's extras as its arguments. After recreation, the fragment
 * manager restores both fragments and only the placeholder's visibility is worked out again.
 * Picking a thread swaps in its chat and zeroes the thread's unread count in Realm. Activity
 * results are passed to both fragments.
 */
package com.valdadex.valdadex.screens.messaging

import io.realm.kotlin.Realm
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.extensions.startActivityWithExtras
import app.messaging.ReportHelper
import app.realm.util.safeWrite
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ActivityMessagingTabletBinding
import com.valdadex.valdadex.firestore.MessagingBadgeController
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.messaging.chatMessageCleanUpSending
import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatFragment
import com.valdadex.valdadex.screens.messaging.threads.ThreadsFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import messaging.MessagingBadgeControllerFactory

/**
 * Messaging on tablets: the thread list beside the chat of the picked thread, which replaces the
 * "no thread selected" placeholder.
 */
@AndroidEntryPoint
class MessagingActivityTablet : Hilt_MessagingActivityTablet(), ThreadsFragment.ThreadListener,
    ThreadsFragment.ThreadActionListener {
    @Inject lateinit var messageBadgeControllerFactory: MessagingBadgeControllerFactory
    @Inject lateinit var realm: Realm

    private var badgeController: MessagingBadgeController? = null
    private var binding: ActivityMessagingTabletBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissAnimation(R.anim.activity_right)

        val binding = ActivityMessagingTabletBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        with(binding.toolbar) {
            setTitle(R.string.messages)
            setPrimaryDrawables(R.drawable.ic_info)
            // The info button shows or hides the thread list, but only if the list container holds
            // a ThreadsFragment.
            setPrimaryActionListener {
                (supportFragmentManager.findFragmentById(R.id.threads_fragment_container) as? ThreadsFragment)
                    ?.toggleVisibility()
            }
        }

        // The list is added only on a fresh start. After recreation the restored list stays, and
        // replacing it would discard its restored state.
        if (savedInstanceState == null) {
            val threadsFragment = ThreadsFragment()
            threadsFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.threads_fragment_container, threadsFragment)
                .commit()
        } else {
            // A restored chat fragment survives recreation, so the placeholder is shown only when
            // the chat container is empty.
            showPlaceholder(supportFragmentManager.findFragmentById(R.id.chats_fragment_container) == null)
        }

        // Messages left sending by an earlier run are marked failed.
        lifecycleScope.launch {
            // Launched in lifecycleScope, so the cleanup is cancelled if the activity is destroyed
            // first.
            realm.safeWrite { chatMessageCleanUpSending() }
        }

        badgeController = messageBadgeControllerFactory.create(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        badgeController = null
        binding = null
    }

    override fun onThreadSelected(thread: MessageThread) = openThread(thread)

    /** Shows the thread's chat beside the list and clears its unread count. */
    override fun openThread(thread: MessageThread) {
        // A thread without an id or without a listing is ignored: no chat opens and its unread
        // count stays.
        val threadId = thread.threadId ?: return
        val itemId = thread.itemListing?.id ?: return
        // replace keeps at most one chat in the container, so picking another thread swaps it out.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.chats_fragment_container,
                ChatFragment.newInstance(itemId, threadId, ReportHelper.Source.Direct),
                "tag_compose_chat_fragment"
            )
            .commit()
        showPlaceholder(false)
        lifecycleScope.launch {
            // findLatest fetches the live copy inside the write; if the thread is gone it returns
            // null and nothing changes.
            realm.safeWrite { findLatest(thread)?.unreadCount = 0 }
        }
    }

    override fun refresh() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is forwarded to both fragments, whichever one started the request.
        supportFragmentManager.findFragmentById(R.id.chats_fragment_container)
            ?.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.threads_fragment_container)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    private fun showPlaceholder(show: Boolean) {
        // The safe calls keep this harmless after onDestroy has cleared the binding.
        binding?.noSelectedMessagesContainer?.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        fun start(activity: RoamActivity, bundle: Bundle?) {
            // A null bundle is replaced by an empty one before the activity is started.
            activity.startActivityWithExtras(
                MessagingActivityTablet::class.java,
                bundle ?: Bundle(),
                R.anim.activity_left,
            )
        }
    }
}
