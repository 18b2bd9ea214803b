/*
 * Wraps the Airship SDK singleton for push settings: the notification switch, the named-user id,
 * and channel tags that record per-event opt-in. Each PushTag maps to an "<id>_optin" tag and, for
 * some, an "<id>_optout" tag; Campaigns instead lives in a local preference. updateTags repairs
 * channel tags in one editor commit. TagBatch lets callers queue several opt-in changes and commit
 * them together with apply.
 */
package push

import app.log.AppLogger
import app.prefs2.PrefStore
import com.valdadex.valdadex.models.user.User
import com.urbanairship.UAirship
import com.urbanairship.channel.TagEditor

object PushManager {
    /** The same object, for callers written against an instance accessor. */
    @JvmField
    val instance: PushManager = this

    fun tagEditor(): TagBatch {
        // Each call opens a fresh editor, and nothing reaches the channel until the returned
        // batch's apply is called.
        return TagBatch(UAirship.shared().channel.editTags())
    }

    fun isPushEnabled(): Boolean = UAirship.shared().pushManager.userNotificationsEnabled

    fun updateTags() {
        val channel = UAirship.shared().channel
        val currentTags = channel.tags
        // An empty tag set is passed as the enabled argument. On a channel with no tags, every
        // PushTag except Campaigns is therefore forced to its default; otherwise only the repair
        // branch of enforceState can fire.
        val hasOldSchemaTags = currentTags.isEmpty()
        val tagEditor = channel.editTags()
        val tagsUpdated = PushTag.values().fold(false) { acc, tag -> tag.enforceState(tagEditor, currentTags, hasOldSchemaTags) || acc }

        // tagEditor.apply() runs only when at least one enforceState call reported a change. Campaigns
        // always reports no change.
        if (tagsUpdated) {
            tagEditor.apply()
        }
    }

    fun setPushEnabled(enabled: Boolean) {
        UAirship.shared().pushManager.userNotificationsEnabled = enabled
    }

    fun updatePushUserId(user: User?) {
        val airship = UAirship.shared()
        // A null user clears the named user; otherwise the id string is written only when it
        // differs from the current one.
        if (user == null) {
            airship.namedUser.id = null
        } else {
            val id = user.id.toString()
            if (id != airship.namedUser.id) {
                airship.namedUser.id = id
            } else {
                AppLogger.info("User is still the same, we wont update push registration")
            }
        }
    }

    enum class PushTag(val tagId: String = "", private val hasOptOut: Boolean = false, private val isDefault: Boolean = true) {
        WishlistReminder3min("wishlist_reminder_3_min", hasOptOut = true),
        WishlistReminder15min("wishlist_reminder_15_min", hasOptOut = true),
        WishlistItemPriceLowered("wishlist_item_price_lowered"),
        WishlistItemResell("wishlist_item_resell"),
        BuyingOutbid("member_outbid", hasOptOut = true),
        BuyingWon("member_won"),
        BuyingShipmentSent("shipment_sent"),
        SellingFirstBid("selling_first_bid", isDefault = false),
        SellingAllBids("selling_new_bid"),
        SellingSold("selling_sold"),
        CombinedShippingPriceRequested("combined_shipping_price_requested"),
        CombinedShippingPriceRequestedReminder("combined_shipping_price_requested_reminder"),
        SellingPayment("selling_payment_received"),
        Campaigns,
        MessagingMessage("messaging_message"),
        DraftAddPhotoOptin("draft_add_photo"),
        OfferCreated("purchase_offer_created"),
        OfferAccepted("purchase_offer_accepted"),
        OfferDeclined("purchase_offer_declined"),
        OfferRestarted("purchase_offer_invalidated_due_to_item_restarted"),
        OfferHigherOfferByAnother("purchase_offer_higher_offer_by_other"),
        WishlistItemPurchaseOfferCreatedByOther("wishlist_item_purchase_offer_created_by_other"),
        WishlistPurchaseOfferReminder72H("wishlist_purchase_offer_reminder_72_h"),
        WishlistItemUnsoldPurchaseOfferReminder48H("wishlist_item_unsold_purchase_offer_reminder_48_h"),
        CounterOfferCreated("counter_offer_created"),
        CounterOfferAccepted("counter_offer_accepted"),
        CounterOfferDeclined("counter_offer_declined"),
        PayoutFailed("payout_failed"),
        FeedbackReminderBuyer("feedback_reminder_buyer"),
        FeedbackReminderSeller("feedback_reminder_seller"),
        InvoiceCreated("invoice_created"),
        InvoiceSecondReminder("invoice_second_reminder"),
        ShipmentSecondReminder("shipment_second_reminder"),
        PurchaseOrderUnpaid("purchase_order_unpaid"),
        CombinedShippingPriceSet("combined_shipping_price_set"),
        CombinedShippingUpsell("combined_shipping_upsell"),
        ShipmentQrCodeAvailable("shipment_qr_code_available"),
        Unknown;

        /**
         * For Campaigns and Unknown, whose tagId is empty, this evaluates to "_optin".
         */
        val activeFlag: String = "${tagId}_optin"

        /**
         * This is empty unless hasOptOut is set, which only WishlistReminder3min,
         * WishlistReminder15min and BuyingOutbid do.
         */
        val optOutTag: String
            get() = if (hasOptOut) "${tagId}_optout" else ""

        // Puts this tag into its default opt-in or opt-out state
        private fun applyTag(tagEditor: TagEditor): TagEditor = if (this.isDefault) {
            tagEditor.addTag(this.activeFlag)
            tagEditor.removeTag(this.optOutTag)
        } else {
            // Only SellingFirstBid has isDefault false and takes this branch.
            tagEditor.removeTag(this.activeFlag)
            tagEditor.addTag(this.optOutTag)
        }

        fun enforceState(
            tagEditor: TagEditor,
            currentTags: Set<String>,
            enabled: Boolean
        ): Boolean {
            // Campaigns never touches the editor; when enabled it only sets the campaigns_enabled
            // preference to true.
            if (this == Campaigns) {
                if (enabled) {
                    PrefStore.putBoolean("campaigns_enabled", true)
                }
                return false
            }
            // When not forced, a tag is reset only if it has an opt-out tag and the channel holds
            // neither of its two tags, such as BuyingOutbid lacking both "member_outbid_optin" and
            // "member_outbid_optout". Returning true marks the editor as needing apply.
            return if (enabled) {
                applyTag(tagEditor)
                true
            } else if (this.optOutTag.isNotEmpty() && !currentTags.contains(this.activeFlag) && !currentTags.contains(
                    this.optOutTag
                )
            ) {
                AppLogger.error("Somethings gone wrong! Enforcing default state for", this.name)
                applyTag(tagEditor)
                true
            } else {
                false
            }
        }

        val isEnabled: Boolean
            get() {
                // Campaigns reads the local preference with true as its default, so it counts as
                // enabled until false is written. Every other tag checks the live channel tags for
                // its activeFlag.
                return if (Campaigns == this) PrefStore.getBooleanOrDefault(
                    "campaigns_enabled",
                    true
                ) else UAirship.shared().channel.tags.contains(this.activeFlag)
            }

        /**
         * The method is renamed on the JVM because the isEnabled property getter already has the
         * signature isEnabled().
         */
        @JvmName("checkEnabled")
        fun isEnabled(): Boolean = isEnabled

        companion object {
            fun fromTagId(tagId: String): PushTag {
                // Returns the first match in declaration order, so an empty id matches Campaigns
                // before Unknown; an id with no match gives Unknown.
                for (pushTag in values()) {
                    if (pushTag.tagId == tagId) {
                        return pushTag
                    }
                }
                return Unknown
            }
        }
    }

    class TagBatch(private val editor: TagEditor) {
        /**
         * A null value means Campaigns was not touched in this batch. Otherwise the last optIn or
         * optOut for it wins and is written to preferences on apply, before the editor commits.
         */
        private var pendingCampaigns: Boolean? = null

        fun apply() {
            pendingCampaigns?.let {
                PrefStore.putBoolean("campaigns_enabled", it)
            }
            editor.apply()
        }

        /**
         * The lambda call resolves to the standard apply scope function, not this class's
         * parameterless apply, so it returns this batch for chaining and commits nothing.
         */
        fun optOut(event: PushTag): TagBatch = apply {
            when (event) {
                PushTag.Campaigns -> pendingCampaigns = false
                else -> {
                    editor.addTag(event.optOutTag)
                    editor.removeTag(event.activeFlag)
                }
            }
        }

        fun optIn(event: PushTag): TagBatch = apply {
            if (event == PushTag.Campaigns) {
                pendingCampaigns = true
            } else {
                editor.addTag(event.activeFlag)
                editor.removeTag(event.optOutTag)
            }
        }

        fun setOptIn(event: PushTag, enabled: Boolean) = if (enabled) optIn(event) else optOut(event)
    }
}
