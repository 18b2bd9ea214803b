/*
 * Dagger module that binds UserDataSource to UserRepository. The binding has no scope, so its
 * lifetime follows whatever scope UserRepository declares.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.data.repositories.UserDataSource
import com.valdadex.valdadex.data.repositories.UserRepository
import dagger.Binds
import dagger.Module

@Module
abstract class UserModule {

    @Binds
    abstract fun bindUserDataSource(userRepository: UserRepository): UserDataSource
}
