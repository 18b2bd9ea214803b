/*
 * Reports push support only when Google Play services returns SUCCESS for the context and then
 * maybeShowPrompt returns true; && skips the prompt check otherwise.
 */
package app.push

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class GooglePlayPushChecker(private val context: Context, private val serviceManager: PromptController) :
    GooglePlayManager {
    override fun isAvailable(): Boolean =
        (GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) && serviceManager.maybeShowPrompt()
}
