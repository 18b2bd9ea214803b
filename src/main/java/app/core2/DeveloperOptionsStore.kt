/*
 * Declares the developer_option_toggles preferences store and exposes it through one public
 * function.
 */
package app.core2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Private, so other files reach it only via getDeveloperOptionsDataStore2.
 */
private val Context.developerOptionsDataStore by preferencesDataStore(name = "developer_option_toggles")

fun getDeveloperOptionsDataStore2(context: Context) = context.developerOptionsDataStore
