package com.valdadex.valdadex.di

import com.valdadex.valdadex.uiutils.SingleLiveEvent
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the app-wide ValdadexEvent stream.
 */
@Module
class EventModule {

    /**
     * Singleton so every injector posts to and observes the same instance.
     */
    @Singleton
    @Provides
    fun valdadexEvents() = SingleLiveEvent<ValdadexEvent>()

}
