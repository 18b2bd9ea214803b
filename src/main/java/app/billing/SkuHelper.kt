package app.billing

import com.android.billingclient.api.SkuDetails

object SkuHelper {
    /** The Play product id of a bundle: "addons" and each add-on's id, in the given order, dot-separated. */
    fun skuKey(types: List<SkuType>): String = (listOf("addons") + types.map { it.id }).joinToString(".")

    /** The formatted price of the product, as Play shows it. */
    fun describe(details: SkuDetails): String = details.price
}
