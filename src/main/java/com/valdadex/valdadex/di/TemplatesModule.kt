/*
 * Binds TemplateRepository as the single TemplateDataSource per component, through a method named
 * draftDataSource.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.syi.TemplateDataSource
import com.valdadex.valdadex.syi.TemplateRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class TemplatesModule {

    @Binds
    @Singleton
    abstract fun draftDataSource(templateRepository: TemplateRepository): TemplateDataSource
}
