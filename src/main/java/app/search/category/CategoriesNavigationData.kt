/*
 * Pairs one product category with whether it is currently selected.
 */
package app.search.category

import com.valdadex.valdadex.models.ProductCategory

internal data class CategoriesNavigationData(
    val category: ProductCategory,
    val selected: Boolean,
)
