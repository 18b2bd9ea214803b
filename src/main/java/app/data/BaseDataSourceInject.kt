/*
 * Holds the Gson instance, text resources, ApiService and ShippingRepository in one object, which
 * both repositories hand to their BaseDataSource parent; each getter returns its constructor
 * argument unchanged.
 */
package app.data

import app.network.ApiService
import app.text.TextResources
import com.google.gson.Gson

class BaseDataSourceInject(
    private val gson: Gson,
    private val resourceProvider: TextResources,
    private val authenticationService: ApiService,
    private val errorResolver: ShippingRepository) {
    fun getAuthenticationService(): ApiService {
        return authenticationService
    }
    fun getErrorResolver(): ShippingRepository {
        return errorResolver
    }
    fun getGson(): Gson {
        return gson
    }
    fun getResourceProvider(): TextResources {
        return resourceProvider
    }
}
