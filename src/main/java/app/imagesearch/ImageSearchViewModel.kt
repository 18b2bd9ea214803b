/*
 * Runs an image search screen. searchByImage uploads the bitmap with the current language tag and,
 * on success, stores the returned id and photo Uri as the current query, or else signals no
 * result. A collector started in init waits for markBusy, then passes the current query once to
 * submitAfterDelay, which posts it after a second. resetSearch logs a tracking event and posts
 * resetEvent.
 */
package app.imagesearch

import javax.inject.Inject
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.language.AppLanguageManager
import app.language.TranslationPolicy
import app.events.EventChannel
import push.ImageSearchService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take

class ImageSearchViewModel @Inject constructor(
    private val imageSearchManager: ImageSearchService,
    private val languageManager: TranslationPolicy
) : ViewModel() {

    val loadingEvent = EventChannel()
    val pendingSearch = EventChannel()
    val searchDoneEvent = EventChannel()
    val resetEvent = EventChannel()
    val noResultEvent = EventChannel()

    val loadingState = MutableLiveData<Boolean>()

    /**
     * Placeholder query, compared by identity (===) to tell that no upload has produced a search
     * id yet.
     */
    private val noQuery = OpenImageResults()
    private val searchQueryFlow = MutableStateFlow(noQuery)
    private val busyFlow = MutableStateFlow(false)

    private fun hasSelectedImage() = loadingEvent.value != null

    private fun toggleTracking(isBackToCamera: Boolean) {
        if(isBackToCamera) ImageSearchTracker.trackBackToCamera()
        else if(!isBackToCamera) ImageSearchTracker.trackBackToAlbum()
    }

    companion object;

    init {
        // Submits the current query once, as soon as the screen is marked busy
        viewModelScope.launch {
            // take(1) means at most one submission per ViewModel; if markBusy runs while the query
            // is still noQuery, that placeholder is what gets submitted and later uploads are
            // ignored.
            combine(searchQueryFlow, busyFlow) { query, busy ->
                query to busy
            }.filter { (_, busy) -> busy }
                .take(1)
                .collect { (query, _) ->
                    submitAfterDelay(query)
                }
        }
    }

    fun markBusy() = viewModelScope.launch { busyFlow.emit(true) }

    fun checkSearchLimit(limit: Int) = viewModelScope.launch {
        // firstOrNull on a StateFlow returns its current value at once, e.g. limit 950 with no
        // upload yet sets loadingState true, while 949 does nothing.
        if (limit >= 950 && searchQueryFlow.firstOrNull() === noQuery) {
            loadingState.postValue(true)
        }
    }

    fun resetSearch(isBackToCamera: Boolean){
        // With an image, only the cancel event is logged; otherwise isBackToCamera picks the
        // camera or album event.
        val hasImage = hasSelectedImage()
        if(hasImage) ImageSearchTracker.trackCancelSearch()
        else if(!hasImage) toggleTracking(isBackToCamera)
        resetEvent.post(Unit)
    }

    private suspend fun submitAfterDelay(query: OpenImageResults?) {
        if (query == null) {
            noResultEvent.post(Unit)
            return
        }
        delay(1000)
        pendingSearch.post(query)
        searchDoneEvent.post(Unit)
    }

    fun searchByImage(bitmap: Bitmap, selectedPhotoUri: Uri) {
        ImageSearchTracker.trackStartSearch()
        viewModelScope.launch {
            loadingEvent.post(Unit)
            val tag = AppLanguageManager.currentLanguageTag()
            val search = imageSearchManager.uploadBitmap(bitmap, tag)
            val searchId = search?.id
            // A failed upload or a result without an id leaves the query and loadingState
            // unchanged.
            if (searchId == null) {
                noResultEvent.post(Unit)
                return@launch
            }
            searchQueryFlow.emit(OpenImageResults(searchId, selectedPhotoUri))
            loadingState.postValue(false)
        }
    }
}
