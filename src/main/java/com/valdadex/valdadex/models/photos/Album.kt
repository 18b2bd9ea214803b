/*
 * Album record whose thumbnail URI comes from Photo, left null when thumbId is zero.
 */
package com.valdadex.valdadex.models.photos

import android.net.Uri

class Album(val albumId: Long, val title: String?, val count: Long, thumbId: Long) {

    var photoURI: Uri? = null

    init {
        if (thumbId != (0).toLong()) photoURI = Photo(thumbId).photoURI
    }

}
