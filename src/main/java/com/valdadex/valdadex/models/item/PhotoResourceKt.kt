/*
 * Turns JSON photo entries for an item into stored PhotoResource objects: each one reuses the
 * record with the same identifier or creates it, then refreshes its URLs and flags; the list
 * version skips entries that yield null.
 */
package com.valdadex.valdadex.models.item

import api.GsonArrayWrapper
import api.GsonObjectWrapper
import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.ext.query
import realm.RealmWriteScope
import realm.WriteMode
import kotlin.check as checkState

internal fun RealmWriteScope.photoResource(itemId: Int, json: GsonArrayWrapper, attached: Boolean): List<PhotoResource>
{
    return json.objectsOrNull().filterNotNull().mapNotNull { photoResource(itemId, it, attached) }
}

internal fun RealmWriteScope.photoResource(itemId: Int, json: GsonObjectWrapper?, attached: Boolean): PhotoResource?
{
    json ?: return null
    val mediumUrl = json.getString("medium")
    val mediumFitUrl = json.getString("medium-fit")
    // Without a medium or a medium-fit URL there is no key, so the entry is skipped.
    if (mediumUrl.isEmpty() && mediumFitUrl.isEmpty()) return null
    // For example, item 7 with medium "a.jpg" gives "7_a.jpg"; medium-fit is used only when medium
    // is empty.
    val identifier = "${itemId}_${mediumUrl.ifEmpty { mediumFitUrl }}"

    val photoResource = query<PhotoResource>("identifier == $0", identifier).first().find() ?:
        copyToRealm(PhotoResource().apply { this.identifier = identifier }, WriteMode.ALL)
    checkState(photoResource.isManaged()) { "PhotoResource should be managed" }
    photoResource.mediumUrl = mediumUrl
    photoResource.largeUrl = json.getString("large")
    photoResource.imageRotation = json.getInt("rotation", 0)
    photoResource.videoUrl = json.getStringOrFallback("video", null)
    // The fit URLs are overwritten only when present, so older values survive entries that lack
    // them.
    json.getStringOrNull("small-fit")?.let { photoResource.smallFitUrl = it }
    json.getStringOrNull("medium-fit")?.let { photoResource.mediumFitUrl = it }
    json.getStringOrNull("big-fit")?.let { photoResource.largeFitUrl = it }
    photoResource.attached = attached
    return photoResource
}
