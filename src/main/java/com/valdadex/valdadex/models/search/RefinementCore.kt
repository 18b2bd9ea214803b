package com.valdadex.valdadex.models.search

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query

import app.core.TimeFormatter
import util.getOrCreate

import app.resources2.ResourceIds2

import push.DeveloperSettings

import api.GsonObjectWrapper

import java.util.Locale

fun MutableRealm.refinementCoreFromRefinementInfoAttribute(attribute: String, value: String): RefinementCore {
    // The id joins attribute and value, so attribute "color" with value "Red" gives "color_Red".
    val coreId = "${attribute}_$value"
    return getOrCreate(
        query<RefinementCore>("coreId == $0", coreId)
            .first()
    ) {
        RefinementCore()
            .apply {
                this.coreId = coreId
                // The value must be non-empty because first() throws on an empty string. Callers
                // in this package reject empty values before calling.
                this.value = value.first() + value.substring(1)
                // A price range is detected by its JSON prefix, as in {"from":100,"to":499}.
                isPriceRange = value.startsWith("{\"from") || value.startsWith("{\"to")
            }
            .let { copyToRealm(it, UpdatePolicy.ALL) }
            .also { tryBuildNameFromValue(it) }
    }
}

private fun MutableRealm.tryBuildNameFromValue(core: RefinementCore) {
    // The name is set on the latest managed copy. If findLatest returns null, the core is left
    // without a name.
    findLatest(core)
        ?.apply {
            when {
                // Price ranges are stored as JSON with "from" and "to" bounds
                isPriceRange -> GsonObjectWrapper.fromJson(value).let { json ->
                    val from = json.getInt("from", 0)
                    // A missing bound reads as 0, and 0 counts as no bound.
                    val to = json.getInt("to", 0)

                    when {
                        // The upper bound is shown one higher than stored, so from 100 and to 499
                        // display as 100 - 500.
                        from != 0 && to != 0 -> name = "${TimeFormatter.commaFormat(from)} - ${
                            TimeFormatter.commaFormat(to + 1)
                        }"

                        from != 0 -> name = DeveloperSettings.getFormattedString(
                            ResourceIds2.searchPriceMinFormat,
                            TimeFormatter.priceFormat(from)
                        )

                        to != 0 -> name = DeveloperSettings.getFormattedString(
                            ResourceIds2.searchPriceMaxFormat,
                            TimeFormatter.priceFormat(to + 1)
                        )
                    }

                    // Ranges sort by their lower bound, and a range with only an upper bound gets
                    // 0.
                    sortOrder = from
                }

                else -> {
                    name = generateNameFromValue(value)
                    sortOrder = 0
                }
            }
        }
}

/**
 * Unlike refinementCoreFromRefinementInfoAttribute, this never queries for a stored core. It
 * builds a new one each call and copies it with UpdatePolicy.ALL.
 */
fun MutableRealm.refinementCore(searchRefinement: SearchRefinement, value: String): RefinementCore {
    return RefinementCore()
        .apply {
            coreId = "${searchRefinement.attribute}_$value"
            this.value = value.first() + value.substring(1)
            isPriceRange = value.startsWith("{\"from") || value.startsWith("{\"to")

            when {
                // Price ranges are stored as JSON with "from" and "to" bounds
                isPriceRange -> GsonObjectWrapper.fromJson(value).let { json ->
                    val from = json.getInt("from", 0)
                    val to = json.getInt("to", 0)

                    when {
                        from != 0 && to != 0 -> name = "${TimeFormatter.commaFormat(from)} - ${
                            TimeFormatter.commaFormat(to + 1)
                        }"

                        from != 0 -> name = DeveloperSettings.getFormattedString(
                            ResourceIds2.searchPriceMinFormat,
                            TimeFormatter.priceFormat(from)
                        )

                        to != 0 -> name = DeveloperSettings.getFormattedString(
                            ResourceIds2.searchPriceMaxFormat,
                            TimeFormatter.priceFormat(to + 1)
                        )
                    }

                    sortOrder = from
                }

                else -> {
                    name = generateNameFromValue(value)
                    sortOrder = 0
                }
            }
        }
        .let { copyToRealm(it, UpdatePolicy.ALL) }
}

/**
 * Null gives an empty string. Known condition, format and seller values map to resource strings,
 * and any other value gets its first letter uppercased, so "red" becomes "Red".
 */
private fun generateNameFromValue(value: String?): String {
    return value
        ?.let {
            when (it) {
                "New" -> DeveloperSettings.getString(ResourceIds2.searchConditionNew)
                "Used" -> DeveloperSettings.getString(ResourceIds2.searchConditionUsed)
                "Auction" -> DeveloperSettings.getString(ResourceIds2.searchFormatAuction)
                "FixedPrice" -> DeveloperSettings.getString(ResourceIds2.searchFormatBuyItNow)
                "Company" -> DeveloperSettings.getString(ResourceIds2.searchSellerCompany)
                "Private" -> DeveloperSettings.getString(ResourceIds2.searchSellerPrivate)
                else -> it.substring(0, 1).uppercase(Locale.getDefault()) + it.substring(1)
            }
        }
        .orEmpty()
}
