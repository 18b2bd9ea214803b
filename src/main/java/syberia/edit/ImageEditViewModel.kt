package syberia.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core2.FinishSybeRiaEvent
import app.core2.ViewEvent
import app.events.EventChannel
import app.listing3.ListingDraftRepository
import app.log.AppLogger
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.drafts.DraftImage
import dagger.hilt.android.lifecycle.HiltViewModel
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.bottomsheet.ScreenPresenter
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The photo editor of a draft's photos (InstantEditBottomSheet): one photo at a time, with rotation,
 * brightness and the crop area. An edited photo is cropped by the view (SaveCropEffect) and the result
 * is stored on the draft's image before the editor moves to another photo or closes; on Done the photos become the draft's photos.
 */
@HiltViewModel
class ImageEditViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val realm: Realm,
    private val draftRepository: ListingDraftRepository,
    private val syiEvents: MutableSharedFlow<ViewEvent>,
) : ScreenPresenter<InstantEditState>(InstantEditState()) {

    /** What the crop view is asked to do: rotate, set the brightness, crop and save. */
    val eventHandler = EventChannel<InstantEditEffect>()

    /** The state as the screen shows it. */
    val uiStateFlow: Flow<InstantEditViewState> = stateFlow.map { it.toViewState() }

    init {
        viewModelScope.launch {
            val ids = savedStateHandle.get<ArrayList<String>>("arg_draft_image_ids").orEmpty()
            val images = ids.mapNotNull { id -> realm.query(DraftImage::class, "imageId == $0", id).first().find() }
            val index = (savedStateHandle.get<Int>("arg_photo_index") ?: 0).coerceIn(0, (images.size - 1).coerceAtLeast(0))
            val draft = draftRepository.getCurrentDraft()
            updateState {
                copy(
                    draft = draft,
                    draftImages = images,
                    isUploadToWeb = savedStateHandle.get<Boolean>("arg_is_upload_to_web") ?: false,
                    pagerIndex = index,
                    loadingState = LoadingState.None,
                )
            }
        }
    }

    fun onEvent(event: InstantEditEvent) {
        when (event) {
            is RotateEvent -> {
                setState { copy(rotation = event.rotation) }
                eventHandler.send(ForceRotateEvent(event.rotation))
            }
            is BrightnessEvent -> {
                setState { copy(brightness = event.brightness) }
                eventHandler.send(ForceBrightnessEvent(event.brightness))
            }
            is ScaleEvent -> setState { copy(scale = event.scale) }
            is CropViewRotateEvent -> setState { copy(rotation = event.rotation) }
            is CropViewScaleEvent -> setState { copy(scale = event.scale) }
            is LoadCompleteEvent -> setState {
                val image = currentImage
                copy(
                    isImageLoaded = true,
                    rotation = event.rotation,
                    scale = event.scale,
                    brightness = image?.brightness ?: 0f,
                    initialRotation = event.rotation,
                    initialScale = event.scale,
                    initialBrightness = image?.brightness ?: 0f,
                    isTouched = false,
                    loadingState = LoadingState.None,
                )
            }
            CropAreaChanged, CropViewTouchEvent -> setState { copy(isTouched = true) }
            NextPage -> moveTo(LoadingState.Next)
            PreviousPage -> moveTo(LoadingState.Previous)
            DoneClicked -> moveTo(LoadingState.Finish)
            is CropSuccess -> viewModelScope.launch { storeEdit(event) }
            is ImageStateEvent -> {
                AppLogger.logger.error("Instant edit: the photo could not be cropped", event.throwable)
                setState { copy(loadingState = LoadingState.None) }
            }
            InstantEditCloseEvent, InstantEditDismissEvent -> mainStore.dismiss()
            else -> Unit
        }
    }

    /** An edited photo is cropped and stored first (the answer comes as CropSuccess); otherwise the step is taken now. */
    private fun moveTo(step: LoadingState) {
        val state = getState()
        if (state.hasLoadingState()) return
        setState { copy(loadingState = step) }
        if (state.hasChanged()) {
            eventHandler.send(SaveCropEffect)
        } else {
            completeStep()
        }
    }

    /** The cropped file, the crop matrix, the brightness and the rotation go onto the draft's image. */
    private suspend fun storeEdit(result: CropSuccess) {
        val state = getState()
        val image = state.currentImage ?: return
        realm.safeWrite {
            copyToRealmOrNull(image)?.apply {
                if (originalUrl.isNullOrEmpty()) originalUrl = internalUrl
                internalUrl = result.uri.toString()
                matrixJson = result.matrixJson
                brightness = state.brightness
                imageRotation = ((state.rotation.roundToInt() % 360) + 360) % 360
                modified = false
            }
        }
        completeStep()
    }

    private fun completeStep() {
        val state = getState()
        when (state.loadingState) {
            LoadingState.Finish -> viewModelScope.launch {
                // The edited photos become the draft's photos, in the editor's order.
                realm.safeWrite {
                    copyToRealmOrNull(state.draft)?.draftContent?.images?.run {
                        clear()
                        addAll(state.draftImages.mapNotNull { findLatest(it) })
                    }
                }
                if (state.isUploadToWeb) syiEvents.tryEmit(FinishSybeRiaEvent(true))
                setState { copy(loadingState = LoadingState.None) }
                mainStore.dismiss()
            }
            LoadingState.Next, LoadingState.Previous -> {
                val id = state.draftImages.getOrNull(state.nextPagerIndex(state.loadingState))?.imageId
                // The images are read again, so the next photo shows its stored edits.
                val images = state.draftImages.map { img ->
                    realm.query(DraftImage::class, "imageId == $0", img.imageId).first().find() ?: img
                }
                setState {
                    copy(
                        draftImages = images,
                        pagerIndex = images.indexOfFirst { it.imageId == id }.coerceAtLeast(0),
                        isImageLoaded = false,
                        isTouched = false,
                        loadingState = LoadingState.None,
                    )
                }
            }
            else -> Unit
        }
    }
}
