package com.valdadex.valdadex.di

import com.valdadex.valdadex.syi.shipping.data.RegionRepository
import com.valdadex.valdadex.syi.shipping.domain.RegionDataSource
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RegionModule {
    /**
     * Scoped binding: one RegionRepository for all consumers.
     */
    @Binds
    @Singleton
    abstract fun regionDataSource(regionRepository: RegionRepository): RegionDataSource
}
