/*
 * Describes a shared file for analytics: the file name, the parsed data URI's MIME type, base64
 * flag and content, and the raw data URI string. Each is added to the map only when its source is
 * non-null.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload

import Ml.o
import com.selviren.mobile.sdk.core.util.DataUri

internal data class ShareFilePayload internal constructor(
    private val fileName: String?,
    private val dataUri: DataUri?,
    private val dataUriRawValue: String?
) : AnalyticsPayload {

    override val type = "shareFile"

    override fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (fileName != null) map["fileName"] = fileName
        if (dataUri != null) {
            map["mimeType"] = dataUri.type
            map["base64"] = dataUri.isBase64.toString()
            // The content and the raw URI both pass through o.z1 with 30 before being stored.
            // mimeType and base64 appear only together with content.
            map["content"] = o.z1(dataUri.content, 30)
        }
        if (dataUriRawValue != null) {
            map["dataUri"] = o.z1(dataUriRawValue, 30)
        }
        return map
    }

    companion object {
        internal fun create(
            fileName: String?,
            dataUri: DataUri?,
            dataUriRawValue: String?
        ) = ShareFilePayload(fileName, dataUri, dataUriRawValue)
    }
}
