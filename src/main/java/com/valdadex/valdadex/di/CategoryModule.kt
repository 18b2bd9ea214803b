/*
 * Provides the category and search-builder layer over realm-kotlin. A prefs SearchRepository feeds
 * SearchDataSource, which feeds PersonalAttributeRepository, and that is bound as the
 * SearchAutoApplyService that AppModule's SearchRepository consumes.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.managers.CategoryDataSource
import com.valdadex.valdadex.managers.CategoryRepository
import dagger.Binds
import dagger.Provides
import app.data.BaseDataSourceInject
import app.data.CategoryDataSourceImpl
import app.data.CategoryHistoryApi
import app.network.ValdadexApi
import app.prefs.ProductCategoryQueries
import app.data.PersonalAttributeRepository
import app.data.SearchAutoApplyService
import app.data.SearchBuilderRepository
import app.data.SearchDataSource
import app.prefs.SearchRepository
import push.UserSessionStore
import io.realm.kotlin.Realm
import dagger.Module
import javax.inject.Singleton

@Module
abstract class CategoryModule {

    @Binds
    @Singleton
    abstract fun categoryDataSource(categoryRepository: CategoryRepository): CategoryDataSource

    companion object {
        /**
         * Builds its own ProductCategoryQueries on the same realm and passes it in alongside the
         * realm itself.
         */
        @Provides
        @Singleton
        fun categoryHistoryApi(realm: Realm, remote: ValdadexApi, inject: BaseDataSourceInject): CategoryHistoryApi =
            CategoryDataSourceImpl(realm, ProductCategoryQueries(realm), remote, inject)

        /**
         * Unscoped, yet searchBuilderRepository is a singleton, so that repository keeps the first
         * instance while any other consumer gets a new one.
         */
        @Provides
        fun prefsSearchRepository(realm: Realm): SearchRepository = SearchRepository(realm)

        @Provides
        @Singleton
        fun searchBuilderRepository(local: SearchRepository, realm: Realm, inject: BaseDataSourceInject): SearchBuilderRepository =
            SearchDataSource(local, realm, inject)

        @Provides
        @Singleton
        fun searchAutoApplyService(realm: Realm, search: SearchBuilderRepository, session: UserSessionStore, inject: BaseDataSourceInject): SearchAutoApplyService =
            PersonalAttributeRepository(realm, search, session, inject)
    }
}
