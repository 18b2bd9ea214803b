/*
 * Dagger module that makes TrendingRepository the injected TrendingDataSource implementation.
 */
package com.valdadex.valdadex.screens.category.trending

import dagger.Binds
import dagger.Module

@Module
abstract class TrendingModule {
    @Binds abstract fun trendingDataSource(trendingRepository: TrendingRepository): TrendingDataSource
}
