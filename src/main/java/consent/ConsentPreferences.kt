/*
 * Stores and reads the consent flag in the given `SharedPreferences` under one fixed key.
 */
package consent

import android.content.SharedPreferences
import androidx.core.content.edit

open class ConsentPreferences(open val sharedPreferences: SharedPreferences) {

    open fun isConsentGiven(): Boolean {
        // Returns false if the key was never written.
        return sharedPreferences.getBoolean(KEY_CONSENT_GIVEN, false)
    }

    open fun setConsentGiven(given: Boolean) {
        // `edit` applies the change without the caller committing it.
        sharedPreferences.edit {
            putBoolean(KEY_CONSENT_GIVEN, given)
        }
    }

    companion object {
        const val KEY_CONSENT_GIVEN = "CRTO_ConsentGiven"
    }
}
