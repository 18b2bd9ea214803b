package app.billing

import com.android.billingclient.api.SkuDetails

/** The formatted prices of the single add-ons; empty while their product details are unknown. */
data class BillingStatus(
    val highlightPrice: String = "",
    val rankUpPrice: String = "",
    val reservationPrice: String = ""
) {
    companion object {
        fun from(details: Map<String, SkuDetails>): BillingStatus {
            fun price(type: SkuType) = details[SkuHelper.skuKey(listOf(type))]?.price ?: ""
            return BillingStatus(price(SkuType.Highlight), price(SkuType.RankUp), price(SkuType.ReservationPrice))
        }
    }
}
