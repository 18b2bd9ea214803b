/*
 * Drives the photo confirmation screen: a button click starts an image search, and the progress
 * animation is held near its end until the search returns. Two conflated channels hold the latest
 * search result and the animation-end signal. A one-shot combined flow waits until both have a
 * value, in either order. It then waits a second and fires the results and dismiss events. A
 * failed search raises the error event instead, and back presses report cancel or back analytics
 * before firing cancel.
 */
package com.valdadex.valdadex.screens.imagesearch

import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valdadex.valdadex.managers.ImageSearchManager
import com.valdadex.valdadex.uiutils.SingleLiveEvent

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.take

class ConfirmPhotoViewModel : ViewModel() {

    companion object {
        // delay before showing the results and dismissing this screen
        private const val DISMISS_DELAY_MS = 1000L

        // the progress animation is paused at 95% until the search result is available
        private const val PROGRESS_95_PERCENT = 950
    }

    val startLoading = SingleLiveEvent<Unit>()
    val openImageResultsEvent = SingleLiveEvent<OpenImageResults>()
    val dismiss = SingleLiveEvent<Unit>()
    val cancel = SingleLiveEvent<Unit>()
    val error = SingleLiveEvent<Unit>()

    /**
     * Set true when the animation reaches 950 before a result exists, and set false once the
     * result is sent, so the view can resume the animation.
     */
    val isProgressAnimationPaused = MutableLiveData<Boolean>()

    /**
     * Conflated, so it keeps only the latest value; onProgressUpdate reads valueOrNull to tell
     * whether a result has already arrived.
     */
    private val openImageResults = ConflatedBroadcastChannel<OpenImageResults>()
    private val animationEnded = ConflatedBroadcastChannel<Unit>()

    init {
        // combine emits only after both flows have produced a value, so onResultReady runs after
        // both the search result and the animation end, whichever comes last.
        viewModelScope.launch {
            openImageResults
                .openSubscription().consumeAsFlow()
                .combine(animationEnded.openSubscription().consumeAsFlow()) { result, _ -> result }
                .take(1) // We want to respond to progress event and animation end event only once
                .collect { onResultReady(it) }
        }
    }

    /**
     * True once startLoading has been set; nothing here clears it, so any back press after a
     * search starts is logged as a search cancel.
     */
    private val isLoading: Boolean
        get() = startLoading.value != null


    fun onFindSimilarButtonClick(bitmap: Bitmap, selectedPhotoUri: Uri) {
        ImageSearchAnalytics.buttonStartSearch()

        viewModelScope.launch {
            startLoading.value = Unit
            // A null result or null id counts as failure and raises error; otherwise the id and
            // photo Uri are sent to the channel the init flow waits on.
            val search = ImageSearchManager.search(bitmap)?.id

            if (search == null) {
                error.value = Unit
            } else {
                val openImageResultsWithImageUri = OpenImageResults(search, selectedPhotoUri)
                openImageResults.send(openImageResultsWithImageUri)
                isProgressAnimationPaused.value = false
            }
        }
    }

    fun onBackPress(isFromCamera: Boolean) {
        when {
            isLoading -> ImageSearchAnalytics.buttonCancelSearch()
            !isLoading -> backButtonAnalytics(isFromCamera)
        }
        cancel.value = Unit
    }

    private fun backButtonAnalytics(isFromCamera: Boolean) {
        if (isFromCamera) {
            ImageSearchAnalytics.buttonBackToCamera()
        } else if (!isFromCamera) {
            ImageSearchAnalytics.buttonBackToAlbum()
        }
    }

    fun onProgressUpdate(animatedValue: Int) {
        // For example, a value of 960 with no result yet pauses the animation; if the result is
        // already there, the animation runs on to its end.
        if (animatedValue >= PROGRESS_95_PERCENT) {
            if (openImageResults.valueOrNull == null) {
                isProgressAnimationPaused.value = true
            }
        }
    }

    fun onProgressAnimationEnd() {
        // send suspends, so it is launched in the ViewModel scope rather than called directly.
        viewModelScope.launch { animationEnded.send(Unit) }
    }

    private suspend fun onResultReady(openImageResults: OpenImageResults?) {
        if (openImageResults == null) {
            error.value = Unit
            return
        }
        // Holds the finished screen for DISMISS_DELAY_MS; the results event is set before dismiss,
        // so the results are opened before the screen closes.
        delay(DISMISS_DELAY_MS)
        openImageResultsEvent.value = openImageResults
        dismiss.value = Unit
    }
}
