package com.valdadex.valdadex.models.item

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A listing photo (see PhotoResourceKt.photoResource), identified by "<itemId>_<medium url>".
 * The fit URLs are versions scaled to fit a box.
 */
class PhotoResource : RealmObject {
    @PrimaryKey
    var identifier: String = ""
    var mediumUrl: String = ""
    var largeUrl: String = ""
    var imageRotation: Int = 0
    var videoUrl: String? = null
    var smallFitUrl: String? = null
    var mediumFitUrl: String? = null
    var largeFitUrl: String? = null
    var attached: Boolean = false

    /** The smallest image: the small fit version, else the medium one. */
    val zoomSmall: String
        get() = smallFitUrl?.takeIf { it.isNotEmpty() } ?: mediumFitUrl?.takeIf { it.isNotEmpty() } ?: mediumUrl

    /** The largest image there is: large, large fit, medium fit, then medium. */
    val largestAvailableUrl: String
        get() = listOf(largeUrl, largeFitUrl, mediumFitUrl).firstOrNull { !it.isNullOrEmpty() } ?: mediumUrl

    companion object {
        fun previewInstance(): PhotoResource = PhotoResource().apply {
            identifier = "123456_preview"
        }
    }
}
