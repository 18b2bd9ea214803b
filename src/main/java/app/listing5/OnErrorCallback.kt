/*
 * Wraps an ImageCaptureException in a CaptureErrorResult and passes it to the shared onResult
 * function.
 */
package app.listing5

import androidx.camera.core.ImageCaptureException

/**
 * Handles capture error
 */
internal class OnErrorCallback(
    private val onResult: (Any) -> Unit
) {
    fun onError(exception: ImageCaptureException) {
        onResult(CaptureErrorResult(exception))
    }
}
