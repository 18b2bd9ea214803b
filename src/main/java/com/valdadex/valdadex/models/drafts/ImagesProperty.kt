/*
 * Property reference for DraftContent.images, the RealmList of DraftImage. Set needs a non-null
 * RealmList, and the cast does not verify the DraftImage element type.
 */
package com.valdadex.valdadex.models.drafts

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ImagesProperty : MutablePropertyReference1Impl(DraftContent::class.java, "images", "getImages()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as DraftContent).images

    override fun set(receiver: Any?, value: Any?) {
        (receiver as DraftContent).images = value as RealmList<DraftImage>
    }
}
