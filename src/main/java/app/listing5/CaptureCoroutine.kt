/*
 * Starts a photo capture and then a focus pulse, sending the capture outcome to a single onResult
 * function. Success and error go through new OnSavedCallback and OnErrorCallback wrappers, whose
 * bound methods wrap the Uri or exception in a result object first.
 */
package app.listing5

import android.content.Context
import androidx.camera.core.ImageCapture
import f0.a_2
import java.util.concurrent.Executor

/**
 * Captures a photo and then runs the focus animation
 */
internal class CaptureCoroutine(
    private val context: Context,
    private val capture: ImageCapture,
    private val executor: Executor,
    private val focusAnimatable: a_2,
    private val onResult: (Any) -> Unit
) {
    /**
     * runFocusPulse runs only after takePhoto has returned, so if takePhoto throws, the pulse is
     * skipped.
     */
    suspend fun invokeCapture() {
        val resolver = context.contentResolver

        // Capture photo and handle result
        takePhoto(
            contentResolver = resolver,
            imageCapture = capture,
            executor = executor,
            onSuccess = OnSavedCallback(
                onResult = onResult
            )::onSuccess,
            onError = OnErrorCallback(
                onResult = onResult
            )::onError
        )

        // Run focus animation
        runFocusPulse(focusAnimatable)
    }
}
