/*
 * Holds a shipping provider's id with the name shown for it, and can be parceled.
 */
package app.seller.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NamedShippingProvider(
    val id: String,
    val displayName: String,
) : Parcelable
