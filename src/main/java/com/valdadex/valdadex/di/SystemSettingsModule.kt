package com.valdadex.valdadex.di

import android.content.Context
import android.os.PowerManager
import com.valdadex.valdadex.screens.settings.notification.AndroidSystemSettings
import com.valdadex.valdadex.screens.settings.notification.SystemSettings
import dagger.Binds
import app.core.RateManager
import push.FeatureToggleService
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The device's notification and battery settings, and the channel on which an arriving test push
 * is reported, for the notification troubleshooting screen.
 */
@Module
abstract class SystemSettingsModule {

    @Binds
    abstract fun systemSettings(androidSystemSettings: AndroidSystemSettings): SystemSettings

    companion object {

        @Provides
        fun powerManager(@ApplicationContext context: Context): PowerManager =
            context.getSystemService(Context.POWER_SERVICE) as PowerManager

        /**
         * One flow for the process: PushReceiver emits when a test push arrives, and the
         * troubleshooting view model waits for the next emission after it asked for one. Nothing is
         * replayed, so an old test push never answers a new check; the buffer of one lets the
         * receiver emit without suspending.
         */
        @Provides
        @Singleton
        fun testNotifications(): MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)

        /** Asks for an in-app review where the feature toggles allow it. */
        @Provides
        fun rateManager(configuration: FeatureToggleService): RateManager = RateManager(configuration)
    }
}
