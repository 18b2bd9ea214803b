/*
 * Builds a ToggleRepositoryImpl from toggle queries and the developer-options preferences store.
 */
package app.core2

import android.content.Context
import app.prefs.ConfigToggleQueries
import developeroptions.ToggleRepositoryImpl

abstract class ConfigToggleRepositoryProvider {
    companion object {
        /**
         * A new repository is built per call, but all of them share the one DataStore the delegate
         * keeps per process.
         */
        fun createConfigToggleRepository(context: Context, configToggleDao: ConfigToggleQueries): ToggleRepositoryImpl =
             ToggleRepositoryImpl(configToggleDao, getDeveloperOptionsDataStore2(context))
    }
}
