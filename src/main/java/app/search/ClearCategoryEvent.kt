/*
 * A category event that carries the category to clear, which may be null.
 */
package app.search

import com.valdadex.valdadex.models.ProductCategory

data class ClearCategoryEvent(val category: ProductCategory?) : CategoryEvent()
