package photopicker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.core2.AlbumSelectedClick
import app.core2.LoadingStateEvent
import app.core2.PhotoDraftEvent
import app.core2.PickerEvent
import app.core2.SelectedPhotosEvent
import app.core2.ViewEvent
import app.data.TimedSyncService
import app.resources2.R
import app.text.TextResources
import app.events.DisposableBag
import app.events.EventChannel
import com.valdadex.valdadex.models.photos.PhotosPaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import push.FeatureToggleService
import ui.bottomsheet.ScreenPresenter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class PhotoPickerViewModel @Inject constructor(
    private val photoRepository: TimedSyncService,
    private val albumPickerEvents: MutableSharedFlow<PickerEvent>,
    private val syiEvents: MutableSharedFlow<ViewEvent>,
    private val configuration: FeatureToggleService,
    resourceProvider: TextResources,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<PhotoPickerState>(
    PhotoPickerState(
        draftPhotoCount = savedStateHandle["arg_draft_photos_count"] ?: 0,
        photosPickLimit = savedStateHandle["arg_photos_pick_limit"] ?: 0,
        isUploadToWeb = savedStateHandle.get<Boolean>("arg_is_upload_to_web") == true,
        selectedAlbumName = resourceProvider.getString(R.ResourceIds2.default_album_name),
        source = savedStateHandle["arg_source"] ?: SybeRiaMode.Syi
    )
) {
    private var started = false


    /** Emits the pick limit when it has been reached */
    val pageEvents = EventChannel<Int>()

    val resetEvents = DisposableBag<PhotoPickerEvent>()
    val loadMoreEvents = DisposableBag<PhotoPickerEvent>()

    override fun onCleared() {
        setLoading(false)
        mainStore.dismiss()
    }

    fun setLoading(loading: Boolean) = syiEvents.tryEmit(LoadingStateEvent(loading))
    // State‐changing actions
    fun requestLoadMore() = viewModelScope.launch {
        // isLoading becomes true only on a loading result from fetchPhotos and false again on
        // success or error.
        if (state.isLoading) return@launch
        fetchPhotos()
    }

    /**
     * started is not kept in SavedStateHandle, so a recreated ViewModel fetches again.
     */
    fun ensureStarted() {
        if (!started) {
            started = true
            fetchPhotos()
        }
    }

    fun handleAction(event: PhotoPickerEvent) {
        when (event) {
            is PhotoPickerEvent.PhotoClickEvent -> togglePhoto(event)
            PhotoPickerEvent.CloseAction -> {
                setLoading(false)
                mainStore.dismiss()
            }
            PhotoPickerEvent.ResetAction -> resetEvents.send(PhotoPickerEvent.ResetAction)
            PhotoPickerEvent.SubmitAction -> publishSelection()
            PhotoPickerEvent.LoadMoreAction -> loadMoreEvents.send(PhotoPickerEvent.LoadMoreAction)
        }
    }

    /**
     * Toggles the selection state of a photo and maintains proper ordering logic.
     *
     * ## Selection Logic:
     * - When selecting a photo: assigns it the next available order number
     * - When deselecting a photo: keeps its order and shifts photos with a higher order down by one
     * - Respects selection limits and provides user feedback when limit is reached
     *
     */
    private fun togglePhoto(event: PhotoPickerEvent.PhotoClickEvent) = viewModelScope.launch {
        val photo = event.photoState.photo ?: return@launch
        val currentState = event.photoState.isSelected
        val newState = !currentState

        // Counts the saved selection rather than the loaded page, so picks from other pages and
        // albums count toward the limit.
        val selectedCount = state.savedPhotoStates.count { it.isSelected }
        val photosPickLimit = state.photosPickLimit

        // Limits src photos to max limit
        if (selectedCount >= photosPickLimit && !currentState) {
            pageEvents.send(photosPickLimit)
            return@launch
        }

        // Deselecting keeps the photo's order, selecting takes the next order after draft and selected photos
        val orderCount =
            if (!newState) 0 else state.draftPhotoCount + selectedCount + 1
        // Deselecting gives orderCount 0, so the photo keeps its own order. Selecting takes the
        // larger of the next slot and its current order. Photos above the result then drop by one.
        // For example, deselecting order 4 turns orders 5 and 6 into 4 and 5.
        val newOrderCount = orderCount.coerceAtLeast(photo.order)

        // Picks from other albums are not in the loaded list, so their orders are shifted here.
        val loadedURIs = state.photoStates.mapNotNull { it.photo?.photoURI }
        state.savedPhotoStates.mapNotNull { it.photo }.distinctBy { it.photoURI }.forEach { savedPhoto ->
            if (savedPhoto.photoURI !in loadedURIs && savedPhoto.order > newOrderCount) savedPhoto.order = savedPhoto.order - 1
        }

        setState {
            copy(updateIncrement = updateIncrement + 1, photoStates = state.photoStates.map { photoState ->
                photoState.photo?.let { pickedPhoto ->
                    // Preserve and manage order fields of selected photos
                    pickedPhoto.order = when {
                        // Photos are matched by photoURI, not by id.
                        pickedPhoto.photoURI == photo.photoURI -> newOrderCount
                        pickedPhoto.order > newOrderCount -> pickedPhoto.order - 1
                        else -> pickedPhoto.order
                    }

                    PhotoState(
                        id = photoState.id,
                        type = photoState.type,
                        photo = pickedPhoto,
                        isSelected = if (pickedPhoto.photoURI == photo.photoURI) newState else photoState.isSelected
                    )
                } ?: photoState
            })
        }

        syncSelectedPhotos()
    }

    init {
        observeImprovedFlow()
        setLoading(true)

        // Collector for all eventBus events being observed
        albumPickerEvents.onEach { event ->
            when (event) {
                is AlbumSelectedClick -> if (state.selectedAlbumId != event.albumId) {
                    // Clearing the list and excludeCount makes the next fetch start again from
                    // offset 0.
                    setState {
                        copy(
                            updateIncrement = updateIncrement + 1,
                            photoStates = emptyList(),
                            totalCount = -1,
                            page = 0,
                            excludeCount = 0,
                            selectedAlbumId = event.albumId,
                            selectedAlbumName = if (event.albumId == 0L) resourceProvider.getString(
                                R.ResourceIds2.default_album_name
                            ) else event.albumName
                        )
                    }
                    fetchPhotos()
                }
                else -> return@onEach
            }
            // Only reached after an AlbumSelectedClick. Other events return early and stay in the
            // replay cache.
            albumPickerEvents.resetReplayCache() // Clear handled events so they are not replayed
        }.launchIn(viewModelScope)

    }

    private fun observeImprovedFlow() {
        viewModelScope.launch {
            // Read once per ViewModel. Until it returns, the state keeps its initial flag value.
            val isEnabled = configuration.fetchToggle(FeatureToggleService.FeatureToggle.ImprovedSyiPhotoFlow)
            setState {
                copy(isImprovedSyiPhotoFlowEnabled = isEnabled)
            }
        }
    }

    /**
     * Merges the selection of the loaded photos into the saved selection, so it persists across pages
     */
    private fun syncSelectedPhotos() {
        // Adds selected photos whose URI is not saved yet, then removes saved entries whose loaded
        // copy is now unselected. Only the first match per URI is removed.
        val finalSelectedPhotos = state.savedPhotoStates.toMutableList()
        val savedURIs = state.savedPhotoStates.mapNotNull { state -> state.photo?.photoURI }

        state.photoStates.filter { it.isSelected }.forEach { selectedPhoto ->
            val photo = selectedPhoto.photo ?: return@forEach
            val photoURI = photo.photoURI ?: return@forEach
            if (photoURI !in savedURIs) finalSelectedPhotos.add(selectedPhoto)
        }
        state.photoStates.filter { !it.isSelected }.forEach { unselectedPhoto ->
            val photo = unselectedPhoto.photo ?: return@forEach
            val photoURI = photo.photoURI ?: return@forEach
            if (photoURI in savedURIs) {
                finalSelectedPhotos.remove(finalSelectedPhotos.firstOrNull { it.photo?.photoURI == photoURI })
            }
        }
        launchSetState(viewModelScope) { copy(savedPhotoStates = finalSelectedPhotos) }
    }

    private fun publishSelection() {

        // distinctBy keeps the first entry for each URI, and the result is ordered by the photos'
        // order fields.
        val photos = state.savedPhotoStates
            .filter { it.isSelected }
            .mapNotNull { it.photo }
            .distinctBy { it.photoURI }
            .sortedBy { it.order }

        // PhotoDraftEvent is sent only for SybeRia without upload-to-web while the toggle is
        // on. Every other case sends SelectedPhotosEvent.
        val event = if (state.isImprovedSyiPhotoFlowEnabled) {
            when (state.source) {
                SybeRiaMode.Syi -> SelectedPhotosEvent(photos)
                SybeRiaMode.SybeRia -> {
                    if (state.isUploadToWeb) SelectedPhotosEvent(photos)
                    else PhotoDraftEvent(photos)
                }
            }
        } else {
            SelectedPhotosEvent(photos)
        }

        syiEvents.tryEmit(event)
        setLoading(false)
        mainStore.dismiss()
    }

    /**
     * Fetches photos from the repository in paginated chunks and manages the loading state.
     * This function emits intermediate loading states during fetch operations.
     *
     * @return Job representing the coroutine of this function execution
     */
    private fun fetchPhotos() = viewModelScope.launch(Dispatchers.IO) {
        val albumId = state.selectedAlbumId

        // The offset counts only PHOTO items plus excluded ones, so the loading spinner does not
        // shift it.
        photoRepository.scheduleSync(
            state.selectedAlbumId,
            state.photoStates.count { it.type == PhotoMode.PHOTO } + state.excludeCount,
            99
        ).collect { newState ->
            when (newState) {
                is ResultState.SuccessState -> {
                    // A success without paging data leaves the state unchanged.
                    val photosPaging = newState.successData as PhotosPaging? ?: return@collect
                    val newPhotos = photosPaging.photos

                    val totalCount = photosPaging.totalCount

                    setState {
                        if (selectedAlbumId != albumId) return@setState this

                        val updatedPhotos = photoStates.toMutableList()

                        // Remove loading indicator if present
                        if (updatedPhotos.lastOrNull()?.type == PhotoMode.LOADING_SPINNER) {
                            updatedPhotos.removeLast()
                        }

                        // Add new photos and loading indicator if more items exist
                        if (newPhotos.isNotEmpty()) {
                            // Reuses a saved PhotoState for the same URI, so selection and order
                            // survive reloads and album switches.
                            updatedPhotos.addAll(newPhotos.map { photo ->
                                savedPhotoStates.firstOrNull { saved -> saved.photo?.photoURI == photo.photoURI }
                                    ?: PhotoState(photo.imageId, PhotoMode.PHOTO, photo)
                            })
                            // The spinner is added only when the page returned photos. An empty page
                            // leaves the list without one.
                            updatedPhotos.add(
                                PhotoState(
                                    id = 1L,
                                    type = PhotoMode.LOADING_SPINNER
                                )
                            )
                        }

                        copy(
                            updateIncrement = updateIncrement + 1,
                            isLoading = false,
                            page = page + 1,
                            totalCount = totalCount,
                            excludeCount = excludeCount + photosPaging.excludeCount,
                            photoStates = updatedPhotos
                        )
                    }
                }

                else -> setState { copy(updateIncrement = updateIncrement + 1, isLoading = newState is ResultState.LoadingState) } // Handle loading or error states if necessary
            }
        }
    }

}
