/*
 * ThreadEvent whose fields all have defaults, so OnThreadClickEvent() alone is valid.
 */
package app.core2

import app.messaging.ReportHelper

data class OnThreadClickEvent(
    private val bottomSheetTitle: String = "",
    private val itemListingId: Int = -1,
    val threadId: String = "",
    val sourceOrdinal: Int = ReportHelper.Source.Unknown.ordinal,
    private val closeOnSentMessage: Boolean = false
) : ThreadEvent
