package app.shipping3

/**
 * Property reference, so each call reads shouldShowDortaRex from the state passed in.
 */
internal val shouldShowDortaRexProperty = ShippingBottomSheetState::shouldShowDortaRex
