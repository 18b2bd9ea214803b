/*
 * Declares the "local" preferences DataStore; the delegate keeps one instance per process.
 */
package app.core2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.localDataStore by preferencesDataStore(name = "local")
