/*
 * Two review flags for the order screen, both false by default.
 */
package app.orders.injection

data class OrderInformationLeaveReviewInfo(
    val isLeft: Boolean = false,
    val isPrimary: Boolean = false
)
