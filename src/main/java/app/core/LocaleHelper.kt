/*
 * Resolves locales. The country and language codes come from the device's system locale, while
 * currentLocale prefers the app's own locale list.
 */
package app.core

import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import app.core.AttributeValues.SiteConstants
import java.util.Locale

object LocaleHelper {
    /** This helper, as the callers written against an instance reach it. */
    val instance: LocaleHelper
        get() = this


    /**
     * Renames the Java getter, which would otherwise clash with getCurrentLocale().
     */
    @get:JvmName("currentLocaleValue")
    val currentLocale: Locale get() = getCurrentLocale()

    fun getCountryCode(): String {
        val locale: Locale = getSystemLocale()
        return locale.country
    }

    fun getLanguageCode(): String {
        val locale: Locale = getSystemLocale()
        return locale.language
    }

    @Suppress("DEPRECATION")
    fun getSystemLocale(): Locale {
        // Falls back to SiteConstants.swedishLocale when the system configuration yields no
        // locale.
        return Resources.getSystem()?.configuration?.locales?.get(0) ?: SiteConstants.swedishLocale
    }

    fun getCurrentLocale(): Locale {
        return AppCompatDelegate.getApplicationLocales().get(0) ?: getSystemLocale()
    }
}
