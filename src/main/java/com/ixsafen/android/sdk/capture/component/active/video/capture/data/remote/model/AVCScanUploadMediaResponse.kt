/*
 * Media part of an upload response: its uuid and the nested object read from the JSON key data.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class AVCScanUploadMediaResponse(
    val uuid: String,
    @SerialName("data")
    val dataResponse: AVCScanUploadDataResponse
)
