/*
 * Creates ReportViewModel for Dagger, pulling a saved state handle and a report repository from
 * providers held since construction.
 */
package com.valdadex.valdadex.screens.listing.report;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.data.repositories.ReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  public ReportViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public ReportViewModel get() {
    // Asks both providers anew on every call; nothing is cached here, so callers get a fresh view
    // model each time.
    return newInstance(savedStateHandleProvider.get(), reportRepositoryProvider.get());
  }

  public static ReportViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    return new ReportViewModel_Factory(savedStateHandleProvider, reportRepositoryProvider);
  }

  /**
   * Bypasses the providers for callers holding resolved values; the argument order mirrors the
   * constructor's.
   */
  public static ReportViewModel newInstance(SavedStateHandle savedStateHandle,
      ReportRepository reportRepository) {
    return new ReportViewModel(savedStateHandle, reportRepository);
  }
}
