/*
 * Keeps a badge count for each Group in a MutableStateFlow list indexed by enum ordinal. The list
 * is overwritten from each repository message batch and adjusted by deltas from
 * handleSystemMessage. badgeState combines that list with the user flag and hands it to callers as
 * BadgeCount values. Writers update the list with compare-and-set retry loops, so concurrent
 * writers never lose each other's changes. clearSystemMessages only triggers a repository fetch,
 * rate-limited to one per 1500 ms window while logged in.
 */
package app.data

import app.core.RateTimestamps
import app.prefs.UserRepository
import com.valdadex.valdadex.data.entities.valdadex.user.SystemMessageData.Group
import com.valdadex.valdadex.models.user.SystemMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import com.valdadex.valdadex.managers.AccountManager

class ZalviLinState(
    private val systemMessageRepository: app.data.SystemMessageRepository,
    private val accountManager: AccountManager,
    userDao: UserRepository
) : SystemMessageSink {

    /**
     * There is one slot per Group entry, all starting at zero, so every Group.ordinal is a valid
     * index.
     */
    private val badgeCounts =
        MutableStateFlow(List(Group.entries.size) { 0 })
    /**
     * Assigned once in init and returned unchanged by observeSystemMessages.
     */
    private val badgeState: SharedFlow<BadgeCount>

    init {
        // Each batch recomputes the listed groups from scratch. A group missing from the batch
        // resets to 0, discarding any deltas added earlier by handleSystemMessage.
        systemMessageRepository.observeSystemMessages().onEach { messages ->
            // Retry until the counts are swapped without a concurrent change.
            while (true) {
                val oldVal = badgeCounts.value
                val newVal = oldVal.toMutableList().apply {
                    set(
                        Group.BookedShipments.ordinal,
                        findBadgeCount(messages, Group.BookedShipments)
                    )
                    set(
                        Group.BuyingNotLeftFeedback.ordinal,
                        findBadgeCount(messages, Group.BuyingNotLeftFeedback)
                    )
                    set(
                        Group.BuyingNotPaid.ordinal,
                        findBadgeCount(messages, Group.BuyingNotPaid)
                    )
                    set(
                        Group.BuyingOutbid.ordinal,
                        findBadgeCount(messages, Group.BuyingOutbid)
                    )
                    set(
                        Group.Events.ordinal,
                        findBadgeCount(messages, Group.Events)
                    )
                    set(
                        Group.Invoices.ordinal,
                        findBadgeCount(messages, Group.Invoices)
                    )
                    set(
                        Group.Payments.ordinal,
                        findBadgeCount(messages, Group.Payments)
                    )
                    set(
                        Group.SellingNotLeftFeedback.ordinal,
                        findBadgeCount(messages, Group.SellingNotLeftFeedback)
                    )
                    set(
                        Group.SellingNotPaid.ordinal,
                        findBadgeCount(messages, Group.SellingNotPaid)
                    )
                    set(
                        Group.SellingNotShipped.ordinal,
                        findBadgeCount(messages, Group.SellingNotShipped)
                    )
                    set(
                        Group.BuyingNotLeftFeedback.ordinal,
                        findBadgeCount(messages, Group.BuyingNotLeftFeedback)
                    )
                }
                if (badgeCounts.compareAndSet(oldVal, newVal)) break
            }
        }
            .shareIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly)
        // A false user flag yields a default BadgeCount() whatever the stored counts are.
        badgeState = userDao.observeMeDistinct().combine(badgeCounts) { user, counts ->
            if (!user) {
                BadgeCount()
            } else {
                BadgeCount(
                    bookedShipments = counts[Group.BookedShipments.ordinal],
                    buyingNotLeftFeedback = counts[Group.BuyingNotLeftFeedback.ordinal],
                    buyingNotPaid = counts[Group.BuyingNotPaid.ordinal],
                    buyingOutbid = counts[Group.BuyingOutbid.ordinal],
                    events = counts[Group.Events.ordinal],
                    invoices = counts[Group.Invoices.ordinal],
                    payments = counts[Group.Payments.ordinal],
                    sellingNotLeftFeedback = counts[Group.SellingNotLeftFeedback.ordinal],
                    sellingNotPaid = counts[Group.SellingNotPaid.ordinal],
                    sellingNotShipped = counts[Group.SellingNotShipped.ordinal]
                )
            }
        }
            .distinctUntilChanged()
            .shareIn(CoroutineScope(Dispatchers.Main), SharingStarted.Eagerly, replay = 1)
    }

    private fun findBadgeCount(
        messages: List<SystemMessage>,
        group: Group
    ): Int {
        // Matches the message's group string to the enum name ignoring case, so "bookedshipments"
        // matches BookedShipments. The first match wins, and no match gives 0.
        return messages.firstOrNull { it.group.equals(group.name, ignoreCase = true) }?.badge ?: 0
    }

    private fun shouldFetchBadges(): Boolean {
        // A fetch needs a logged-in account and the "badge_fetch_timestamp" entry to be expired
        // for 1500 ms.
        val minInterval = 1500L
        return accountManager.isLoggedIn() && RateTimestamps.isExpired(
            minInterval,
            "badge_fetch_timestamp"
        )
    }

    override fun handleSystemMessage(group: Group, count: Int) {
        // A zero delta would only copy the list and emit an equal value, so it returns early.
        if (count == 0) return
        while (true) {
            val oldVal = badgeCounts.value
            val newVal =
                oldVal.toMutableList().apply { set(group.ordinal, (get(group.ordinal) + count).coerceAtLeast(0)) }
            if (badgeCounts.compareAndSet(oldVal, newVal)) break
        }
    }

    override suspend fun clearSystemMessages() {
        if (!shouldFetchBadges()) return
        // The timestamp is recorded before fetching, so a second call within 1500 ms returns early
        // even if this fetch is still running or fails.
        RateTimestamps.recordTimestamp("badge_fetch_timestamp")
        systemMessageRepository.fetchSystemMessages()
    }

    /**
     * Every caller gets the same shared instance, not a new upstream subscription.
     */
    override fun observeSystemMessages(): Flow<BadgeCount> {
        return badgeState
    }

}
