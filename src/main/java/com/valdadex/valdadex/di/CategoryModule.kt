package com.valdadex.valdadex.di

import com.valdadex.valdadex.managers.CategoryDataSource
import com.valdadex.valdadex.managers.CategoryRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class CategoryModule {

    /**
     * Every CategoryDataSource injection receives the one shared CategoryRepository.
     */
    @Binds
    @Singleton
    abstract fun categoryDataSource(categoryRepository: CategoryRepository): CategoryDataSource
}
