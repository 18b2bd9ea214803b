package app.data

/**
 * The badge counts of the system-message groups (SystemMessageData.Group), all zero when signed
 * out.
 */
data class BadgeCount(
    val bookedShipments: Int = 0,
    val buyingNotLeftFeedback: Int = 0,
    val buyingNotPaid: Int = 0,
    val buyingOutbid: Int = 0,
    val events: Int = 0,
    val invoices: Int = 0,
    val payments: Int = 0,
    val sellingNotLeftFeedback: Int = 0,
    val sellingNotPaid: Int = 0,
    val sellingNotShipped: Int = 0,
) {
    // Buying
    val unpaid: Int get() = buyingNotPaid
    val outbid: Int get() = buyingOutbid
    val outbidCount: Int get() = buyingOutbid
    val leaveFeedback: Int get() = buyingNotLeftFeedback

    // Selling (sold-items filters)
    val notPaidCount: Int get() = sellingNotPaid
    val notShippedCount: Int get() = sellingNotShipped
    val notLeftFeedbackCount: Int get() = sellingNotLeftFeedback
}
