/*
 * Builds screen state for one campaign id. On creation it collects the repository flow and
 * replaces the campaign in state on each emission. It also asks the campaign manager to fetch that
 * same campaign.
 */
package com.valdadex.valdadex.screens.campaign

import androidx.lifecycle.viewModelScope
import com.valdadex.valdadex.managers.CampaingManager
import base.ReduxViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class CampaignViewModel @AssistedInject constructor(
    @Assisted
    private val campaignId: String?,
    private val repository: CampaignDataSource
): ReduxViewModel<CampaignState>(
    initialState = CampaignState()
) {
    @AssistedFactory
    interface Factory {
        fun create(campaignId: String): CampaignViewModel
    }
    init {
        viewModelScope.launch {
            // requireNotNull throws IllegalArgumentException when the id is null, so creation
            // fails before any collection starts.
            val campaignFlow = repository.get(requireNotNull(campaignId))

            collectAndSetState(campaignFlow) { campaign ->
                copy(
                    campaign = campaign
                )
            }
        }

        val campaignsMngr = CampaingManager.getInstance()
        campaignsMngr.fetchCampaign(campaignId = requireNotNull(campaignId), null)
    }
}
