/*
 * Binds CampaignRepository as the single CampaignDataSource for the whole graph.
 */
package com.valdadex.valdadex.di

import com.valdadex.valdadex.screens.campaign.CampaignDataSource
import com.valdadex.valdadex.screens.campaign.CampaignRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class CampaignModule {

    @Binds
    @Singleton
    abstract fun bindCampaignDataSource(campaignRepository: CampaignRepository): CampaignDataSource
}
