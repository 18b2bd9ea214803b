/*
 * Forwards maintenance requests to injected collaborators. Toggle refresh and server clock sync
 * pass straight through, while clearing previous searches runs on the IO dispatcher and its result
 * then goes to the database cleanup.
 */
package app.maintenance2

import app.data.PreviousSearchRepository
import app.push.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import push.DatabaseMaintenance
import push.ServerClock
import push.TogglesRepository

class MaintenanceRunner(
    private val funFactsManager: TogglesRepository,
    private val previousSearchRepository: PreviousSearchRepository,
    private val serverTimeManager: ServerClock,
    private val dbMaintenanceManager: DatabaseMaintenance,
) {
    suspend fun refreshFunFacts() {
        funFactsManager.refreshToggles()
    }

    suspend fun syncServerTime(callback: ResultCallback) {
        serverTimeManager.syncServerTime(callback)
    }

    suspend fun refreshSearchHistory() {
        // The clear finishes on IO before runCleanup runs, so the cleanup only ever receives a
        // completed result.
        val results = withContext(Dispatchers.IO) {
            previousSearchRepository.clearPreviousSearches()
        }
        dbMaintenanceManager.runCleanup(false, results)
    }
}
