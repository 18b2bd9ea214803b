package com.selviren.mobile.sdk.api.signin

import com.selviren.mobile.sdk.KlarnaMobileSDKError

/** An error of the Klarna sign-in flow. */
class KlarnaSignInError(
    name: String,
    message: String,
    isFatal: Boolean,
    sessionId: String?,
    params: Map<String, Any?> = emptyMap()
) : KlarnaMobileSDKError(name, message, isFatal, sessionId, params)
