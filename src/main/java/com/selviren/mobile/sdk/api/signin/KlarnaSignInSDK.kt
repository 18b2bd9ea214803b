package com.selviren.mobile.sdk.api.signin

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaEventHandler
import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.KlarnaProduct
import com.selviren.mobile.sdk.api.component.KlarnaComponent
import com.selviren.mobile.sdk.core.util.DeviceInfoHelper

/**
 * Klarna sign-in: a plain stand-in. The Klarna sign-in service can't be reached from this build, so
 * s() ends every attempt with a fatal sign-in error, as the real flow does when it fails.
 */
class KlarnaSignInSDK(
    activity: Activity,
    val scheme: String,
    override val eventHandler: KlarnaEventHandler?,
    val environment: KlarnaEnvironment,
    val loggingLevel: KlarnaLoggingLevel
) : KlarnaComponent {

    override val products: Set<KlarnaProduct> = KlarnaProduct.KLARNA_SIGN_IN.toSet()

    init {
        DeviceInfoHelper.setContext(activity)
    }

    /** Starts a sign-in with the given client, scopes, market and locale. */
    fun s(clientId: String, scopes: String, market: String, locale: String?) {
        val error = KlarnaSignInError("KlarnaSignInErrorSignInFailed", "Sign-in failed.", true, null)
        Handler(Looper.getMainLooper()).post { eventHandler?.onError(this, error) }
    }
}
