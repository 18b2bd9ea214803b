/*
 * Companion helpers check whether the package in BANK_ID_PACKAGE is installed and open a URL in it
 * with an ACTION_VIEW intent. launchWithToken builds the URL and delegates to launchUrl, which
 * does nothing unless that check passes.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

abstract class BankIdLauncher {
    companion object {
        private const val BANK_ID_PACKAGE = "com.bankid.bus"

        fun isBankIdInstalled(context: Context?): Boolean {
            val pm = context?.packageManager ?: return false
            val installed = pm.getInstalledApplications(0)
            for (appInfo in installed) {
                if (appInfo.packageName == BANK_ID_PACKAGE) {
                    return true;
                }
            }
            return false
        }

        fun launchWithToken(token: String?, activity: Activity?) {
            // The token is inserted unencoded, and a null token yields the text null.
            val url = String.format("https://app.bankid.com/?autostarttoken=%s&redirect=null", token)
            BankIdLauncher.launchUrl(url, activity)
        }

        fun launchUrl(url: String?, activity: Activity?) {
            // A null activity also stops here, because isBankIdInstalled returns false for a null
            // context.
            if (!isBankIdInstalled(activity)) return

            val intent = Intent()
            intent.setPackage(BANK_ID_PACKAGE)
            intent.setAction(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            // The result returns to the activity's onActivityResult under request code 77.
            activity?.startActivityForResult(intent, 77)
        }
    }
}
