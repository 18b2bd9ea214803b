package com.valdadex

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * Reads the IAB TCF consent that the consent platform stores in the default preferences. Tracking
 * is allowed where GDPR does not apply (or no consent record exists), otherwise only with consent
 * to purpose 1, storing and reading information on the device.
 */
class TrackingConsent private constructor(private val preferences: SharedPreferences) {

    fun isTrackingAllowed(): Boolean {
        if (preferences.getInt(KEY_GDPR_APPLIES, 0) != 1) return true
        return preferences.getString(KEY_PURPOSE_CONSENTS, "")?.startsWith("1") == true
    }

    companion object {
        private const val KEY_GDPR_APPLIES = "IABTCF_gdprApplies"
        private const val KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents"

        @JvmStatic
        fun getInstance(context: Context): TrackingConsent =
            TrackingConsent(PreferenceManager.getDefaultSharedPreferences(context.applicationContext))
    }
}
