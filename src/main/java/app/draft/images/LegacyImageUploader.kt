package app.draft.images

import android.net.Uri
import api.GsonObjectWrapper
import app.core.ResultState
import app.data.HttpClient
import androidx.compose.ui.unit.IntSize
import app.photos.injection.ImageProcessor
import app.push.PromptController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * [ImageUploader] implementation that posts each image to the legacy
 * `sell/draft-images` endpoint via [HttpClient].
 *
 * Images are read on [Dispatchers.IO] and uploaded in parallel; per-image
 * failures are represented as `null` in the returned list to preserve result
 * ordering with the input URIs. The legacy response is wrapped in
 * [GsonObjectWrapper] to extract `id` / `url` fields.
 */
class LegacyImageUploader(
    private val bitmapUtil: ImageProcessor,
    private val legacyRepository: HttpClient
) : ImageUploader {

    /**
     * The result has one entry per input URI in input order, so an empty list yields an empty
     * result. A throwing upload cancels the siblings and propagates rather than becoming null.
     */
    override suspend fun uploadImages(list: List<Uri>): List<ImageUploadResponse?> =
        coroutineScope {
            list.map { uri ->
                async { uploadImage(uri) }
            }
        }.awaitAll()

    private suspend fun uploadImage(uri: Uri): ImageUploadResponse? {
        val imageBytes = withContext(Dispatchers.IO) {
            bitmapUtil.getImageAsByteArray(uri, IntSize(1024, 1024), 80)
        } ?: return null

        val result = legacyRepository.uploadBytes("sell/draft-images", imageBytes)

        // Any non-success state maps to null, but exceptions thrown by uploadBytes are not caught
        // here.
        return when (result) {
            is ResultState.SuccessState -> {
                val imageResultJson =
                    PromptController.getDataObject(result.successData as? GsonObjectWrapper)

                // Even on success, id and url are each independently nullable, so a non-null
                // response guarantees neither.
                ImageUploadResponse(
                    id = imageResultJson.getStringOrFallback("id", null),
                    url = imageResultJson.getStringOrFallback("url", null)
                )
            }

            else -> null
        }
    }
}
