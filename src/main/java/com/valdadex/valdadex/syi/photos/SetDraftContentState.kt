/*
 * Returns a reducer that loads stored draft content into state, copying its images in order and
 * its AI hint, with a blank hint stored as null.
 */
package com.valdadex.valdadex.syi.photos

import com.valdadex.valdadex.models.drafts.DraftContent
import app.photos.injection.SyiPhotosState
import kotlinx.collections.immutable.toPersistentList

internal class SetDraftContentState(
    private val content: DraftContent
) : (SyiPhotosState) -> SyiPhotosState {
    override fun invoke(prevState: SyiPhotosState) =
        prevState.copy(
            images = content.images.toPersistentList(),
            magicalSyiHint = content.aiHint?.takeUnless(String::isBlank)
        )
}
