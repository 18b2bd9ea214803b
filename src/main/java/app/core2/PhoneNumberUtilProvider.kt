/*
 * Builds a libphonenumber PhoneNumberUtil that loads its metadata through the given Context.
 */
package app.core2

import android.content.Context
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

abstract class PhoneNumberUtilProvider {
    companion object {
        /**
         * Each call creates and returns a new instance.
         */
        fun createPhoneNumberUtil(context: Context): PhoneNumberUtil = PhoneNumberUtil.createInstance(context)
    }
}
