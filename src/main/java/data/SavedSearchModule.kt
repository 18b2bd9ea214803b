/*
 * Provides the app's one SavedSearchRepository, built as SavedSearchRepository2 from the injected
 * dependencies and a ProductCategoryQueries made over that same Realm.
 */
package data

import app.data.BaseDataSourceInject
import app.data.HttpClient
import app.data.SavedSearchRepository
import app.language.TranslationPolicy
import app.network.ValdadexApi
import app.prefs.ProductCategoryQueries
import app.search2.SearchRepository
import dagger.Module
import dagger.Provides
import io.realm.kotlin.Realm
import javax.inject.Singleton
import push.UserSessionStore

/** The saved searches' repository (saved-searches-v6), as the search suggestions' view model takes it. */
@Module
object SavedSearchModule {

    @Provides
    @Singleton
    fun savedSearchRepository(
        realm: Realm, http: HttpClient, local: app.prefs.SavedSearchRepository, remote: ValdadexApi,
        search: SearchRepository, translation: TranslationPolicy, session: UserSessionStore, inject: BaseDataSourceInject
    ): SavedSearchRepository =
        SavedSearchRepository2(realm, http, local, ProductCategoryQueries(realm), remote, search, translation, session, inject)
}
