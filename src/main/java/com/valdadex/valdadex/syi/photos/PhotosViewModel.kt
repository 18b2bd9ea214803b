/*
 * Holds the active listing draft and uploads the URIs in its imagesToUpload list, one after
 * another, while telling the screen what happened through LiveData and single-shot events.
 * startDraftImagesUpload copies those URIs into imageFileQueue and starts upload on the IO
 * dispatcher. upload takes each URI off the queue, and internalUploadDraftImages decodes it and
 * hands it to UserSalesManager. Each result goes back to onFinishImage on viewModelScope, which
 * removes failed images from the draft and calls onComplete once the queue is empty. Every method
 * checks first that the draft was set during init.
 */
package com.valdadex.valdadex.syi.photos

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.app.AppManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.managers.ConfigurationManager
import com.valdadex.valdadex.managers.UserSalesManager
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.uiutils.SingleLiveEvent
import com.valdadex.valdadex.util.ListUtils
import com.valdadex.valdadex.util.RealmUtils
import io.realm.Realm
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotosViewModel @Inject constructor(
    private val realm: Realm,
    private val configurationManager: ConfigurationManager,
    private val sharedPrefs: SharedPreferences
) : ViewModel() {

    val draftReadyListener = MutableLiveData<ListingDraft>()
    val removeImageListener = SingleLiveEvent<String>()
    val removeImageListenerByPosition = SingleLiveEvent<Int>()
    val imageErrorListener = SingleLiveEvent<Int>()
    val imageErrorLogListener = SingleLiveEvent<Uri?>()
    val startUploadListener = SingleLiveEvent<ListingDraft>()
    val onShowExistingPhotoListener = SingleLiveEvent<Pair<ListingDraft, Int>>()
    val onSaveDraftListener = SingleLiveEvent<ListingDraft>()
    val isUploadingLiveData = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Takes its starting value from the barcode-scanning feature flag at construction, so the
     * screen can read it when it first observes.
     */
    val barcodeScannerListener = SingleLiveEvent<Boolean>().apply {
        value = configurationManager.isFeatureEnabled(ConfigurationManager.Feature.BarcodeScanning)
    }

    private val crashlytics = FirebaseCrashlytics.getInstance()

    val progressBarListener: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
            value = false
        }

    /**
     * Shared by the IO upload loop and the main-thread callbacks, so every access is wrapped in
     * synchronized on this list.
     */
    private val imageFileQueue = arrayListOf<Uri>()
    /**
     * Set to the draft's total image count and used only to work out the progress position.
     */
    private var numberOfImages = 0

    /**
     * Left unset when there is no valid active draft, so the isInitialized checks turn every
     * method into a no-op.
     */
    private lateinit var draft: ListingDraft

    // Public Methods

    /**
     * Initialise with the active draft, if there is a valid one.
     */
    init {
        val draft = ListingDraft.getActive(realm)
        if (RealmUtils.isValid(draft) && draft != null) {
            // Counts all images in the draft, not only those waiting to upload.
            this.numberOfImages = draft.draftContent!!.images.size
            this.draft = draft
            setDraft(draft)
        }
    }

    /**
     * Start upload of the new photos added to images list
     */
    fun startUpload() {
        if (this::draft.isInitialized) {
            startUploadListener.value = draft
        }
    }

    fun onShowExistingPhoto(position: Int?) {
        position?.let {
            if (this::draft.isInitialized) {
                onShowExistingPhotoListener.value = Pair(draft!!, position.toInt())
            }
        }
    }

    fun onActivityResult(
        resultCode: Int,
        data: Intent?
    ) {
        // Result codes that don't match one of the three branches are ignored.
        when (resultCode) {
            2835 -> {
                if (this::draft.isInitialized) draftReadyListener.value = draft
            }

            298 -> {
                if (this::draft.isInitialized) {
                    // Refreshes the image count before the queue is rebuilt, so progress positions
                    // match the current draft.
                    numberOfImages = draft.draftContent!!.images.size
                    startDraftImagesUpload()
                }
            }

            2934 -> {
                // Does nothing if the intent or the "IMAGE_ID_TO_DELETE" extra is missing.
                data?.getStringExtra("IMAGE_ID_TO_DELETE")?.let { imageId ->
                    removeImageListener.setValue(imageId)
                }
            }
        }
    }

    fun onApplyBarcodeSuggestion(
        title: String,
        description: String
    ) {
        if (this::draft.isInitialized && RealmUtils.isValid(draft)) {
            // Writes title and description in one transaction, then asks the screen to save the
            // updated draft.
            safeExecuteTransaction {
                draft.draftContent!!.title = title
                draft.draftContent!!.description = description
            }
            onSaveDraftListener.value = draft
        }
    }

    // Upload images

    /**
     * Called when the upload is complete (with error or success) it should process the result.
     * @param fileUri fileUri of the uploaded image. If the upload fails the image is removed from the draft.
     */
    fun onFinishImage(
        success: Boolean,
        fileUri: Uri
    ) {
        if (this::draft.isInitialized && RealmUtils.isValid(draft)) {
            if (success) {
                Log.d(
                    "IMAGE_UPLOAD",
                    "FINISHED UPLOADING IMAGE!"
                )
                crashlytics.log("IMAGE_UPLOAD: FINISHED UPLOADING IMAGE!")
                draftReadyListener.value = draft
            } else {
                crashlytics.log("IMAGE_UPLOAD: FAILED UPLOADING IMAGE!")
                try {
                    // delete fileUri if found in the draft
                    if (RealmUtils.isValid(draft)) {
                        if (RealmUtils.isValid(draft.draftContent!!.images)) {
                            // Finds the draft image whose internalUrl string equals the URI
                            // string. Null items and null URLs never match, and -1 means no match.
                            val index = ListUtils.indexOfItem(
                                draft.draftContent!!.images
                            ) { item, _ ->
                                item?.let { draftImage ->
                                    draftImage.internalUrl != null && draftImage.internalUrl.toString() == fileUri.toString()
                                } ?: false
                            }
                            if (index > -1) {
                                // Sends the position before the Realm removal so the screen can
                                // drop the same index from its list.
                                removeImageListenerByPosition.value = index
                                safeExecuteTransaction {
                                    draft.draftContent!!.images.removeAt(index)
                                }
                            }
                        }
                    }

                    // removeAt only unlinks the image from the list, and onError also deletes the
                    // DraftImage object with that internalUrl and raises the error events.
                    onError(fileUri)

                    onSaveDraftListener.value = draft
                } catch (e: Exception) {
                    if (RealmUtils.isValid(draft)) {
                        if (RealmUtils.isValid(draft.draftContent!!.images)) {
                            Log.e(
                                "IMAGE_UPLOAD",
                                "Error deleting image. Size of images: ${draft.draftContent!!.images.size}"
                            )
                        }
                    }
                }
            }

            // Completion depends on the queue alone: the callback that finds no URIs still waiting
            // resets the progress flags and saves the draft.
            if (synchronized(imageFileQueue) { imageFileQueue.isEmpty() }) {
                onComplete()
            }
        }
    }

    private fun onComplete() {
        progressBarListener.value = false
        isUploadingLiveData.value = false
        onSaveDraftListener.value = draft
    }

    /**
     * Show an error and delete the matching draft image if the uri isn't null
     * @param fileUri file uri of image that has an error
     */
    private fun onError(fileUri: Uri?) {
        progressBarListener.value = false
        isUploadingLiveData.value = false
        imageErrorListener.value =
            R.string.make_listing_draft_image_error

        imageErrorLogListener.value = fileUri

        // A null URI still shows the error but deletes nothing.
        fileUri?.let {uri ->
            safeExecuteTransaction {
                val image =
                    it.where(DraftImage::class.java).equalTo("internalUrl", uri.toString())
                        .findFirst()
                image?.deleteFromRealm()
            }
        }
    }

    // Private Methods

    private fun setDraft(draft: ListingDraft) {
        draftReadyListener.value = draft
    }

    fun startDraftImagesUpload() {
        if (this::draft.isInitialized && RealmUtils.isValid(draft)) {
            progressBarListener.value = true
            isUploadingLiveData.value = true
            // Clearing, refilling and the emptiness check share one lock, so the upload loop sees
            // either the old contents or the full new list. With nothing to upload, onComplete
            // runs at once.
            val queueEmpty = synchronized(imageFileQueue) {
                with(imageFileQueue) {
                    clear()
                    addAll(draft.draftContent!!.imagesToUpload)
                    isEmpty()
                }
            }
            if (queueEmpty) {
                onComplete()
            } else {
                viewModelScope.launch {
                    upload()
                }
            }
        }
    }

    /**
     * Start from the queue of uploads and remove each time until the queue is empty.
     */
    private suspend fun upload() {
        withContext(Dispatchers.IO) {
            while (synchronized(imageFileQueue) { imageFileQueue.isNotEmpty() }) {
                // The emptiness check and the removal use separate locks, and the list may be
                // cleared in between, so a null result ends the loop.
                val nextFile = synchronized(imageFileQueue) { imageFileQueue.removeFirstOrNull() } ?: return@withContext
                internalUploadDraftImages(draft, nextFile)
            }
        }
    }

    /**
     * Decode the given file and upload it to the draft.
     * @param inSampleSize optional, 0 by default. This is used when decoding the bitmap in getBitmap.
     */
    private fun internalUploadDraftImages(
        draft: ListingDraft,
        file: Uri,
        inSampleSize: Int = 0
    ) {

        // progress position
        val pos = numberOfImages - synchronized(imageFileQueue) { imageFileQueue.size }

        val context = AppManager.getInstance().context
        Log.d(
            "IMAGE_UPLOAD",
            "Uploading pos: $pos, file: $file"
        )

        // inSampleSize is passed to BitmapUtil.getBitmap and defaults to 0. A null bitmap counts
        // as a failed upload.
        val srcBitmap = BitmapUtil.getBitmap(context, file, inSampleSize)
        srcBitmap?.let {
            UserSalesManager.getInstance()
                .uploadDraftImage(draft, file, srcBitmap) { success, _, _, _ ->
                    viewModelScope.launch {
                        onFinishImage(success, file)
                    }
                }
        } ?: run {
            viewModelScope.launch {
                onFinishImage(false, file)
            }
        }
    }
}
