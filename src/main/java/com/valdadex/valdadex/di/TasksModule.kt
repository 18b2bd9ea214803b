/*
 * Provides two distinct LogoutTask types from different packages: one is a component singleton,
 * the other is rebuilt on each injection.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.screens.logout.LogoutTask
import com.valdadex.valdadex.screens.logout.LogoutTaskImpl
import dagger.Binds
import dagger.Provides
import androidx.credentials.CredentialManager
import app.data.SettingsRepository
import push.AccountManager
import dagger.Module
import javax.inject.Singleton

@Module
abstract class TasksModule {
    @Binds
    @Singleton
    abstract fun logoutTask(logoutTask: LogoutTaskImpl): LogoutTask

    companion object {
        /**
         * Unscoped: a new app.logout.LogoutTaskImpl per request, from AccountManager, the
         * SettingsRepository bound in LocalModule, and CredentialManager.
         */
        @Provides
        fun appLogoutTask(accountManager: AccountManager, accountRepository: SettingsRepository,
                          credentialManager: CredentialManager): app.logout.LogoutTask =
            app.logout.LogoutTaskImpl(accountManager, accountRepository, credentialManager)
    }
}
