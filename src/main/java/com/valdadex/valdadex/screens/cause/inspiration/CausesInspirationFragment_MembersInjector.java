/*
 * Injects the single CauseConfiguration field of a CausesInspirationFragment after Android has
 * created the fragment. injectMembers asks the provider for a value on every call and passes it to
 * the static setter. That setter assigns the fragment's field directly, so the field must stay
 * accessible from this package.
 */
package com.valdadex.valdadex.screens.cause.inspiration;

import com.valdadex.valdadex.screens.cause.CauseConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CausesInspirationFragment_MembersInjector implements MembersInjector<CausesInspirationFragment> {
  private final Provider<CauseConfiguration> causeConfigurationProvider;

  public CausesInspirationFragment_MembersInjector(
      Provider<CauseConfiguration> causeConfigurationProvider) {
    this.causeConfigurationProvider = causeConfigurationProvider;
  }

  public static MembersInjector<CausesInspirationFragment> create(
      Provider<CauseConfiguration> causeConfigurationProvider) {
    return new CausesInspirationFragment_MembersInjector(causeConfigurationProvider);
  }

  @Override
  public void injectMembers(CausesInspirationFragment instance) {
    injectCauseConfiguration(instance, causeConfigurationProvider.get());
  }

  public static void injectCauseConfiguration(CausesInspirationFragment instance,
      CauseConfiguration causeConfiguration) {
    instance.causeConfiguration = causeConfiguration;
  }
}
