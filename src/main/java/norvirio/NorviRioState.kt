/*
 * Immutable sheet state; the defaults render no cells at all.
 */
package norvirio

import app.data.AttributeCellData

data class NorviRioState(
    val searchId: String = "",
    val cells: List<AttributeCellData> = emptyList(),
)
