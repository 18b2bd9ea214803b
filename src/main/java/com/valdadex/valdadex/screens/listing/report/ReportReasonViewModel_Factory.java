/*
 * Builds ReportReasonViewModel for Dagger from a saved state handle provider and a report
 * repository provider, in the same way for every call.
 */
package com.valdadex.valdadex.screens.listing.report;

import androidx.lifecycle.SavedStateHandle;

import com.valdadex.valdadex.data.repositories.ReportRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportReasonViewModel_Factory implements Factory<ReportReasonViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ReportRepository> reportRepositoryProvider;

  public ReportReasonViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  @Override
  public ReportReasonViewModel get() {
    // Resolves both providers on each call, so each call yields a new view model.
    return newInstance(savedStateHandleProvider.get(), reportRepositoryProvider.get());
  }

  public static ReportReasonViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ReportRepository> reportRepositoryProvider) {
    return new ReportReasonViewModel_Factory(savedStateHandleProvider, reportRepositoryProvider);
  }

  /**
   * Constructs directly from resolved values, skipping the providers; the arguments go in
   * constructor order.
   */
  public static ReportReasonViewModel newInstance(SavedStateHandle savedStateHandle,
      ReportRepository reportRepository) {
    return new ReportReasonViewModel(savedStateHandle, reportRepository);
  }
}
