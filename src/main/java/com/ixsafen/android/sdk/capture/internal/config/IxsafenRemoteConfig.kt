package com.ixsafen.android.sdk.capture.internal.config

/**
 * Remote settings of the capture SDK. Here nothing is fetched, so the defaults hold.
 */
internal class IxsafenRemoteConfig(
    val documentCapture: DocumentCapture = DocumentCapture()
) {
    class DocumentCapture(
        /** Whether the list of supported documents comes from the API rather than the SDK. */
        val isRemoteDocumentListEnabled: Boolean = false
    )
}
