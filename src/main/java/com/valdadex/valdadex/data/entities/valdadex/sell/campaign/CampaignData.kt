/*
 * Campaign record whose id, code, description and charity all default to null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.campaign

data class CampaignData(
    val id: Int? = null,
    val code: String? = null,
    val description: String? = null,
    val charity: CharityData? = null
)
