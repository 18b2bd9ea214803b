/*
 * Builds CausesViewModel instances for Dagger from four providers: a CausesDataSource, a
 * ResourceProvider, a LocalDao and a MutableSharedFlow of CausesEvent. create() wires the
 * providers into a factory. Each get() reads every provider once and passes the values, in
 * constructor order, to newInstance, which calls the constructor. The event flow comes from a
 * provider, so its binding decides whether the view model shares that flow with other classes.
 */
package com.valdadex.valdadex.screens.cause.inspiration.causes;

import com.valdadex.valdadex.dao.LocalDao;
import com.valdadex.valdadex.domain.ResourceProvider;
import com.valdadex.valdadex.screens.cause.CausesDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class CausesViewModel_Factory implements Factory<CausesViewModel> {
  private final Provider<CausesDataSource> causesRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<LocalDao> localDaoProvider;

  /**
   * The key includes the generic argument, so a binding must exist for exactly
   * MutableSharedFlow<CausesEvent>, not a raw or differently typed flow.
   */
  private final Provider<MutableSharedFlow<CausesEvent>> causesEventsProvider;

  public CausesViewModel_Factory(Provider<CausesDataSource> causesRepositoryProvider,
      Provider<ResourceProvider> resourceProvider, Provider<LocalDao> localDaoProvider,
      Provider<MutableSharedFlow<CausesEvent>> causesEventsProvider) {
    this.causesRepositoryProvider = causesRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.localDaoProvider = localDaoProvider;
    this.causesEventsProvider = causesEventsProvider;
  }

  @Override
  public CausesViewModel get() {
    // A new view model is built on every call. Argument order must match the CausesViewModel
    // constructor.
    return newInstance(causesRepositoryProvider.get(), resourceProvider.get(), localDaoProvider.get(), causesEventsProvider.get());
  }

  public static CausesViewModel_Factory create(
      Provider<CausesDataSource> causesRepositoryProvider,
      Provider<ResourceProvider> resourceProvider, Provider<LocalDao> localDaoProvider,
      Provider<MutableSharedFlow<CausesEvent>> causesEventsProvider) {
    return new CausesViewModel_Factory(causesRepositoryProvider, resourceProvider, localDaoProvider, causesEventsProvider);
  }

  public static CausesViewModel newInstance(CausesDataSource causesRepository,
      ResourceProvider resourceProvider, LocalDao localDao,
      MutableSharedFlow<CausesEvent> causesEvents) {
    return new CausesViewModel(causesRepository, resourceProvider, localDao, causesEvents);
  }
}
