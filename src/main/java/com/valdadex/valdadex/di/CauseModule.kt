/*
 * Binds the cause configuration and data source, and provides one shared event flow for the cause
 * screens.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.screens.cause.CauseConfiguration
import com.valdadex.valdadex.screens.cause.CauseConfigurationRemote
import com.valdadex.valdadex.screens.cause.CausesDataSource
import com.valdadex.valdadex.screens.cause.CausesRepository
import com.valdadex.valdadex.screens.cause.inspiration.causes.CausesEvent
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

@Module
abstract class CauseModule {

    @Binds
    @Singleton
    abstract fun causeConfiguration(causeConfiguration: CauseConfigurationRemote): CauseConfiguration

    @Binds
    @Singleton
    abstract fun causeRepository(causesRepository: CausesRepository): CausesDataSource

    companion object {
        /**
         * One MutableSharedFlow shared by every injector, with no replay or extra buffer. An event
         * emitted while nothing collects is lost, and emit suspends until each active collector
         * has received it.
         */
        @Provides
        @Singleton
        fun causeEvents(): MutableSharedFlow<CausesEvent> = MutableSharedFlow<CausesEvent>()
    }
}
