/*
 * Base for repository data sources that turns Retrofit calls into Resource results. getResult
 * returns Success only for a successful response with a non-null body. Otherwise it builds an
 * Error from the server's JSON error body, the HTTP status message or the thrown exception. The
 * legacy helpers unwrap JsonObject results through ServiceManager.
 */
package com.valdadex.valdadex.data.repositories

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.evdelix.apimanager.GsonArray
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.util.Resource
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.Response

open class BaseDataSource(val resourceProvider: ResourceProvider) {

    /**
     * Shared Gson instance that parses error bodies in getResult.
     */
    protected val gson = Gson()

    /**
     * Runs the call and wraps its outcome in a [Resource], parsing Valdadex error bodies when present.
     */
    protected fun <T> getResult(call: () -> Response<T>): Resource<T> {
        try {
            val response = call.invoke()
            // A successful response with a null body, such as HTTP 204, falls through to the error
            // path below.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) return Resource.Success(body)
            }

            return response.errorBody()?.let {
                try {
                    // string() consumes the error body, so it can be read only once; a null
                    // message in the parsed response becomes an empty string.
                    val valdadexError = gson.fromJson(it.string(), ValdadexBaseResponse::class.java)
                    return Resource.Error(valdadexError.message ?: "", valdadexError.code)
                } catch (ex: Exception) {
                    // An error body that cannot be parsed is reported to Crashlytics, and the HTTP
                    // status message is used instead.
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    return Resource.Error(response.message())
                }
            } ?: Resource.Error(response.message())

        } catch (e: Exception) {
            // IO, timeout and unknown-host exceptions give the localized generic message; any
            // other exception is logged and its own message is returned.
            return if (isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
    }

    protected fun getGeneralErrorMessage(): String {
        return resourceProvider.getString(R.string.misc_generic_error)
    }

    /** Wraps the result in a GsonObject and extracts its data through ServiceManager. */
    protected fun getLegacyGsonObject(result: Resource<JsonObject>): GsonObject {
        return ServiceManager.getData(GsonObject(result.get()))
    }

    protected fun getLegacyGsonArray(result: Resource<JsonObject>): GsonArray {
        return ServiceManager.getDataArray(GsonObject(result.get()))
    }

    companion object {
        /**
         * Any IOException subclass, such as a socket timeout, counts as a network error.
         */
        fun isNetworkError(e: Exception): Boolean {
            return e is IOException || e is TimeoutException || e is UnknownHostException
        }
    }
}
