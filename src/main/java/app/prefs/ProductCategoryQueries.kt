/*
 * Streams product categories from Realm: one category by categoryId as a single-object flow, and
 * all categories matching a name as a list flow.
 */
package app.prefs

import app.core.asListFlow
import app.core.asObjectFlow
import com.valdadex.valdadex.models.ProductCategory
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import kotlinx.coroutines.flow.Flow

class ProductCategoryQueries(private val realm: Realm) {

    /**
     * Only the first category matching the id is observed.
     */
    fun categoryById(categoryId: Int): Flow<ProductCategory?> =
        realm.query<ProductCategory>("categoryId == $0", categoryId).first().asObjectFlow()

    fun categoryByName(categoryName: String): Flow<List<ProductCategory>> =
        realm.query<ProductCategory>("name == $0", categoryName).asListFlow()
}
