package com.valdadex.valdadex.data.remote.interceptors

import com.evdelix.toolkit.logging.RLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Request

/** Breadcrumb for the token refresh steps, in the debug log and the crash log. */
internal fun log(message: String) {
    RLog.d(message)
    FirebaseCrashlytics.getInstance().log(message)
}

/** Records a refresh failure as a non-fatal exception. */
internal fun logException(message: String) {
    RLog.e(message)
    FirebaseCrashlytics.getInstance().recordException(Exception(message))
}

/** The same request with the new token as its raw Authorization value. */
internal fun authenticatedRequest(request: Request, accessToken: String): Request =
    request.newBuilder().header("Authorization", accessToken).build()
