package com.selviren.mobile.sdk.api

/** How much the SDK writes to the log. */
enum class KlarnaLoggingLevel {
    Off,
    Verbose;

    companion object {
        /** The level for production builds: nothing logged. */
        fun a(): KlarnaLoggingLevel = Off
    }
}
