/*
 * Sends HTTP requests to RemoteApi for the HttpClient interface, running each remote call inside
 * callWithAuth and passing its ResultState through transformResult before returning it. GET puts
 * params in a query string appended to the URL, while POST and PUT send them as a JSON body built
 * by toFormBody after quote unescaping. Byte uploads go out as an octet-stream body, and small
 * body sizes are reported to Crashlytics before the call.
 */
package app.data

import api.ApiTools
import app.core.ResultState
import app.extensions.mapDeepMap
import app.network.RemoteApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class NetworkDataSource constructor(
    private val remote: RemoteApi,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), HttpClient {
    private val mediaType: MediaType = ApiTools.JsonMediaType.mediaType

    override suspend fun get(
        url: String,
        params: ParamsMap?
    ): ResultState<*> {
        // For GET, params travel only in the URL, and no request body is built.
        val getUrl = url + ApiTools.buildQueryString(params)
        val res = callWithAuth { remote.getByUrl(getUrl) }
        return transformResult(res)
    }

    override suspend fun post(
        url: String,
        params: ParamsMap?
    ): ResultState<*> {
        val body = toFormBody(params)
        val res = callWithAuth { remote.postToUrl(url, body) }
        return transformResult(res)
    }

    override suspend fun uploadBytes(
        url: String,
        bytes: ByteArray
    ): ResultState<*> {
        // Bytes are sent with an octet-stream type rather than the JSON mediaType that toFormBody
        // uses.
        val body: RequestBody = bytes.toRequestBody("application/octet-stream".toMediaType())
        logUploadBodySize(body)
        val res = callWithAuth { remote.postToUrl(url, body) }
        return transformResult(res)
    }

    override suspend fun put(
        url: String,
        params: ParamsMap?
    ): ResultState<*> {
        val body = toFormBody(params)
        val res = callWithAuth { remote.putToUrl(url, body) }
        return transformResult(res)
    }

    override suspend fun delete(
        url: String,
    ): ResultState<*> {
        val res = callWithAuth { remote.deleteByUrl(url) }
        return transformResult(res)
    }


    /**
     * Success data is rebuilt via toJsonResult. Error states drop their title to "". Any other
     * state becomes a default error.
     */
    private fun transformResult(r: ResultState<*>): ResultState<*> = when (r) {
        is ResultState.SuccessState -> ResultState.SuccessState(
            successData = r.toJsonResult(),
            httpCode = r.successHttpCode,
            code = r.successCode,
            message = r.successMessage
        )
        is ResultState.ErrorState -> ResultState.ErrorState(
            errorMessage = r.errorMessage,
            errorCode = r.errorCode,
            errorTitle = "",
            errorData = r.errorData,
            httpCode = r.errorHttpCode
        )
        else -> ResultState.ErrorState(defaultErrorMessage())
    }

    // Reports suspiciously small upload bodies to Crashlytics.
    private fun logUploadBodySize(body: RequestBody) {
        try {
            val size = body.contentLength()
            // Any body under 5000 bytes is recorded: a 3000-byte body, for example, logs an
            // exception, yet the upload still goes ahead.
            if (size < 5000) FirebaseCrashlytics.getInstance()
                .recordException(Exception("uploadPicture body size: $size}"))
        } catch (e: Exception) {
            // Failures while reading the length are reported instead of thrown, so an exception
            // here does not stop the upload.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun toFormBody(map: ParamsMap?): RequestBody {
        val transformed: ParamsMap? = map?.mapDeepMap(UnescapeQuotes)
        // A null map gives an empty body; otherwise gson serializes the unescaped copy, not the
        // original map.
        val json = if (map == null) "" else gson.toJson(transformed)
        return json.toRequestBody(mediaType)
    }

    /**
     * Replaces each backslash-quote pair in a string with a bare quote, so a\"b becomes a"b;
     * non-string values are returned unchanged.
     */
    private object UnescapeQuotes : (Any?) -> Any? {
        override fun invoke(value: Any?): Any? =
            if (value is String) value.replace("\\\"", "\"") else value
    }
}
