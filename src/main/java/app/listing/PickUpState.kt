/*
 * Immutable pickup-section state for a listing screen, holding the seller's address fields, map
 * positions and bounds, and display flags. The derived sellerDisplayLocation joins town and
 * country into one label and is recomputed on each read.
 */
package app.listing

import app.core.LocaleHelper
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

data class PickUpState(
    val hasPickup: Boolean = false,
    val hasPickupOnly: Boolean = false,
    val isExpanded: Boolean = false,
    val isInitialState: Boolean = true,
    val sellerTown: String = "",
    val sellerAddressCountry: String = "",
    val sellerAddressCountryCode: String = "",
    val sellerZipCode: String = "",
    val sellerPosition: LatLng? = null,
    val zipCodeRadiusMeter: Double = 0.0,
    val northEastLatLng: LatLng? = null,
    val southWestLatLng: LatLng? = null,
    val currentUserPosition: LatLng? = null,
    val isNearMeLabelVisible: Boolean = false
) {
    val sellerDisplayLocation: String
        get() {
            // Prefers the stored country name, and only when it is empty derives a display name
            // from the country code in the locale LocaleHelper returns.
            val country = if (sellerAddressCountry.isNotEmpty()) {
                sellerAddressCountry
            } else {
                Locale("", sellerAddressCountryCode).getDisplayCountry(LocaleHelper.getCurrentLocale())
            }
            // Joins the non-empty parts: "Lund" and "Sweden" give "Lund, Sweden", an empty town
            // gives "Sweden", and both empty give an empty string.
            return when {
                sellerTown.isNotEmpty() && country.isNotEmpty() -> "$sellerTown, $country"
                sellerTown.isNotEmpty() -> sellerTown
                country.isNotEmpty() -> country
                else -> ""
            }
        }
}
