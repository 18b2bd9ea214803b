/*
 * Sends messaging analytics events for viewing a thread, reporting a user and blocking a user,
 * each built from the thread's item listing and its seller. Every tag method checks for the seller
 * first: when it is missing, the method logs an error and returns without sending anything.
 * Otherwise it derives a role label and passes it to AnalyticsManager.tagEvent. Source moves
 * between screens inside a Bundle as its ordinal. tagUserViewed also sends the source label, plus
 * listing id and listing state dimensions.
 */
package com.valdadex.valdadex.firestore

import android.os.Bundle

import com.evdelix.toolkit.logging.RLog
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.models.messaging.MessageThread
import com.valdadex.valdadex.models.user.User

object MessagingAnalytics {
    private const val DIMEN_LISTING_ID = 11
    private const val DIMEN_LISTING_STATE = 17

    /**
     * Where a message screen was opened from; label is the text sent with the viewed event.
     */
    enum class Source(val label: String) {
        Direct("Direct"),
        ContactBuyer("Contact Buyer"),
        HighestBidder("Contact Highest Bidder"),
        AskSeller("Ask Seller"),
        ContactSeller("Contact Seller"),
        ;

        companion object {
            private const val BUNDLE_KEY: String = "messageSource"

            /**
             * A missing bundle or key yields Direct. Otherwise the stored int is used as an index
             * into values(), so it only decodes ordinals written by toBundle, and reordering the
             * entries changes what stored bundles mean.
             */
            fun fromBundle(bundle: Bundle?): Source {
                return when {
                    bundle == null || !bundle.containsKey("messageSource") -> Direct
                    else -> {
                        val currentValue = bundle.getInt("messageSource", 0)
                        values()[currentValue]
                    }
                }
            }
        }

        /**
         * Writes into the given bundle and returns it, or into a new one when null, so it can be
         * chained onto existing arguments.
         */
        fun toBundle(bundle: Bundle?): Bundle {
            return (bundle ?: Bundle()).apply {
                putInt(BUNDLE_KEY, ordinal)
            }
        }

    }

    fun tagUserViewed(
        user: User,
        thread: MessageThread,
        source: Source,
    ) {
        val itemListing = thread.itemListing
        val otherUser = itemListing?.seller

        if (itemListing == null || otherUser == null) {
            RLog.e("Cant tag event without item listing or seller")
            return
        }

        // Names the viewer's own role: if the listing seller's id matches user, the label is
        // "Viewed Seller", otherwise "Viewed Buyer".
        val userRole = if (otherUser.id == user.id) "Seller" else "Buyer"
        val label = "Viewed $userRole"

        val customDimensions = HashMap<Int, String>().apply {
            this[DIMEN_LISTING_ID] = itemListing.id.toString()
            this[DIMEN_LISTING_STATE] = getListingState(thread)
        }

        AnalyticsManager.tagEvent(
            "Message Info",
            hashMapOf(),
            label,
            source.label,
            -1L,
            customDimensions,
        )
    }

    fun tagReport(thread: MessageThread) {
        val itemListing = thread.itemListing
        val otherUser = itemListing?.seller

        if (otherUser == null) {
            RLog.e("Cant tag event without item listing or seller")
            return
        }

        // Unlike tagUserViewed, the label names the role opposite to the current user: when the
        // current user is the seller, the label reads "Reported Buyer".
        val userRole = if (otherUser.isMe) "Buyer" else "Seller"
        val label = "Reported $userRole"

        val customDimensions = HashMap<Int, String>()

        AnalyticsManager.tagEvent(
            "Report User",
            hashMapOf(),
            label,
            "",
            -1L,
            customDimensions,
        )
    }

    fun tagBlock(
        isBlocked: Boolean,
        thread: MessageThread,
    ) {
        val itemListing = thread.itemListing
        val listingSeller = itemListing?.seller

        if (listingSeller == null) {
            RLog.e("Cant tag event without item listing or seller")
            return
        }

        // Same inversion as tagReport; for example, blocking while the current user is the buyer
        // gives "Blocked Seller", with the trailing space in actionType separating the words.
        val userRole = if (listingSeller.isMe) "Buyer" else "Seller"
        val actionType = if (isBlocked) "Blocked " else "Unblocked "
        val label = "$actionType$userRole"

        AnalyticsManager.tagEvent(
            "Block User",
            hashMapOf(),
            label,
            "",
            -1L,
            HashMap(),
        )
    }

    /**
     * A recorded purchase wins over an ended listing. A null isActive counts as Active, because
     * only an explicit false means Ended.
     */
    private fun getListingState(thread: MessageThread): String {
        return when {
            thread.lastPurchase != null -> "Purchased"
            thread.itemListing?.isActive == false -> "Ended"
            else -> "Active"
        }
    }
}
