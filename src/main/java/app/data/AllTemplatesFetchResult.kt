/*
 * Result of a template fetch: status, code, message, paging flag and templates.
 */
package app.data

data class AllTemplatesFetchResult(
    val success: Boolean,
    val code: Int,
    val message: String?,
    val hasMore: Boolean,
    val templates: List<Any?>?
)
