package com.selviren.mobile.sdk.api.callback

import android.view.View
import com.selviren.mobile.sdk.KlarnaMobileSDKError

/** Receives the events and errors of the Klarna content shown in the app's web views. */
interface KlarnaEventCallback {
    fun onEvent(view: View, eventName: String, params: Map<String, Any?>)

    fun onErrorOccurred(view: View, error: KlarnaMobileSDKError)
}
