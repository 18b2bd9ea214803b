/*
 * Fetches the app config from the remote API, stores it in Realm and exposes the stored config as
 * flows. fetchConfig2 calls getConfig through callWithRetry. On success, saveConfigResponse writes
 * the config into Realm and copies region, links and toggles into AppConfig and the toggle writer.
 * It then reads the first stored Config back from Realm. Saving must run before that read, so that
 * the read sees the fresh data. The two observe methods read only from Realm, so they pick up
 * whatever fetchConfig2 writes.
 */
package app.data

import app.core.ResultState
import app.core.asPersistentListFlow
import app.network.ValdadexApi
import push.AppConfig
import push.TogglesV2Source
import io.realm.kotlin.Realm
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.config.ConfigData
import com.valdadex.valdadex.models.config.Config
import com.valdadex.valdadex.models.config.Currency
import com.valdadex.valdadex.models.config.config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class ConfigRepository(
    private val remoteDataSource: ValdadexApi,
    private val realm: Realm,
    private val configWriter: TogglesV2Source,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), ListingFlowRepository {

    companion object {
        // Default currencies used when no data is available
        private val defaultCurrencies = listOf(
            Currency().apply {
                code = "SEK"
                rate = 1.0f
            }
        )
    }

    private suspend fun saveConfigResponse(
        data: ValdadexBaseResponse<ConfigData>
    ) {
        // A response without data returns before any write, so Realm and AppConfig keep their
        // previous values, and fetchConfig2 then returns the older stored Config.
        val confData = data.data ?: return
        realm.safeWrite {
            config(confData) //this saves the config obj in realm
        }
        // The region is only overwritten when the response carries one; a null keeps the previous
        // global value.
        confData.firebaseFunctionsRegion?.let {
            AppConfig.region = it
        }

        confData.links?.run {
            AppConfig.WebLink.applyLinks(this)  //This picks out the links from the config obj
        }
        confData.toggles?.run {
            configWriter.saveToggles(this)   //picks out some toggles
        }
    }

    /**
     * On success the result carries the Config read back from Realm, not the network response
     * object.
     */
    suspend fun fetchConfig2(): ResultState<*> {
        val msgInit = "Error in ValdadexRepo#fetchConfig()"

        val result = callWithRetry {    //Gets the config data from the wrapper
            remoteDataSource.getConfig()
        }

        return when (result) {

            is ResultState.SuccessState<*> -> {

                // Generics are erased, so at runtime this cast only checks for
                // ValdadexBaseResponse; the ConfigData type argument is assumed.
                @Suppress("UNCHECKED_CAST")
                val response = result.successData as ValdadexBaseResponse<ConfigData>? // getting the data

                response ?:
                return ResultState.ErrorState(
                    "$msgInit, data is null."
                )  //if the data is null then get an err.

                saveConfigResponse(data = response)   //saves the config response

                // firstOrNull turns an empty Config table into an ErrorState instead of a crash.
                val confData =               //This fetches the stored config data
                    realm.query(Config::class).find().firstOrNull()
                        ?:return ResultState.ErrorState(
                            "$msgInit, response is null."
                        )

                ResultState.SuccessState(successData = confData)
            }

            is ResultState.ErrorState -> ResultState.ErrorState(
                result.errorMessage ?: "$msgInit, message is null."
            )

            else -> ResultState.ErrorState("$msgInit, when fetching /config")
        }
    }

    /**
     * LoadingState is emitted before the Realm query, and flowOn runs both the query and the
     * emissions on the IO dispatcher.
     */
    override fun observeListingFlow(): Flow<ResultState<*>> {
        return flow {
            emit(ResultState.LoadingState)
            // mapNotNull drops emissions where no Config object exists, so collectors stay on
            // LoadingState until a config is stored.
            val listingsFlow =
                realm.query(Config::class).first().asFlow()
                    .mapNotNull { it.obj }
                    .map { ResultState.SuccessState(successData = it) }
            emitAll(listingsFlow)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Both an empty table and a Config whose currencies are null fall back to the single SEK entry
     * with rate 1.0.
     */
    override fun observeListingUpdates(): Flow<List<Currency>> =
        realm.query(Config::class).asPersistentListFlow()
            .map { configs ->
                if (configs.isEmpty()) {
                    defaultCurrencies
                } else {
                    configs.firstOrNull()?.currencies ?: defaultCurrencies
                }
            }
}
