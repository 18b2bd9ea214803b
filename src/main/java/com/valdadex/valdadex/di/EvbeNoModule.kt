/*
 * Dagger module that binds the EvbeNo configuration and data-source interfaces to
 * EvbeNoConfigurationLocal and EvbeNoRepository. Both bindings are singletons, so every injection
 * point in the component shares one instance of each.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.screens.evbeno.EvbeNoConfiguration
import com.valdadex.valdadex.screens.evbeno.EvbeNoConfigurationLocal
import com.valdadex.valdadex.screens.evbeno.EvbeNoDataSource
import com.valdadex.valdadex.screens.evbeno.EvbeNoRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class EvbeNoModule {
    @Binds
    @Singleton
    abstract fun evbeNoConfiguration(evbeNoConfiguration: EvbeNoConfigurationLocal): EvbeNoConfiguration

    @Binds
    @Singleton
    abstract fun evbeNoDataSource(evbeNoRepository: EvbeNoRepository): EvbeNoDataSource
}
