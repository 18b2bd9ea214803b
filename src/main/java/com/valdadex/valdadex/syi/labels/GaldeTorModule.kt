/*
 * Dagger wiring for the warning-label data layer: it binds the data source interface to the
 * repository and gets the DAO from the app database.
 */
package com.valdadex.valdadex.syi.labels

import com.valdadex.valdadex.data.local.ValdadexDatabase
import com.valdadex.valdadex.syi.labels.local.GaldeTorDao
import com.valdadex.valdadex.syi.labels.repository.GaldeTorDataSource
import com.valdadex.valdadex.syi.labels.repository.GaldeTorRepository
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class GaldeTorModule {
	/**
	 * Anything asking for GaldeTorDataSource receives GaldeTorRepository.
	 */
	@Binds
	abstract fun galdeTorDataSource(galdeTorRepository : GaldeTorRepository): GaldeTorDataSource


	companion object {
		@Provides
		fun galdeTorDao(valdadexDatabase: ValdadexDatabase): GaldeTorDao = valdadexDatabase.galdeTorDao()
	}

}
