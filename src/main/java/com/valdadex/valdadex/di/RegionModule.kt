/*
 * Binds RegionRepository as the region data source and provides the SessionRepository, both as one
 * instance per component.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.syi.shipping.data.RegionRepository
import com.valdadex.valdadex.syi.shipping.domain.RegionDataSource
import dagger.Binds
import dagger.Provides
import app.data.BaseDataSourceInject
import app.data.SellConfigRepository
import app.data.SessionRepository
import app.network.ValdadexApi
import io.realm.kotlin.Realm
import push.FeatureToggleService
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RegionModule {
    @Binds
    @Singleton
    abstract fun regionDataSource(regionRepository: RegionRepository): RegionDataSource

    companion object {
        /**
         * SessionRepository is implemented by SellConfigRepository, combining ValdadexApi, Realm,
         * FeatureToggleService and BaseDataSourceInject; as a singleton, all consumers share it.
         */
        @Provides
        @Singleton
        fun sessionRepository(remote: ValdadexApi, realm: Realm, configuration: FeatureToggleService,
                              inject: BaseDataSourceInject): SessionRepository = SellConfigRepository(remote, realm, configuration, inject)
    }
}
