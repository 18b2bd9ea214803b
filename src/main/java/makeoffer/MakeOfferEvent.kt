/*
 * User actions from the offer sheet, sent to onEvent; price events carry text or focus.
 */
package makeoffer

sealed interface MakeOfferEvent {
    data object CloseClick : MakeOfferEvent
    data object ConversionNoticeClick : MakeOfferEvent
    data object ConfirmClick : MakeOfferEvent
    data class PriceChange(val value: String) : MakeOfferEvent
    data class PriceFocusChange(val value: Boolean) : MakeOfferEvent
}
