/*
 * Bridges the image-capture callback to a suspended coroutine by resuming its continuation with
 * the ready Uri, which may be null.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import android.net.Uri
import app.core.ImageCaptureHelper
import kotlin.coroutines.Continuation

internal class UriResultListener(
    private val continuation: Continuation<Uri?>
) : ImageCaptureHelper.ImageReadyCallback {

    override fun onImageReady(uri: Uri?) {
        // A continuation can be resumed only once, so the callback must fire at most once per
        // listener.
        continuation.resumeWith(Result.success(uri))
    }
}
