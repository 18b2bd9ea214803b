/*
 * Binds DraftRepository as DraftDataSource, so every injection of the interface yields one
 * repository instance per component.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.syi.drafts.DraftDataSource
import com.valdadex.valdadex.syi.drafts.DraftRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class DraftModule {

    @Binds
    @Singleton
    abstract fun draftDataSource(draftRepository: DraftRepository): DraftDataSource
}
