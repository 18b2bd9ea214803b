/*
 * Builds a LogoutViewModel for Dagger from a Provider of LogoutTask. Each get() call fetches a
 * task from that provider and passes it to newInstance, which calls the view model's constructor.
 * create() only wraps the provider.
 */
package com.valdadex.valdadex.screens.logout;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutViewModel_Factory implements Factory<LogoutViewModel> {
  private final Provider<LogoutTask> logoutTaskProvider;

  public LogoutViewModel_Factory(Provider<LogoutTask> logoutTaskProvider) {
    this.logoutTaskProvider = logoutTaskProvider;
  }

  @Override
  public LogoutViewModel get() {
    // A fresh view model is created on every call. Whether the LogoutTask is reused is up to the
    // provider.
    return newInstance(logoutTaskProvider.get());
  }

  public static LogoutViewModel_Factory create(Provider<LogoutTask> logoutTaskProvider) {
    return new LogoutViewModel_Factory(logoutTaskProvider);
  }

  /**
   * Lets callers that already hold a LogoutTask build the view model without going through a
   * provider.
   */
  public static LogoutViewModel newInstance(LogoutTask logoutTask) {
    return new LogoutViewModel(logoutTask);
  }
}
