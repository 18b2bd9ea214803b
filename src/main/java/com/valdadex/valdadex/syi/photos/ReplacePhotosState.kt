/*
 * Returns a reducer that replaces the whole images list with the given draft images and leaves
 * every other state field as it was.
 */
package com.valdadex.valdadex.syi.photos

import com.valdadex.valdadex.models.drafts.DraftImage
import app.photos.injection.SyiPhotosState
import kotlinx.collections.immutable.toPersistentList

internal class ReplacePhotosState(
    private val list: List<DraftImage>
) : (SyiPhotosState) -> SyiPhotosState {
    override fun invoke(prevState: SyiPhotosState) =
        prevState.copy(
            images = list.toPersistentList()
        )
}
