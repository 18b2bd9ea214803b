package app.data

import app.core.ResultState
import com.valdadex.valdadex.data.entities.valdadex.sell.categories.CategoryBody
import com.valdadex.valdadex.models.ProductCategory
import io.realm.kotlin.MutableRealm

interface CategoryRepository {
    /**
     * Converts a category body into a model inside a write scope; saveCategory suspends.
     */
    fun MutableRealm.toProductCategory(categoryBody: CategoryBody): ProductCategory?

    suspend fun saveCategory(title: String?, text: String?, maskedTaxId: Int, category: ProductCategory?): ResultState<*>
}
