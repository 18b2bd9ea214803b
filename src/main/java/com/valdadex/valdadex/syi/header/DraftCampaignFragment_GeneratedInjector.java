/*
 * One method by which a DraftCampaignFragment gets its dependencies injected.
 */
package com.valdadex.valdadex.syi.header;

public interface DraftCampaignFragment_GeneratedInjector {
  void injectDraftCampaignFragment(DraftCampaignFragment draftCampaignFragment);
}
