package com.valdadex.valdadex.ui.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.bottomsheet.BottomSheetFooter
import ui.bottomsheet.Orientation
import valdadex.components.compose.RegularText

/**
 * A sheet footer with an optional [title] above the buttons: the main button ([primaryButtonText],
 * filled, disabled unless [isPrimaryButtonEnabled], showing progress while
 * [isSecondaryButtonLoading]) and, when [secondaryButtonText] is given, an outlined one.
 */
@Composable
fun valdadexBottomSheetFooter(
    title: String = "",
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    primaryButtonText: String = "",
    secondaryButtonText: String = "",
    orientation: Orientation = Orientation.Horizontal,
    isPrimaryButtonEnabled: Boolean = true,
    isSecondaryButtonLoading: Boolean = false,
) = Column {
    if (title.isNotEmpty()) RegularText(text = title, modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
    BottomSheetFooter(
        orientation = orientation,
        primaryText = secondaryButtonText,
        onPrimaryClick = onSecondaryClick,
        secondaryText = primaryButtonText,
        secondaryEnabled = isPrimaryButtonEnabled,
        secondaryLoading = isSecondaryButtonLoading,
        onSecondaryClick = onPrimaryClick,
    )
}
