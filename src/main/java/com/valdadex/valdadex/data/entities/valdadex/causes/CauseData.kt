/*
 * Gson-mapped cause payload used by RealmWriteScope.cause. A field that is missing from the JSON
 * stays null, and adUnitId is read from the adUnitID key.
 */
package com.valdadex.valdadex.data.entities.valdadex.causes

import com.google.gson.annotations.SerializedName as JsonField

data class CauseData(
    val id: Long,
    val name: String?,
    val logoUrl: String?,
    val heroUrl: String?,
    val description: String?,
    val slug: String?,
    val totalRaised: Int?,
    val isTrending: Boolean?,
    @JsonField("adUnitID")
    val adUnitId: String?,
    val sponsoredShippingProviders: List<String>?
)
