/*
 * Holds the two providers a StartDisputeViewModel needs and passes their current values to its
 * constructor. create is the static way to build the factory, and no view model is cached between
 * calls.
 */
package disputes;

import androidx.lifecycle.SavedStateHandle;
import dagger.internal.Factory;
import io.realm.kotlin.Realm;
import javax.inject.Provider;

/** Supplies StartDisputeViewModel from its providers on every get call. */
public final class StartDisputeViewModel_Factory implements Factory<StartDisputeViewModel> {
  private final Provider<Realm> realm;
  private final Provider<SavedStateHandle> savedStateHandle;

  public StartDisputeViewModel_Factory(Provider<Realm> realm, Provider<SavedStateHandle> savedStateHandle) {
    this.realm = realm;
    this.savedStateHandle = savedStateHandle;
  }

  @Override
  public StartDisputeViewModel get() {
    // Both providers are asked again on every call, so each call returns a new view model.
    return new StartDisputeViewModel(realm.get(), savedStateHandle.get());
  }

  public static StartDisputeViewModel_Factory create(Provider<Realm> realm, Provider<SavedStateHandle> savedStateHandle) {
    return new StartDisputeViewModel_Factory(realm, savedStateHandle);
  }
}
