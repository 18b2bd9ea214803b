/*
 * Keeps the currency code and exchange rate in the default shared preferences, which are looked up
 * again from CoreManager's app context on every access.
 */
package app.core

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.valdadex.valdadex.managers.CoreManager

/** The app's stored settings that CurrencyFormatter keeps between starts (default shared preferences). */
object AppSettings {
    /**
     * This is null when there is no app context: currencyCode then reads null, rate reads 1f, and
     * writes are dropped.
     */
    private val prefs: SharedPreferences?
        get() = CoreManager.getInstance().appContext?.let { PreferenceManager.getDefaultSharedPreferences(it) }

    object currencyPrefs {
        var currencyCode: String?
            get() = prefs?.getString("currency_code", "SEK")
            set(value) { prefs?.edit()?.putString("currency_code", value)?.apply() }
    }

    object ratePrefs {
        var rate: Float
            get() = prefs?.getFloat("currency_rate", 1f) ?: 1f
            set(value) { prefs?.edit()?.putFloat("currency_rate", value)?.apply() }
    }
}
