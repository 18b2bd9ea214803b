/*
 * Posts one analytics request body to the configured collection URL. All the work happens in the
 * constructor, so creating an instance sends the request, and every instance uses one shared
 * Volley queue.
 */
package com.jalvafen.api.analytics.network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.jalvafen.api.analytics.AnalyticsConstants
import com.jalvafen.api.analytics.utils.Utils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

internal class PostData(requestBody: String, context: Context) {

    private companion object {
        private var sharedQueue: RequestQueue? = null

        /**
         * Synchronized so that two first sends at the same time still create only one queue. The
         * application context keeps the queue from holding on to an Activity.
         */
        @Synchronized
        private fun queue(context: Context): RequestQueue =
            sharedQueue ?: Volley.newRequestQueue(context.applicationContext).also { sharedQueue = it }
    }

    init {
        // Nothing is sent when no collection URL is set or the body is empty, as with the "" that
        // Utils.getPostPayload returns when it has nothing to report.
        AnalyticsConstants.collectionUrl?.let { serverUrl ->
            if (requestBody.isEmpty()) return@let
            // Obtain the shared RequestQueue.
            val requestQueue = queue(context)

            // Post the request body to the collection URL.
            requestQueue.add(object : JsonObjectRequest(
                    Method.POST,
                    serverUrl,
                    null,
                    { },
                    { }) {
                // The JSON argument is null, so the body comes only from here: the raw string as
                // UTF-8 bytes. The empty listeners ignore both the reply and any failure.
                override fun getBody(): ByteArray? {
                    return try {
                        requestBody.toByteArray(Charset.forName("utf-8"))
                    } catch (e: UnsupportedEncodingException) {
                        Utils.logException(this.javaClass.simpleName, e)
                        null
                    }
                }
            })
        }

    }
}
