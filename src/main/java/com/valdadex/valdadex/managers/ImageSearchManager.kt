/*
 * Runs image searches as suspend calls over callback APIs. A listing search passes a new
 * Realm-backed ValdadexSearch straight to SearchManager. A bitmap search takes three steps in
 * order: ask the service for an upload URL, PUT the JPEG bytes there on the IO dispatcher, then
 * search with that URL stored in the search params. Each callback is wrapped in
 * suspendCancellableCoroutine.
 */
package com.valdadex.valdadex.managers

import android.graphics.Bitmap
import android.webkit.URLUtil
import com.evdelix.apimanager.APIParams
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Turns a listing or a bitmap into a ValdadexSearch; every failure yields null rather than an
 * exception.
 */
object ImageSearchManager {

    private const val SEARCH_IMAGE_PATH = "search/image"
    private const val CONTENT_TYPE = "image/jpeg"
    private const val IMAGE_QUALITY = 80

    /**
     * The search record is created inside the suspend block, so the Realm write runs on the
     * caller's thread before SearchManager is called.
     */
    suspend fun search(listingId: Int): ValdadexSearch? {
        return suspendCancellableCoroutine { continuation ->
            val valdadexSearch = createValdadexSearch()
            SearchManager.getInstance().imageSearch(listingId, valdadexSearch, object : SearchManager.SearchCallback {
                override fun onResult(success: Boolean, code: Int, message: String?, result: ValdadexSearch?, listings: MutableList<ItemListing>, total: Int) {
                    // Skips resuming once the coroutine is cancelled or already resumed, so a late
                    // callback is ignored.
                    if (!continuation.isActive) return
                    if (success && result != null) {
                        continuation.resume(result)
                    } else {
                        continuation.resume(null)
                    }
                }
            })
        }
    }

    suspend fun search(bitmap: Bitmap): ValdadexSearch? {
        // The URL must come from the service and pass validation, and the upload must succeed,
        // before results are requested for it.
        val uploadUrl = getUploadUrl() ?: return null
        if (!URLUtil.isValidUrl(uploadUrl)) return null
        // The upload uses OkHttp's blocking execute, so it is moved off the caller's dispatcher.
        val uploaded = withContext(Dispatchers.IO) { uploadImage(uploadUrl, bitmap) }
        if (!uploaded) return null
        return fetchResults(uploadUrl)
    }

    private suspend fun getUploadUrl(): String? {
        return suspendCancellableCoroutine { continuation ->
            val params = APIParams()
                .with("contentType", CONTENT_TYPE)
            // CONTENT_TYPE is sent here and is used again as the PUT header and body media type in
            // uploadImage.
            ServiceManager.getInstance().POST(SEARCH_IMAGE_PATH, params, object : ValdadexCallback() {
                override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, json: GsonObject?) {
                    if (!continuation.isActive) return
                    val data = ServiceManager.getData(json)
                    // On failure this resumes with null. On success, whatever optString returns
                    // for url is then checked by isValidUrl in search(bitmap).
                    continuation.resume(if (success) data.optString("url") else null)
                }
            })
        }
    }

    // Uploads the bitmap as JPEG to the given URL; returns whether the upload succeeded
    private fun uploadImage(uploadUrl: String, bitmap: Bitmap): Boolean {
        val baos = ByteArrayOutputStream()
        // Quality is on the 0–100 JPEG scale. A false from compress ends the upload before any
        // request is built.
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, baos)) return false
        val data = baos.toByteArray()

        val body = data.toRequestBody(CONTENT_TYPE.toMediaTypeOrNull())

        val request = Request.Builder()
            .url(uploadUrl)
            .put(body)
            .addHeader("Content-Type", CONTENT_TYPE)
            .build()

        return try {
            val client = OkHttpClient()
            // The use block closes the response. Any exception thrown by the call is turned into
            // false.
            client.newCall(request).execute().use { response -> response.isSuccessful }
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun fetchResults(uploadUrl: String): ValdadexSearch? {
        return suspendCancellableCoroutine { continuation ->
            val valdadexSearch = createValdadexSearch(uploadUrl)
            // The params come from a search whose imageURL is the uploaded location, so the query
            // refers to that image.
            SearchManager.getInstance().searchWithParamsImageSearch(valdadexSearch.asParams(), valdadexSearch, object : SearchManager.SearchCallback {
                override fun onResult(success: Boolean, code: Int, message: String?, result: ValdadexSearch?, listings: MutableList<ItemListing>, total: Int) {
                    if (!continuation.isActive) return
                    if (success && result != null) {
                        continuation.resume(result)
                    } else {
                        continuation.resume(null)
                    }
                }
            })
        }
    }

    /**
     * Both objects are created as managed Realm objects in one transaction, and the returned
     * search stays tied to that realm.
     */
    private fun createValdadexSearch(uploadUrl: String? = null): ValdadexSearch {
        val realm = RealmManager.uiRealm()
        realm.beginTransaction()
        val params = realm.createObject(SearchParams::class.java)
        if (uploadUrl != null) {
            params.imageURL = uploadUrl
        }
        val valdadexSearch = realm.createObject(ValdadexSearch::class.java)
        valdadexSearch.searchParams = params
        // The id is the current nanoTime reading as a decimal string.
        valdadexSearch.id = System.nanoTime().toString()
        realm.commitTransaction()
        return valdadexSearch
    }
}
