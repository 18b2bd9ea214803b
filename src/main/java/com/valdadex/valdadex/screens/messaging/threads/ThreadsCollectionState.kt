/*
 * Holds the threads screen state: the chosen filter, ALL by default, plus silent-messaging and
 * company flags.
 */
package com.valdadex.valdadex.screens.messaging.threads

data class ThreadsCollectionState(
    val filter: ThreadsAdapter.FilterType = ThreadsAdapter.FilterType.ALL,
    val isSilentMessagingEnabled: Boolean = false,
    val isCompany: Boolean = false,
    val isSilentMessagingFeatureEnabled: Boolean = false
)
