package com.valdadex.valdadex.di

import com.valdadex.valdadex.data.local.BlockedMemberDao
import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.data.repositories.AccountRepository
import com.valdadex.valdadex.data.repositories.BlockedMemberDataSource
import com.valdadex.valdadex.data.repositories.BlockedMemberRepository
import com.valdadex.valdadex.screens.settings.AccountDetailsLocal
import com.valdadex.valdadex.screens.settings.AccountDetailsLocalImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class AccountModule {

    companion object {

        /**
         * The DAO comes from the singleton ValdadexDatabase, so every consumer shares one database
         * instance.
         */
        @Provides
        @Singleton
        fun blockedMemberDao(valdadexDatabase: ValdadexDatabase): BlockedMemberDao = valdadexDatabase.blockedMemberDao()

    }

    @Binds
    @Singleton
    abstract fun accountDetailsLocal(accountDetailsLocal: AccountDetailsLocalImpl): AccountDetailsLocal

    @Binds
    @Singleton
    abstract fun accountDataSource(accountRepository: AccountRepository): AccountDataSource

    @Binds
    @Singleton
    abstract fun blockedMembersDataSource(blockedMembersRepository: BlockedMemberRepository): BlockedMemberDataSource

}
