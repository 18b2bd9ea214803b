/*
 * Shared helpers for API calls: one date parser, a formatter for dates sent out, a query-string
 * builder and the Gson wrappers handed out to callers. parseDate uses the parser's result and logs
 * a failure instead of throwing.
 */
package api

import android.net.Uri
import app.log.recordError
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object ApiTools {
    private val encoderHelper = GsonObjectWrapper(null)
    private val decoderHelper = GsonArrayWrapper(null)

    /**
     * Works in GMT and tries the priority pattern first, then each added pattern in turn.
     */
    private val dateParser = DateParser().setZone("GMT").setPriorityPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        .addPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").addPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        .addPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").addPattern("yyyy-MM-dd'T'HH:mm:ss.SS'Z'")
        .addPattern("yyyy-MM-dd'T'HH:mm:ss.S'Z'")

    /**
     * No zone is set, so dates are written in the device's default zone with its offset, such as
     * +01:00.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)

    fun formatDate(date: Date?): String? = date?.let { isoFormat.format(it) }

    fun getDateParser(): DateParser = dateParser

    fun getEncoderHelper(): GsonObjectWrapper = encoderHelper

    fun getDecoderHelper(): GsonArrayWrapper = decoderHelper

    /**
     * A null map gives "". Null keys are skipped and values are URI-encoded, so {q="a b", page=2}
     * gives "?q=a%20b&page=2".
     */
    fun buildQueryString(params: Map<out Any?, Any?>?, includeQuestionMark: Boolean = true): String {
        if (params == null) {
            return ""
        }
        var result = if (includeQuestionMark) "?" else ""
        var firstParam = true
        for (key in params.keys) {
            if (key == null) {
                continue
            }
            if (!firstParam) {
                result += "&"
            }
            result += encodeParam(key, params[key])
            firstParam = false
        }
        return result
    }

    private fun encodeParam(key: Any, value: Any?): String =
        if (value == null) "" else key.toString() + "=" + Uri.encode(value.toString())

    /**
     * A parse failure is logged under "APITools" and gives null instead of a date.
     */
    fun parseDate(dateString: String?): Date? {
        val result = dateParser.parse(dateString)
        result.exceptionOrNull()?.let { recordError("APITools", it) }
        // A failed parse gives null here, after it is logged above.
        return result.getOrNull() as Date?
    }

    object JsonMediaType {
        val mediaType: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}
