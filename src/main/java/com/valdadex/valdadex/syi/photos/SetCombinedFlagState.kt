/*
 * Returns a reducer that enables the Android picker when either the camera or the gallery is
 * allowed, and disables it only when both are denied.
 */
package com.valdadex.valdadex.syi.photos

import app.photos.injection.SyiPhotosState

internal class SetCombinedFlagState(
    private val cameraAllowed: Boolean,
    private val galleryAllowed: Boolean
) : (SyiPhotosState) -> SyiPhotosState {
    override fun invoke(prevState: SyiPhotosState) =
        prevState.copy(
            isAndroidPickerEnabled = cameraAllowed || galleryAllowed
        )
}
