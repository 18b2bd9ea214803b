package lowerprice

/**
 * Because the class is sealed, every subclass must share this package and module.
 */
sealed class LowerPriceEvent

/** The close icon. */
object CloseEvent : LowerPriceEvent()

/** A suggested price chip was picked. */
data class SelectPriceEvent(val price: String) : LowerPriceEvent()

/** The buy-now price text changed. */
data class BuyNowPriceEvent(val price: String) : LowerPriceEvent()

/** The buy-now switch changed. */
data class BuyNowToggleEvent(val enabled: Boolean) : LowerPriceEvent()

/** The auction price text changed. */
data class AuctionPriceEvent(val price: String) : LowerPriceEvent()

/** The auction switch changed. */
data class AuctionToggleEvent(val enabled: Boolean) : LowerPriceEvent()

/** The save button. */
object SaveEvent : LowerPriceEvent()
