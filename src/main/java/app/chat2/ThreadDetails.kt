/*
 * Holds an immutable snapshot of one chat thread's details and flags, where every property has a
 * default, so an empty instance can be built and changed through copy.
 */
package app.chat2

import app.messaging.ReportHelper

/**
 * sourceOrdinal keeps the ordinal of a ReportHelper.Source value rather than the enum itself, and
 * defaults to Unknown.
 */
data class ThreadDetails(
    val threadId: String = "",
    val threadTitle: String = "",
    val threadPrice: String = "",
    val threadThumbNailUrl: String = "",
    val isAllowedToSendImage: Boolean = false,
    val isThreadArchived: Boolean = false,
    val isFromCustomerService: Boolean = false,
    val isClosedByCustomerSupport: Boolean = false,
    val isMarkedAsSpam: Boolean = false,
    val restartedThreadId: String? = null,
    val isRestartLoading: Boolean = false,
    val sourceOrdinal: Int = ReportHelper.Source.Unknown.ordinal,
    val maxNumberOfOffersPerMember: Int = 0,
    val allowsTallerInput: Boolean = false,
    val allowsUnboundedInput: Boolean = false,
)
