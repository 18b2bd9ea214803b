package app.search.category

import com.valdadex.valdadex.models.ProductCategory

/** A category row was tapped; [it] is its category. */
data class ProfileSection(val it: ProductCategory) : CategoriesEvent()

/** The all-categories image was tapped: the picked category is cleared. */
data object ImageStateEvent : CategoriesEvent()
