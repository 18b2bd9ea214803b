/*
 * Wraps the Uri given on success in a CaptureSuccessResult and hands it to onResult.
 */
package app.listing5

import android.net.Uri

/**
 * Handles successful capture complete
 */
internal class OnSavedCallback(
    private val onResult: (Any) -> Unit
) {
    fun onSuccess(uri: Uri) {
        onResult(CaptureSuccessResult(uri))
    }
}
