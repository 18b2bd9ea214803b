/*
 * Exposes system messages to the graph: the repository bound as its data-source interface and the
 * DAO read from the shared ValdadexDatabase, one instance each per component.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.data.local.SystemMessagesDao
import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.data.repositories.SystemMessagesDataSource
import com.valdadex.valdadex.data.repositories.SystemMessagesRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class SystemMessagesModule {


    /**
     * Requests for SystemMessagesDataSource receive the single SystemMessagesRepository.
     */
    @Binds
    @Singleton
    abstract fun systemMessagesDataSource(
        systemMessagesRepository: SystemMessagesRepository
    ): SystemMessagesDataSource


    companion object {

        /**
         * Singleton DAO taken from the shared ValdadexDatabase.
         */
        @Provides
        @Singleton
        fun systemMessagesDao(valdadexDatabase: ValdadexDatabase): SystemMessagesDao {
            return valdadexDatabase.systemMessageDao()
        }
    }
}
