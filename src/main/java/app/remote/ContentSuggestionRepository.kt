/*
 * Looks up one stored ContentSuggestion by its id in the local Realm database through a single
 * query.
 */
package app.remote

import app.data.BaseDataSource
import app.data.BaseDataSourceInject
import app.network.RemoteDataSource
import io.realm.kotlin.Realm as RealmDatabase
import com.valdadex.valdadex.models.syi.suggestions.ContentSuggestion

class ContentSuggestionRepository(
    private val remote: RemoteDataSource,
    private val realm: RealmDatabase,
    baseDataSourceInject: BaseDataSourceInject
) : BaseDataSource(baseDataSourceInject), RemoteSource {

    override suspend fun fetchByKey(id: String): ContentSuggestion? {
        // Returns the first stored suggestion whose id matches, or null when none does.
        return realm.query(ContentSuggestion::class, "id == $0", id).first().find()
    }

}
