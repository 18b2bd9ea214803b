package com.ixsafen.android.sdk.capture.errors

/** A failure of the capture flow. */
class IxsafenException(message: String? = null) : Exception(message)
