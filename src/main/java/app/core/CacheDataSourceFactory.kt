/*
 * Builds media data sources that read through one on-disk cache of at most 10 MiB, kept in an
 * "exo" folder under the app cache directory, and fall back to network or local upstream sources.
 * getOrCreate gives out one shared instance per process, so only one SimpleCache ever opens that
 * folder. Each createDataSource call wraps a fresh upstream source around the same cache, evictor
 * and database provider.
 */
package app.core

import android.content.Context
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

class CacheDataSourceFactory(context: Context) : DataSource.Factory {
    companion object {
        @Volatile
        private var instance: CacheDataSourceFactory? = null

        @Synchronized
        fun getOrCreate(context: Context): CacheDataSourceFactory {
            // The lock makes the null check and the construction atomic, so two threads cannot
            // each build a cache on the same folder. The context passed after the first call is
            // ignored.
            var current = instance
            if (current == null) {
                current = CacheDataSourceFactory(context)
                instance = current
            }
            return current
        }
    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, and the least-recently-used evictor trims cached
     * content back to this total.
     */
    private val maxCacheBytes = 10 * 1024 * 1024L
    /**
     * The fragment size equals the whole cache size, so a resource is written as a single cache
     * file unless it is larger than 10 MiB.
     */
    private val fragmentSize = maxCacheBytes
    private val evictor = LeastRecentlyUsedCacheEvictor(maxCacheBytes)
    private val databaseProvider = StandaloneDatabaseProvider(context)
    private val cacheDir = File(context.cacheDir, "exo")
    private val cache = SimpleCache(cacheDir, evictor, databaseProvider)
    private val userAgent = Util.getUserAgent(context, context.packageName)
    private val httpFactoryBuilder = DefaultHttpDataSource.Factory().apply { setUserAgent(userAgent) }
    private val upstreamFactory = DefaultDataSource.Factory(context, httpFactoryBuilder)
    override fun createDataSource(): CacheDataSource {
        // Reads wait while another reader holds the same cache key. After a cache error, later
        // open/read/close cycles bypass the cache. The final null means no event listener.
        return CacheDataSource(
            cache,
            upstreamFactory.createDataSource(),
            FileDataSource(),
            CacheDataSink(cache, fragmentSize),
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }
}
