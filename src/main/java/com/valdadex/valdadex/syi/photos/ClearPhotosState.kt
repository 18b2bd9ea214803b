/*
 * A single shared reducer that ends an upload batch by emptying the pending upload list, resetting
 * the processed count to zero and clearing the uploading flag.
 */
package com.valdadex.valdadex.syi.photos

import app.core.persistentListOf
import app.photos.injection.SyiPhotosState

internal object ClearPhotosState : (SyiPhotosState) -> SyiPhotosState {
    override fun invoke(prevState: SyiPhotosState) =
        prevState.copy(
            imagesToUpload = persistentListOf(),
            countOfProcessedImages = 0,
            isUploading = false
        )
}
