package com.ixsafen.android.sdk.capture

/** Why the user left the capture flow before finishing. */
enum class ExitCode {
    USER_LEFT_ACTIVITY
}
