/*
 * Holds the region list and an optional selection, empty with nothing selected by default.
 */
package app.selling.region

import com.valdadex.valdadex.models.selling.config.Region

data class ShippingRegionState(
	val regions: List<Region> = emptyList(),
	val selectedRegion: Region? = null,
)
