/*
 * Holds the campaign shown on screen, which stays null until one arrives.
 */
package com.valdadex.valdadex.screens.campaign

import com.valdadex.valdadex.models.Campaign

data class CampaignState(
    val campaign: Campaign? = null
)
