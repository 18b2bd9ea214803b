/*
 * Opens BankID links in the BankID app. It first looks for the app's package among the installed
 * applications and launches nothing if the package is absent or the activity is null. The launch
 * uses startActivityForResult with BANK_INTENT, so the caller can match the result in
 * onActivityResult.
 */
package com.valdadex.valdadex.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

import java.util.Locale

class BankIDHelper {
    companion object {

        const val BANK_INTENT = 77
        private const val BANK_ID_PACKAGE = "com.bankid.bus"

        @JvmStatic
        fun confirmBankIDInstalledWithError(activity: Activity?) : Boolean {
            activity ?: return false
            val pm = activity.packageManager ?: return false

            // Scans the whole installed list and returns at the first matching package name.
            val apps = pm.getInstalledApplications(0)
            for (ai in apps) {
                if (ai.packageName == BANK_ID_PACKAGE) return true
            }
            return false
        }

        @JvmStatic
        fun launchBankIDWithURI(uri: String?, activity: Activity?) {
            if (confirmBankIDInstalledWithError(activity)) {
                val intent = Intent()
                intent.setPackage(BANK_ID_PACKAGE)
                intent.action = Intent.ACTION_VIEW

                intent.data = Uri.parse(uri)
                // BANK_INTENT is the request code returned to the activity's result callback.
                activity?.startActivityForResult(intent, BANK_INTENT)
            }
        }

        @JvmStatic
        fun launchBankIDWithToken(token: String?, activity: Activity?) {
            // The token is inserted as given, without escaping; String.format renders a null token
            // as "null".
            val uri = String.format(Locale.getDefault(),"bankid:///?autostarttoken=%s&?redirect=null", token)
            launchBankIDWithURI(uri, activity)
        }
    }
}
