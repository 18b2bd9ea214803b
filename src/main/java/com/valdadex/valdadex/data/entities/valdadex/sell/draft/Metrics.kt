/*
 * Holds a nullable processed-image count and a nullable processing duration stored as Double.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.draft

data class Metrics(
    val processedImagesCount: Int?,
    val processingDuration: Double?
)
