/*
 * Runs the photo step of building a listing draft, keeping the images held in the view state and
 * the stored draft in step. The init block loads the current draft, reads feature toggles and
 * subscribes to the shared event flow. Picked photos or URIs become local `DraftImage` rows.
 * `migrateDraftWithLabel` then reloads the draft, uploads pending images in parallel, saves the
 * draft and reloads it again. After uploads, AI classification of the first image may run as
 * `photoJob`, and its outcome is reported on `magicalSyiEvents` as available, done or failed. UI
 * intents arrive through `handleEvent`, which mostly changes the selected index or emits one-off
 * effects.
 */
package com.valdadex.valdadex.syi.photos

import androidx.lifecycle.viewModelScope
import extensions.move
import kotlinx.coroutines.launch
import app.log.recordMessage
import app.photos.injection.SyiPhotosState
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import base.ReduxViewModel
import app.config.AppSettings
import push.Countable
import app.core.ResultState
import app.core2.FinishSybeRiaEvent
import app.core2.MagicalSyiAvailableEvent
import app.core2.MagicalSyiDone
import app.core2.MagicalSyiFailedEvent
import app.core2.PhotoUrisSelectedEvent
import app.core2.SelectedPhotosEvent
import app.core2.SeparatorSpan
import app.core2.ViewEvent
import app.coroutines.awaitCompletion
import app.data.SettingsRepository
import app.data.UserSalesManager
import io.realm.kotlin.Realm as RealmDatabase
import listing.ai.DraftAiService
import app.listing2.AnalyticsLogger
import app.listing3.ListingDraftRepository
import app.log.recordError
import app.photos.injection.ImageProcessor
import app.realm.util.safeWrite
import app.realm.util.findLatestOrNull
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.photos.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

internal class SyiPhotosViewModel(
    private val syiPhotosUseCase: ISyiPhotosUseCase,
    private val notificationService: NotificationService,
    private val realm: RealmDatabase,
    private val syiEvents: MutableSharedFlow<ViewEvent>,
    private val bitmapUtil: ImageProcessor,
    private val draftRepository: ListingDraftRepository,
    private val syiAnalytics: AnalyticsLogger,
    private val userSalesManager: UserSalesManager,
    private val configuration: AppSettings,
    private val magicalSyiDataSource: DraftAiService,
    private val magicalSyiEvents: MutableSharedFlow<ViewEvent>,
    private val accountDataSource: SettingsRepository,
    private val developerPreferences: SharedPreferences,
    imageConfig: Countable
) : ReduxViewModel<SyiPhotosState>(SyiPhotosState()) {
    /**
     * One-off effects such as upload failures, removed images and draft changes are emitted here;
     * the view reads them through `sharedEvents`.
     */
    private val mutableEvents = MutableSharedFlow<SyiPhotosEffect>()

    val sharedEvents: SharedFlow<SyiPhotosEffect> = mutableEvents.asSharedFlow()

    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Holds the running classification of the first draft image, so a newer request can cancel it
     * and the final verdict can wait for it.
     */
    private var photoJob: Job? = null

    /**
     * Set only when the repository has a current draft, either here at start or on a later reload;
     * the methods that can run before that check `isInitialized` first.
     */
    private lateinit var draft: ListingDraft

    init {
        // With no current draft, `draft` stays uninitialised and the state images are left as they
        // are.
        draftRepository.getCurrentDraft()?.let {
            draft = it
            viewModelScope.launch {
                processEffect(it)
            }
        }

        val imageCount = imageConfig.count()

        // Caps the number of images the state allows, using the count that `imageConfig` supplies.
        dispatch(viewModelScope) { copy(maxImageCount = imageCount) }

        // Each handled event first clears the flow's replay cache, so the same event is not
        // replayed to this collector or to a later one.
        syiEvents.onEach {
            when (it) {
                is FinishSybeRiaEvent -> {
                    syiEvents.resetReplayCache()
                    onCompletePhoto(it.hasTakenNewPhoto)
                    migrateDraftWithLabel(it.hasTakenNewPhoto)
                }

                is SelectedPhotosEvent -> {
                    syiEvents.resetReplayCache()
                    // The flag is read when the event arrives, so photos selected while the
                    // improved flow is off in state are dropped.
                    if (state.isImprovedSyiPhotoFlowEnabled) {
                        onCompletePhoto(it.photos.isNotEmpty())
                        addPhotosToDraft(it.photos)
                    }
                }

                is PhotoUrisSelectedEvent -> {
                    syiEvents.resetReplayCache()
                    if (state.isImprovedSyiPhotoFlowEnabled) {
                        onCompletePhoto(it.uris.isNotEmpty())
                        addPhotoUrisToDraft(it.uris)
                    }
                }

                is SeparatorSpan -> {
                    syiEvents.resetReplayCache()
                    migrateDraftWithLabel(false)
                }
                else -> {}
            }
        }.launchIn(viewModelScope)

        // Read feature toggle and update state
        viewModelScope.launch {
            val improvedSyiPhotoFlowEnabled =
                configuration.isEnabled(AppSettings.FeatureToggle.ImprovedSyiPhotoFlow)
            // Reads the remote toggle in its own coroutine. Until it finishes, the state keeps its
            // default for this flag.
            updateState { copy(isImprovedSyiPhotoFlowEnabled = improvedSyiPhotoFlowEnabled) }
        }

        // Read android 13 photo picker toggle and enable new photo picker if that is the case.
        viewModelScope.launch {
            val android13Toggle = developerPreferences.getBoolean("toggle_android_13_photo_picker", false)
            // `UPSIDE_DOWN_CAKE` is API 34, so the new picker is always used on Android 14 and
            // above. On older versions it depends on the developer preference.
            val androidVersion14Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            updateState { copy(isNewPhotoPickerEnabled = androidVersion14Plus || android13Toggle) }
        }

        syncProfilePhoto()
    }

    /**
     * The delete and the observer run as separate coroutines, so the collector starts without
     * waiting for the delete to finish. It keeps copying every non-null profile image into state
     * for as long as the view model lives.
     */
    private fun syncProfilePhoto() {
        viewModelScope.launch {
            accountDataSource.deleteProfileImage()
        }
        viewModelScope.launch {
            accountDataSource.observeProfileImage().filterNotNull().collect { profileImage ->
                updateState { copy(profileImage = profileImage) }
            }
        }
    }

    /**
     * The autofill setting must be on. After that, either the remote `MagicalSYI` toggle or the
     * developer preference is enough.
     */
    private suspend fun checkMagicalSyiEnabled(): Boolean =
        if (state.isAutofillDraftSettingEnabled) {
            val isEnabledByApi = configuration.isEnabled(AppSettings.FeatureToggle.MagicalSYI)
            isEnabledByApi || developerPreferences.getBoolean("magical-syi", false)
        } else false

    /**
     * Tells listeners that magical autofill can start, but only in the improved flow, with the
     * feature enabled and at least one photo added.
     */
    private fun onCompletePhoto(hasPhotos: Boolean) {
        viewModelScope.launch {
            if (!state.isImprovedSyiPhotoFlowEnabled) return@launch
            if (checkMagicalSyiEnabled() && state.isAutofillDraftSettingEnabled && hasPhotos) {
                magicalSyiEvents.emit(MagicalSyiAvailableEvent)
            }
        }
    }

    /**
     * Loads the image bytes from the URI and replaces the draft's image with them. When the bytes
     * cannot be read, the image is removed and no upload result is reported.
     */
    private suspend fun uploadImageToServer(
        draft: ListingDraft,
        uri: Uri,
        counter: Int,
        imageLocal: Boolean,
        autoAdvance: Boolean
    ) {
        crashlytics.log(
            "SyiPhotosViewModel, IMAGE_UPLOAD Uploading pos: $counter, file: $uri"
        )
        val imageData = bitmapUtil.getImageAsByteArray(uri)
        if (imageData == null) {
            removeImage(uri)
            return
        }
        val result = userSalesManager.replaceImageInDraft(draft, uri, imageData)
        reloadDraft()
        finishImageUpload(result, uri, imageLocal, autoAdvance)
    }

    /**
     * Classification counts as present when the stored draft content says so, or when a hint from
     * `classifyDraftImage` is held in state.
     */
    private fun hasAiClassification(): Boolean {
        val isAiClassified = draft.draftContent?.isAiClassified() == true
        val hasMagicalSyi = state.magicalSyiHint != null
        return isAiClassified || hasMagicalSyi
    }

    private fun magicalSyiEmitFailed() {
        viewModelScope.launch {
            magicalSyiEvents.emit(MagicalSyiFailedEvent)
        }
    }

    /**
     * Skipped while an upload runs, so the upload does not race with a rewrite of the image list.
     */
    private suspend fun updateDraft() {
        if (state.isUploading) return

        var changed = false
        // Mirror the images held in the state into the stored draft.
        realm.safeWrite {
            // With no draft content stored, `changed` stays false and no migration follows.
            val draftContent = findLatestOrNull(draft.draftContent) ?: return@safeWrite

            // Rebuilds the stored list in the order of `state.images`. Images that no longer exist
            // in the database are skipped rather than failing the write.
            draftContent.images.clear()

            state.images.forEach { image ->
                val managed = findLatestOrNull(image) ?: return@forEach
                draftContent.images.add(managed)
            }
            changed = true
        }

        if (changed) migrateDraftWithLabel(true)
    }

    /**
     * Reports the failure before touching storage, so the UI drops the image even when `uri` is
     * null and nothing is deleted.
     */
    private suspend fun removeImage(uri: Uri?) {
        updateState { copy(isUploading = false) }
        mutableEvents.emit(SyiPhotosEffect.UploadFailed)
        mutableEvents.emit(SyiPhotosEffect.RemoveImage(uri))
        magicalSyiEvents.tryEmit(MagicalSyiFailedEvent)
        if (uri == null) return
        realm.safeWrite {
            // Deletes every stored `DraftImage` whose local URL matches, including duplicates.
            query<DraftImage>("localUrl == $0", uri.toString()).find().forEach { delete(it) }
        }
        reloadDraft()
    }

    private suspend fun syncAndEmit() {
        updateState { copy(isUploading = false) }
        mutableEvents.emit(SyiPhotosEffect.DraftChanged(draft))
    }

    private fun addPhotoUrisToDraft(uris: List<Uri>) {
        viewModelScope.launch {
            // Picks are ignored until a draft has been loaded.
            if (!::draft.isInitialized) return@launch
            reloadDraft()
            if (uris.isEmpty()) return@launch

            // Orders continue after the existing images. With 2 images and 3 URIs, the new orders
            // are 3, 4 and 5.
            val count = state.images.size
            val addedImages = mutableListOf<DraftImage>()

            uris.forEachIndexed { index, uri ->
                val image = addPhotoFromUriToDraft(uri, count + index + 1)
                // A URI is skipped when no draft content is found, so the orders of the remaining
                // images keep their gaps.
                if (image != null) addedImages.add(image)
            }

            updateState { copy(images = images + addedImages) }
            // `createLocalDraftImage` has already appended each image to the stored list.
            // `updateDraft` then rewrites that list from state.
            updateDraft()
        }
    }

    /**
     * Same as `addPhotoUrisToDraft`, except each `Photo` keeps the order it already carries.
     */
    private fun addPhotosToDraft(photos: List<Photo>) {
        viewModelScope.launch {
            if (!::draft.isInitialized) return@launch
            reloadDraft()

            val updatedImages = state.images.toMutableList()
            val addedImages = mutableListOf<DraftImage>()

            photos.forEach { photo ->
                createLocalDraftImage(photo, draft)?.let { addedImages.add(it) }
            }
            updatedImages.addAll(addedImages)

            updateState { copy(images = updatedImages) }
            syiEvents.resetReplayCache()
            updateDraft()
        }
    }

    private suspend fun addPhotoFromUriToDraft(uri: Uri, order: Int): DraftImage? {
        val draft = draft
        val photo = Photo(uri).apply { setOrder(order) }
        return createLocalDraftImage(photo, draft)
    }

    /**
     * Creates the image row and appends it to the draft's stored list in one write, returning the
     * managed image. It returns null when the draft content cannot be found.
     */
    private suspend fun createLocalDraftImage(
        photo: Photo,
        draft: ListingDraft
    ): DraftImage? {
        return realm.write {
            val draftContent = findLatestOrNull(draft.draftContent) ?: return@write null
            val image = copyToRealm(DraftImage().apply {
                localUrl = photo.url
                imageOrder = photo.order
            })
            draftContent.images.add(image)
            image
        }
    }

    /**
     * Counts the images in the loaded draft, or 0 when it has no content. This sets where the
     * upload counters start.
     */
    private fun getImageCount(): Int = draft.draftContent?.images?.size ?: 0

    /**
     * Called after each successful upload. Only the upload flagged as first may start classifying
     * the draft's first image. When state reports every image processed, the call waits for that
     * classification and emits done or failed.
     */
    private suspend fun syncMagicalSyiForSingle(autoAdvance: Boolean, isFromGallery: Boolean) {
        val isMagicalSyiEnabled =
            if (autoAdvance && state.isImprovedSyiPhotoFlowEnabled) checkMagicalSyiEnabled() else false

        if (!isMagicalSyiEnabled) {
            magicalSyiEmitFailed()
            return
        }

        if (isFromGallery) {
            val images = draft.draftContent?.images
            if (images == null) {
                magicalSyiEmitFailed()
                return
            }

            val image = images.firstOrNull()
            if (image == null) {
                magicalSyiEmitFailed()
                return
            }

            // Any earlier classification is cancelled, so only one `photoJob` runs at a time. No
            // new one starts when a result is already present.
            if (!hasAiClassification()) {
                photoJob?.cancel()
                photoJob = viewModelScope.launch {
                    classifyDraftImage(image)
                }
            }
        }

        // While state does not yet report every image processed, this call emits no verdict.
        if (!state.isAllProcessed()) return

        photoJob?.awaitCompletion()

        val isAiClassificationPresent = hasAiClassification()

        if (!isAiClassificationPresent) {
            magicalSyiEmitFailed()
        } else {
            magicalSyiEvents.emit(MagicalSyiDone)
            photoJob = null
        }
    }

    /**
     * `isLastImage` is true only for the first URI of a batch, because `uploadImages` passes
     * `index == 0`.
     */
    private suspend fun finishImageUpload(
        result: Boolean,
        uri: Uri,
        isLastImage: Boolean,
        advance: Boolean
    ) {
        if (!::draft.isInitialized) return
        updateState { copy(isUploading = false) }

        if (result) {
            syncMagicalSyiForSingle(advance, isLastImage)
            crashlytics.log("IMAGE_UPLOAD: FINISHED UPLOADING IMAGE!")
            return
        }

        crashlytics.log("IMAGE_UPLOAD: FAILED UPLOADING IMAGE!")
        // On failure the image is removed, its URI is dropped from the pending list, and the
        // reloaded draft is emitted. A thrown error is recorded along with the current image
        // count.
        try {
            removeImage(uri)
            realm.safeWrite {
                findLatestOrNull(draft.draftContent)?.imagesToUpload?.remove(uri)
            }
            reloadDraft()
            mutableEvents.emit(SyiPhotosEffect.DraftChanged(draft))
        } catch (e: Exception) {
            val imageCount = draft.draftContent?.images?.size
            recordError("IMAGE_UPLOAD", "Error deleting image. Size of images: $imageCount", e)
        }
    }

    private suspend fun classifyDraftImage(image: DraftImage) {
        val classifyResult = magicalSyiDataSource.classify(
            image,
            draft
        )

        // An error result or an empty success both end as a failure event. A non-null hint is
        // stored in state.
        if (classifyResult !is ResultState.SuccessState) {
            magicalSyiEmitFailed()
            return
        }

        updateState { copy(magicalSyiHint = classifyResult.successData) }
        if (classifyResult.successData == null) magicalSyiEmitFailed()
    }

    /**
     * The order matters. The reload picks up stored changes, the upload reads the pending list
     * from that draft, and the second reload captures what `saveDraft` wrote. A failed save is
     * only logged.
     */
    private suspend fun migrateDraftWithLabel(showLabel: Boolean) {
        reloadDraft()
        uploadPendingImages(showLabel)
        syncAndEmit()
        val start = userSalesManager.saveDraft(draft)
        reloadDraft()
        if (!start.isSuccess) recordMessage(
            "SyiPhotosViewModel",
            "Error saving photos!"
        )
    }

    private suspend fun uploadPendingImages(showLabel: Boolean) {
        if (!::draft.isInitialized) {
            magicalSyiEvents.tryEmit(MagicalSyiFailedEvent)
            return
        }
        // An empty pending list is handled the same as no list: a failure event is sent and
        // nothing uploads.
        val imagesToUpload = draft.draftContent?.imagesToUpload?.takeIf { it.isNotEmpty() }
        if (imagesToUpload == null) {
            magicalSyiEvents.tryEmit(MagicalSyiFailedEvent)
            return
        }
        // Sets `isUploading`, which blocks `updateDraft` and `deleteImage` until an upload result
        // or a removal clears it.
        updateState { copy(imagesToUpload = imagesToUpload, isUploading = true) }
        uploadImages(showLabel)
    }

    // Uploads run in parallel; a failing upload does not cancel the others.
    private suspend fun uploadImages(showLabel: Boolean) {
        // `supervisorScope` returns only after every launched upload finishes, so `syncAndEmit` in
        // `migrateDraftWithLabel` runs after the whole batch. Example: with 3 stored images and 2
        // URIs, the counters are 3 and 4.
        withContext(Dispatchers.IO) {
            supervisorScope {
                val uris = state.imagesToUpload
                val startPosition = getImageCount()
                uris.forEachIndexed { index, uri ->
                    launch {
                        uploadImageToServer(draft, uri, startPosition + index, index == 0, showLabel)
                    }
                }
            }
        }
    }

    /**
     * Ignored while uploading. An index outside the stored list removes nothing, but the draft is
     * still migrated.
     */
    private fun deleteImage(index: Int) {
        if (state.isUploading) return
        viewModelScope.launch {
            realm.safeWrite {
                val images = findLatestOrNull(draft.draftContent)?.images ?: return@safeWrite
                if (index in images.indices) images.removeAt(index)
            }
            migrateDraftWithLabel(false)
            // Re-runs classification over all images, but only when state reports no uploads in
            // progress.
            if (state.uploadingCount == 0) findImages()
        }
    }

    private suspend fun findImages() {
        // Falls back to the repository when no draft is loaded yet. It stops when the draft has no
        // content or no image classification.
        val currentDraft = if (::draft.isInitialized) draft else draftRepository.getCurrentDraft() ?: return
        val draftContent = currentDraft.draftContent ?: return
        val imageClassification = draftContent.imageClassification

        if (imageClassification == null) return

        magicalSyiDataSource.classifyAll(currentDraft)

        reloadDraft()
    }

    /**
     * When the repository has no current draft, both the field and the state keep their previous
     * values.
     */
    private suspend fun reloadDraft() {
        val draft = draftRepository.getCurrentDraft() ?: return
        this.draft = draft
        processEffect(draft)
    }

    private suspend fun processEffect(draft: ListingDraft) {
        val draftContent = draft.draftContent ?: return
        updateState { copy(images = draftContent.images.toList()) }
    }

    /**
     * Each event is handled in its own coroutine, so two events can interleave at their suspension
     * points.
     */
    fun handleEvent(event: SyiPhotosEvent) {
        viewModelScope.launch {
            when (event) {
                is SyiPhotosEvent.Deleted -> deleteImage(event.index)
                is SyiPhotosEvent.ImageInputOpened -> {
                    effects.emit(SyiPhotosEffect.OpenFilePicker)
                    syiAnalytics.logEvent("syi_image_input")
                }
                is SyiPhotosEvent.OpenGallery -> writeState { state ->
                    state.copy(
                        selectedIndex = null
                    )
                }
                is SyiPhotosEvent.OpenFiles -> updateDraftImages()
                is SyiPhotosEvent.OpenCamera -> {
                    writeState { state ->
                        state.copy(selectedIndex = null)
                    }
                    effects.emit(SyiPhotosEffect.OpenCamera)
                }
                is SyiPhotosEvent.PhotoRemoved -> {
                    // Toggles the selection. The event's index is stored only when nothing is
                    // selected; otherwise the selection is cleared.
                    writeState { state ->
                        // Toggles the selection: clears it when one is already set.
                        val updatedIndex = if (state.selectedIndex == null) {
                            event.index
                        } else {
                            null
                        }

                        state.copy(selectedIndex = updatedIndex)
                    }
                }
                is SyiPhotosEvent.PhotoEdited -> {
                    reportPhotoCount(event.index)
                    writeState { state ->
                        state.copy(selectedIndex = null)
                    }
                }
                is SyiPhotosEvent.PhotoSelected -> {
                    val index = event.index

                    // A negative index is logged and ignored, and the selection is left unchanged.
                    if (index < 0) {
                        recordMessage(
                            "SyiPhotosViewModel",
                            "Attempted to show existing photo with index less than 0",
                        )
                        return@launch
                    }

                    effects.emit(SyiPhotosEffect.ShowPhoto(index))
                    writeState { state ->
                        state.copy(selectedIndex = null)
                    }
                }
                is SyiPhotosEvent.EntryPointContract -> {
                    // Moves the images given by the event to the event's index, using a builder
                    // copy of the current list, then clears the selection.
                    writeState { state ->
                        state.copy(
                            images = state.images.builder()
                                .apply { move(event.index, event.photos) }
                                .build(),
                            selectedIndex = null,
                        )
                    }
                }
                // Shows the limit dialog with how many slots remain and how many images state
                // already counts.
                SyiPhotosEvent.Dismiss -> {
                    effects.emit(
                        SyiPhotosEffect.ShowLimitDialog(
                            howManyLeft = state.remainingSlots,
                            addedAmount = state.imageCount,
                        ),
                    )
                }
                is SyiPhotosEvent.PhotosPicked -> {
                    onCompletePhoto(event.photos.isNotEmpty())
                    addPhotoUrisToDraft(event.photos)
                }
                else -> Unit
            }
        }
    }
}
