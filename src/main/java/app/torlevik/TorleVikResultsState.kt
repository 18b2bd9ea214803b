/*
 * Holds one results page's tag id and the cause list loaded for it.
 */
package app.torlevik

import com.valdadex.valdadex.data.entities.valdadex.causes.CauseTag

internal data class TorleVikResultsState(
    val tagId: String = "",
    val causes: List<CauseTag> = emptyList())
