package app.selling.cancelshipment

/** The buttons of the cancel shipment sheet. */
sealed interface EventBottomView

/** Cancel the shipment only. */
data object BagButtonClickEvent : EventBottomView

/** Cancel the shipment, then book a new one for the same purchase. */
data object ContentClickEvent : EventBottomView

/** Open shipment booking for this purchase order. */
data class ImageStateEvent(val purchaseOrderId: String)
