/*
 * Opens the payment conditions web link with a standard view intent when invoked. If no link is
 * configured, it shows an error message through the notification dropdown instead.
 */
package app.syi.edit

import android.content.Intent
import android.net.Uri
import push.AppConfig
import ui.dropdown.NotificationDropdown
import app.extensions.findMainActivity
import app.resources2.R

class ConditionsLinkHandler(val fragment: SyiEditFragment) : () -> Unit {
    fun openConditions() {
        val url = AppConfig.WebLink.BRAINTREE_CONDITIONS.url
        // A null or empty link stops here after the error message, so no intent is ever built from
        // a blank URL.
        if (url.isNullOrEmpty()) {
            NotificationDropdown.getInstance().showResMessage(
                R.ResourceIds2.conditions_error_title,
                R.ResourceIds2.conditions_error_message,
                fragment.activity
            )
            return
        }
        val context = fragment.context
        // If the fragment has no context or no main activity is found, nothing is opened and no
        // message is shown.
        if (context != null) {
            val activity = context.findMainActivity
            if (activity != null) {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            }
        }
    }

    override operator fun invoke() = openConditions()
}
