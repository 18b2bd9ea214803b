/*
 * Screen state for creating a listing, with drafts and templates each tracked by a parallel set of
 * list, page, count and increment fields.
 */
package app.listing4

data class CreateListingState(
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val draftsIncrement: Int = 0,
    val drafts: List<Any>? = null,
    val draftPage: Int = 0,
    val draftCount: Int = 0,
    val templatesIncrement: Int = 0,
    val templates: List<Any>? = null,
    val templatePage: Int = 0,
    val templateCount: Int = 0
)
