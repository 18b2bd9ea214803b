package app.listing

/** Taps on the listing's expandable rows (map, shipping, payments, pick-up) that [ListingFormViewModel.handleEvent] takes. */
interface MapEvent

/** Opens or closes the authenticated-item row. */
object ExpandAuthenticatedClick : MapEvent

/** Opens or closes the shipping row. */
object ExpandShippingClick : MapEvent
