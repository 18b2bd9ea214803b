/*
 * Lists the tabs of the sold-items screen, pairing each title resource with the repository's sold
 * filter. Three tabs also get a function that reads their badge number from a BadgeCount, while
 * ALL and HIDDEN keep the default null.
 */
package com.valdadex.valdadex.screens.selling.sold

import androidx.annotation.StringRes
import app.data.BadgeCount
import push.SellingRepository
import resources.R

/**
 * Entry order matters because SoldFragment stores the ordinal as its forced page: NOT_PAID is 1,
 * NOT_SHIPPED 2 and NOT_LEFT_FEEDBACK 3. Reordering the entries shifts those pages.
 */
internal enum class SoldFilter(
    @StringRes val titleRes: Int,
    val filter: SellingRepository.SoldFilter,
    val getBadgeCount: ((BadgeCount) -> Int?)? = null
) {
    ALL(
        R.string.sold_filter_all,
        SellingRepository.SoldFilter.ALL,
    ),
    NOT_PAID(
        R.string.sold_filter_not_paid,
        SellingRepository.SoldFilter.NOT_PAID,
        NotPaidBadgeCounter
    ),
    NOT_SHIPPED(
        R.string.sold_filter_not_shipped,
        SellingRepository.SoldFilter.NOT_SHIPPED,
        NotShippedBadgeCounter
    ),
    NOT_LEFT_FEEDBACK(
        R.string.sold_filter_not_left_feedback,
        SellingRepository.SoldFilter.NOT_LEFT_FEEDBACK,
        NotLeftFeedbackBadgeCounter
    ),
    HIDDEN(
        R.string.sold_filter_hidden,
        SellingRepository.SoldFilter.HIDDEN,
    ),
    ;

    private object NotPaidBadgeCounter: (BadgeCount) -> Int? {
        override fun invoke(badgeCount: BadgeCount) = badgeCount.notPaidCount
    }

    private object NotShippedBadgeCounter: (BadgeCount) -> Int? {
        override fun invoke(badgeCount: BadgeCount) = badgeCount.notShippedCount
    }

    private object NotLeftFeedbackBadgeCounter: (BadgeCount) -> Int? {
        override fun invoke(badgeCount: BadgeCount) = badgeCount.notLeftFeedbackCount
    }
}
