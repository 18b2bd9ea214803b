/*
 * Fetches tag suggestions for a title and category and flattens the nested response into three
 * tables. Each suggestion becomes a suggestion row. Each of its attributes becomes a row pointing
 * to the suggestion id, and each attribute value becomes a row pointing to the attribute id. The
 * remote outcome is turned into a Resource the same way as for barcodes, and only a Success with
 * data leads to writes. Reads and deletes go straight to the DAO.
 */
package com.valdadex.valdadex.syi.suggestions.repository

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.entities.valdadex.ValdadexBaseResponse
import com.valdadex.valdadex.data.remote.ValdadexService
import com.valdadex.valdadex.data.repositories.BaseDataSource
import com.valdadex.valdadex.domain.ResourceProvider
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttribute
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttributeValuesEntity
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionAttributesEntity
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsEntity
import com.valdadex.valdadex.syi.suggestions.entities.ContentSuggestionsResponse
import com.valdadex.valdadex.syi.suggestions.local.ContentSuggestionsDao
import com.valdadex.valdadex.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class TagsRepository @Inject constructor(
    private val localDataSource: ContentSuggestionsDao,
    private val remoteDataSource: ValdadexService,
    resourceProvider: ResourceProvider
) : BaseDataSource(resourceProvider),
    TagsDataSource {

    /**
     * Returns true only after all three lists are inserted. Errors only decide the false return,
     * and database exceptions propagate.
     */
    override suspend fun fetchTagSuggestions(title: String, categoryId: String): Boolean {
        val response: Resource<ValdadexBaseResponse<List<ContentSuggestionsResponse?>>> = try {
            val apiResponse = remoteDataSource.getTagsContentSuggestions(title = title, categoryId = categoryId)
            val body = if (apiResponse.isSuccessful) apiResponse.body() else null
            if (body != null) {
                Resource.Success(body)
            } else {
                val errorBody = apiResponse.errorBody()
                if (errorBody != null) {
                    // Use the server's own message when the error body can be parsed
                    try {
                        val error = gson.fromJson(errorBody.string(), ValdadexBaseResponse::class.java)
                        Resource.Error(error.message ?: "", error.code)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Resource.Error(apiResponse.message())
                    }
                } else {
                    Resource.Error(apiResponse.message())
                }
            }
        } catch (e: Exception) {
            if (BaseDataSource.isNetworkError(e)) {
                Resource.Error(resourceProvider.getString(R.string.misc_generic_error))
            } else {
                val message = e.message ?: e.toString()
                Log.e("Resource", message, e)
                Resource.Error(message)
            }
        }
        if (response !is Resource.Success) return false
        val responseData = response.data?.data ?: return false

        // The three lists are filled in one pass. For example, [{id "s1", attributes [{id "a1",
        // values [v1, v2]}]}, null] gives one suggestion row, one attribute row (a1, s1) and two
        // value rows (v1, a1) and (v2, a1).
        val suggestionsEntities = arrayListOf<ContentSuggestionsEntity>()
        val attributesEntities = arrayListOf<ContentSuggestionAttributesEntity>()
        val valuesEntities = arrayListOf<ContentSuggestionAttributeValuesEntity>()

        responseData.filterNotNull().forEach { suggestion ->
            suggestionsEntities.add(ContentSuggestionsEntity(suggestion.id ?: ""))
            // A suggestion without attributes still keeps its suggestion row. return@forEach only
            // moves on to the next suggestion.
            val attributes = suggestion.suggestions?.attributes ?: return@forEach
            attributes.forEach { attribute ->
                attributesEntities.add(
                    ContentSuggestionAttributesEntity(attribute.id, suggestion.id ?: "")
                )
                attribute.values.forEach { value ->
                    valuesEntities.add(
                        ContentSuggestionAttributeValuesEntity(value.id, attribute.id)
                    )
                }
            }
        }

        // Inserts run parent first, then children: suggestions, attributes, values. Nothing here
        // wraps them in one transaction, so a failure partway leaves the earlier lists stored.
        localDataSource.insertAllSuggestions(suggestionsEntities)
        localDataSource.insertAllAttributes(attributesEntities)
        localDataSource.insertAllValues(valuesEntities)
        return true
    }

    /**
     * Returns the DAO's Flow unchanged, keyed by suggestion id. It emits again whenever the
     * attribute table changes.
     */
    override suspend fun getTagSuggestionAttribute(id: String): Flow<ContentSuggestionAttribute?> {
        return localDataSource.getSuggestionAttribute(id)
    }

    /**
     * Only the attribute table is targeted; this call issues no delete on suggestion or value
     * rows.
     */
    override suspend fun deleteTagSuggestionAttributes() {
        localDataSource.deleteTagSuggestionAttributes()
    }
}
