/*
 * Immutable snapshot of the dialog: its title and sort rows.
 */
package pelvavan

data class PelvaVanState(
    val title: String = "",
    val data: List<PelvaVanData> = emptyList(),
    val wasChanged: Boolean = false
)
