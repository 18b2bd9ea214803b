/*
 * Plain data for BasicListCell; every field has an empty, null or false default.
 */
package app.listing.cell

data class BasicListCellState(
    val id: String = "",
    val title: String = "",
    val subtitle: String = "",
    val expiresDays: Long? = null,
    val image: String? = null,
    val hasClickedUndo: Boolean = false
)
