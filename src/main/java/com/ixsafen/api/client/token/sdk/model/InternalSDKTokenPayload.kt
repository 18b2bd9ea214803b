package com.ixsafen.api.client.token.sdk.model

import android.util.Base64
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The payload of an SDK token (a JWT): the base URL of the API the token is for.
 */
@Serializable
data class InternalSDKTokenPayload(
    @SerialName("base_url")
    val baseUrl: String? = null
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** Null where the token is no JWT or its payload can't be read. */
        @JvmStatic
        fun parseSDKTokenPayload(token: String?): InternalSDKTokenPayload? = try {
            val part = token?.split('.')?.getOrNull(1)
            part?.let {
                val text = String(Base64.decode(it, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
                json.decodeFromString(serializer(), text)
            }
        } catch (e: Exception) {
            null
        }
    }
}
