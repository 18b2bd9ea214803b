package search

import android.os.Bundle
import app.search.IndexPair
import com.valdadex.valdadex.models.campaign.Campaign
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.search.RefinementValue
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SortType
import com.valdadex.valdadex.models.search.SortTypes
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.savedSearchFromSearch
import io.realm.kotlin.MutableRealm

// Members of the models that the search results screen reads, kept with the screen.

internal val IndexPair.viewType: Int get() = first

internal val IndexPair.index: Int get() = second

/** The sort of the applied parameters; the default sort when none is stored. */
internal val ValdadexSearch.sortOrder: SortType
    get() {
        val params = searchParams ?: return SortType.defaultSort
        return SortType(params.sortOrder ?: SortTypes.RELEVANCE.type, params.ascending)
    }

/** Adds [value] to the applied refinement of its attribute, in the latest copy of this search. */
internal fun MutableRealm.selectRefinementValue(search: ValdadexSearch?, value: RefinementValue?): ValdadexSearch? {
    val latest = search?.let { findLatest(it) } ?: return null
    val refinement = value?.let { v -> latest.availableRefinements.firstOrNull { r -> r.refinementValues.any { it.`is`(v) } } }
        ?: return latest
    latest.searchParams?.addRefinement(this, refinement, value)
    return latest
}

/** Removes the applied value [valueId] of [attributeIdentifier], in the latest copy of this search. */
internal fun MutableRealm.removeRefinementValue(search: ValdadexSearch, attributeIdentifier: String, valueId: String): ValdadexSearch? {
    val latest = findLatest(search) ?: return null
    val params = latest.searchParams ?: return latest
    val refinement = params.appliedRefinements.firstOrNull { it.attribute == attributeIdentifier } ?: return latest
    val value = refinement.refinementValues.firstOrNull { it.refinementCore?.value == valueId } ?: return latest
    params.removeRefinement(this, refinement, value)
    return latest
}

/** Clears every applied refinement, in the latest copy of this search. */
internal fun MutableRealm.clearRefinements(search: ValdadexSearch): ValdadexSearch? {
    val latest = findLatest(search) ?: return null
    latest.searchParams?.clearRefinements()
    return latest
}

/** The saved search with the same parameters, if the user saved one. */
internal fun MutableRealm.findSavedSearch(search: ValdadexSearch): SavedSearch? = savedSearchFromSearch(search)

/** The stored listing with [id]; null when it is not stored here. */
internal fun MutableRealm.findItemListing(id: Int): ItemListing? = query(ItemListing::class, "id == $0", id).first().find()

/** Writes the campaign's id under the key campaignFromBundle reads. */
internal fun Campaign.asBundle(bundle: Bundle): Bundle = bundle.apply { putString("campaign_id", campaignId) }
