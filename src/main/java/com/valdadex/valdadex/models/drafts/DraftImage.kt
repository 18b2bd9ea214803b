/*
 * Creates and updates DraftImage records inside a Realm write and links them into a ListingDraft's
 * content image list. A local photo yields a record keyed by draft id and photo order, whose
 * internalUrl holds the file URI. The upload reply, matched by that URI, then stores the server
 * id, URL and rotation and clears internalUrl. Replies with no local match upsert by server id.
 */
package com.valdadex.valdadex.models.drafts

import realm.RealmWriteScope
import android.net.Uri
import api.GsonObjectWrapper
import api.ValueMap
import app.text2.TextUtils2
import com.valdadex.valdadex.models.photos.Photo

/** The realm-java form of [draftImage] for the managers: stores the uploaded image of [draft] in a write of its own. */
fun draftImageFromJson(json: com.evdelix.apimanager.GsonObject?, draft: ListingDraft, fileUri: Uri): DraftImage? =
    com.valdadex.valdadex.models.modelWrite { draftImage(GsonObjectWrapper(json?.baseObject), draft, fileUri) }

fun RealmWriteScope.draftImage(json: GsonObjectWrapper, draft: ListingDraft, fileUri: Uri): DraftImage? {
    val draftContent = draft.draftContent
    // Because internalUrl is cleared below, a later reply for the same file misses here and
    // upserts by id instead.
    val existing = query(DraftImage::class, "internalUrl == $0", fileUri.toString()).first().find()
    return if (existing == null) {
        val image = draftImage(json)
        // Adding is skipped when draft content is null or already has this id, so repeated replies
        // add no duplicate.
        if(image != null && draftContent != null && draftContent.images?.any { it.imageId == image.imageId } != true) draftContent.images?.add(image)
        image
    } else {
        val imageId = json.getString("id")
        // A reply without an id returns null and leaves the record unchanged.
        if (TextUtils2.isBlankOrNull(imageId)) null
        else {
            val url = json.getStringOrFallback("url", existing.serverUrl)
            existing.also {
                it.imageId = imageId
                it.imageRotation = json.getInt("rotation", it.imageRotation)
                it.serverUrl = url
                it.internalUrl = ""
            }
        }
    }
}

fun RealmWriteScope.draftImage(
    photo: Photo?,
    draft: ListingDraft?,
    addToDraft: Boolean = true
): DraftImage? {
    return if (photo== null || draft == null || draft.draftContent== null) null
    else {
        var existingIndex: Int = -1
        var existingImage: DraftImage? = null

        val draftId = draft.id ?: "local_draft"

        // Example: draft "d7" with order 2 gives "d7-2", and a draft without an id gives
        // "local_draft-2".
        val newDraftImageId = "$draftId-${photo.order}"

        if (addToDraft.not()) {
            existingIndex = photo.order
            existingImage = query(DraftImage::class, "imageId == $0", newDraftImageId).first().find()

        } else draft.draftContent?.images?.indices?.forEach {
            if (it == photo.order) {
                existingImage = draft.draftContent?.images?.get(it)
                existingIndex = it
            }
        }

        (existingImage ?: copyToRealm(DraftImage())).also {
            it.imageId = "$draftId-${photo.order}"
            it.imageRotation = photo.orientation
            it.serverUrl = ""
            it.originalUrl = null
            it.modified = false
            it.matrixJson = null
            it.originalBrightness = 0.0F
            it.brightness = 0.0F
            it.internalUrl = photo.photoURI.toString()

            if (existingIndex == -1 && addToDraft) {
                val images = draft.draftContent?.images
                images?.add(it)
            }
        }
    }
}

fun RealmWriteScope.draftImage(json: GsonObjectWrapper): DraftImage? {
    val id: String = json.getString("id")
    return if (TextUtils2.isBlankOrNull(id)) null
    else {
        (query(DraftImage::class, "imageId == $0", id).first().find() ?: copyToRealm(DraftImage()).also {
            it.imageId = id
        }).also {
            it.imageRotation = json.getInt("rotation", it.imageRotation)
            it.serverUrl = json.getStringOrFallback("url", it.serverUrl)
            it.isImported = json.getBoolean("isImported", it.isImported)
        }
    }
}

/** The uploaded image as a draft request sends it: id, URL and rotation. */
fun DraftImage.asParams(): ValueMap = ValueMap().withNonEmpty("id", imageId).withNonEmpty("url", serverUrl).with("rotation", imageRotation)
