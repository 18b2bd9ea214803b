package com.valdadex.valdadex.managers

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.valdadex.valdadex.firestore.MessageCounter
import java.util.Date

/**
 * Follows the member's unread threads in Firestore and publishes their unread message total to
 * MessageCounter, which the tab badges read.
 */
class MessagingManager private constructor() {

    /** Listens until the registration is removed; userId is the member's Firebase uid. */
    fun listenForMessageChanges(userId: String, firestore: FirebaseFirestore): ListenerRegistration {
        val unreadAt = "members.$userId.unreadAt"
        return firestore.collection("thread")
            .whereGreaterThan(unreadAt, Date(0L))
            .addSnapshotListener { snapshot, e ->
                if (e != null || snapshot == null) return@addSnapshotListener
                val unread = snapshot.documents.sumOf { thread ->
                    (thread.get("members.$userId.unreadCount") as? Number)?.toInt()?.coerceAtLeast(1) ?: 1
                }
                MessageCounter.getInstance().setNumUnreadMessages(unread)
            }
    }

    /** Clears the published unread total, as on log-out. */
    fun resetCount() {
        MessageCounter.getInstance().setNumUnreadMessages(0)
    }

    companion object {
        private val instance = MessagingManager()

        @JvmStatic
        fun getInstance(): MessagingManager? = instance
    }
}
