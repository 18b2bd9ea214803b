/*
 * Room row of the warning_labels table, holding heading, body and severity text.
 */
package com.valdadex.valdadex.syi.labels.entities

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only attributeId is the key; categoryId may repeat.
 */
@Entity(tableName = "warning_labels")
data class WarningLabel(
    @NonNull
    val categoryId: String = "",
    @PrimaryKey
    @NonNull
    val attributeId: String = "",
    val heading: String?,
    val body: String?,
    val severity: String?
)
