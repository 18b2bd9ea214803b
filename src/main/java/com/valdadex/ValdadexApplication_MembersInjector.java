package com.valdadex;

import dagger.MembersInjector;

import developeroptions.DebugFlagRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValdadexApplication_MembersInjector implements MembersInjector<ValdadexApplication> {
  private final Provider<DebugFlagRepository> developerOptionsProvider;

  public ValdadexApplication_MembersInjector(Provider<DebugFlagRepository> developerOptionsProvider) {
    this.developerOptionsProvider = developerOptionsProvider;
  }

  public static MembersInjector<ValdadexApplication> create(
      Provider<DebugFlagRepository> developerOptionsProvider) {
    return new ValdadexApplication_MembersInjector(developerOptionsProvider);
  }

  @Override
  public void injectMembers(ValdadexApplication instance) {
    injectDeveloperOptions(instance, developerOptionsProvider.get());
  }

  public static void injectDeveloperOptions(ValdadexApplication instance,
      DebugFlagRepository developerOptions) {
    instance.setDeveloperOptions(developerOptions);
  }
}
