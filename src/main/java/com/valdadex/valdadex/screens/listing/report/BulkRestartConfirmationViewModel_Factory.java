/*
 * Builds BulkRestartConfirmationViewModel for Dagger from four providers: a saved state handle, a
 * media player helper, an account data source and a selling manager. create wraps the providers,
 * and get resolves each of them and passes the values to newInstance, which calls the constructor
 * directly.
 */
package com.valdadex.valdadex.screens.listing.report;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.data.repositories.AccountDataSource;
import com.valdadex.valdadex.managers.SellingManager;
import com.valdadex.valdadex.util.MediaPlayerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BulkRestartConfirmationViewModel_Factory implements Factory<BulkRestartConfirmationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MediaPlayerUtil> mediaPlayerUtilProvider;

  private final Provider<AccountDataSource> accountDataSourceProvider;

  private final Provider<SellingManager> sellingManagerProvider;

  public BulkRestartConfirmationViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider,
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<SellingManager> sellingManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.mediaPlayerUtilProvider = mediaPlayerUtilProvider;
    this.accountDataSourceProvider = accountDataSourceProvider;
    this.sellingManagerProvider = sellingManagerProvider;
  }

  @Override
  public BulkRestartConfirmationViewModel get() {
    // Each call asks every provider again, so each returned view model is new and gets whatever
    // instances the providers hand out at that moment.
    return newInstance(savedStateHandleProvider.get(), mediaPlayerUtilProvider.get(), accountDataSourceProvider.get(), sellingManagerProvider.get());
  }

  public static BulkRestartConfirmationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MediaPlayerUtil> mediaPlayerUtilProvider,
      Provider<AccountDataSource> accountDataSourceProvider,
      Provider<SellingManager> sellingManagerProvider) {
    return new BulkRestartConfirmationViewModel_Factory(savedStateHandleProvider, mediaPlayerUtilProvider, accountDataSourceProvider, sellingManagerProvider);
  }

  /**
   * Takes already-resolved values for callers outside the provider path; the argument order must
   * match the view model's constructor.
   */
  public static BulkRestartConfirmationViewModel newInstance(SavedStateHandle savedStateHandle,
      MediaPlayerUtil mediaPlayerUtil, AccountDataSource accountDataSource,
      SellingManager sellingManager) {
    return new BulkRestartConfirmationViewModel(savedStateHandle, mediaPlayerUtil, accountDataSource, sellingManager);
  }
}
