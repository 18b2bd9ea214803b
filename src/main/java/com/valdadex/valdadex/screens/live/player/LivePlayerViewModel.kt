/*
 * Drives a live-show player screen by holding a State with the show id, a tracking state string,
 * an initialized flag and a picture-in-picture flag, and by emitting one-shot events the screen
 * acts on: enter picture-in-picture, load a URL, or finish. On creation it finishes at once if
 * there is no show id. Otherwise it logs a start event and, five seconds later, marks playback
 * initialized. Product taps and overridden http links both go through onUrl, which requests
 * picture-in-picture, waits a second, emits the URL, and finishes if picture-in-picture is
 * unsupported. State changes are applied through launchSetState on viewModelScope.
 */
package com.valdadex.valdadex.screens.live.player

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.domain.SystemProvider
import com.valdadex.valdadex.managers.FirebaseTrackingManager
import com.valdadex.valdadex.managers.LiveStartedEvent
import base.ReduxViewModel
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.uiutils.SingleVoidLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LivePlayerViewModel @Inject constructor(
    saveStateHandle: SavedStateHandle,
    private val systemProvider: SystemProvider,
    private val firebaseTrackingManager: FirebaseTrackingManager
) : ReduxViewModel<State>(
    State(
        bambuserShowId = saveStateHandle.get<String?>("extraBambuserShowId"),
        state = saveStateHandle.get<String?>("extraState")
    )
) {

    val enterPictureInPictureEvent = SingleVoidLiveEvent()
    val loadUrlEvent = SingleLiveEvent<String>()
    val finishEvent = SingleVoidLiveEvent()

    init {
        val bambuserShowId = currentState().bambuserShowId
        // Without a show id there is nothing to play, so no tracking is logged and the screen is
        // told to finish.
        if (bambuserShowId == null) {
            finishEvent.call()
        } else {
            viewModelScope.launch {
                firebaseTrackingManager.logLiveEvent(LiveStartedEvent(bambuserShowId, currentState().state))
                // If onNewIntent switches shows during this wait, this same coroutine still calls
                // onPlay and sets the new show back to initialized.
                delay(5_000L)
                onPlay()
            }
        }
    }

    /**
     * onUrl passes false so that it can decide on finishing itself, after the URL has been
     * emitted.
     */
    fun enterPictureInPictureMode(finishIfNotSupported: Boolean) {
        if (systemProvider.hasPictureInPicture()) {
            enterPictureInPictureEvent.call()
        } else if (finishIfNotSupported) {
            finishEvent.call()
        }
    }

    fun onPictureInPictureModeChanged(isInPictureInPicture: Boolean) {
        launchSetState(viewModelScope) {
            copy(isInPictureInPicture = isInPictureInPicture)
        }
    }

    fun onNewIntent(bambuserShowId: String?) {
        // Nothing to switch to.
        if (bambuserShowId == null) return
        // Already showing this show.
        if (currentState().bambuserShowId == bambuserShowId) return
        launchSetState(viewModelScope) {
            copy(
                bambuserShowId = bambuserShowId,
                // A new show requires initializing again.
                initialized = false,
                isInPictureInPicture = false
            )
        }
    }

    fun onPlay() {
        launchSetState(viewModelScope) {
            copy(initialized = true)
        }
    }

    fun onProduct(productId: String?) {
        if (productId != null) {
            onUrl("https://www.valdadex.com/item/${productId}")
        }
    }

    fun onClose(): Job {
        return viewModelScope.launch {
            finishEvent.call()
        }
    }

    fun onOverrideUrl(url: Uri?): Boolean {
        // Any scheme starting with "http" counts, so both http and https are handled here, while a
        // null URI or other schemes return false and are left to the caller.
        if (url?.scheme?.startsWith("http") == true) {
            onUrl(url.toString())
            return true
        }
        return false
    }

    /**
     * Requests picture-in-picture first, then emits the URL one second later, finishing after
     * that when picture-in-picture is unsupported.
     */
    private fun onUrl(url: String): Job {
        return viewModelScope.launch {
            // The support check is read once, so the same answer drives both the
            // picture-in-picture request and the later finish.
            val hasPictureInPicture = systemProvider.hasPictureInPicture()
            enterPictureInPictureMode(false)
            delay(1_000L)
            loadUrlEvent.value = url
            if (!hasPictureInPicture) {
                finishEvent.call()
            }
        }
    }
}
