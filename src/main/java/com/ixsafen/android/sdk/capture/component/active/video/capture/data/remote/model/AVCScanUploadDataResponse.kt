/*
 * Holds the upload's insertion time, read from the JSON key inserted_at and turned into a Date by
 * DateSerializer.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.data.remote.model

import serializers.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class AVCScanUploadDataResponse(
    @Serializable(with = DateSerializer::class)
    @SerialName("inserted_at")
    val insertedAt: Date
)
