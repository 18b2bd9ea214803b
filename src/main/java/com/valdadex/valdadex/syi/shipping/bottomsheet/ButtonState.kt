/*
 * Button flags whose defaults give visible buttons, add disabled, not editing.
 */
package com.valdadex.valdadex.syi.shipping.bottomsheet

data class ButtonState(
    val isAddButtonEnabled: Boolean = false,
    val isEditing: Boolean = false,
    val isButtonsVisible: Boolean = true
)
