/*
 * Declares storing a country code, and loading or clearing it as CountryData flows.
 */
package app.data

import kotlinx.coroutines.flow.Flow

interface TokenRepository {
    suspend fun clearToken(): Flow<CountryData>

    suspend fun loadToken(): Flow<CountryData>

    suspend fun storeToken(countryCode: String)
}
