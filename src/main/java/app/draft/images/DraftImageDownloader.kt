/*
 * Downloads each image listed in the first emitted listing draft and records each downloaded
 * file's local URI on its stored image record. downloadAllImages runs one IO coroutine per image
 * and returns true only when every download reports success. Each download fetches the file
 * through Glide and then saves the URI inside a Realm write.
 */
package app.draft.images

import io.realm.kotlin.Realm as j_2
import android.content.Context
import android.net.Uri
import app.listing3.ListingDraftRepository
import app.log.AppLogger
import app.realm.util.safeWrite
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.valdadex.valdadex.models.drafts.DraftImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class DraftImageDownloader(
    private val context: Context,
    private val draftRepository: ListingDraftRepository,
    private val realm: j_2
) : AccountManager {
    private suspend fun downloadImage(image: DraftImage): Boolean {
        return try {
            val serverUrl = withContext(Dispatchers.Main) { image.serverUrl }
            val file = Glide.with(context)
                .asFile()
                .load(serverUrl)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
            realm.safeWrite {
                // If findLatest returns null, nothing is stored, yet the result is still true.
                findLatest(image)?.internalUrl = Uri.fromFile(file).toString()
            }
            true
        } catch (e: Exception) {
            AppLogger.logger.error("Failed image download", e)
            false
        }
    }

    override suspend fun downloadAllImages(): Boolean {
        val draft = draftRepository
            .observeListing()
            .firstOrNull() ?: return false
        // A missing draft content or image list gives an empty list, and all on an empty list
        // returns true.
        val imagesToDownload = draft.draftContent?.imagesToDownload.orEmpty()
        return coroutineScope {
            imagesToDownload.map { image -> async(Dispatchers.IO) { downloadImage(image) } }
        }
            .awaitAll()
            .all { it }
    }
}
