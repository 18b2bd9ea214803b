/*
 * Bundles the selected shipping option with its index, provider state and free-shipping flags; id
 * and alerts are read live from the wrapped option, not stored.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

import com.valdadex.valdadex.models.drafts.DraftShippingOption
import com.valdadex.valdadex.models.drafts.ShippingAlert

data class ActiveState(
    val shippingOptionIndex: Int,
    val shippingOption: DraftShippingOption,
    val providerState: ProviderState,
    val isForceFreeShipping: Boolean,
    val sponsoredShippingProviders: List<String>
)
{
    /**
     * @return true if the active shipping option differs from the last active one
     */
    fun hasShippingOptionChanged(lastActiveShippingOptionId: String?): Boolean {
        // A null last id always counts as changed, since shippingOptionId is non-null.
        return lastActiveShippingOptionId != shippingOptionId
    }

    val shippingOptionId: String
        get() = shippingOption.id
    val alerts: List<ShippingAlert>
        get() = shippingOption.alerts
}
