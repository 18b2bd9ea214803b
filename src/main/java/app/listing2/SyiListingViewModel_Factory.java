/*
 * Builds SyiListingViewModel for Dagger by calling each of six providers and passing the results
 * to its constructor in a fixed order. The providers are stored once and queried on each get, so
 * the view model receives whatever each provider yields at that moment. Scoped bindings give the
 * same object every time, and unscoped ones give a new one. create is the static entry point that
 * wraps the same six providers.
 */
package app.listing2;

import androidx.lifecycle.SavedStateHandle;
import app.core2.SealedStateBase;
import app.data.UserSalesManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.flow.MutableSharedFlow;
import push.UserSessionStore;

/** Supplies SyiListingViewModel from its providers on every get call. */
public final class SyiListingViewModel_Factory implements Factory<SyiListingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandle;
  private final Provider<UserSessionStore> analytics;
  private final Provider<UserSalesManager> userSalesManager;
  private final Provider<app.listing3.ListingDraftRepository> draftRepository;
  private final Provider<MutableSharedFlow<SealedStateBase>> feesEvents;
  private final Provider<AnalyticsLogger> syiAnalytics;

  public SyiListingViewModel_Factory(Provider<SavedStateHandle> savedStateHandle, Provider<UserSessionStore> analytics,
      Provider<UserSalesManager> userSalesManager, Provider<app.listing3.ListingDraftRepository> draftRepository,
      Provider<MutableSharedFlow<SealedStateBase>> feesEvents, Provider<AnalyticsLogger> syiAnalytics) {
    this.savedStateHandle = savedStateHandle;
    this.analytics = analytics;
    this.userSalesManager = userSalesManager;
    this.draftRepository = draftRepository;
    this.feesEvents = feesEvents;
    this.syiAnalytics = syiAnalytics;
  }

  @Override
  public SyiListingViewModel get() {
    // Arguments follow the constructor's parameter order; a constructor change needs this call,
    // the fields and both signatures updated together.
    return new SyiListingViewModel(savedStateHandle.get(), analytics.get(), userSalesManager.get(), draftRepository.get(),
        feesEvents.get(), syiAnalytics.get());
  }

  public static SyiListingViewModel_Factory create(Provider<SavedStateHandle> savedStateHandle, Provider<UserSessionStore> analytics,
      Provider<UserSalesManager> userSalesManager, Provider<app.listing3.ListingDraftRepository> draftRepository,
      Provider<MutableSharedFlow<SealedStateBase>> feesEvents, Provider<AnalyticsLogger> syiAnalytics) {
    // Same as the constructor; nothing is fetched until get.
    return new SyiListingViewModel_Factory(savedStateHandle, analytics, userSalesManager, draftRepository, feesEvents, syiAnalytics);
  }
}
