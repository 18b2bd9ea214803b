/*
 * Wraps a media-store image id in a content URI and adds selection, order and orientation state;
 * equality and hashing use only imageId.
 */
package com.valdadex.valdadex.models.photos

import android.net.Uri
import android.provider.MediaStore

class Photo(val imageId: Long, val isInternal: Boolean = false) {

    var photoURI: Uri = Uri.withAppendedPath(if (isInternal) MediaStore.Images.Media.INTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$imageId")
        private set
    var isSelected: Boolean = false
    var order: Int = 0
    var orientation: Int = 0
        private set

    /**
     * The id comes from the URI's digits, but photoURI keeps the given URI instead of the rebuilt
     * one.
     */
    constructor(imageUri: Uri) : this(imageIdOf(imageUri), false) {
        photoURI = imageUri
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Photo)
            this.imageId == other.imageId

        else super.equals(other)
    }

    override fun hashCode(): Int {
        return imageId.hashCode()
    }
}

/**
 * Strips non-digits from the last path segment, so "image:42" gives 42; a missing segment or one
 * without digits gives 0.
 */
private fun imageIdOf(imageUri: Uri): Long {
    return try {
        imageUri.lastPathSegment!!.replace("[^0-9]".toRegex(), "").toLong()
    } catch (e: Exception) {
        0
    }
}
