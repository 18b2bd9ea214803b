/*
 * Lists the clicks, toggles, focus changes and visibility signals the edit screen reports as
 * events. The interface is sealed, so a when over it can handle every case.
 */
package app.syi.edit

import actionsheet.ActionBase

sealed interface EditEvent {
	/**
	 * Carries the chosen ActionBase, so one event type covers every action.
	 */
	data class HandleMoreAction(val action: ActionBase): EditEvent
	data object ShippingSectionIsVisible: EditEvent
	data object ToggleCampaignCodeClick: EditEvent
	/**
	 * isChecked carries the checkbox state sent with the click.
	 */
	data class CheckListingBoxClick(val isChecked: Boolean): EditEvent
	data class ConfirmPaymentBoxClick(val isChecked: Boolean): EditEvent

	data object PublishClick: EditEvent
	data object PreviewClick: EditEvent
	data object HelpClick: EditEvent
	data object MoreMenuClick: EditEvent
	data object DeleteTemplateClick: EditEvent
	data object CloseClick: EditEvent
	data object PromoCodeFocused: EditEvent
}
