/*
 * Returns a reducer that stores the given Boolean as the improved-photo-flow flag and changes
 * nothing else.
 */
package com.valdadex.valdadex.syi.photos

import app.photos.injection.SyiPhotosState

internal class SetFlagState(
    private val flag: Boolean
) : (SyiPhotosState) -> SyiPhotosState {
    override fun invoke(prevState: SyiPhotosState) =
        prevState.copy(
            isImprovedSyiPhotoFlowEnabled = flag
        )
}
