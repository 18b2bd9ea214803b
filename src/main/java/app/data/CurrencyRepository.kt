/*
 * Currency exchange streams and refresh; getCurrencyExchange's currencyCode defaults to null when
 * omitted.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface CurrencyRepository {
    fun getCurrencyExchange(currencyCode: String? = null): Flow<CurrencyRate>

    fun observeCurrencies(): Flow<String>

    suspend fun refreshCurrencyRates(currencyCode: String?)
}
