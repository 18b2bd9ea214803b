/*
 * Binds the shipping package's CharityRepository as the single CharityDataSource instance.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.syi.shipping.data.CharityRepository
import com.valdadex.valdadex.syi.shipping.domain.CharityDataSource
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class CharityModule {

    @Binds
    @Singleton
    abstract fun bindCharityDataSource(charityRepository: CharityRepository): CharityDataSource
}
