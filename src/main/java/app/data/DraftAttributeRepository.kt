/*
 * Keeps the active listing draft's attribute data in the local Realm in step with the user's picks
 * and the server's attribute list. Attributes are observed by id as a flow, fetched per category
 * from the remote API into Realm, and then used to re-scope the draft's possible attributes and
 * prune its applied values. Every write runs inside safeWrite, and the methods that edit the draft
 * first bring it into that transaction through loadDraft.
 */
package app.data

import app.core.ResultState
import app.core.observeQuery
import app.network.ValdadexApi
import app.prefs.AttributeQueries
import app.prefs.ListingDraftQueries
import app.prefs.copyToRealmOrNull
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.attributes.Attribute
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.models.attributes.AttributeValueWarningLabel
import com.valdadex.valdadex.models.drafts.ListingDraft
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.flow.Flow

class DraftAttributeRepository(
    private val realm: Realm,
    private val draftListingDao: ListingDraftQueries,
    private val attributesDao: AttributeQueries,
    private val remoteDataSource: ValdadexApi,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject), WatchlistRepository {

    /**
     * Yields null when there is no active draft to edit, and callers then skip their changes.
     */
    private fun MutableRealm.loadDraft(): ListingDraft? {
        return copyToRealmOrNull(draftListingDao.activeDraft())
    }

    override fun observeWatchlist(ids: List<String>): Flow<List<Attribute>> {
        return observeQuery(
            realm.query(
                Attribute::class,
                "id IN $0",
                ids.toList(),
            ),
        )
    }

    /**
     * The query silently drops ids with no stored AttributeValue. For example, if applied values
     * are 5_1 and 7_3, calling with ["5_2"] and "5" leaves 7_3 and 5_2.
     */
    override suspend fun addToWatchlist(itemId: List<String>, categoryId: String) {
        realm.safeWrite {
            val allAttributesValues =
                query(AttributeValue::class, "id IN $0", itemId).find()
            // With no draft, the queried values are discarded and nothing changes.
            loadDraft()?.draftContent?.let {
                // Replace the applied values of this attribute with the selected ones.
                val filteredValues = it.appliedAttributeValues
                    .filter { attributeValue -> attributeValue.attributeId == categoryId }
                    .toSet()
                // The old values of this attribute are removed before the new ones are added, so
                // the list ends up holding only the new selection for it.
                it.appliedAttributeValues.removeAll(filteredValues)
                it.appliedAttributeValues.addAll(allAttributesValues)
            }
        }
    }

    /**
     * The remote call runs outside the write transaction. On failure, local data is left untouched
     * and ErrorState is returned.
     */
    override suspend fun removeFromWatchlist(categoryId: Int): ResultState<*> {
        val response =
            callWithAuth { remoteDataSource.getAttributes(categoryId) }

        return if (response.isSuccess) {
            realm.safeWrite {
                // Removes stored Attribute objects of every category, not just this one.
                // AttributeValue objects are not deleted here.
                delete(Attribute::class)
                // A success with no data leaves the Attribute table empty but still returns
                // SuccessState.
                val attributes = response.data?.data
                    ?: return@safeWrite

                attributes.forEachIndexed { index, attributeResponse ->
                    val id = attributeResponse.id.toString()

                    val newAttribute = Attribute().apply {
                        this.id = id
                        this.categoryId = categoryId
                        this.type = attributeResponse.type.orEmpty()
                        this.displayName = attributeResponse.displayName.orEmpty()
                        this.minValueAmount = attributeResponse.minNumberOfValues ?: 0
                        // A missing maximum is stored as -1 and a missing minimum as 0.
                        this.maxValueAmount = attributeResponse.maxNumberOfValues ?: -1
                        // The position in the response keeps the server's order.
                        this.index = index
                    }

                    attributeResponse.possibleValues?.forEach { possibleValue ->
                        val attributeValueId = "${id}_${possibleValue.id}"
                        val attributeValue = AttributeValue().apply {
                            this.id = attributeValueId
                            this.attributeId = id
                            this.displayName = possibleValue.displayName.orEmpty()
                            this.color = possibleValue.color.orEmpty()
                            this.colorStyle = possibleValue.colorStyle.orEmpty()
                            galdeTor.addAll(
                                possibleValue.galdeTor.orEmpty().map { warning ->
                                    AttributeValueWarningLabel().apply {
                                        this.heading = warning.heading.orEmpty()
                                        this.body = warning.body.orEmpty()
                                        this.severity = warning.severity.orEmpty()
                                    }
                                },
                            )
                        }

                        // ALL overwrites a stored value with the same id. The managed copy, not
                        // the unmanaged object, is linked into the attribute.
                        copyToRealm(attributeValue, UpdatePolicy.ALL)
                            .also(newAttribute.attributeValues::add)
                    }

                    // Copied only after its value list is filled, so the links are stored with it.
                    copyToRealm(newAttribute, UpdatePolicy.ALL)
                }
            }
            ResultState.SuccessState<Any>()
        } else {
            ResultState.ErrorState()
        }
    }

    override suspend fun loadWatchlistItem(categoryId: Int) {
        realm.safeWrite {
            val draft = loadDraft() ?: return@safeWrite
            val attributeIds = attributesDao.attributeIdsForCategory(categoryId)
            // Ids that do not resolve are skipped.
            val filteredAttributes = attributeIds.mapNotNull { copyToRealmOrNull(it) }
            draft.draftContent?.possibleAttributes?.clear()
            draft.draftContent?.possibleAttributes?.addAll(filteredAttributes)

            // Keep only applied values that still belong to one of the category's attributes.
            draft.draftContent?.appliedAttributeValues?.let { appliedAttributeValues ->
                val validAttributeValues = appliedAttributeValues
                    .filter { attrValue ->
                        filteredAttributes.any { attr ->
                            attr.attributeValues.any { it.id == attrValue.id }
                        }
                    }
                // Applied values whose ids match none of the new attributes' values are dropped,
                // e.g. 7_3 goes when attribute 7 is not in the category.
                draft.draftContent?.appliedAttributeValues?.clear()
                draft.draftContent?.appliedAttributeValues?.addAll(validAttributeValues)
            }
        }
    }
}
