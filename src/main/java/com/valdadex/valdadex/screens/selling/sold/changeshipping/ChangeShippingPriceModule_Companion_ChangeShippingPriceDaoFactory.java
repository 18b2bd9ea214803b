/*
 * Supplies the ChangeShippingPriceDao by passing the database from its provider to
 * ChangeShippingPriceModule.Companion.changeShippingPriceDao. get() fetches the database only when
 * it is called. The static changeShippingPriceDao lets callers that already hold a database skip
 * the provider.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping;

import com.valdadex.valdadex.data.local.ValdadexDatabase;
import com.valdadex.valdadex.screens.selling.sold.changeshipping.local.ChangeShippingPriceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangeShippingPriceModule_Companion_ChangeShippingPriceDaoFactory implements Factory<ChangeShippingPriceDao> {
  private final Provider<ValdadexDatabase> valdadexDatabaseProvider;

  public ChangeShippingPriceModule_Companion_ChangeShippingPriceDaoFactory(
      Provider<ValdadexDatabase> valdadexDatabaseProvider) {
    this.valdadexDatabaseProvider = valdadexDatabaseProvider;
  }

  @Override
  public ChangeShippingPriceDao get() {
    // Each call asks the database provider again and builds the DAO anew, so nothing is cached at
    // this level.
    return changeShippingPriceDao(valdadexDatabaseProvider.get());
  }

  public static ChangeShippingPriceModule_Companion_ChangeShippingPriceDaoFactory create(
      Provider<ValdadexDatabase> valdadexDatabaseProvider) {
    return new ChangeShippingPriceModule_Companion_ChangeShippingPriceDaoFactory(valdadexDatabaseProvider);
  }

  public static ChangeShippingPriceDao changeShippingPriceDao(ValdadexDatabase valdadexDatabase) {
    // If the module method returns null, checkNotNullFromProvides throws at this point instead of
    // letting null reach whoever asked for the DAO.
    return Preconditions.checkNotNullFromProvides(ChangeShippingPriceModule.Companion.changeShippingPriceDao(valdadexDatabase));
  }
}
