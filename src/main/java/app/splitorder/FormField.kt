package app.splitorder

import valdadex.components.compose.ToggleableListingItem

/** What SplitOrderBottomSheet sends SplitOrderViewModel: an item toggled, or the split confirmed. */
sealed interface FormField {
    /** An item's selection was toggled. */
    data class BackPressed(val item: ToggleableListingItem) : FormField

    /** The confirm button was tapped. */
    data object DevToggle : FormField
}
