/*
 * Returns a reducer that writes the given index into the maxImages field, leaving every other
 * field as it was.
 */
package com.valdadex.valdadex.syi.photos

import app.photos.injection.SyiPhotosState

internal class SetSelectedIndexState(
    private val index: Int
) : (SyiPhotosState) -> SyiPhotosState {
    override fun invoke(prevState: SyiPhotosState) =
        prevState.copy(
            maxImages = index
        )
}
