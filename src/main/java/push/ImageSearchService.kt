/*
 * Runs an image search in three steps: it fetches an upload URL from the backend, PUTs the bitmap
 * there as a JPEG, then stores a new search in Realm and runs it through the search repository.
 * Each remote step is a callbackFlow that emits one value and is read with firstOrNull, so
 * uploadBitmap returns null as soon as any step yields null. The order is required because the
 * stored search points at the same URL the image was uploaded to.
 */
package push

import android.graphics.Bitmap
import android.webkit.URLUtil
import api.GsonObjectWrapper
import api.ValueMap
import app.data.HttpClient as LegacyRepository
import app.push.PromptController
import app.realm.util.safeWriteOne
import app.search2.SearchRepository
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.mongodb.kbson.BsonObjectId

class ImageSearchService(
    private val legacyRepository: LegacyRepository,
    private val searchManager: SearchRepository,
    private val realm: Realm,
) {

    /**
     * Creates the SearchParams and the ValdadexSearch in a single write, giving the search a fresh
     * hex ObjectId; the !! throws if safeWriteOne returns null.
     */
    private suspend fun writeImageSearch(imageUrl: String): ValdadexSearch {
        return realm.safeWriteOne {
            val searchParams = copyToRealm(SearchParams(), UpdatePolicy.ALL).apply {
                this.imageURL = imageUrl
            }

            copyToRealm(ValdadexSearch(), UpdatePolicy.ALL).apply {
                setSearchParams(this@safeWriteOne, searchParams)
                this.id = BsonObjectId().toHexString()
            }
        }!!
    }

    /**
     * Subscribe to the response of the search
     */
    private fun searchResultsFlow(imageUrl: String, query: String): Flow<ValdadexSearch?> {
        // Emits the search only when the result reports success and null otherwise. awaitClose
        // keeps the flow open until firstOrNull cancels it after the first item.
        return callbackFlow {
            val valdadexSearch = writeImageSearch(imageUrl)
            val result = searchManager.searchAndTrack(valdadexSearch.asParams(), valdadexSearch, query)

            trySend(
                when {
                    result?.success == true -> result.search
                    else -> null
                }
            )

            awaitClose { channel.close() }
        }
    }

    /**
     * Subscribe to the response of the image url
     */
    private fun imageUrlFlow(): Flow<String?> {
        return callbackFlow {
            val headers = ValueMap().with("contentType", "image/jpeg")
            // The url field is read only when the request succeeded; any other outcome emits null.
            val result = legacyRepository.post("search/image", headers)
            val response = PromptController.getDataObject(result.data as? GsonObjectWrapper)

            trySend(
                when {
                    result.isSuccess -> response.getString("url")
                    else -> null
                }
            )

            awaitClose { channel.close() }
        }
    }

    suspend fun uploadBitmap(bitmap: Bitmap, query: String): ValdadexSearch? {
        // Retrieve the response from image URL endpoint
        val imageUrl = imageUrlFlow().firstOrNull() ?: return null

        // Check if the URL is valid.
        if (!URLUtil.isValidUrl(imageUrl)) return null

        // The upload blocks on a network call, so it runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            uploadImage(imageUrl, bitmap)
        }

        // Early return if the image fails to upload
        if (!result) return null

        return searchResultsFlow(imageUrl, query).firstOrNull()
    }

    /**
     * Compresses to JPEG at quality 80. It returns false on a compression failure, a non-2xx
     * response or any thrown exception, and builds a new OkHttpClient on every call.
     */
    fun uploadImage(uploadUrl: String, bitmap: Bitmap): Boolean {
        val bos = ByteArrayOutputStream()
        val result = bitmap.compress(Bitmap.CompressFormat.JPEG , 80, bos)

        // Early return if there is a problem with compression
        if (!result) return false

        val byteArray: ByteArray = bos.toByteArray()
        val requestBody = byteArray.toRequestBody("image/jpeg".toMediaType())

        val request: Request = Request.Builder()
            .url(uploadUrl)
            .put(requestBody)
            .addHeader("Content-Type", "image/jpeg")
            .build()

        return try {
            val client = OkHttpClient()
            // use closes the response after its status is read.
            client.newCall(request).execute().use { response -> response.isSuccessful }
        } catch (e: Exception) {
            false
        }
    }
}
