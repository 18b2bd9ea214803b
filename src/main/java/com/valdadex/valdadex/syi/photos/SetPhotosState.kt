/*
 * Returns a reducer that starts an upload batch, saving the given URIs as pending uploads in order
 * and setting the uploading flag.
 */
package com.valdadex.valdadex.syi.photos

import android.net.Uri
import app.core.toPersistentList
import app.photos.injection.SyiPhotosState

internal class SetPhotosState(
    private val photos: List<Uri>
) : (SyiPhotosState) -> SyiPhotosState {
    override fun invoke(prevState: SyiPhotosState) =
        prevState.copy(
            imagesToUpload = photos.toPersistentList(),
            isUploading = true
        )
}
