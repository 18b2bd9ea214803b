/*
 * Single entry point a component uses to fill a CampaignFragment's fields.
 */
package com.valdadex.valdadex.screens.campaign;

public interface CampaignFragment_GeneratedInjector {
  void injectCampaignFragment(CampaignFragment campaignFragment);
}
