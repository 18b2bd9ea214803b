/*
 * Implements CampaignViewModel.Factory by passing each campaign id to
 * CampaignViewModel_Factory.get.
 */
package com.valdadex.valdadex.screens.campaign;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CampaignViewModel_Factory_Impl implements CampaignViewModel.Factory {
  private final CampaignViewModel_Factory delegateFactory;

  CampaignViewModel_Factory_Impl(CampaignViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CampaignViewModel create(String campaignId) {
    return delegateFactory.get(campaignId);
  }

  /**
   * Wraps one Impl in an InstanceFactory, so every request to this provider returns the same
   * factory object.
   */
  public static Provider<CampaignViewModel.Factory> create(
      CampaignViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CampaignViewModel_Factory_Impl(delegateFactory));
  }
}
