/*
 * Holds one warning label's heading, body and severity, keyed by category and attribute ids.
 */
package com.valdadex.valdadex.syi.labels.entities

data class WarningLabelData(
    val categoryId: String = "",
    val attributeId: String = "",
    val heading: String?,
    val body: String?,
    val severity: String?,
) {
}
