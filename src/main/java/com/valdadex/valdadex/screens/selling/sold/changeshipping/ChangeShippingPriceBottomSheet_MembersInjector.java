/*
 * Fills the bottom sheet's injected field. injectMembers takes a KeyboardWatcher from the provider
 * and writes it straight into the sheet's watcher field, so that field must stay visible to this
 * package. The static injectWatcher does the same write for callers that already hold a watcher.
 */
package com.valdadex.valdadex.screens.selling.sold.changeshipping;

import com.valdadex.valdadex.util.KeyboardWatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangeShippingPriceBottomSheet_MembersInjector implements MembersInjector<ChangeShippingPriceBottomSheet> {
  private final Provider<KeyboardWatcher> watcherProvider;

  public ChangeShippingPriceBottomSheet_MembersInjector(Provider<KeyboardWatcher> watcherProvider) {
    this.watcherProvider = watcherProvider;
  }

  public static MembersInjector<ChangeShippingPriceBottomSheet> create(
      Provider<KeyboardWatcher> watcherProvider) {
    return new ChangeShippingPriceBottomSheet_MembersInjector(watcherProvider);
  }

  @Override
  public void injectMembers(ChangeShippingPriceBottomSheet instance) {
    // The provider is asked again on every injection, so whether sheets share one watcher depends
    // on how the provider is scoped.
    injectWatcher(instance, watcherProvider.get());
  }

  public static void injectWatcher(ChangeShippingPriceBottomSheet instance,
      KeyboardWatcher watcher) {
    instance.watcher = watcher;
  }
}
