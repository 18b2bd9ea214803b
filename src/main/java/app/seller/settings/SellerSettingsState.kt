/*
 * Holds every value the seller settings screen renders as one immutable snapshot. The shipment
 * section reads it to pick its layout and to fill in switch positions and trailing texts.
 */
package app.seller.settings

import app.data.CartNotificationMode
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * A null isTShirtSizeShippingToggleActive, the default, makes autoShipmentSection add no items,
 * while true and false choose between the two shipment layouts.
 */
internal data class SellerSettingsState(
    val automaticReviewEnabled: Boolean = true,
    val autoFeedbackType: CartNotificationMode = CartNotificationMode.ON_PAID,
    val winnerEmailAvailable: Boolean = false,

    val combinedShippingEnabled: Boolean = false,
    val combinedShippingDays: Int = -1,
    val showAutoShipment: Boolean = false,
    val autoShipmentEnabled: Boolean = false,
    val showAutoFillDraftSetting: Boolean = false,
    val isAutoFillDraftEnabled: Boolean = true,

    val isTShirtSizeShippingToggleActive: Boolean? = null,

    val offerFreeShippingThreshold: Int = -1,
    val offerFreeShippingThresholdFormatted: String = "",
    val packagingFeeFormatted: String = "",

    val selectedShippingProviders: PersistentMap<NamedShippingProvider, Boolean> = persistentMapOf(),
    val hasAvailableShippingProviders: Boolean = false
)
