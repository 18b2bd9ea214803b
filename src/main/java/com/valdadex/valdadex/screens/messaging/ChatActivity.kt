/*
 * Opens and hosts the chat about a listing. One set of static launchers builds a message thread
 * from a listing and a user inside a Realm write; another takes an existing thread. Both put the
 * thread and the report source into the extras of a new ChatActivity. onCreate reads those extras
 * back, rebuilds the thread from Realm and shows a ChatFragment for its listing id and thread id.
 * onActivityResult passes results on to the fragment in the container.
 */
package com.valdadex.valdadex.screens.messaging

import io.realm.kotlin.Realm
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.valdadex.valdadex.R
import com.valdadex.valdadex.screens.ValdadexActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.messaging.messageThreadFromBundle
import com.valdadex.valdadex.models.messaging.messageThreadFromItemListing
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.messaging.bottomsheet.ChatFragment
import app.realm.util.safeWriteOne
import app.extensions.startActivityWithExtras
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.AccountManager
import app.messaging.ReportHelper.Source as MessageSource
import com.evdelix.toolkit.activity.RoamActivity
import com.valdadex.valdadex.firestore.MessagingAnalytics
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class ChatActivity : Hilt_ChatActivity() {
    /** Lets the static launchers reach the app's Realm and account, which they are not injected with. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ChatEntryPoint {
        fun realm(): Realm
        fun accountManager(): AccountManager
    }

    companion object ChatLauncher {
        /** Opens the chat with the listing's seller. */
        @JvmStatic
        fun show(listing: ItemListing, source: MessagingAnalytics.Source, activity: RoamActivity?) =
            show(listing, listing.seller, source, activity)

        /** Opens the chat about the listing with the given user; nothing happens without a ValdadexActivity. */
        @JvmStatic
        fun show(listing: ItemListing, user: User?, source: MessagingAnalytics.Source, activity: RoamActivity?) {
            val host = activity as? ValdadexActivity ?: return
            // The entry point comes from the application, so the Realm and AccountManager are the
            // singleton-scoped bindings.
            val entryPoint = EntryPointAccessors.fromApplication(host, ChatEntryPoint::class.java)
            // Runs in the host's lifecycle scope because startChatWithListing suspends. The work
            // is cancelled if the host is destroyed first.
            host.lifecycleScope.launch {
                // MessageSource.valueOf maps the analytics source by constant name, so both enums
                // need a constant of the same name, or valueOf throws IllegalArgumentException.
                startChatWithListing(entryPoint.realm(), listing, user, MessageSource.valueOf(source.name), host, entryPoint.accountManager())
            }
        }

        /**
         * Skips the Realm write and goes straight to launchChat with the existing thread; a null
         * or non-ValdadexActivity host launches nothing.
         */
        @JvmStatic
        fun show(thread: MessageThread, source: MessagingAnalytics.Source, activity: RoamActivity?) =
            launchChat(thread, MessageSource.valueOf(source.name), activity as? ValdadexActivity)

        suspend fun startChatWithListing(
            realm: Realm,
            listing: ItemListing,
            user: User?,
            messageReportSource: MessageSource,
            activity: ValdadexActivity?,
            accountManager: AccountManager?
        ) {
            // A missing host or user returns before anything is written or launched.
            if (activity == null) return
            if (user == null) return

            val bundle = Bundle().also {
                messageReportSource.toBundle(it)
            }

            // If the write yields null, the bundle carries only the report source and the chat is
            // still launched.
            // Without an account manager there is no current user to place in the thread.
            safeWriteOne(realm) {
                // The thread is built inside the Realm write, and the write's result is what gets
                // stored in the bundle.
                accountManager?.let { messageThreadFromItemListing(listing, user, it) }
            }?.also {
                it.toBundle(bundle)
            }
            launchActivity(activity, bundle)
        }

        fun launchChat(
            messageThread: MessageThread,
            messageReportSource: MessageSource,
            activity: ValdadexActivity?
        ) {
            // Both the thread and the source are written before launch, and onCreate reads them
            // back from the same extras.
            val bundle = Bundle().also {
                messageThread.toBundle(it)
                messageReportSource.toBundle(it)
            }

            if (activity != null) {
                activity.startActivityWithExtras(
                    activity = ChatActivity::class.java,
                    bundle = bundle,
                    transitionAnim = R.anim.activity_left,
                    requestCode = activity.nextRequestCode()
                )
            }
        }

        /**
         * Uses the same left slide-in transition as launchChat, with a new request code from the
         * host.
         */
        private fun launchActivity(activity: ValdadexActivity, bundle: Bundle) = activity.startActivityWithExtras(
            activity = ChatActivity::class.java,
            bundle = bundle,
            transitionAnim = R.anim.activity_left,
            requestCode = activity.nextRequestCode()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to the fragment in chats_fragment_container, if there is one, so
        // that fragment sees results of requests started by this activity.
        val existingFragment = supportFragmentManager.findFragmentById(R.id.chats_fragment_container)
        existingFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hilt fills this during super.onCreate, so it is ready by the time onCreate reads it.
     */
    @Inject lateinit var realm: Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDismissAnimation(R.anim.activity_right)
        setContentView(R.layout.activity_chat)

        val messageReportSource = MessageSource.fromBundle(intentExtras)
        // Only a fresh start builds the fragment. After recreation the fragment manager restores
        // the one already in the container.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                // The thread is rebuilt from Realm using the extras the launchers wrote.
                val messageThread = realm.messageThreadFromBundle(intentExtras)
                if (messageThread == null) {
                    // A thread that cannot be rebuilt is logged as a non-fatal exception, and the
                    // screen closes.
                    FirebaseCrashlytics.getInstance().recordException(Exception("messageThread was null, finishing ChatActivity"))
                    finish()
                } else {
                    // Without a listing id or a thread id, the coroutine ends without adding a
                    // fragment and without finishing.
                    val itemId = messageThread.itemListing?.id ?: return@launch
                    val threadId = messageThread.threadId ?: return@launch
                    val fragment = ChatFragment.newInstance(
                        itemListingId = itemId,
                        threadId = threadId,
                        source = messageReportSource
                    )
                    // The fragment is placed in chats_fragment_container under the tag
                    // "tag_compose_chat_fragment".
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.chats_fragment_container,
                            fragment,
                            "tag_compose_chat_fragment"
                        ).commit()
                }
            }
        }
    }
}
