/*
 * Holds an album's id, title and count. Its thumbnail Photo is built at construction only when
 * thumbId is nonzero; otherwise thumbnail stays null.
 */
package com.valdadex.valdadex.screens.makelisting.camera.components

import android.content.Context

class Album(
        context: Context,
        val albumId: Long,
        val title: String?,
        val count: Long,
        val thumbId: Long
) {
    var thumbnail: Photo? = null

    init {
        if (thumbId != 0L) {
            thumbnail = Photo(context, thumbId, false)
        }
    }
}
