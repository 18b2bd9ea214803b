package com.valdadex.valdadex.di

import com.valdadex.valdadex.data.local.ContentDao
import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.data.repositories.ContentDataSource
import com.valdadex.valdadex.data.repositories.ContentRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class ContentModule {

    companion object {
        @Provides
        @Singleton
        fun contentDao(valdadexDatabase: ValdadexDatabase): ContentDao = valdadexDatabase.contentDao()
    }

    @Binds
    @Singleton
    abstract fun contentDataSource(contentRepository: ContentRepository): ContentDataSource

}
