package app.draft.images

import android.net.Uri
import app.data.UserSalesManager
import app.listing3.ListingDraftRepository
import app.photos.injection.ImageProcessor
import com.valdadex.valdadex.models.drafts.ListingDraft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * Orchestrates the "publish" step of the draft flow:
 *   1. Loads the current draft from [ListingDraftRepository].
 *   2. Uploads every pending image in parallel through [UserSalesManager].
 *   3. Reloads the draft, saves it and returns whether that succeeded.
 */
class DraftPublisherImpl(
    private val bitmapUtil: ImageProcessor,
    private val userSalesManager: UserSalesManager,
    private val draftRepository: ListingDraftRepository
) : DraftPublisher {

    override suspend fun publishDraft(): Boolean {
        // If no draft is emitted, nothing is uploaded and publishing reports false.
        val draft = draftRepository.observeListing().firstOrNull() ?: return false
        val imagesToUpload: List<Uri> = draft.draftContent?.imagesToUpload.orEmpty()
        // coroutineScope makes an upload that throws cancel the others and propagate out of
        // publishDraft instead of returning false; an unreadable image only yields false and does
        // not stop the save.
        coroutineScope {
            imagesToUpload.map { uri ->
                async { uploadImage(draft, uri) }
            }
        }.awaitAll()

        // Reload the draft after the uploads
        val currentDraft = draftRepository.observeListing().firstOrNull() ?: return false

        // Upload results are ignored; the returned value reflects only saving the reloaded draft.
        return userSalesManager.saveDraft(currentDraft).isSuccess
    }

    private suspend fun uploadImage(draft: ListingDraft, uri: Uri): Any? {
        val imageBytes = withContext(Dispatchers.IO) {
            bitmapUtil.getImageAsByteArray(uri, null, 80)
        } ?: return false

        return userSalesManager.uploadDraftImage(
            draft = draft,
            uri = uri,
            file = imageBytes
        )
    }
}
