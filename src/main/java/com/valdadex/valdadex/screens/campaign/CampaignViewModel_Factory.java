/*
 * Builds a CampaignViewModel from a campaign id supplied at call time plus a CampaignDataSource
 * from a provider. It implements no Factory interface because get() takes the id as an argument.
 */
package com.valdadex.valdadex.screens.campaign;

import javax.inject.Provider;

public final class CampaignViewModel_Factory {
  private final Provider<CampaignDataSource> repositoryProvider;

  public CampaignViewModel_Factory(Provider<CampaignDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Passes the id through unchanged; no check here rejects a null or empty id.
   */
  public CampaignViewModel get(String campaignId) {
    return newInstance(campaignId, repositoryProvider.get());
  }

  public static CampaignViewModel_Factory create(
      Provider<CampaignDataSource> repositoryProvider) {
    return new CampaignViewModel_Factory(repositoryProvider);
  }

  public static CampaignViewModel newInstance(String campaignId,
      CampaignDataSource repository) {
    return new CampaignViewModel(campaignId, repository);
  }
}
