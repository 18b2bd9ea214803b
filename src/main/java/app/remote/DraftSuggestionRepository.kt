/*
 * Moves attribute suggestions between the remote service and the active listing draft. fetchPage
 * calls the remote suggestions endpoint with authentication and unwraps the attribute list from
 * the first result. A failed call or a missing field becomes an error state. submitAll runs one
 * Realm write that puts the stored AttributeValue records matching the given suggestions into the
 * draft's applied and suggested lists.
 */
package app.remote

import app.core.ResultState
import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.network.RemoteDataSource
import app.prefs.ListingDraftQueries
import app.prefs.copyToRealmOrNull
import io.realm.kotlin.Realm as RealmDatabase
import app.realm.util.safeWrite
import com.valdadex.valdadex.models.attributes.AttributeValue
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttributeData

class DraftSuggestionRepository(
    private val draftListingDao: ListingDraftQueries,
    private val remoteDataSource: RemoteDataSource,
    private val realm: RealmDatabase,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), RemoteStore {

    override suspend fun submitAll(items: List<ContentSuggestionAttributeData>) {

        realm.safeWrite {
            // If this yields null, the check below is not true and nothing is written.
            val draft = copyToRealmOrNull(draftListingDao.activeDraft())
            // Only a draft whose applied list exists and is empty is filled, so values already
            // applied are never overwritten; the old suggested list is cleared first.
            if (draft?.draftContent?.appliedAttributeValues?.isEmpty() == true) {
                draft.draftContent?.suggestedAttributeValues?.clear()

                items.forEach { suggestion ->
                    suggestion.values.filter { it.id.isNotEmpty()
                    }.forEach {
                        // Stored ids join the suggestion id and value id with an underscore, e.g.
                        // suggestion "color" with value "red" looks up "color_red"; values with
                        // empty ids were filtered out above.
                        val attributeValue = query(AttributeValue::class, "id == $0",
                            "${suggestion.id}_${it.id}"
                        ).first().find()
                        // Ids with no stored AttributeValue are dropped; each match goes into both
                        // lists.
                        if (attributeValue != null) {
                            draft.draftContent?.appliedAttributeValues?.add(attributeValue)
                            draft.draftContent?.suggestedAttributeValues?.add(attributeValue)
                        }
                    }
                }
            }
        }
    }

    override suspend fun fetchPage(query: String, page: Int): ResultState<List<ContentSuggestionAttributeData>> {
        return when (val request = callWithAuth { remoteDataSource.getContentSuggestions(query, page) }) {
            is ResultState.SuccessState -> {
                // Only the attributes of the first returned entry are used; a null at any step
                // gives ErrorState.
                val suggestions = request.successData?.data?.firstOrNull()?.suggestions?.attributes
                suggestions?.let { ResultState.SuccessState(it) } ?: ResultState.ErrorState()
            }
            else -> ResultState.ErrorState()
        }

    }
}
