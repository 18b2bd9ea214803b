/*
 * Fills vmFactory, the one injected field of CampaignFragment. The fragment uses that factory to
 * build a CampaignViewModel for a given campaign id.
 */
package com.valdadex.valdadex.screens.campaign;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CampaignFragment_MembersInjector implements MembersInjector<CampaignFragment> {
  private final Provider<CampaignViewModel.Factory> vmFactoryProvider;

  public CampaignFragment_MembersInjector(Provider<CampaignViewModel.Factory> vmFactoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static MembersInjector<CampaignFragment> create(
      Provider<CampaignViewModel.Factory> vmFactoryProvider) {
    return new CampaignFragment_MembersInjector(vmFactoryProvider);
  }

  @Override
  public void injectMembers(CampaignFragment instance) {
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  /**
   * Writes the field directly, so vmFactory on CampaignFragment must not be private.
   */
  public static void injectVmFactory(CampaignFragment instance,
      CampaignViewModel.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
