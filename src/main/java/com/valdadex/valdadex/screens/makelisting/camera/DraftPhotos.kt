package com.valdadex.valdadex.screens.makelisting.camera

import com.valdadex.valdadex.models.drafts.DraftImage
import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.screens.makelisting.camera.components.Photo

/**
 * Adds the picked photos to the draft's images in pick order, as local files still to upload (an
 * empty server URL). A photo whose file the draft already holds is not added again.
 */
fun ListingDraft.addDraftPhotos(photos: List<Photo>) {
    val draft = this
    modelWrite {
        val content = draft.draftContent ?: return@modelWrite
        photos.sortedBy { it.order }.forEach { photo ->
            val uri = photo.photoURI.toString()
            if (content.images.any { it.internalUrl == uri }) return@forEach
            val order = content.images.size
            content.images.add(copyToRealm(DraftImage().apply {
                imageId = "${draft.id ?: ListingDraft.LOCAL_ID}-$order"
                imageOrder = order
                imageRotation = photo.orientation
                serverUrl = ""
                internalUrl = uri
            }))
        }
    }
}
