/*
 * Supplies ExoPlayer data sources that read through a disk cache in cacheDir/exo, evicted
 * least-recently-used at 10 MiB. Cache misses go upstream through DefaultDataSourceFactory, with
 * HTTP requests using the app's user agent. getInstance keeps one instance, because a SimpleCache
 * directory can be opened by only one SimpleCache at a time.
 */
package com.valdadex.valdadex.util

import android.content.Context

import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util

import java.io.File

class CacheDataSourceFactory(context: Context) : DataSource.Factory {

    private val maxCacheSize: Long = 10 * 1024 * 1024
    /**
     * Passed to CacheDataSink as its fragment size, so cached data is split into files of at most
     * 10 MiB.
     */
    private val maxFileSize: Long = 10 * 1024 * 1024

    private val evictor = LeastRecentlyUsedCacheEvictor(10 * 1024 * 1024)
    private val databaseProvider = ExoDatabaseProvider(context)
    private val cacheDir = File(context.cacheDir, "exo")
    /**
     * Opening the cache locks its directory; constructing a second factory would open the same
     * folder again.
     */
    private val simpleCache = SimpleCache(cacheDir, evictor, databaseProvider)

    private val userAgent = Util.getUserAgent(context, context.packageName)
    private val baseDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
    /**
     * Non-HTTP URIs are handled here; HTTP and HTTPS requests go to baseDataSourceFactory.
     */
    private val defaultDatasourceFactory = DefaultDataSourceFactory(context, null, baseDataSourceFactory)

    override fun createDataSource(): CacheDataSource {
        // Reads come from the cache through FileDataSource and fall back to upstream, and the sink
        // writes fetched data into the cache. Readers wait on a locked cache span instead of
        // bypassing it, and a cache error switches the rest of the request to upstream.
        return CacheDataSource(
            simpleCache,
            defaultDatasourceFactory.createDataSource(),
            FileDataSource(),
            CacheDataSink(simpleCache, maxFileSize),
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null)
    }

    companion object {
        @Volatile
        private var INSTANCE: CacheDataSourceFactory? = null

        /**
         * Synchronized, so concurrent first calls cannot both construct a factory.
         */
        @Synchronized
        fun getInstance(context: Context): CacheDataSourceFactory {
            val instance = INSTANCE
            if (instance != null) {
                return instance
            }

            val inst = CacheDataSourceFactory(context)
            INSTANCE = inst
            return inst
        }
    }
}
