package com.selviren.mobile.sdk.api

/** Which Klarna backend the SDK talks to. */
enum class KlarnaEnvironment {
    PRODUCTION,
    PLAYGROUND
}
