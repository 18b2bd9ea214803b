/*
 * Immutable screen state: the confirmed listings, plus payment-onboarding and button-progress
 * flags, which default to empty and false.
 */
package com.valdadex.valdadex.syi.publishconfirmation

import com.valdadex.valdadex.models.item.ItemListing

data class SyiPublishConfirmationState(
    val listings: List<ItemListing> = emptyList(),
    val isPaymentOnboarding: Boolean = false,
    val buttonProgress: Boolean = false
)
