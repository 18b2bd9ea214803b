/*
 * Works out the active currency code and exposes exchange rates for it, built from listing
 * updates. Three flows run eagerly on the main dispatcher and each replays its last value. The
 * first shares the listing currencies. The second resolves the code from the user store or a
 * preference, then validates it. The third switches to the rates for each new code. Updates go to
 * the preference when there is no current user. Otherwise they are written to Realm and reverted
 * if the account repository refuses them.
 */
package app.data

import io.realm.kotlin.Realm
import android.content.res.Resources
import app.core.AttributeValues
import app.prefs.DataStorePrefs
import app.prefs.UserRepository
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import app.realm.util.safeWriteOne
import com.valdadex.valdadex.models.config.Config
import com.valdadex.valdadex.models.config.Currency as ConfigCurrency
import push.AccountManager
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

class CurrencyRepositoryImpl(
    private val localStore: DataStorePrefs,
    private val userDao: UserRepository,
    private val accountManager: AccountManager,
    private val accountRepository: SettingsRepository,
    private val valdadexRepository: ListingFlowRepository,
    private val realm: Realm
) : CurrencyRepository {

    companion object CurrencyDefaults {
        /**
         * Uses the currency of the first system locale. Currency.getInstance throws
         * IllegalArgumentException for a locale with no currency region, and that case falls back
         * to "SEK".
         */
        fun localeCurrencyCode(): String =
            try {
                Currency.getInstance(Resources.getSystem().configuration.locales[0]).currencyCode
            } catch (e: IllegalArgumentException) {
                "SEK"
            }
    }

    private val currencyFlow: SharedFlow<List<ConfigCurrency>> =
        valdadexRepository.observeListingUpdates()
            .shareIn(CoroutineScope(Dispatchers.Main), SharingStarted.Eagerly, replay = 1)

    private val currencyCodeFlow: SharedFlow<String> = buildCurrencyFlow()

    /**
     * transformLatest cancels collection for the previous code as soon as a new one arrives, so
     * only rates for the current code are emitted. replay = 1 gives late collectors the last rate
     * straight away.
     */
    private val rateFlow: SharedFlow<CurrencyRate> = currencyCodeFlow
        .transformLatest { code -> emitAll(mapRates(currencyFlow, code)) }
        .distinctUntilChanged()
        .shareIn(CoroutineScope(Dispatchers.Main), SharingStarted.Eagerly, replay = 1)

    private fun buildCurrencyFlow(): SharedFlow<String> =
        combine(
            userDao.observeMeUsers(),
            localStore.getString("currency", "")
                .map { value -> value.ifEmpty { CurrencyDefaults.localeCurrencyCode() } }
        ) { users, currency ->
            when {
                // The preference, or the locale code when it is empty, is used only while there
                // are no users. Once a user exists, the first user's code wins, and a null code
                // falls back to the locale.
                users.isEmpty() -> currency
                else -> {
                    val user = users.first()
                    user.localizationCurrencyCode ?: CurrencyDefaults.localeCurrencyCode()
                }
            }
        }.map(::validateCurrency)
            .shareIn(CoroutineScope(Dispatchers.Main), SharingStarted.Eagerly, 1)

    /**
     * Any code not in the known list, such as an empty string, becomes "SEK".
     */
    private fun validateCurrency(code: String): String =
        if (AttributeValues.CurrencyCodes.INSTANCE.allCurrencies.contains(code)) code
        else "SEK"

    /**
     * A non-null code skips the resolved code and builds a separate rate flow from the shared
     * listing currencies.
     */
    override fun getCurrencyExchange(currencyCode: String?): Flow<CurrencyRate> =
        if (currencyCode != null) mapRates(currencyFlow, currencyCode)
        else rateFlow

    override fun observeCurrencies(): Flow<String> = currencyCodeFlow

    override suspend fun refreshCurrencyRates(currencyCode: String?) {
        val user = accountManager.currentUser
        // Without a current user only the preference changes. It takes effect only while
        // observeMeUsers emits an empty list.
        if (user == null) {
            localStore.setString("currency", currencyCode)
            return
        }
        val previousCurrency = user.localizationCurrencyCode
        // findLatest resolves the live object inside the write transaction. If the user is not
        // found in this realm, the result is null.
        val updatedUser = realm.safeWriteOne {
            val latestUser = findLatest(user)
            latestUser?.apply { localizationCurrencyCode = currencyCode }
        }
        // A null code is sent as an empty string.
        val accepted = accountRepository.setPhone(currencyCode.orEmpty())
        if (accepted) {
            return
        }
        // Restore the previous currency when the account repository does not accept the change
        realm.safeWrite {
            val latestUser = copyToRealmOrNull(updatedUser)
            latestUser?.apply { localizationCurrencyCode = previousCurrency }
        }
    }

    private fun mapRates(flow: Flow<List<ConfigCurrency>>, code: String): Flow<CurrencyRate> =
        flow.map { rates ->
            val rate = Config.getRate(code, rates)
            // A rate of -1 from Config.getRate yields SEK at 1, so collectors receive SEK rather
            // than the requested code.
            when (rate) {
                -1f -> CurrencyRate("SEK", 1f)
                else -> CurrencyRate(code, rate)
            }
        }.distinctUntilChanged()
}
