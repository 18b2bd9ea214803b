/*
 * Binds the live-event repositories to their data-source interfaces as one instance each per
 * component, and provides a name-qualified countdown controller plus the reminders DAO from the
 * shared ValdadexDatabase.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.data.local.LiveRemindersDao
import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.screens.live.LiveDataSource
import com.valdadex.valdadex.screens.live.LiveReminderDataSource
import com.valdadex.valdadex.screens.live.LiveReminderRepository
import com.valdadex.valdadex.screens.live.LiveRepository
import com.valdadex.valdadex.util.CountDownController
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import javax.inject.Named

@Module
abstract class LiveModule {
    @Binds
    @Singleton
    abstract fun liveDataSource(liveRepository: LiveRepository): LiveDataSource

    /**
     * Injecting LiveReminderDataSource yields the single LiveReminderRepository instance.
     */
    @Binds
    @Singleton
    abstract fun liveRemindersDataSource(
        liveRemindersRepository: LiveReminderRepository
    ): LiveReminderDataSource


    companion object {
        @Provides
        @Named("Live Event Details")
        fun liveEventDetailsTicker(): CountDownController {
            return CountDownController("Live Event Details")
        }

        /**
         * Singleton DAO taken from the shared ValdadexDatabase.
         */
        @Provides
        @Singleton
        fun liveRemindersDao(valdadexDatabase: ValdadexDatabase): LiveRemindersDao {
            return valdadexDatabase.liveRemindersDao()
        }
    }

}
