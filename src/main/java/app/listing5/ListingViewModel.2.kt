package app.listing5

import android.net.Uri
import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class ListingViewModel {
    fun uploadImage(uri: Uri?) {
        bitmapUtil.process(uri)
    }

    // Runs to completion even if the calling scope is cancelled.
    private suspend fun cleanUpNonCancellable() {
        withContext(NonCancellable) {
            cleanUp()
        }
    }

    // Runs to completion even if the calling scope is cancelled.
    private suspend fun saveDraftNonCancellable() {
        withContext(NonCancellable) {
            saveDraft()
        }
    }

    /**
     * Marks one more image as in progress.
     */
    object IncrementProcessingCount : Function1<SybeRiaState, SybeRiaState> {
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(processingCount = state.processingCount + 1)
    }

    /**
     * Not clamped: from 0 this gives -1.
     */
    object DecrementProcessingCount : Function1<SybeRiaState, SybeRiaState> {
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(processingCount = state.processingCount - 1)
    }

    inner class RemoveImageUpdater(
        private val scope: CoroutineScope,
        private val image: DraftImage?
    ) : Function1<SybeRiaState, Unit> {
        override fun invoke(state: SybeRiaState) {
            // Read from the state passed to invoke, before launching, so the launched update sets
            // this value rather than decrementing whatever count is current by then.
            val processingCount = state.processingCount - 1
            scope.launchSetState {
                // A null image leaves the list as it is and only lowers the count; a non-null one
                // is appended.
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
            // index must lie within draftImages or removeAt throws IndexOutOfBoundsException; the
            // list is copied, so the old state is untouched.
            val newList = state.draftImages.toMutableList().also { it.removeAt(index) }
            return state.copy(
                draftImages = newList,
                hasTakenNewPhoto = if (state.draftImages.isEmpty()) false else state.hasTakenNewPhoto
            )
        }
    }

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
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(isUploadToWeb = uploadToWeb)
    }

    class SetDraftState(
        private val draft: ListingDraft,
        private val draftImages: List<DraftImage>
    ) : Function1<SybeRiaState, SybeRiaState> {
        /**
         * Replaces draft and images together; every other field, processingCount included, carries
         * over.
         */
        override fun invoke(state: SybeRiaState): SybeRiaState =
            state.copy(draft = draft, draftImages = draftImages)
    }
}
