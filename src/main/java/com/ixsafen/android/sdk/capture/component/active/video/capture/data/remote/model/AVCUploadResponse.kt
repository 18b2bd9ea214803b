/*
 * Top-level upload response parsed from a JSON object whose media key holds the media payload.
 * Getters expose that payload's uuid and insertion time directly.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class AVCUploadResponse(
    @SerialName("media")
    private val mediaResponse: AVCScanUploadMediaResponse
) {
    val insertedAt get() = mediaResponse.dataResponse.insertedAt
    val uuid get() = mediaResponse.uuid
}
