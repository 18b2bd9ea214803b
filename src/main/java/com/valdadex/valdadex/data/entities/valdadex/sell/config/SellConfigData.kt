/*
 * Bundles the country, language and region lists, each defaulting to empty so omitted ones stay
 * non-null.
 */
package com.valdadex.valdadex.data.entities.valdadex.sell.config

data class SellConfigData(
    val fromCountries: List<FromCountryData> = emptyList(),
    val languages: List<LanguageData> = emptyList(),
    val regions: List<RegionData> = emptyList()
)
