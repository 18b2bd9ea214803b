/*
 * Calls productCategory for categoryId in a Realm write scope, discarding any result.
 */
package push

import realm.RealmWriteScope
import com.valdadex.valdadex.models.productCategory

internal class ProductCategoryWriter(
    private val categoryId: Int
) : (RealmWriteScope) -> Unit {
    override fun invoke(scope: RealmWriteScope) {
        scope.productCategory(categoryId)
    }
}
