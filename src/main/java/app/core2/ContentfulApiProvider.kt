/*
 * Builds a Retrofit-backed RemoteDataSource pointed at the Contentful CDN, decoding JSON with the
 * supplied Gson.
 */
package app.core2

import app.network.RemoteDataSource
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class ContentfulApiProvider {
    companion object {
        /**
         * Nothing is cached: every call builds a new Retrofit and a new proxy, so callers keep the
         * result.
         */
        fun createApi(gson: Gson): RemoteDataSource = Retrofit.Builder().baseUrl("https://cdn.contentful.com").addConverterFactory(GsonConverterFactory.create(gson)).build().create(RemoteDataSource::class.java)
    }
}
