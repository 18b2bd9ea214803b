/*
 * Immutable snapshot of the order-information screen state. Its defaults describe the loading
 * state: no order, no other user, no help actions, and messaging off.
 */
package app.orders.injection

import com.valdadex.valdadex.screens.orderinformation.OrderInformationShippingInfo
import com.valdadex.valdadex.screens.orderinformation.UserInfo2

data class OrderInformationState(
    val isLoading: Boolean = true,
    val otherUser: UserInfo2? = null,
    val order: OrderInformationOrder? = null,
    val shippingInfo: OrderInformationShippingInfo = OrderInformationShippingInfo(),
    val leaveReviewInfo: OrderInformationLeaveReviewInfo = OrderInformationLeaveReviewInfo(),
    val helpActions: List<Any> = emptyList(),
    val isMessagingEnabled: Boolean = false
)
