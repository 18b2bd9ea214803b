/*
 * Wires Contentful access into the Dagger graph: a Retrofit-built service aimed at Contentful's
 * CDN host, a DAO read from the shared ValdadexDatabase, and ContentfulRepository bound as the
 * ContentfulDataSource interface, each kept as one instance per component.
 */
package com.valdadex.valdadex.di

import com.google.gson.Gson
import com.valdadex.valdadex.data.local.ContentfulDao
import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.data.remote.ContentfulService
import com.valdadex.valdadex.data.repositories.ContentfulDataSource
import com.valdadex.valdadex.data.repositories.ContentfulRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
abstract class ContentfulModule {

    @Binds
    @Singleton
    abstract fun contentfulDataSource(
        contentfulRepository: ContentfulRepository,
    ): ContentfulDataSource

    companion object {

        @Provides
        @Singleton
        fun contentfulService(gson: Gson): ContentfulService {
            // Built with the injected Gson, so responses parse with the same Gson settings as the
            // rest of the graph; Retrofit generates the ContentfulService implementation.
            return Retrofit.Builder()
                .baseUrl("https://cdn.contentful.com")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ContentfulService::class.java)
        }

        /**
         * One DAO per component, obtained from the shared ValdadexDatabase.
         */
        @Provides
        @Singleton
        fun contentfulDao(valdadexDatabase: ValdadexDatabase): ContentfulDao {
            return valdadexDatabase.contentfulDao()
        }
    }

}
