/*
 * Holds one shared, eagerly created instance that keeps the application context, supplies dates
 * relative to now, reads a developer URL from private preferences and resolves localized string
 * resources through companion helpers. `init` must run before any string lookup or `getDevUrl`,
 * because those read the `lateinit` context.
 */
package push

import android.content.Context
import androidx.annotation.StringRes
import app.core.AppFonts
import app.core.LocaleHelper
import app.extensions.getLocalizedResources
import developeroptions.DebugFlagRepository
import java.util.Calendar
import java.util.Date
import okhttp3.logging.HttpLoggingInterceptor

class DeveloperSettings private constructor() {
    /**
     * One Calendar is reused and mutated by every call, which is why `daysFromNow` is
     * synchronized.
     */
    private val calendar = Calendar.getInstance()
    private lateinit var appContext: Context
    private var developerOptions: DebugFlagRepository? = null
    private var name = "Unknown"

    @Synchronized
    fun daysFromNow(daysInterval: Int): Date {
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_YEAR, daysInterval)
        return calendar.time
    }

    fun getDevUrl(): String {
        val prefs = appContext.getSharedPreferences("_developer_settings", Context.MODE_PRIVATE)
        // A missing key yields an empty string rather than null.
        return prefs.getString("dev_url", "") ?: ""
    }

    fun getStubConfig(): HttpLoggingInterceptor.Level? {
        return null
    }

    val isDebugBuild: Boolean
        get() = false

    fun init(context: Context, debugFlagRepository: DebugFlagRepository) {
        // Only the first call takes effect; later calls, even with a different repository, return
        // here unchanged.
        if (this::appContext.isInitialized) return

        appContext = context.applicationContext
        AppFonts.loadFonts(context)
        developerOptions = debugFlagRepository
    }

    companion object {
        private val instance: DeveloperSettings = DeveloperSettings()

        @Synchronized
        fun getInstance(): DeveloperSettings {
            return instance
        }

        fun getString2(@StringRes id: Int): String {
            return getInstance().appContext.getLocalizedResources().getString(id)
        }

        /**
         * Formats with the current app locale, so number and date placeholders follow it rather
         * than the device default.
         */
        fun getString2(@StringRes id: Int, vararg args: Any): String {
            val locale = LocaleHelper.getCurrentLocale()
            return String.format(locale, getString2(id), *args)
        }

        fun getString(@StringRes id: Int): String = getString2(id)

        fun getString(@StringRes id: Int, vararg args: Any): String = getString2(id, *args)

        fun getFormattedString(@StringRes id: Int, vararg args: Any): String = getString2(id, *args)

        // Callers look string resources up under this name too; the instance daysFromNow gives dates.
        fun daysFromNow(@StringRes id: Int): String = getString2(id)
    }
}
