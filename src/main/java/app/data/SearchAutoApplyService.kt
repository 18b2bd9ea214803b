/*
 * Declares filtering and auto-apply operations on a ValdadexSearch; most suspend, while
 * normalizeQuery answers synchronously with a String.
 */
package app.data

import com.valdadex.valdadex.models.search.NorviRio
import com.valdadex.valdadex.models.search.ValdadexSearch
import kotlinx.coroutines.flow.Flow

interface SearchAutoApplyService {
    /**
     * force defaults to false, so callers must pass true explicitly.
     */
    suspend fun applyAutomatically(search: ValdadexSearch, force: Boolean = false): Boolean

    suspend fun applyAttributeFilter(search: ValdadexSearch, attributeId: FilterAttributeType)

    fun normalizeQuery(attribute: String): String

    suspend fun refreshSearchState(): Flow<NorviRio>

    suspend fun removeSavedSearch(token: String): Flow<List<AttributeGroupCellData>>

    suspend fun loadByToken(token: String): Flow<List<AttributeCellData>>

    /**
     * Unlike applyAttributeFilter, carries a checked flag for the same attribute type.
     */
    suspend fun replaceAttributeFilter(search: ValdadexSearch, attributeId: FilterAttributeType, checked: Boolean)

    suspend fun runSearch(search: ValdadexSearch): Boolean

    suspend fun updateSearchFilters(search: ValdadexSearch, attribute: String, values: List<String>)
}
