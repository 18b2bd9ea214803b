/*
 * A fixed set of thread tabs, each pairing a title string resource with the adapter filter it
 * shows.
 */
package com.valdadex.valdadex.screens.messaging.threads

import androidx.annotation.StringRes
import resources.R

sealed class ThreadsTab(
    val index: Int,
    @StringRes val titleRes: Int,
    val filter: ThreadsAdapter.FilterType
) {
    data object All : ThreadsTab(0, R.string.threads_tab_all, ThreadsAdapter.FilterType.ALL)
    data object Offers : ThreadsTab(
        1,
        R.string.threads_tab_offers,
        ThreadsAdapter.FilterType.PURCHASE_OFFERS
    )

    data object Unread : ThreadsTab(2, R.string.threads_tab_unread, ThreadsAdapter.FilterType.UNREAD)
}
