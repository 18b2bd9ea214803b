/*
 * Holds the refine screen's search, its attribute group cells and an update counter.
 */
package refine

import app.data.AttributeGroupCellData
import com.valdadex.valdadex.models.search.ValdadexSearch

data class RefineActivityState(
    val updateIncrement: Int = 0,
    val valdadexSearch: ValdadexSearch? = null,
    val attributeGroupCellData: List<AttributeGroupCellData> = listOf(),
)
