package com.valdadex.valdadex.syi.shipping.domain

import com.valdadex.valdadex.models.charity.Charity

/** The stored charities, looked up by campaign code. */
interface CharityDataSource {
    suspend fun get(campaignCode: String): Charity?
}
