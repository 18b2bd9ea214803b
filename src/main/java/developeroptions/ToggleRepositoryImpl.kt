/*
 * Stores Boolean overrides for debug flags in a Preferences DataStore and passes feature toggle
 * syncing on to the config toggle queries. Every DebugFlag method builds its Boolean preference
 * key from toggle.key, so reads, observations and writes for the same flag share one entry.
 * setOverride writes the value that readFlag, observeFlag and observeFlags read back later. A key
 * that was never written reads as null.
 */
package developeroptions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.core.persistentListOf
import app.core.transformToPersistentList
import app.extensions.isTrue
import app.prefs.ConfigToggleQueries
import developeroptions.DebugFlagRepository.DebugFlag
import push.FeatureToggleService.FeatureToggle
import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ToggleRepositoryImpl(
    private val configToggleDao: ConfigToggleQueries,
    private val developerOptionsDataStore: DataStore<Preferences>,
) : FlagOverrideSource {

    override suspend fun syncFlag(
        toggle: FeatureToggle,
        arg1: Boolean?,
        arg2: Boolean?,
    ) {
        // Both nullable values are passed through unchanged, without any check or merging.
        configToggleDao.updateToggle(toggle, arg1, arg2)
    }

    override suspend fun readFlag(toggle: DebugFlag): Boolean {
        val keyName = booleanPreferencesKey(toggle.key)
        // Only the first snapshot is taken. An absent key or an empty flow gives false, because
        // the result is compared with == true.
        return developerOptionsDataStore.data.map {
            it[keyName]
        }.firstOrNull() == true
    }


    override fun observeFlag(toggle: DebugFlag): Flow<Boolean> {
        val keyName = booleanPreferencesKey(toggle.key)
        return developerOptionsDataStore.data.map {
            it[keyName].isTrue()
        }
    }

    override suspend fun setOverride(toggle: DebugFlag, enabled: Boolean) {
        val keyName = booleanPreferencesKey(toggle.key)
        // edit applies the write atomically and suspends until it is persisted, so later reads see
        // the new value.
        developerOptionsDataStore.edit {
            it[keyName] = enabled
        }
    }

    override fun observeFlags(
        vararg toggles: DebugFlag,
    ): Flow<PersistentList<Pair<DebugFlag, Boolean?>>> {
        // An empty argument list yields one empty list without reading the DataStore.
        if (toggles.isEmpty()) {
            return flowOf(persistentListOf())
        }
        // The keys are built once here, not on every DataStore emission.
        val originalPairs = toggles.map { toggle ->
            toggle to booleanPreferencesKey(toggle.key)
        }
        return developerOptionsDataStore.data.map { prefs ->
            val mapper: (Pair<DebugFlag, Preferences.Key<Boolean>>) -> Pair<DebugFlag, Boolean?> =
                { (debugFlag, keyName) -> debugFlag to prefs[keyName] }
            // Each emission re-reads every key, and an unset flag is paired with null.
            originalPairs.transformToPersistentList(mapper)
        }
    }
}
