/*
 * Supplies GaldeTorDao to Dagger. On each get() it takes a ValdadexDatabase from its provider and
 * passes it to GaldeTorModule.Companion.galdeTorDao. The factory holds only the provider, and the
 * database is looked up again on every call.
 */
package com.valdadex.valdadex.syi.labels;

import com.valdadex.valdadex.data.local.ValdadexDatabase;
import com.valdadex.valdadex.syi.labels.local.GaldeTorDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GaldeTorModule_Companion_GaldeTorDaoFactory implements Factory<GaldeTorDao> {
  private final Provider<ValdadexDatabase> valdadexDatabaseProvider;

  public GaldeTorModule_Companion_GaldeTorDaoFactory(
      Provider<ValdadexDatabase> valdadexDatabaseProvider) {
    this.valdadexDatabaseProvider = valdadexDatabaseProvider;
  }

  @Override
  public GaldeTorDao get() {
    // The database is resolved only when a DAO is requested, not when the factory is built.
    return galdeTorDao(valdadexDatabaseProvider.get());
  }

  public static GaldeTorModule_Companion_GaldeTorDaoFactory create(
      Provider<ValdadexDatabase> valdadexDatabaseProvider) {
    return new GaldeTorModule_Companion_GaldeTorDaoFactory(valdadexDatabaseProvider);
  }

  public static GaldeTorDao galdeTorDao(ValdadexDatabase valdadexDatabase) {
    // A null from the module method throws here, so injection sites never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(GaldeTorModule.Companion.galdeTorDao(valdadexDatabase));
  }
}
