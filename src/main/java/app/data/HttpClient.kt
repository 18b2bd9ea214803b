/*
 * Declares a suspending HTTP client whose calls all return a ResultState; get, post and put take
 * an optional ParamsMap that defaults to null.
 */
package app.data

import app.core.ResultState

interface HttpClient {
    suspend fun delete(url: String): ResultState<*>

    suspend fun get(url: String, params: ParamsMap? = null): ResultState<*>

    suspend fun post(url: String, params: ParamsMap? = null): ResultState<*>

    suspend fun put(url: String, params: ParamsMap? = null): ResultState<*>

    suspend fun uploadBytes(url: String, bytes: ByteArray): ResultState<*>
}
