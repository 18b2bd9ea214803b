/*
 * Keeps one sell config in Realm, refreshed from the remote API, and exposes its regions as the
 * session stream. refreshSession writes the config that observeSession later emits, so
 * observeSession emits nothing until a config is stored. isSessionActive depends only on the
 * AutoShipment feature toggle.
 */
package app.data

import app.network.ValdadexApi
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.selling.config.SellConfig
import com.valdadex.valdadex.models.selling.config.sellConfig
import io.realm.kotlin.Realm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import push.FeatureToggleService

class SellConfigRepository(
    private val remote: ValdadexApi,
    private val realm: Realm,
    private val configuration: FeatureToggleService,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), SellConfigRepositoryContract, SessionRepository {
    // Emits the stored sell config on every change, skipping updates where none is stored
    private fun observeSellConfig(): Flow<SellConfig> {
        return realm.query(SellConfig::class).first().asFlow().mapNotNull { it.obj }
    }

    override fun isSessionActive(): Boolean {
        return configuration.isEnabled(FeatureToggleService.FeatureToggle.AutoShipment)
    }

    override suspend fun refreshSession() {
        val response =
            callWithRetry { remote.getSellConfig() }
        // A failed call returns silently, keeping any stored config.
        if (!response.isSuccess) return
        // A response of any other shape also leaves Realm untouched.
        val data = (response.data as? com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse<*>)?.data as? com.valdadex.valdadex.data.entities.valdadex.sell.config.SellConfigData ?: return
        realm.safeWriteOne {
            sellConfig(data)
        }
    }

    override fun observeSession() = observeSellConfig().map { it.regions }
}
