package app.messaging

import android.os.Bundle
import com.valdadex.valdadex.firestore.MessagingAnalytics
import com.valdadex.valdadex.models.messaging.MessageThread

/**
 * Where a chat was opened from, carried in the chat's extras, and the messaging events that go
 * with it.
 */
object ReportHelper {

    /**
     * The ordinal travels in the Bundle under the key MessagingAnalytics.Source uses, in the same
     * order, so either enum reads what the other wrote; Unknown comes last.
     */
    enum class Source(val label: String) {
        Direct("Direct"),
        ContactBuyer("Contact Buyer"),
        HighestBidder("Contact Highest Bidder"),
        AskSeller("Ask Seller"),
        ContactSeller("Contact Seller"),
        Unknown("Unknown");

        fun toBundle(bundle: Bundle?): Bundle = (bundle ?: Bundle()).apply { putInt(BUNDLE_KEY, ordinal) }

        companion object {
            private const val BUNDLE_KEY = "messageSource"

            /** A missing bundle or key, or an unknown ordinal, counts as Direct. */
            fun fromBundle(bundle: Bundle?): Source {
                if (bundle == null || !bundle.containsKey(BUNDLE_KEY)) return Direct
                return entries.getOrElse(bundle.getInt(BUNDLE_KEY, 0)) { Direct }
            }
        }
    }

    fun trackBlockUser(block: Boolean, thread: MessageThread) = MessagingAnalytics.tagBlock(block, thread)
}
