/*
 * Dagger module that binds LordaNoRepository as the LordaNoDataSource implementation, so injecting
 * the interface yields the repository.
 */
package com.valdadex.valdadex.screens.listing.lordano

import com.valdadex.valdadex.screens.listing.lordano.repository.LordaNoDataSource
import com.valdadex.valdadex.screens.listing.lordano.repository.LordaNoRepository
import dagger.Binds
import dagger.Module

@Module
abstract class LordaNoModule {

  @Binds
  abstract fun lordaNoDataSource(valdadexRepository: LordaNoRepository): LordaNoDataSource

}
