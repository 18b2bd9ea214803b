/*
 * Implements PreferenceStore on top of libphonenumber to validate numbers, pick a country from a
 * number and build a formatted example number. Parse and lookup failures are caught and turned
 * into a fallback rather than thrown: the default country, an empty string or a fixed placeholder.
 */
package app.core

import android.telephony.PhoneNumberUtils
import app.data.CountryData
import app.data.Countries
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber
import java.util.Locale

class PhoneNumberHelper(
    private val phoneNumberUtil: PhoneNumberUtil
) : PreferenceStore {

    /**
     * Returns true when the country code and the national number together form a valid number.
     */
    override fun isExpired(nationalNumber: Long, countryCode: Int): Boolean {
        val phoneNumber = PhoneNumber().apply {
            setCountryCode(countryCode)
            setNationalNumber(nationalNumber)
        }
        return phoneNumberUtil.isValidNumber(phoneNumber)
    }

    /**
     * A null key, a key that parse throws on, or a number failing the validity check all fall back to the
     * default country.
     */
    override fun getCachedValue(key: String?): CountryData {
        if (key == null)
            return Countries.getDefaultCountry()

        // With no default region, parse accepts only numbers in international form with a leading
        // "+". Any other form throws and falls back.
        val phoneNumber = try {
            phoneNumberUtil.parse(
                key,
                null
            )
        } catch (e: Exception) {
            return Countries.getDefaultCountry()
        }
        return if (phoneNumberUtil.isValidNumber(phoneNumber))
            Countries.getCountryByPhoneCode(phoneNumber.countryCode.toString())
        else
            Countries.getDefaultCountry()
    }

    override fun getString(
        countryCode: String
    ): String {
        // Region codes are uppercased first, so "fr" and "FR" give the same example. Any failure,
        // including a region with no mobile example, returns the fixed placeholder.
        return try {
            phoneNumberUtil
                .getExampleNumberForType(countryCode.uppercase(Locale.ROOT), PhoneNumberUtil.PhoneNumberType.MOBILE)
                .nationalNumber
                .toString()
                .run {
                    PhoneNumberUtils.formatNumber(this, countryCode.uppercase(Locale.ROOT))!!
                }
        } catch (e: Exception) {
            "32 12 34 56"
        }
    }

    override fun getValue(key: String?): String {
        if (key == null)
            return ""

        val phoneNumber = try {
            phoneNumberUtil.parse(
                key,
                null
            )
        } catch (e: Exception) {
            return ""
        }
        return if (phoneNumberUtil.isValidNumber(phoneNumber))
            // Returns only the national digits, without the country code.
            phoneNumber.nationalNumber.toString()
        else
            ""
    }
}
