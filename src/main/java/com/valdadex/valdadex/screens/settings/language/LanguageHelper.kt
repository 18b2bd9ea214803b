/*
 * Reads and stores the app's language choice in the default shared preferences. A boolean toggle
 * under "languages" gates everything. When it is off, getLanguageCode and getLanguage report
 * Swedish whatever is stored. When it is on, the stored code is used, falling back to the default
 * locale's language. updateLocale only delegates to LanguageContextWrapper.
 */
package com.valdadex.valdadex.screens.settings.language

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.util.Locale

object LanguageHelper {
  private const val LANGUAGES_DEVELOPER_TOGGLE_KEY = "languages"

  private const val LANGUAGE_SETTING_KEY = "language_setting_key"

  enum class Languages constructor(val code: String, val lcid: String) {
    SWEDISH("sv", "sv-SE"),
    DANISH("da", "da-DK"),
    ENGLISH("en", "en-US"),
    GERMAN("de", "de-DE");

    companion object {
      @JvmStatic
      fun getByLanguageCode(code: String) : Languages {
        // Linear scan over the four entries; any unknown code, for example "fr", yields SWEDISH.
        for (value in values()) {
          if (value.code == code) {
            return value
          }
        }

        return SWEDISH
      }
    }
  }

  fun isLanguagesEnabled(sharedPreferences: SharedPreferences): Boolean {
    return sharedPreferences.getBoolean(LANGUAGES_DEVELOPER_TOGGLE_KEY, false)
  }

  fun setLanguage(sharedPreferences: SharedPreferences, language: Languages) : Boolean {
    // commit writes synchronously and returns whether the write succeeded; the toggle is not
    // checked here, so a value can be stored while it has no effect.
    return sharedPreferences.edit().putString(LANGUAGE_SETTING_KEY, language.code).commit()
  }

  fun getLanguageCode(context: Context): String {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val defaultLanguage = Locale.getDefault().language

    return if (isLanguagesEnabled(sharedPreferences))
      // With the toggle on and nothing stored, a device language such as "fr" is returned as is,
      // though getLanguage would then map it to SWEDISH.
      sharedPreferences.getString(LANGUAGE_SETTING_KEY, defaultLanguage) ?: defaultLanguage
    else
      Languages.SWEDISH.code
  }

  @JvmStatic
  fun getLanguage(context: Context) : Languages {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    return if (isLanguagesEnabled(preferences))
      Languages.getByLanguageCode(getLanguageCode(context))
    else
      Languages.SWEDISH
  }

  fun updateLocale(context: Context, newLocale: Locale) : LanguageContextWrapper {
    return LanguageContextWrapper.updateLocale(context, newLocale)
  }
}
