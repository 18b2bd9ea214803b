package analytics

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager

/**
 * Keeps the user's theme choice (0 follow the system, 1 dark, 2 light), applies it, and tells
 * whether the screen currently shows the night theme (the maps then use their night style).
 */
class AnalyticsLogger private constructor() {
    private var appContext: Context? = null
    private var savedTheme = THEME_DEFAULT

    /** Applies [themeType]: the night mode of the whole app follows it. */
    fun applyTheme(context: Context, themeType: Int) {
        appContext = context.applicationContext
        AppCompatDelegate.setDefaultNightMode(
            when (themeType) {
                THEME_DARK -> AppCompatDelegate.MODE_NIGHT_YES
                THEME_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    fun saveTheme(themeType: Int) {
        savedTheme = themeType
        appContext?.let { PreferenceManager.getDefaultSharedPreferences(it).edit().putInt(KEY_THEME, themeType).apply() }
    }

    fun getSavedTheme(): Int =
        appContext?.let { PreferenceManager.getDefaultSharedPreferences(it).getInt(KEY_THEME, savedTheme) } ?: savedTheme

    /** 1 when [context] shows the night theme, else 0. */
    fun loadIsNight(context: Context): Int {
        appContext = context.applicationContext
        val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (mode == Configuration.UI_MODE_NIGHT_YES) 1 else 0
    }

    /** 1 when the map should be drawn in its night style (see [loadIsNight]). */
    fun getPlayServicesStatus(context: Context): Int = loadIsNight(context)

    companion object {
        const val THEME_DEFAULT = 0
        const val THEME_DARK = 1
        const val THEME_LIGHT = 2
        private const val KEY_THEME = "selected_theme"
        private val instance = AnalyticsLogger()

        @JvmStatic
        fun getInstance(): AnalyticsLogger = instance
    }
}
