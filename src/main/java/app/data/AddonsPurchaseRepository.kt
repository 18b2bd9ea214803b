/*
 * Declares three suspending add-on purchase calls, each taking an API key; start and submit may
 * return null, while complete has a non-null String result.
 */
package app.data

import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseBody
import com.valdadex.valdadex.data.entities.valdadex.sell.AddonsPurchaseCompleteBody

interface AddonsPurchaseRepository {
    suspend fun completeAddonsPurchase(apiKey: String, id: String, addonsPurchaseCompleteBody: AddonsPurchaseCompleteBody): String

    suspend fun startAddonsPurchase(apiKey: String, id: String): String?

    suspend fun submitAddonsPurchase(apiKey: String, addonsPurchaseBody: AddonsPurchaseBody): String?
}
