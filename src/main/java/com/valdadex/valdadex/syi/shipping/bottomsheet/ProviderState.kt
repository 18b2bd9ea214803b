/*
 * Parcelable value holding a shipping provider pick and its price-editing state.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from these constructor properties.
 */
@Parcelize
data class ProviderState(
    val index: Int = 0,
    val weightIndex: Int = 0,
    val lastUserDefinedPrice: Double = 0.0,
    val priceType: PriceType = PriceType.Integrated,
    val isEditingPrice: Boolean = false
) : Parcelable
