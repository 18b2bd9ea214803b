/*
 * Looks up a charity in Realm by campaign code, lowercasing the code with the default locale
 * first, and returns the first match or null.
 */
package com.valdadex.valdadex.syi.shipping.data

import com.valdadex.valdadex.models.charity.Charity
import com.valdadex.valdadex.syi.shipping.domain.CharityDataSource

import io.realm.Realm

import java.util.Locale

import javax.inject.Inject

class CharityRepository @Inject constructor(
    private val realm: Realm
) : CharityDataSource {
    override suspend fun get(campaignCode: String): Charity? = realm.where(Charity::class.java)
        .equalTo("campaignCode", campaignCode.lowercase(Locale.getDefault()))
        .findFirst()
}
