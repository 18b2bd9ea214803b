/*
 * Immutable state for the save-template sheet, with defaults for an empty name and not saving.
 */
package feedback.dialog

import app.listing.cell.BasicListCellState

data class SaveTemplateState(
    val templateName: String = "",
    val basicListCellState: BasicListCellState = BasicListCellState(),
    val isSaving: Boolean = false,
) {

}
