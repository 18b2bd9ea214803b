/*
 * Mirrors feature toggles into ConfigToggle records in Realm through three paths: a key-sorted
 * flow for reading, per-key local override updates, and a sync that replaces the stored set. Both
 * writes look a toggle up by key inside safeWrite and create it through getOrCreate when it is
 * missing.
 */
package app.prefs

import app.core.asListFlow
import app.core.getOrCreate
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.config.TogglesV2Data
import com.valdadex.valdadex.models.config.ConfigToggle
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.flow.Flow
import push.FeatureToggleService.FeatureToggle

class ConfigToggleQueries(private val realm: Realm) {

    fun toggles(): Flow<List<ConfigToggle>> =
        realm.query<ConfigToggle>("TRUEPREDICATE")
            .sort("key", Sort.ASCENDING)
            .asListFlow()

    /**
     * A null argument leaves that field as stored, so either override can be set alone. A toggle
     * created here starts with enabled set to false.
     */
    suspend fun updateToggle(
        feature: FeatureToggle,
        overridingLocally: Boolean?,
        localOverrideValue: Boolean?
    ) {
        realm.safeWrite {
            val toggle = getOrCreate(query<ConfigToggle>("key == $0", feature.key).first(), {
                ConfigToggle().apply {
                    key = feature.key
                    enabled = false
                }
            })

            overridingLocally?.let { toggle.overridingLocally = it }
            localOverrideValue?.let { toggle.localOverrideValue = it }
        }
    }

    suspend fun syncToggles(toggles: Map<FeatureToggle, TogglesV2Data.Enabled?>) {
        realm.safeWrite {
            val featureToggleKeys = toggles.keys.map { it.key }
            // Deletes toggles whose key is absent from the incoming map before the upsert, so the
            // stored keys end up matching the map's keys.
            delete(query<ConfigToggle>("NOT key IN $0", featureToggleKeys))
            toggles.forEach { (toggle, enabled) ->
                val configToggle =
                    getOrCreate(query<ConfigToggle>("key == $0", toggle.key).first(), {
                        ConfigToggle().apply {
                            key = toggle.key
                        }
                    })

                // A null Enabled entry is stored as false.
                configToggle.enabled = enabled?.isEnabled ?: false
            }
        }
    }
}
