/*
 * Supplies a BlockedMemberDao by pulling the database from its provider and passing it to the
 * account module's companion method. The database is fetched from the provider on every get, and
 * the result is checked for null before it is handed out.
 */
package com.valdadex.valdadex.di;

import com.valdadex.valdadex.data.local.BlockedMemberDao;
import com.valdadex.valdadex.data.local.ValdadexDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_Companion_BlockedMemberDaoFactory implements Factory<BlockedMemberDao> {
  /**
   * Kept as a provider rather than resolved at construction, so the database is only requested
   * when a DAO is actually needed.
   */
  private final Provider<ValdadexDatabase> valdadexDatabaseProvider;

  public AccountModule_Companion_BlockedMemberDaoFactory(
      Provider<ValdadexDatabase> valdadexDatabaseProvider) {
    this.valdadexDatabaseProvider = valdadexDatabaseProvider;
  }

  @Override
  public BlockedMemberDao get() {
    return blockedMemberDao(valdadexDatabaseProvider.get());
  }

  public static AccountModule_Companion_BlockedMemberDaoFactory create(
      Provider<ValdadexDatabase> valdadexDatabaseProvider) {
    return new AccountModule_Companion_BlockedMemberDaoFactory(valdadexDatabaseProvider);
  }

  public static BlockedMemberDao blockedMemberDao(ValdadexDatabase valdadexDatabase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no null DAO is passed on.
    return Preconditions.checkNotNullFromProvides(AccountModule.Companion.blockedMemberDao(valdadexDatabase));
  }
}
