/*
 * Keeps one stored NorviRio record of personal attributes in Realm and turns its size and brand
 * values into refinements on a ValdadexSearch. The record is made by loadNorviRio whenever
 * refreshSearchState is called, and that flow is read, or combined with search drafts, to build UI
 * cells. applyAutomatically copies matching values into both searchParams and
 * transientSearchParams and sets isNorviRioApplied. Toggling or editing an attribute clears every
 * attribute refinement and then re-applies with force, so the write that changes the flags must
 * finish before the re-application reads them. Writes go through safeWrite or safeWriteBoolean,
 * and analytics events are sent for additions and for switching a group off.
 */
package app.data

import app.core.AttributeValues
import app.realm.util.safeWrite
import app.realm.util.safeWriteBoolean
import app.resources.R
import com.valdadex.valdadex.models.search.PersonalAttribute
import com.valdadex.valdadex.models.search.NorviRio
import com.valdadex.valdadex.models.search.SearchRefinement
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.search.refinementValue
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.toRealmList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import push.UserSessionStore

class PersonalAttributeRepository(
    private val realm: Realm,
    private val searchRepository: SearchBuilderRepository,
    private val valdadexAnalytics: UserSessionStore,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), SearchAutoApplyService {

    /**
     * Joins the values of all given attributes in order and keeps duplicates, so ["S","M"] and
     * ["42"] give ["S","M","42"].
     */
    private fun sizeGroup(list: List<PersonalAttribute>): AttributeGroupCellData {
        val sizes = mutableListOf<String>()
        list.forEach { attribute -> sizes.addAll(attribute.attributeValues) }

        return AttributeGroupCellData(values = sizes.toList())
    }

    private fun mapGroupCells(
        norviRio: NorviRio,
        filtered: List<AttributeCellData>
    ): List<AttributeGroupCellData> {
        if (filtered.isEmpty()) return emptyList()
        val cells = mutableListOf<AttributeGroupCellData>()

        // Shows no groups at all when no cell reports isAvailableInSearch.
        if (filtered.none { it.isAvailableInSearch() }) return emptyList()

        // A single cell whose attribute is one of the size keys is enough to add the whole Sizes
        // group.
        if (filtered.any {
                AttributeValues.AttributeKeys.INSTANCE.attributeKeys.contains(it.attribute)
            }
        ) {
            cells += sizeGroup(norviRio.sizes).copy(
                id = FilterAttributeType.Sizes,
                title = resources.getString(R.string.personal_attributes_sizes),
                checked = norviRio.isSizesEnabled
            )
        }

        // The Brands group is added only when a cell for "attr_brand" exists; otherwise the sizes
        // group alone, or an empty list, is returned.
        val brands =
            filtered.firstOrNull { it.attribute == "attr_brand" }
                ?: return cells

        // Throws IllegalArgumentException when the record has no brand attribute linked.
        val nonNullBrands = requireNotNull(norviRio.brands)
        cells += sizeGroup(list = listOf(nonNullBrands)).copy(
            id = FilterAttributeType.Brands,
            title = resources.getString(R.string.personal_attributes_brands),
            checked = norviRio.isBrandsEnabled
        )
        return cells
    }

    /**
     * combine emits only after both flows have emitted once, and then emits again on each change
     * of either one.
     */
    override suspend fun loadByToken(token: String): Flow<List<AttributeCellData>> =
        combine(
            refreshSearchState(),
            searchRepository.observeSearchDrafts(token),
            ::mapCells
        )

    override suspend fun refreshSearchState(): Flow<NorviRio> {
        // Runs first so a NorviRio record exists before the query below.
        loadNorviRio()

        // TRUEPREDICATE matches every NorviRio, and first() follows just one of them; mapNotNull
        // drops emissions where that object is absent.
        return realm.query(NorviRio::class, "TRUEPREDICATE")
            .first()
            .asFlow()
            .mapNotNull { it.obj }
    }

    /**
     * Removes the group's refinements from both parameter sets and then switches the group's flag
     * off.
     */
    override suspend fun applyAttributeFilter(search: ValdadexSearch, attributeId: FilterAttributeType) {
        realm.safeWrite {
            findLatest(search)?.searchParams?.appliedRefinements?.removeAll {
                attributeId.attributes.contains(it.attribute)
            }
            findLatest(search)?.transientSearchParams?.appliedRefinements?.removeAll {
                attributeId.attributes.contains(it.attribute)
            }
        }

        // With no stored record, the refinements are still removed but no flag changes.
        val state = refreshSearchState().firstOrNull() ?: return

        realm.safeWrite {
            val attributes = findLatest(state)
            when (attributeId) {
                FilterAttributeType.Sizes -> attributes?.isSizesEnabled = false
                FilterAttributeType.Brands -> attributes?.isBrandsEnabled = false
                else -> Unit
            }
        }
    }

    override suspend fun applyAutomatically(search: ValdadexSearch, force: Boolean): Boolean {
        var state = refreshSearchState().firstOrNull() ?: return false
        // Without force, attributes are only applied to an untouched search and switch both groups on
        if (!force) {
            // Returns false when attributes are already applied, when is50PercentCsa is false, or
            // when the search already has any applied refinement.
            if (search.isNorviRioApplied || !search.is50PercentCsa
                || (search.searchParams?.appliedRefinements?.size ?: 0) > 0
            ) return false
            realm.safeWrite {
                findLatest(state)?.apply {
                    isBrandsEnabled = true
                    isSizesEnabled = true
                }
            }
            // The state read before the write does not show the new flags, so it is read again.
            state = refreshSearchState().firstOrNull() ?: return false
        }
        val areSizesApplied =
            if (state.isSizesEnabled) {
                // Picks the size attribute with values whose available refinement has the largest
                // getTotalValueCount; with counts 12 for shoes and 30 for clothes, only the
                // clothes sizes are applied. If none match, the whole call returns false and
                // brands are not tried.
                val topGroup = state.sizes.filter { size ->
                    size.attributeValues.isNotEmpty()
                }.mapNotNull { attribute ->
                    search.availableRefinements.find {
                        it.attribute == attribute.attribute
                    }
                }.maxByOrNull { it.getTotalValueCount() } ?: return false
                val group = state.sizes.find { it.attribute == topGroup.attribute } ?: return false
                applyAttributeRefinements(group, search)
            } else false
        val brandRes = if (state.isBrandsEnabled) {
            val b = state.brands
            if (b == null) false
            else applyAttributeRefinements(b, search)
        } else false

        // True when either group added at least one refinement.
        return areSizesApplied || brandRes
    }

    override suspend fun updateSearchFilters(search: ValdadexSearch, attribute: String, values: List<String>) {
        realm.safeWrite {
            // UpdatePolicy.ALL updates a stored attribute with the same primary key instead of
            // failing.
            copyToRealm(
                PersonalAttribute().apply {
                    this.attribute = attribute
                    attributeValues = values.toRealmList()
                },
                updatePolicy = UpdatePolicy.ALL
            )
        }

        when {
            // Switching the matching group on also clears all attribute refinements and re-applies
            // them with force through replaceAttributeFilter.
            FilterAttributeType.Sizes.attributes.contains(attribute) -> replaceAttributeFilter(search, FilterAttributeType.Sizes, true)
            "attr_brand" == attribute -> replaceAttributeFilter(search, FilterAttributeType.Brands, true)
            else -> Unit
        }
        // Only non-empty values are tracked, sent as one comma-joined string.
        if (values.isNotEmpty()) {
            valdadexAnalytics.trackEvent(
                "event_add_personal_attribute",
                "attribute" to attribute,
                "attribute_values" to values.joinToString(",")
            )
        }
    }

    /**
     * Does nothing when no NorviRio record is stored. Only switching a group off is
     * tracked.
     */
    override suspend fun replaceAttributeFilter(search: ValdadexSearch, attributeId: FilterAttributeType, checked: Boolean) {
        refreshSearchState().firstOrNull()?.let {
            realm.safeWrite {
                val attributes = findLatest(it)
                when (attributeId) {
                    FilterAttributeType.Sizes -> attributes?.isSizesEnabled = checked
                    FilterAttributeType.Brands -> attributes?.isBrandsEnabled = checked
                    else -> Unit
                }
            }
            // Runs after the flag write, so the forced re-application in clearRefinements sees the
            // new checked value.
            clearRefinements(search)

            if (!checked) {
                valdadexAnalytics.trackEvent(
                    "event_toggle_off_personal_attribute",
                    "type" to attributeId.name
                )
            }
        }
    }

    /**
     * Recomputes the group cells whenever the NorviRio record or the cells built for the token
     * change.
     */
    override suspend fun removeSavedSearch(token: String): Flow<List<AttributeGroupCellData>> =
        combine(
            refreshSearchState(),
            loadByToken(token),
            ::mapGroupCells
        )

    override suspend fun runSearch(search: ValdadexSearch): Boolean {
        val norviRio = refreshSearchState().firstOrNull() ?: return false
        // Returns false with the search unchanged when the record reports isEnabled as false or
        // the search has no searchParams.
        if (!norviRio.isEnabled()) return false

        val searchParams = search.searchParams ?: return false

        searchParams.let { _ ->
            if (norviRio.isSizeChipApplied(searchParams))
                applyAttributeFilter(search, FilterAttributeType.Sizes)
            if (norviRio.isBrandChipApplied(searchParams))
                applyAttributeFilter(search, FilterAttributeType.Brands)
        }
        realm.safeWrite {
            // Reset after the chips are removed, so the search no longer counts as having
            // attributes applied.
            findLatest(search)?.isNorviRioApplied = false
        }
        return true
    }

    private suspend fun applyAttributeRefinements(
        personalAttribute: PersonalAttribute,
        search: ValdadexSearch
    ): Boolean =
        realm.safeWriteBoolean {
            // Everything below runs in one write transaction; the refinement is the stored one for
            // this attribute or a new one that is not saved.
            val refinement = findRefinement(this, personalAttribute.attribute)
            val s = findLatest(search) ?: return@safeWriteBoolean false
            s.searchParams?.clearAttribute(this, refinement)
            s.transientSearchParams?.clearAttribute(this, refinement)
            // With no values, the old refinement is still cleared before false is returned.
            if (personalAttribute.attributeValues.isEmpty()) return@safeWriteBoolean false
            val searchRefinements = s.availableRefinements.find {
                it.attribute == personalAttribute.attribute
            }?.refinementValues ?: emptyList()
            var applied = false
            personalAttribute.attributeValues.forEach { value ->
                val candidate = refinementValue(this, refinement, value)
                // Only values the search offers are added; values ["M","XL"] against available
                // ["S","M"] add just M.
                if (searchRefinements.any { it.value == candidate?.value }) {
                    s.transientSearchParams?.addRefinement(this, refinement, candidate)
                    s.searchParams?.addRefinement(this, refinement, candidate)
                    applied = true
                }
            }
            if (applied.not()) return@safeWriteBoolean false

            // Set only when at least one value was added, which is what makes applyAutomatically
            // stop without force.
            s.isNorviRioApplied = true
            true
        }

    private suspend fun clearRefinements(search: ValdadexSearch) {
        realm.safeWrite {
            // Clears every key in allAttributeKeys from both parameter sets, whatever the group
            // flags are.
            AttributeValues.AttributeKeys.INSTANCE.allAttributeKeys.forEach { attribute ->
                val refinement = findRefinement(this, attribute)

                val s = findLatest(search)
                s?.transientSearchParams?.clearAttribute(this, refinement)
                s?.searchParams?.clearAttribute(this, refinement)
            }
        }
        // force skips the untouched-search checks, so refinements come back for groups that are
        // still enabled.
        applyAutomatically(search, true)
    }

    private fun mapCells(
        attributes: NorviRio,
        search: ValdadexSearch
    ) = attributes.getAllAttributes().map { attribute ->
        val enabled = search.availableRefinements.any { attribute.attribute == it.attribute }
        // A cell is enabled only when the search offers a refinement for its attribute; unknown
        // keys use the clothes size icon.
        AttributeCellData(
            attribute.attribute,
            normalizeQuery(attribute.attribute),
            attribute.attributeValues,
            when (attribute.attribute) {
                "attr_shoe_size" -> R.drawable.ic_shoe_size
                "attr_clothes_size_children" -> R.drawable.ic_clothes_size_children
                "attr_brand" -> R.drawable.ic_brand
                "attr_clothes_size" -> R.drawable.ic_clothes_size
                else -> R.drawable.ic_clothes_size
            },
            enabled
        )
    }

    override fun normalizeQuery(attribute: String): String {
        // Unknown attribute keys get an empty label.
        return when (attribute) {
            "attr_clothes_size" -> resources.getString(R.string.attribute_clothes_size)
            "attr_clothes_size_children" -> resources.getString(R.string.attribute_clothes_size_children)
            "attr_shoe_size" -> resources.getString(R.string.attribute_shoe_size)
            "attr_brand" -> resources.getString(R.string.attribute_brand)
            else -> ""
        }
    }

    /**
     * Uses the first stored NorviRio or creates one. Only attributes created now are
     * added to sizes, so repeated calls do not add duplicates.
     */
    private suspend fun loadNorviRio() {
        realm.safeWrite {
            // Creates a NorviRio only when none is stored yet.
            val attributes = query(NorviRio::class)
                .find()
                .firstOrNull() ?: copyToRealm(NorviRio())

            // readAttribute returns null for attributes already stored, so only newly created size
            // attributes are appended.
            AttributeValues.AttributeKeys.INSTANCE.attributeKeys.forEach { attribute ->
                readAttribute(this, attribute)?.let {
                    attributes.sizes.add(it)
                }
            }

            // brands is set only when the brand attribute is created here, so an existing link
            // stays as it is.
            readAttribute(this, "attr_brand")?.let {
                attributes.brands = it
            }
        }
    }

    // Creates the attribute only if it is not stored yet; otherwise the write fails and null is returned
    private fun readAttribute(mutableRealm: MutableRealm, attribute: String): PersonalAttribute? = try {
        // UpdatePolicy.ERROR throws when an object with the same primary key exists; any exception
        // is caught and gives null.
        mutableRealm.copyToRealm(
            PersonalAttribute().apply {
                this.attribute = attribute
            },
            updatePolicy = UpdatePolicy.ERROR
        )
    } catch (e: Exception) {
        null
    }

    private fun findRefinement(mutableRealm: MutableRealm, attribute: String): SearchRefinement {
        // Takes the first stored refinement whose attribute equals the bound $0 argument;
        // otherwise builds a new one that is not copied to the realm.
        return mutableRealm.query(SearchRefinement::class, "attribute == $0", attribute)
            .first().find() ?: run {
            SearchRefinement().apply {
                this.attribute = attribute
            }
        }
    }
}
