package ui.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The footer of a bottom sheet with the main action as a filled button and an optional second
 * action as an outlined one (see [BottomSheetFooter]). [primaryText], [onPrimaryClick],
 * [secondaryText], [onSecondaryClick], [secondaryEnabled] and [isLoading] are other names the
 * screens use for the same parameters, as are [buttonOnePrimaryText] and [onClickPrimaryButton].
 */
@Composable
fun ValdadexBottomSheetFooter(
    modifier: Modifier = Modifier.padding(16.dp),
    orientation: Orientation = Orientation.Horizontal,
    primaryButtonText: String = "",
    primaryText: String = primaryButtonText,
    primaryButtonEnabled: Boolean = true,
    primaryButtonLoading: Boolean = false,
    isLoading: Boolean = primaryButtonLoading,
    onPrimaryButtonClicked: () -> Unit = {},
    onPrimaryClick: () -> Unit = onPrimaryButtonClicked,
    secondaryButtonText: String = "",
    secondaryText: String = secondaryButtonText,
    secondaryButtonEnabled: Boolean = true,
    secondaryEnabled: Boolean = secondaryButtonEnabled,
    onSecondaryButtonClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = onSecondaryButtonClick,
    buttonOnePrimaryText: String = "",
    onClickPrimaryButton: (() -> Unit)? = null,
) = BottomSheetFooter(
    modifier = modifier,
    orientation = orientation,
    primaryText = if (secondaryEnabled) secondaryText else "",
    onPrimaryClick = onSecondaryClick,
    secondaryText = primaryText.ifEmpty { buttonOnePrimaryText },
    secondaryEnabled = primaryButtonEnabled && !isLoading,
    secondaryLoading = isLoading,
    onSecondaryClick = onClickPrimaryButton ?: onPrimaryClick,
)

/** The sheet's layout: header, body and footer on [backgroundColor] (see [AppBottomSheet]). */
@Composable
fun ComposeBottomSheet(
    backgroundColor: androidx.compose.ui.graphics.Color,
    headerContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
    footerContent: @Composable () -> Unit,
) = AppBottomSheet(backgroundColor = backgroundColor, header = headerContent, body = bodyContent, footer = footerContent)
