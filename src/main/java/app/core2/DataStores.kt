/*
 * Returns the context's "local" preferences DataStore, defined in LocalDataStoreHolder.
 */
package app.core2

import android.content.Context

abstract class DataStores {
    companion object {
        fun createLocalDataStore(context: Context) = context.localDataStore
    }
}
