/*
 * One tracking step: optional text, its message type and timestamp.
 */
package com.valdadex.valdadex.screens.orderinformation

import java.util.Date

data class OrderInformationTrackingEvent(
    val description: String?,
    val type: OrderMessageType,
    val date: Date
)
