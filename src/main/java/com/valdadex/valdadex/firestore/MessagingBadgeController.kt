/*
 * Keeps a Firestore listener for message changes open only while the owning lifecycle is resumed.
 * Because it registers itself as an observer in init, start runs on every resume and stop on every
 * pause. The registration handle is the only state passed between them.
 */
package com.valdadex.valdadex.firestore

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.MessagingManager

class MessagingBadgeController(
    private val auth: FirebaseAuth,
    private val firestore: FirebaseFirestore,
    lifecycleOwner: LifecycleOwner
) : LifecycleObserver {

    private val tag = "MessagingBadgeController"
    private var currentRegistration: ListenerRegistration? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        // We strictly don't care about unauthenticated users.
        if (AccountManager.getInstance().currentUser == null) {
            Log.d(tag, "User is not logged in. Bailing out.")
            return
        }

        // Both the app account and the Firebase user must exist; a missing Firebase uid also exits
        // quietly without attaching a listener.
        val userId = auth.currentUser?.uid ?: return

        currentRegistration = MessagingManager
            .getInstance()
            ?.listenForMessageChanges(userId, firestore)

        Log.d(tag, "Starting MessagingBadgeController for current user")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop() {
        Log.d(tag, "Stopping MessagingBadgeController")

        currentRegistration?.remove()
        // Cleared so that a second pause, or a pause after a start that bailed out, does nothing.
        currentRegistration = null
    }
}
