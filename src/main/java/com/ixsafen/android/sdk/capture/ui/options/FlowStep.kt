package com.ixsafen.android.sdk.capture.ui.options

/** Screens of the capture flow, in the order a config lists them. */
enum class FlowStep {
    WELCOME,
    CAPTURE_DOCUMENT,
    CAPTURE_FACE,
    FINAL
}
