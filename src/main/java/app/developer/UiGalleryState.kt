/*
 * Holds the gallery's expanded flags and the selected text style and size. By default every
 * section is collapsed, with FieldValidator.H1 at 14sp.
 */
package app.developer

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import developer.TextStyleIdentifier as FieldValidator

data class UiGalleryState(
    val isBottomSheetsExpanded: Boolean = false,
    val isTextsExpanded: Boolean = false,
    val selectedTextStyle: FieldValidator = FieldValidator.H1,
    val selectedTextSize: TextUnit = 14.sp,
    val isDialogsExpanded: Boolean = false,
    val isDragAndDropExpanded: Boolean = false
)
