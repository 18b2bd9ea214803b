/*
 * Drives a photo capture and gallery screen that gathers images for a listing draft stored in
 * Realm. All screen data lives in one SybeRiaState, which small reducer classes copy and replace.
 * The init block restores the draft and its images, reads camera capability and feature toggles,
 * and subscribes to the shared syiEvents flow, resetting its replay cache after handled events. UI
 * events enter through onEvent and end in Realm writes through RealmWriteHelpers, in reducer
 * updates, or in events sent on eventChannel, cameraEvents and eventsOne. Captures are counted in
 * processingCount from launch to save or failure, and checkCanSubmit waits on that count before it
 * saves or finishes.
 */
package app.listing5

import com.valdadex.valdadex.data.entities.valdadex.sell.draft.ClassificationResponse
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.drafts.draftImage
import com.valdadex.valdadex.models.photos.Photo
import app.core.ResultState
import realm.RealmWriteScope
import app.core2.LoadingStateEvent
import app.core2.PhotoDraftEvent
import app.core2.SelectedPhotosEvent
import app.core2.ViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.net.Uri
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import io.realm.kotlin.Realm
import android.content.SharedPreferences
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.CameraProbe
import app.core2.FinishSybeRiaEvent
import app.core2.PhotoUrisSelectedEvent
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
import app.events.EventChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listing.ai.DraftAiService
import push.Countable
import push.FeatureToggleService
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The initial state takes maxImages from imageConfiguration.count() and isOnboardingDisabled from
 * the developer configuration; the init block fills in the rest.
 */
@HiltViewModel
class ListingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val realm: Realm,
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
    ScreenPresenter<SybeRiaState>(
        initialState = SybeRiaState(
            maxImages = imageConfiguration.count(),
            isOnboardingDisabled = developerConfiguration.isOnboardingDisabled()
        )
    ) {

    /**
     * checkCanSubmit raises this on entry and clears it through ResetStateFlagFalse at its end; an
     * early return while processing leaves it raised, and addPhotoFromUri reads that to rerun the
     * submit later.
     */
    object ResetStateFlagTrue : (SybeRiaState) -> SybeRiaState {
        override fun invoke(state: SybeRiaState): SybeRiaState {
            return state.copy(isSaving = true)
        }
    }

    object ResetStateFlagFalse : (SybeRiaState) -> SybeRiaState {
        override fun invoke(state: SybeRiaState): SybeRiaState {
            return state.copy(isSaving = false)
        }
    }

    /**
     * Each collect starts a fresh collection of the wrapped stateFlow and passes every state on
     * after toViewState converts it.
     */
    class DraftsFlowMapper(
        private val flow: Flow<SybeRiaState>
    ) : Flow<SybeRiaViewState> {
        override suspend fun collect(collector: FlowCollector<SybeRiaViewState>) {
            flow.collect(DraftsFlowMapperCollector(collector))
        }
    }

    class DraftsFlowMapperCollector(
        private val collector: FlowCollector<SybeRiaViewState>
    ) : FlowCollector<SybeRiaState> {
        override suspend fun emit(value: SybeRiaState) {
            collector.emit(value.toViewState())
        }
    }

    class UpdateTooltipState(
        private val tooltipShown: Boolean,
        private val viewModel: ListingViewModel,
        private val cameraStopped: Boolean,
        private val cameraStarted: Boolean,
    ) : (SybeRiaState) -> SybeRiaState {
        // Called with the back camera, the upload-to-web flag and the front camera, in that order.
        override fun invoke(state: SybeRiaState): SybeRiaState {
            // tooltipShouldShowUp is read from balloonDataSource under the key
            // instant_photo_tooltip_shown each time this reducer runs.
            return state.copy(
                hasBackCamera = tooltipShown,
                tooltipShouldShowUp = viewModel.balloonDataSource.shouldShowUp("instant_photo_tooltip_shown"),
                isUploadToWeb = cameraStopped,
                hasFrontCamera = cameraStarted,
            )
        }
    }

    class SetDraftPhotosState(
        private val event: ViewEvent,
    ) : (SybeRiaState) -> SybeRiaState {
        /**
         * The cast expects the LoadingStateEvent that the syiEvents handler passes in; any other
         * event throws ClassCastException.
         */
        override fun invoke(state: SybeRiaState): SybeRiaState {
            return state.copy(isSaving = (event as LoadingStateEvent).isLoading)
        }
    }

    class LoadDraftImagesTask(
        private val viewModel: ListingViewModel,
        private val event: ViewEvent,
    ) {
        /**
         * Works on a copy of the current images, so state is unchanged until saveNewPhotos runs;
         * photos whose draft image comes back null are dropped, and with no draft nothing happens.
         */
        suspend fun run(scope: CoroutineScope) {
            val draftImages = viewModel.state.draftImages.toMutableList()
            val photos = (event as SelectedPhotosEvent).photos
            // Each selected photo is persisted against the draft held in the current state
            val draft = viewModel.state.draft ?: return
            for (draftImage in photos.mapNotNull { photo -> viewModel.uploadPhotoToDraft(photo = photo, draft = draft) }) {
                draftImages += draftImage
            }

            // Clears the replayed SelectedPhotosEvent before saving, so a new subscriber to
            // syiEvents does not load the same photos again.
            viewModel.syiEvents.resetReplayCache()
            val updated: List<DraftImage> = draftImages
            viewModel.saveNewPhotos(photoList = updated, scope = scope)
        }
    }

    class EmitPhotosTask(
        private val viewModel: ListingViewModel,
        private val event: ViewEvent
    ) {
        /**
         * The emitted event also reaches this view model's own syiEvents collector, where the
         * SelectedPhotosEvent branch decides whether the photos are loaded.
         */
        suspend fun run() {
            viewModel.syiEvents.emit(SelectedPhotosEvent((event as PhotoDraftEvent).draft))
        }
    }

    object IncrementCounterState : (SybeRiaState) -> SybeRiaState {
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(draftIncrement = state.draftIncrement + 1)
    }

    class SafeWriteDraftImages(
        private val viewModel: ListingViewModel
    ) {
        // Reverts pending modifications on the images that are still found in the write scope
        fun writeAndCancelModified(writeScope: RealmWriteScope) {
            // Images that copyToRealmOrNull cannot resolve in the write scope are skipped, and
            // unmodified ones are left as they are.
            for (draft in viewModel.state.draftImages.mapNotNull { writeScope.copyToRealmOrNull(it) })
                if (draft.modified) draft.cancelModifications()
        }
    }

    class SetClassificationState(
        private val result: ResultState<ClassificationResponse>
    ) : (SybeRiaState) -> SybeRiaState {
        override fun invoke(state: SybeRiaState): SybeRiaState {
            // restoreSavedState builds this only after checking for a SuccessState; any other
            // result would throw on this cast.
            return state.copy(classificationData = (result as ResultState.SuccessState<ClassificationResponse>).successData)
        }
    }

    class CreateDraftImageAction(
        private val photo: Photo,
        private val draft: ListingDraft
    ) {
        /**
         * findLatest resolves the draft inside this write transaction before draftImage builds the
         * image against it; a null result is skipped by the callers.
         */
        fun createDraftImage(writeScope: RealmWriteScope): DraftImage? =
            writeScope.draftImage(photo, writeScope.findLatest(draft), false)
    }

    class BooleanFlowCollector(
        private val viewModel: ListingViewModel,
    ) : FlowCollector<Boolean> {
        /**
         * Fed by observeProfileImage in startCollectors. The value becomes
         * isAutofillDraftSettingEnabled, and a false value first clears the draft's AI fields when
         * the draft has an image classification.
         */
        override suspend fun emit(value: Boolean) {
            if (!value) {
                viewModel.syncImageClassification()
            }
            viewModel.updateState(SetFlagState(value))
        }

        class SetFlagState(
            private val flag: Boolean
        ) : (SybeRiaState) -> SybeRiaState {
            override fun invoke(state: SybeRiaState): SybeRiaState {
                return state.copy(isAutofillDraftSettingEnabled = flag)
            }
        }
    }

    /**
     * saveDraftImages uses this to set the draft and its image list in a single update.
     */
    class SetDraftAndPhotosState(
        private val draft: ListingDraft?,
        private val photos: ArrayList<DraftImage>
    ) : (SybeRiaState) -> SybeRiaState {
        override fun invoke(state: SybeRiaState): SybeRiaState {
            return state.copy(
                draft = draft,
                draftImages = photos
            )
        }
    }

    class SetPhotosState(
        private val photos: List<DraftImage>
    ) : (SybeRiaState) -> SybeRiaState {
        override fun invoke(state: SybeRiaState): SybeRiaState {
            return state.copy(draftImages = photos)
        }
    }

    /**
     * Runs restoreSavedState, which classifies the first image.
     */
    class RefreshDataTask(
        private val viewModel: ListingViewModel
    ) {
        suspend fun run() {
            viewModel.restoreSavedState()
        }
    }

    /**
     * addPhotoFromUri calls this on Dispatchers.IO before it creates the draft image.
     */
    fun uploadImage(uri: Uri?) {
        bitmapUtil.prepareImage(uri)
    }

    /**
     * launchSubmitCheck adds one for each capture it starts; DecrementProcessingCount and
     * RemoveImageUpdater each take one back off.
     */
    object IncrementProcessingCount : Function1<SybeRiaState, SybeRiaState> {
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(processingCount = state.processingCount + 1)
    }

    object DecrementProcessingCount : Function1<SybeRiaState, SybeRiaState> {
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(processingCount = state.processingCount - 1)
    }

    /**
     * Closes one capture through launchSetState on the given scope. With processingCount 2 and a
     * created image, the result is processingCount 1 with the image appended to draftImages; with
     * a null image only the count drops.
     */
    inner class RemoveImageUpdater(
        private val scope: CoroutineScope,
        private val image: DraftImage?
    ) : Function1<SybeRiaState, Unit> {
        override fun invoke(state: SybeRiaState) {
            val processingCount = state.processingCount - 1
            scope.launchSetState {
                val newList = if (image == null) {
                    draftImages
                } else {
                    draftImages + image
                }
                copy(draftImages = newList, processingCount = processingCount)
            }
        }
    }

    class RemoveSybeRiaAt(private val index: Int) :
        Function1<SybeRiaState, SybeRiaState> {
        override fun invoke(state: SybeRiaState): SybeRiaState {
            // index must lie within draftImages or removeAt throws; removing the last image, for
            // example index 0 of a one-item list, also resets hasTakenNewPhoto to false.
            val newList = state.draftImages.toMutableList().also { it.removeAt(index) }
            return state.copy(
                draftImages = newList,
                hasTakenNewPhoto = if (newList.isEmpty()) false else state.hasTakenNewPhoto
            )
        }
    }

    /**
     * Set as soon as a captured photo arrives in addPhotoFromUri; checkCanSubmit passes the value
     * on in FinishSybeRiaEvent.
     */
    object EnableOnboardingState : Function1<SybeRiaState, SybeRiaState> {
        override fun invoke(state: SybeRiaState): SybeRiaState {
            return state.copy(hasTakenNewPhoto = true)
        }
    }

    object ToggleCameraState : Function1<SybeRiaState, SybeRiaState> {
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(isFrontCamera = !state.isFrontCamera)
    }

    object ToggleFlashState : Function1<SybeRiaState, SybeRiaState> {
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(isFlash = !state.isFlash)
    }

    class SetUploadToWebState(private val uploadToWeb: Boolean) :
        Function1<SybeRiaState, SybeRiaState> {
        // Carries the ImprovedSyiPhotoFlow toggle (checkPhotoFeatureFlag); the upload-to-web flag
        // comes from the arguments.
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(isImprovedSyiPhotoFlowEnabled = uploadToWeb)
    }

    /**
     * updateDraftImages uses this to install the current draft with images rebuilt from saved ids.
     */
    class SetDraftState(
        private val draft: ListingDraft?,
        private val draftImages: List<DraftImage>
    ) : Function1<SybeRiaState, SybeRiaState> {
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(draft = draft, draftImages = draftImages)
    }

    companion object

    /**
     * Carries screen-level events: finishing the activity, opening the gallery, permission
     * settings or instant edit.
     */
    val eventChannel = EventChannel<SybeRiaDefaults>()

    /** What SybeRiaView itself acts on (take a photo, scroll the row), apart from the sheet's events. */
    val cameraEvents = EventChannel<SybeRiaDefaults>()

    // The reducers here take the state as their one parameter.
    private suspend fun updateState(reducer: (SybeRiaState) -> SybeRiaState) = super.updateState { reducer(it) }

    /**
     * The reducer runs in a new coroutine of the given scope, so the caller carries on before the
     * state changes.
     */
    private fun CoroutineScope.dispatch(reducer: (SybeRiaState) -> SybeRiaState) {
        launch { updateState(reducer) }
    }

    private val photoFlow = DraftsFlowMapper(stateFlow)

    init {
        // Clears the four shared PhotoAtomicFlags for this instance; the observe block below sets
        // the first and second flags again when the view state asks for the tooltip or the hint.
        PhotoAtomicFlags.getFirstFlag().set(false)
        PhotoAtomicFlags.getSecondFlag().set(false)
        PhotoAtomicFlags.getThirdFlag().set(false)
        PhotoAtomicFlags.getFourthFlag().set(false)
        startCollectors()
        viewModelScope.launch {
            // This is non-null only after recreation, because the observe block writes imageIds
            // under this key on every state change.
            val imageIds = savedStateHandle.get<List<String>>("key-save-state")
            val isUploadToWeb = savedStateHandle.get<Boolean>("arg_is_upload_to_web") ?: false
            val backCamera = deviceRepository.hasBackCamera()
            val frontCamera = deviceRepository.hasFrontCamera()
            // A missing camera is recorded as a non-fatal Crashlytics report, and setup continues
            // with the flags stored in state.
            if (!backCamera || !frontCamera) {
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Device missing camera capability front: $frontCamera back: $backCamera"))
            }
            updateState(UpdateTooltipState(backCamera, this@ListingViewModel, isUploadToWeb, frontCamera))
            // Upload-to-web needs arg_draft_id; without it a generic error is shown, and in both
            // cases the setup below still runs.
            if (isUploadToWeb) savedStateHandle.get<String>("arg_draft_id").let {
                if (it == null) {
                    showGenericError()
                } else loadDraftById(it)
            }

            val listingDraft = draftRepository.getCurrentDraft()
            // Saved ids take precedence over the draft's own image list, so images chosen before
            // recreation come back in their order.
            if (imageIds == null) {
                saveDraftImages(listingDraft)
            } else {
                updateDraftImages(listingDraft, imageIds)
            }
            enforcePhotoLimit()
            // Without a camera the gallery is offered right away, but emitPhotoStatus sends it
            // only when the state is idle.
            if (!state.hasCamera) emitPhotoStatus()
            checkPhotoFeatureFlag()
        }
        syiEvents.onEach {
            when (it) {
                is LoadingStateEvent -> {
                    updateState(SetDraftPhotosState(it))
                    // The handled event is cleared from the replay cache so a later subscriber
                    // does not react to it again.
                    syiEvents.resetReplayCache()
                }
                is SelectedPhotosEvent -> {
                    // With the improved photo flow on and not uploading to web, selected photos
                    // are not added here.
                    if (state.isImprovedSyiPhotoFlowEnabled && !state.isUploadToWeb) return@onEach
                    viewModelScope.launch { LoadDraftImagesTask(this@ListingViewModel, it).run(this) }
                }
                is PhotoDraftEvent -> {
                    syiEvents.resetReplayCache()
                    // The current images are written to the draft before the event is re-emitted
                    // and the sheet dismissed.
                    saveImagesToDraft()
                    viewModelScope.launch { EmitPhotosTask(this@ListingViewModel, it).run() }
                    mainStore.dismiss()
                }
                is FinishSybeRiaEvent -> {
                    eventChannel.post(FinishSybeRiaActivityEvent.INSTANCE)
                    syiEvents.resetReplayCache()
                }
            }
        }
            .launchIn(viewModelScope)
        // Runs on every state: it sets the shared tooltip and hint flags once the view state asks
        // for them, and stores imageIds so the images can be restored after recreation.
        observe {
            if (it.toViewState().shouldShowTooltip()) PhotoAtomicFlags.getFirstFlag().set(true)
            if (it.toViewState().shouldShowHint()) PhotoAtomicFlags.getSecondFlag().set(true)
            savedStateHandle["key-save-state"] = it.imageIds
        }
    }

    /**
     * ToggleFlash and ToggleCamera reach the isFlash and isFrontCamera flips through
     * showPhotoLimitReached and showUploadLimit. SybeRiaClick removes the image at its index, and
     * CameraButton starts a capture through launchSubmitCheck.
     */
    fun onEvent(event: SybeRiaUtils) {
        when (event) {
            CameraButton -> launchSubmitCheck()
            CloseSybeRiaEvent -> onStop()
            UploadPhotos -> checkCanSubmit()
            is SybeRiaClick -> selectPhotoAt(event.index)
            ResetInstantPhotos, PermissionsGranted -> emitPhotoStatus()
            is PhotoSaved -> addPhotoFromUri(event.uri)
            is PhotoSaveFailed -> handleCaptureError(event.exception)
            OpenAppSettings -> eventChannel.send(OpenPermissionSettingsEvent.INSTANCE)
            ToggleFlash -> showPhotoLimitReached()
            ToggleCamera -> showUploadLimit()
            is LoadingState -> addPhotosFromUris(event.uris)
        }
    }

    /**
     * Handles a saved capture. It marks hasTakenNewPhoto and prepares the image off the main
     * thread, then creates the draft image with an order one past the current count: with 2
     * images, the new one gets order 3.
     */
    private fun addPhotoFromUri(uri: Uri) = viewModelScope.launch {
        dispatch(EnableOnboardingState)
        withContext(Dispatchers.IO) {
            uploadImage(uri)
        }
        val newCount = state.draftImages.size + 1
        // Ends the capture that launchSubmitCheck counted, whether or not the draft image was
        // created.
        read(RemoveImageUpdater(this, createPhotoFromUri(uri, newCount)))
        // Classification starts only for the first image of a non-web session, and only when
        // isMagicalSyiEnabled.
        if (!state.isUploadToWeb && state.draftImages.size == 1 && isMagicalSyiEnabled()) {
            launch {
                restoreSavedState()
            }
        }
        // A submit that checkCanSubmit deferred while captures were pending left isSaving raised;
        // it is retried once the state no longer reports processing.
        if (state.isSaving && !state.isProcessing()) {
            checkCanSubmit()
        }
    }

    private fun selectPhotoAt(index: Int) {
        viewModelScope.dispatch(RemoveSybeRiaAt(index))
    }

    private fun addPhotosFromUris(uris: List<Uri>) {
        viewModelScope.launch {
            // In the improved flow the draft is saved and the URIs are handed on as
            // PhotoUrisSelectedEvent; no images are created here.
            if (state.isImprovedSyiPhotoFlowEnabled && !state.isUploadToWeb) {
                saveImagesToDraft()
                syiEvents.emit(PhotoUrisSelectedEvent(uris))
                mainStore.dismiss()
                return@launch
            }
            if (uris.isEmpty()) return@launch
            // Orders continue after the existing images and advance even when creation fails. With
            // 2 images and 3 URIs where the second fails, the new images get orders 3 and 5.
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
        // Sends OpenInstantEditEvent with the web flag and the current image ids; checkCanSubmit
        // takes this branch when there are images and the improved flow is off.
        eventChannel.send(OpenInstantEditEvent(state.isUploadToWeb, state.imageIds))
    }

    private fun checkPhotoFeatureFlag() = viewModelScope.launch {
        // Until this fetch completes, isImprovedSyiPhotoFlowEnabled keeps its value from the
        // initial state.
        val useNewSyiFlow = configuration.fetchToggle(FeatureToggleService.FeatureToggle.ImprovedSyiPhotoFlow)
        updateState(SetUploadToWebState(useNewSyiFlow))
    }

    private suspend fun syncImageClassification() {
        // There is nothing to clear when the draft has no image classification.
        if (state.draft?.draftContent?.imageClassification == null) return
        magicalSyiRepository.clearAiFields(state.draft)
    }

    private suspend fun updateDraftImages(draft: ListingDraft?, imageIds: List<String>) {
        val realmList = ArrayList<DraftImage>()
        imageIds.forEach { id ->
            val dartboard = realm.query(DraftImage::class, "imageId == $0", id).first().find()
            if (dartboard != null) realmList.add(dartboard)
        }
        updateState(SetDraftState(draft, realmList))
    }

    /**
     * Example: 2 images with the improved flow off go to instant edit without saving. With no
     * images, or with the improved flow on, the draft is saved first and then published (for web)
     * or the screen finishes.
     */
    private fun checkCanSubmit() = viewModelScope.launch {
        updateState(ResetStateFlagTrue)
        if (state.isProcessing()) return@launch
        val shouldCheckWeb = state.imageCount > 0 && !state.isImprovedSyiPhotoFlowEnabled
        if (!shouldCheckWeb) saveImagesToDraft()
        when {
            shouldCheckWeb -> emitPhotoCount()
            state.isUploadToWeb -> handleCameraCheck()
            else -> {
                syiEvents.tryEmit(FinishSybeRiaEvent(state.hasTakenNewPhoto))
                mainStore.dismiss()
            }
        }
        updateState(ResetStateFlagFalse)
    }

    /**
     * Rebuilds the draft's image list in one Realm write to match the order in state, using the
     * latest write-scope version of each image and dropping any that no longer resolve; with no
     * draft in the write scope nothing is written.
     */
    private suspend fun saveImagesToDraft() {
        return RealmWriteHelpers.safeWrite(realm) {
            val draft = copyToRealmOrNull(state.draft)
            draft?.draftContent?.images?.run {
                clear()
                addAll(state.draftImages.map { this@safeWrite.findLatest(it) }.filterNotNull())
            }
        }
    }

    private suspend fun handleCameraCheck() {
        when {
            // The activity finishes only when publishDraft reports true; otherwise the generic
            // error is shown and the screen stays.
            draftImageUploader.publishDraft() -> eventChannel.post(FinishSybeRiaActivityEvent.INSTANCE)
            else -> showGenericError()
        }
    }

    /**
     * Creates the draft image in a suspending Realm write and returns what CreateDraftImageAction
     * produced, which may be null.
     */
    private suspend fun uploadPhotoToDraft(photo: Photo, draft: ListingDraft): DraftImage? {
        return RealmWriteHelpers.writeSuspendResult(realm, CreateDraftImageAction(photo, draft)::createDraftImage)
    }

    private suspend fun createPhotoFromUri(uri: Uri, newCount: Int): DraftImage? {
        // Without a draft no image can be made, so the photo is dropped.
        val draft = state.draft ?: return null
        val photo = Photo(uri).apply {
            order = newCount
        }
        return uploadPhotoToDraft(photo, draft)
    }

    /**
     * deleteProfileImage and the observeProfileImage collection run in separate coroutines, so
     * their order is not fixed; each emission updates the autofill setting through
     * BooleanFlowCollector.
     */
    private fun startCollectors() {
        viewModelScope.launch {
            accountRepository.deleteProfileImage()
        }

        viewModelScope.launch {
            accountRepository.observeProfileImage().collect(BooleanFlowCollector(this@ListingViewModel))
        }
    }

    /** The pushed draft is fetched from the server and made the current one, which the screen then works on. */
    private suspend fun loadDraftById(id: String) {
        // Only a setTitle result of exactly true counts as success; false or null show the generic
        // error.
        if (draftRepository.setTitle(id) != true) {
            showGenericError()
            return
        }
    }

    private suspend fun saveDraftImages(draft: ListingDraft?) {
        // A null draft or missing content gives an empty list; the list is copied so state holds
        // its own ArrayList.
        val tempList = draft?.draftContent?.images ?: emptyList()

        updateState(SetDraftAndPhotosState(draft, ArrayList(tempList)))
    }

    /**
     * Needs the autofill setting on, plus either the MagicalSYI toggle or the magical-syi
     * developer preference.
     */
    private fun isMagicalSyiEnabled() =
        state.isAutofillDraftSettingEnabled
            && (configuration.isEnabled(FeatureToggleService.FeatureToggle.MagicalSYI)
            || developerPreferences.getBoolean("magical-syi", false))

    private suspend fun saveNewPhotos(photoList: List<DraftImage>, scope: CoroutineScope) {
        // Read before SetPhotosState replaces the list, since afterwards the list would no longer
        // be empty.
        val isFirstPhotoCapture = state.draftImages.isEmpty()
        updateState(SetPhotosState(photoList))
        val restoreLastState = isFirstPhotoCapture && isMagicalSyiEnabled()
        // Web uploads go straight to submit; otherwise a first capture may start classification in
        // the caller's scope.
        when {
            state.isUploadToWeb -> checkCanSubmit()
            restoreLastState -> scope.launch { restoreSavedState() }
        }
    }

    private fun enforcePhotoLimit() {
        // At three or more photos, for example when the third is added, the row is told to scroll
        // to its end.
        if (state.totalPhotoCount >= 3) cameraEvents.send(ScrollToEndEvent.INSTANCE)
    }

    private fun launchSubmitCheck() = viewModelScope.launch {
        // A full set of images blocks the capture. Otherwise processingCount rises before
        // TakePhotoEvent, so the pending capture stays counted until PhotoSaved or PhotoSaveFailed
        // lowers it.
        if (state.isMaxReached()) return@launch
        updateState(IncrementProcessingCount)
        cameraEvents.send(TakePhotoEvent.INSTANCE)
        enforcePhotoLimit()
    }

    private fun showGenericError() {
        // eventsOne carries the dropdown with the generic error text from resourceProvider.
        eventsOne.send(
            DropdownData(title = resourceProvider.getString(R.ResourceIds2.genericError))
        )
    }

    private fun emitPhotoStatus() {
        // The gallery event is sent only when the state is idle, and it carries the remaining
        // count, the web flag and the current image count.
        if (!state.isIdle()) return
        eventChannel.send(LaunchGalleryEvent(state.remainingCount, state.isUploadToWeb, state.draftImages.size))
    }

    fun onResume() {}

    private fun handleCaptureError(e: ImageCaptureException) {
        // Balances the increment from launchSubmitCheck for a capture that failed, then logs the
        // exception.
        viewModelScope.dispatch(DecrementProcessingCount)
        AppLogger.log(e)
    }

    override fun onStop() {
        // The revert of unsaved image edits is launched before super.onStop and runs in its own
        // coroutine.
        collectDraftUpdates()
        super.onStop()
    }

    private fun collectDraftUpdates() = viewModelScope.launch {
        RealmWriteHelpers.safeWrite(
            realm,
            SafeWriteDraftImages(this@ListingViewModel)::writeAndCancelModified
        )
    }

    private suspend fun restoreSavedState() {
        // Only the first image is classified; with no images, or with any non-success result, the
        // state is unchanged.
        val image = state.draftImages.firstOrNull() ?: return
        val result = magicalSyiRepository.classifyImage(image, state.draft)
        if (result !is ResultState.SuccessState<*>) return
        updateState(SetClassificationState(result))
    }

    /**
     * Returns the same DraftsFlowMapper on every call, and each collector gets its own stream of
     * view states.
     */
    fun observePhotoFlow() = photoFlow
}

/** Drops an unsaved edit of the image: back to its original file, crop and brightness. */
private fun DraftImage.cancelModifications() {
    // internalUrl goes back to originalUrl only when that value is present and non-empty;
    // otherwise the current file stays.
    originalUrl?.takeIf { it.isNotEmpty() }?.let { internalUrl = it }
    matrixJson = null
    brightness = originalBrightness
    modified = false
}
