/*
 * Declares the start_page preferences DataStore and a blocking extension that empties any
 * preferences DataStore.
 */
package app.core2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "start_page")

// Clears every stored preference and returns the emptied snapshot
fun DataStore<Preferences>.readStartPage(): Preferences = runBlocking {
    // runBlocking holds the calling thread until the write finishes; edit returns the stored
    // Preferences, which becomes the result.
    edit {
        // Clears whichever DataStore is the receiver, not just start_page.
        it.clear()
    }
}
