/*
 * Keeps a local Realm cache of the user's referral code and referral configuration and exposes the
 * pair as one reactive value. A refresh fetches both from the remote API at the same time. Each
 * fetch writes its own Realm object on success and deletes it on failure. The observer joins the
 * two cached objects, so it emits a full ReferralInfo only after both have been stored, and null
 * whenever either one is cleared.
 */
package app.data

import app.core.ResultState
import app.network.ValdadexApi
import app.realm.util.safeWrite
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.entities.valdadex.referral.ReferralCodeData
import com.valdadex.valdadex.data.entities.valdadex.referral.ReferralConfigurationData
import com.valdadex.valdadex.models.referral.ReferralCode
import com.valdadex.valdadex.models.referral.ReferralConfiguration
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ReferralRepository(
    private val remote: ValdadexApi,
    private val realm: Realm,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject), NotificationRepository {

    override fun observeNotifications(): Flow<ReferralInfo?> {
        // Only the first stored ReferralCode is used, and the query re-emits on each change, so
        // writes from fetchCodeAndSave reach observers.
        val codeFlow = realm.query(ReferralCode::class).find().asFlow().map { it.list.firstOrNull() }
        val configFlow = realm.query(ReferralConfiguration::class).find().asFlow().map { it.list.firstOrNull() }
        // combine re-runs whenever either flow emits, and distinctUntilChanged then drops a result
        // equal to the previous one.
        return combine(codeFlow, configFlow) { code, config ->
            if (code == null || config == null) return@combine null
            ReferralInfo(
                referralCode = code.referralCode,
                referralCodeAmount = code.amount,
                referrerAmount = config.referrerAmount,
                receiverAmount = config.receiverAmount,
                conditions = config.conditions
            )
        }.distinctUntilChanged()
    }

    // Refreshes the referral code and configuration in parallel; true only if both succeeded.
    override suspend fun markNotificationsRead(): Boolean = withContext(Dispatchers.IO) {
        val results = listOf(
            async { fetchCodeAndSave() },
            async { fetchConfigurationAndSave() },
        ).awaitAll()
        results.all { it }
    }

    private suspend fun fetchCodeAndSave(): Boolean = withContext(Dispatchers.IO) {
        val result = callWithRetry { remote.getReferralCode() }
        realm.safeWrite {
            // Any non-success state deletes every cached ReferralCode, so observers see null
            // instead of a stale code.
            when (result) {
                is ResultState.SuccessState -> {
                    val data = (result.successData as? ValdadexBaseResponse<*>)?.data as? ReferralCodeData
                    if (data != null) {
                        copyToRealm(ReferralCode().apply {
                            // A null code returns from the write block, so nothing is stored and
                            // any earlier row stays, yet the function still returns true because
                            // its result depends only on the call state.
                            referralCode = data.referralCode ?: return@safeWrite
                            amount = data.amount
                        }, UpdatePolicy.ALL)
                    }
                }
                else -> delete(ReferralCode::class)
            }
        }
        result is ResultState.SuccessState
    }

    private suspend fun fetchConfigurationAndSave(): Boolean = withContext(Dispatchers.IO) {
        val result = callWithRetry { remote.getReferralConfiguration() }
        realm.safeWrite {
            when (result) {
                is ResultState.SuccessState -> {
                    val responseData = (result.successData as? ValdadexBaseResponse<*>)?.data as? ReferralConfigurationData
                    if (responseData != null) {
                        copyToRealm(ReferralConfiguration().apply {
                            // Every save uses id 0, and UpdatePolicy.ALL updates an existing
                            // object with the same primary key instead of adding another.
                            id = 0
                            referrerAmount = responseData.referrerAmount
                            receiverAmount = responseData.receiverAmount
                            // A null conditions value is stored as an empty string.
                            conditions = responseData.conditions ?: ""
                        }, UpdatePolicy.ALL)
                    }
                }
                else -> delete(ReferralConfiguration::class)
            }
        }
        result is ResultState.SuccessState
    }
}
