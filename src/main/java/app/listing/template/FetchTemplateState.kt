/*
 * Holds the paged template rows and the id of the template being loaded, if any.
 */
package app.listing.template

import app.listing.cell.BasicListCellState

data class FetchTemplateState(
    val items: List<BasicListCellState> = emptyList(),
    val page: Int = 0,
    val isLoading: Boolean = false,
    val isLoadingTemplateId: String? = null,
    val lastFetch: Long = 0L
)
