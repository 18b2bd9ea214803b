/*
 * Bundles one listing draft together with a list of regions.
 */
package app.selling.region

import com.valdadex.valdadex.models.drafts.ListingDraft
import com.valdadex.valdadex.models.selling.config.Region

data class DraftRegions(
	val draft: ListingDraft,
	val regions: List<Region>,
)
