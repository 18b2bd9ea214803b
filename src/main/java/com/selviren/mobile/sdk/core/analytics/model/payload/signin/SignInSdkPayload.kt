/*
 * Reports the class name of the Activity that hosts the sign-in controller. fromSdk takes the
 * controller's context from the SDK object and walks the chain of context wrappers to the first
 * Activity. It stores that Activity's fully qualified class name, or null when there is no
 * controller, context or Activity.
 */
package com.selviren.mobile.sdk.core.analytics.model.payload.signin

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.selviren.mobile.sdk.api.signin.KlarnaSignInSDK
import com.selviren.mobile.sdk.core.analytics.model.payload.AnalyticsPayload
import com.selviren.mobile.sdk.core.signin.SignInController

internal data class SignInSdkPayload internal constructor(
    private val windowClassName: String?
) : AnalyticsPayload {

    override val type = "signInSdk"

    override fun toMap(): Map<String, Any?> {
        return mapOf(
            "windowClassName" to windowClassName
        )
    }

    companion object {
        internal fun fromSdk(sdk: KlarnaSignInSDK): SignInSdkPayload {
            var windowClassName: String? = null
            val controller: SignInController? = sdk.signInController()
            val controllerContext = controller?.context
            if (controllerContext != null) {
                // Unwrap context wrappers until an Activity is found
                var context: Context = controllerContext
                var activity: Activity? = null
                // Every Activity is itself a ContextWrapper, so the Activity check must come
                // before unwrapping. A context that is not a wrapper ends the search with no
                // activity.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    // Stops when a wrapper returns itself as its base, which would otherwise loop
                    // forever.
                    if (context == context.baseContext) {
                        break
                    }
                    context = context.baseContext
                }
                windowClassName = activity?.javaClass?.name
            }
            return SignInSdkPayload(windowClassName)
        }
    }
}
