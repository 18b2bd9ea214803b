/*
 * Reads and sets the app language through AppCompat per-app locales, falling back to the device
 * language and then English. Builds a language-country key whose country comes from the logged-in
 * user's address, else the device, else a Swedish site locale. SupportedLanguage maps codes to
 * title resources, with English as its fallback.
 */
package app.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.core.AttributeValues
import app.core.LocaleHelper
import app.resources2.ResourceIds2
import push.AccountManager

object AppLanguageManager {

    /** This manager, as the callers written against an instance reach it. */
    val instance: AppLanguageManager
        get() = this

    fun getCurrentLanguageTag(): String = currentLanguageTag()

    fun currentLanguage(): SupportedLanguage {
        val code = currentLanguageTag()
        return SupportedLanguage.fromLanguageCode(code)
    }

    fun currentLanguageTag(): String {
        val locales = AppCompatDelegate.getApplicationLocales().toLanguageTags()
        // Keeps only the text before the first dash, so "sv-SE,en-US" gives "sv". An empty locale
        // list gives an empty string, which falls back below.
        val code = locales.split("-").firstOrNull().orEmpty()
        return code.ifEmpty { defaultLanguage }
    }

    private val defaultLanguage: String
        get() = LocaleHelper.getLanguageCode() ?: SupportedLanguage.ENGLISH.code

    /**
     * A logged-in user with no country skips the device country and goes straight to the Swedish
     * default.
     */
    fun resolveCountryCode(accountManager: AccountManager) = if (accountManager.isLoggedIn()) {
        accountManager.getCurrentUser()?.addressCountryCode
    } else {
        LocaleHelper.getCountryCode()
    } ?: AttributeValues.SiteConstants.swedishLocale.country

    fun localeKeyFor(accountManager: AccountManager): String =
        "${currentLanguageTag()}-${resolveCountryCode(accountManager)}"

    fun applyLanguage(languageCode: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageCode))
    }

    enum class SupportedLanguage(val code: String, val supported: Boolean, val titleResId: Int) {
        DANISH(code = "da", supported = true, titleResId = ResourceIds2.languageDanish),
        ENGLISH(code = "en", supported = true, titleResId = ResourceIds2.languageEnglish),
        GERMAN(code = "de", supported = true, titleResId = ResourceIds2.languageGerman),
        SWEDISH(code = "sv", supported = true, titleResId = ResourceIds2.languageSwedish),
        FRENCH(code = "fr", supported = true, titleResId = ResourceIds2.languageFrench),
        DUTCH(code = "nl", supported = true, titleResId = ResourceIds2.languageDutch),
        ;

        companion object {
            /**
             * Matching ignores case and skips entries not marked supported. Any unknown code maps
             * to English.
             */
            fun fromLanguageCode(languageCode: String): SupportedLanguage =
                SupportedLanguage.entries.firstOrNull { it.supported && it.code.equals(languageCode, ignoreCase = true) }
                    ?: ENGLISH
        }
    }
}
