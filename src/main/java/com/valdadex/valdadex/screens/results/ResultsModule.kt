/*
 * Dagger module that binds the results repository and Realm data store to their interfaces and
 * provides a countdown controller for the results screen.
 */
package com.valdadex.valdadex.screens.results

import com.valdadex.valdadex.screens.results.local.ResultsRealmDao
import com.valdadex.valdadex.screens.results.local.ResultsRealmDataStore
import com.valdadex.valdadex.screens.results.repository.ResultsDataSource
import com.valdadex.valdadex.screens.results.repository.ResultsRepository
import com.valdadex.valdadex.util.CountDownController
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
abstract class ResultsModule {

    @Binds
    abstract fun resultsDataSource(resultsRepository: ResultsRepository): ResultsDataSource

    @Binds
    abstract fun resultsRealmDao(resultsRealmDataStore: ResultsRealmDataStore): ResultsRealmDao

    companion object {

        @Provides
        @Named("Results Fragment")
        fun resultsTicker(): CountDownController {
            return CountDownController("Results Fragment")
        }
    }

}
