package app.listing5

import Aj.j_2
import android.content.SharedPreferences
import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.CameraProbe
import app.core.ResultState
import app.core2.FinishSybeRiaEvent
import app.core2.IncrementCounterEvent
import app.core2.LoadingStateEvent
import app.core2.PhotoDraftEvent
import app.core2.PhotosEmittedEvent
import app.core2.SelectedPhotosEvent
import app.core2.ViewEvent
import app.data.SettingsRepository
import app.data.VisibilityChecker
import app.developer.DeveloperConfiguration
import app.draft.images.DraftPublisher
import app.listing3.ListingDraftRepository
import app.log.AppLogger
import app.photos.injection.ImageProcessor
import app.prefs.copyToRealmOrNull
import app.realm.util.RealmWriteHelpers
import app.resources2.R
import app.text.TextResources
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.photos.Photo
import app.events.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listing.ai.DraftAiService
import push.Countable
import push.FeatureToggleService
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData

/**
 * Drives the instant photo screen: camera capture, gallery picks and syncing the chosen images
 * into the listing draft. The initial state takes its photo maximum from imageConfiguration.
 */
internal class ListingViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val realm: j_2,
    private val draftRepository: ListingDraftRepository,
    private val draftImageUploader: DraftPublisher,
    private val resourceProvider: TextResources,
    private val bitmapUtil: ImageProcessor,
    private val deviceRepository: CameraProbe,
    private val syiEvents: MutableSharedFlow<ViewEvent>,
    private val magicalSyiRepository: DraftAiService,
    private val accountRepository: SettingsRepository,
    private val configuration: FeatureToggleService,
    private val balloonDataSource: VisibilityChecker,
    private val developerPreferences: SharedPreferences,
    imageConfiguration: Countable,
    developerConfiguration: DeveloperConfiguration,
) :
    ScreenPresenter<SybeRiaState, SybeRiaEvent>(
        initialState = SybeRiaState(
            max = imageConfiguration.count(),
            isOnboardingDisabled = developerConfiguration.isOnboardingDisabled()
        )
    ) {

    companion object

    val eventChannel = EventChannel<SybeRiaActivityEvent>()
    private val photoFlow = DraftsFlowMapper(stateFlow)

    init {
        // These flags are reset whenever the view model is created; the observer below sets the
        // first two once the tooltip or gallery has been shown.
        PhotoAtomicFlags.firstFlag.set(false)
        PhotoAtomicFlags.secondFlag.set(false)
        PhotoAtomicFlags.thirdFlag.set(false)
        PhotoAtomicFlags.fourthFlag.set(false)
        startCollectors()
        viewModelScope.launch {
            val imageIds = savedStateHandle.get<List<String>>("key-save-state")
            val isUploadToWeb = savedStateHandle.get<Boolean>("arg_is_upload_to_web") ?: false
            val backCamera = deviceRepository.hasBackCamera()
            val frontCamera = deviceRepository.hasFrontCamera()
            // Missing cameras are only reported; setup continues with whatever cameras exist.
            if (!backCamera || !frontCamera) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Device missing camera capability front: $frontCamera back: $backCamera"))
            }
            updateState(UpdateTooltipState(backCamera, this@ListingViewModel, isUploadToWeb, frontCamera))
            // A missing draft id shows the error but does not stop the rest of this setup.
            if (isUploadToWeb) savedStateHandle.get<String>("arg_draft_id").let {
                if (it == null) {
                    showGenericError()
                } else loadDraftById(it)
            }

            val listingDraft = draftRepository.observeListing().firstOrNull()
            // Null ids mean there is no saved state, so images come from the stored draft.
            // Otherwise the ids written by the observer below are restored.
            if (imageIds == null) {
                saveDraftImages(listingDraft)
            } else {
                updateDraftImages(listingDraft, imageIds)
            }
            enforcePhotoLimit()
            if (!state.hasCamera()) emitPhotoStatus()
            checkPhotoFeatureFlag()
        }
        syiEvents.onEach {
            when (it) {
                is LoadingStateEvent -> {
                    updateState(SetDraftPhotosState(it))
                    // Clearing the replay cache keeps a handled event from being replayed to a
                    // later collector.
                    syiEvents.resetReplayCache()
                }
                is SelectedPhotosEvent -> {
                    // With the improved flow on and no web upload, selected photos are ignored
                    // here.
                    if (state.isImprovedSyiPhotoFlowEnabled() && !state.isUploadToWeb()) return@onEach
                    viewModelScope.launch { LoadDraftImagesTask(this@ListingViewModel, it) }
                }
                is PhotoDraftEvent -> {
                    syiEvents.resetReplayCache()
                    saveImagesToDraft()
                    viewModelScope.launch { EmitPhotosTask(this@ListingViewModel, it) }
                    mainStore.refresh()
                }
                is IncrementCounterEvent -> {
                    updateState(IncrementCounterState)
                    syiEvents.resetReplayCache()
                }
                is FinishSybeRiaEvent -> {
                    eventChannel.post(FinishSybeRiaActivityEvent)
                    syiEvents.resetReplayCache()
                }
            }
        }
            .launchIn(viewModelScope)
        observe {
            if (it.toViewState().showsTooltip()) PhotoAtomicFlags.firstFlag.set(true)
            if (it.toViewState().showsGallery()) PhotoAtomicFlags.secondFlag.set(true)
            // Saved on every state change so a recreated view model can reload the same images.
            savedStateHandle["key-save-state"] = it.imageIds
        }
    }
    fun onEvent(event: SybeRiaUtils) {
        when (event) {
            OnShutterClick -> launchSubmitCheck()
            OnFabGalleryClicked -> onStop()
            OnRemoveImage -> checkCanSubmit()
            is RemoveSybeRiaAt -> selectPhotoAt(event.index)
            RequestGalleryLaunch -> emitPhotoStatus()
            is CaptureSuccessResult -> addPhotoFromUri(event.uri)
            is CaptureErrorResult -> handleCaptureError(event.exception)
            OpenApplicationSettings -> eventChannel.send(ShowAlbumPermissionErrorEvent)
            ShowPermissionRationaleEvent -> eventChannel.send(OpenPermissionSettingsEvent)
            PhotoLimitEvent -> showPhotoLimitReached()
            UploadLimitEvent -> showUploadLimit()
            is LoadingState -> addPhotosFromUris(event.uris)
        }
    }
    private fun addPhotoFromUri(uri: Uri) = viewModelScope.launch {
        dispatch(EnableOnboardingState)
        withContext(Dispatchers.IO) {
            UploadImageCoroutine(this@ListingViewModel, uri)
        }
        // Read after the IO upload finishes, so the order is the current count plus one; with two
        // images the new photo gets order 3.
        val newCount = state.draftImages.size + 1
        read(RemoveImageUpdater(this@ListingViewModel, this, createPhotoFromUri(uri, newCount)))
        // The draft reset runs only when this photo is the first image.
        if (!state.isUploadToWeb() && state.draftImages.size == 1 && isMagicalSyiEnabled()) {
            launch {
                ResetDraftCoroutine(this@ListingViewModel)
            }
        }
        if (state.isSaving() && !state.isProcessing()) {
            checkCanSubmit()
        }
    }

    private fun selectPhotoAt(index: Int) {
        viewModelScope.dispatch(SelectPhotoState(index))
    }

    private fun addPhotosFromUris(uris: List<Uri>) {
        viewModelScope.launch {
            // This path hands the uris on before the empty check, so an empty list is still
            // emitted.
            if (state.isImprovedSyiPhotoFlowEnabled() && !state.isUploadToWeb()) {
                saveImagesToDraft()
                syiEvents.emit(PhotosEmittedEvent(uris))
                mainStore.refresh()
                return@launch
            }
            if (uris.isEmpty()) return@launch
            // Orders continue from the current count: with 2 images and 3 uris they are 3, 4 and
            // 5. A uri that yields no image still uses up its number.
            var offset = state.draftImages.size

            val newImages = ArrayList<DraftImage>()
            uris.forEach { uri ->
                offset++
                createPhotoFromUri(uri, offset)?.let { newImages.add(it) }
            }
            saveNewPhotos(state.draftImages + newImages, this)
        }
    }

    private fun showUploadLimit() {
        viewModelScope.dispatch(ToggleCameraState)
    }

    private fun showPhotoLimitReached() {
        viewModelScope.dispatch(ToggleFlashState)
    }

    private fun emitPhotoCount() {
        eventChannel.send(OpenInstantEditEvent(state.isUploadToWeb(), state.imageIds))
    }

    private fun checkPhotoFeatureFlag() = viewModelScope.launch {
        val useNewSyiFlow = configuration.fetchToggle(FeatureToggleService.FeatureToggle.ImprovedSyiPhotoFlow)
        updateState(SetUploadToWebState(useNewSyiFlow))
    }

    private suspend fun syncImageClassification() {
        if (state.draft?.draftContent?.imageClassification == null) return
        magicalSyiRepository.syncClassification(state.draft)
    }

    private suspend fun updateDraftImages(draft: ListingDraft?, imageIds: List<String>) {
        val realmList = ArrayList<DraftImage>()
        imageIds.forEach { id ->
            val dartboard = realm.j(DraftImage::class, "imageId == $0", id).first().g()
            if (dartboard != null) realmList.add(dartboard)
        }
        updateState(SetDraftState(draft, realmList))
    }

    private fun checkCanSubmit() = viewModelScope.launch {
        updateState(ResetStateFlagTrue)
        if (state.isProcessing()) return@launch
        // Existing photos with the old flow open the edit screen, and only the other paths save
        // the draft first.
        val shouldCheckWeb = state.imageCount > 0 && !state.isImprovedSyiPhotoFlowEnabled()
        if (!shouldCheckWeb) saveImagesToDraft()
        when {
            shouldCheckWeb -> emitPhotoCount()
            state.isUploadToWeb() -> handleCameraCheck()
            else -> {
                syiEvents.tryEmit(FinishSybeRiaEvent(state.hasTakenNewPhoto()))
                mainStore.refresh()
            }
        }
        updateState(ResetStateFlagFalse)
    }

    private suspend fun saveImagesToDraft() {
        // If the draft cannot be copied nothing is written. Otherwise its image list is replaced
        // by the state's images, and any the helper turns into null are dropped.
        return RealmWriteHelpers.safeWrite(realm) {
            val draft = copyToRealmOrNull(this, state.draft)
            draft?.draftContent?.images?.run {
                clear()
                addAll(state.draftImages.map { this@safeWrite.R(it) }.filterNotNull())
            }
        }
    }

    private suspend fun handleCameraCheck() {
        when {
            draftImageUploader.isPublishAllowed() -> eventChannel.post(FinishSybeRiaActivityEvent)
            else -> showGenericError()
        }
    }

    private suspend fun uploadPhotoToDraft(photo: Photo, draft: ListingDraft): DraftImage? {
        return RealmWriteHelpers.writeSuspendResult(realm, CreateDraftImageAction(photo, draft))
    }

    private suspend fun createPhotoFromUri(uri: Uri, newCount: Int): DraftImage? {
        // Without a draft no image is created, and callers skip the null.
        val draft = state.draft ?: return null
        val photo = Photo(uri).apply {
            order = newCount
        }
        return uploadPhotoToDraft(photo, draft)
    }

    private fun startCollectors() {
        viewModelScope.launch {
            accountRepository.deleteProfileImage()
        }

        viewModelScope.launch {
            accountRepository.observeLanguage().boolean().collect(AccountFlowCollector(this@ListingViewModel))
        }
    }

    private suspend fun loadDraftById(id: String) {
        if (!draftRepository.setTitle(id)) {
            showGenericError()
            return
        }
    }

    private suspend fun saveDraftImages(draft: ListingDraft?) {
        val tempList = draft?.draftContent?.images ?: emptyList()

        updateState(SetDraftAndPhotosState(draft, ArrayList(tempList)))
    }

    private fun isMagicalSyiEnabled() =
        state.isAutofillDraftSettingEnabled()
            && (configuration.isEnabled(FeatureToggleService.FeatureToggle.MagicalSYI)
            || developerPreferences.getBoolean("magical-syi", false))

    private suspend fun saveNewPhotos(photoList: List<DraftImage>, scope: CoroutineScope) {
        // Checked before the list is replaced, because afterwards the state is no longer empty.
        val isFirstPhotoCapture = state.draftImages.isEmpty()
        updateState(SetPhotosState(photoList))
        val restoreLastState = isFirstPhotoCapture && isMagicalSyiEnabled()
        when {
            // Web upload wins; the draft clear runs only for a first capture with the feature on.
            state.isUploadToWeb() -> checkCanSubmit()
            restoreLastState -> scope.launch { ClearDraftsCoroutine(this@ListingViewModel) }
        }
    }

    private fun enforcePhotoLimit() {
        // From three photos on, the list is scrolled to its end.
        if (state.totalPhotoCount >= 3) eventChannel.send(ScrollToEndEvent)
    }

    private fun launchSubmitCheck() = viewModelScope.launch {
        // The processing count goes up before the capture request; a capture error lowers it
        // again.
        if (state.isMaxReached()) return@launch
        updateState(IncrementProcessingCount)
        eventChannel.send(TakePhotoEvent)
        enforcePhotoLimit()
    }

    private fun showGenericError() {
        eventsOne.send(
            DropdownData(title = resourceProvider.getString(R.ResourceIds2.genericError))
        )
    }

    private fun emitPhotoStatus() {
        // The gallery opens only when the state is idle.
        if (!state.isIdle()) return
        eventChannel.send(LaunchGalleryEvent(state.remainingCount, state.isUploadToWeb(), state.draftImages.size))
    }

    override fun onResume() {}

    private fun handleCaptureError(e: ImageCaptureException) {
        viewModelScope.dispatch(DecrementProcessingCount)
        AppLogger.log(e)
    }

    override fun onStop() {
        // The write is launched, not awaited, so it may finish after super.onStop returns.
        collectDraftUpdates()
        super.onStop()
    }

    private fun collectDraftUpdates() = viewModelScope.launch {
        RealmWriteHelpers.safeWrite(
            realm,
            SafeWriteDraftImages(this@ListingViewModel)
        )
    }

    private suspend fun restoreSavedState() {
        // Only the first image is classified; any result other than success leaves the state as it
        // was.
        val image = state.draftImages.firstOrNull() ?: return
        val result = magicalSyiRepository.classifyImage(image, state.draft)
        if (result !is ResultState.SuccessState) return
        updateState(SetClassificationState(result))
    }

    fun observePhotoFlow() = photoFlow
}
