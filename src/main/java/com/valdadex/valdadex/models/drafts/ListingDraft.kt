/*
 * ListingDraft is a Realm object for a listing being prepared: its content and cause, its links to
 * a template or a published item, its timestamps, and flags that mark which kind of edit request
 * it serves. It builds its own request parameters (name, item id, country and language) and then
 * hands that map to DraftContent.applyToParams, whose result is what gets sent. Expiry counts and
 * list cells come from the modified time plus a 14-day validity. The companion parses API JSON
 * inside modelWrite and finds stored drafts by raw id or by the isActiveDraft flag, which
 * fromBundle falls back to when no id was written.
 */
package com.valdadex.valdadex.models.drafts

import android.os.Bundle
import com.valdadex.valdadex.models.wrapped
import com.valdadex.valdadex.models.modelWrite
import api.GsonObjectWrapper
import api.ValueMap
import app.listing.cell.BasicListCellState
import com.valdadex.valdadex.data.entities.valdadex.causes.Cause
import com.valdadex.valdadex.data.entities.valdadex.causes.Donation
import app.realm.util.RealmInstantDelegates
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import res.R
import app.text.TextResources

open class ListingDraft : RealmObject {
    /** The result of a draft request (save, delete, image upload, draft from a listing or template). */
    fun interface Callback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, draft: ListingDraft?)
    }

    /** The result of publishing a draft: the new listing's id (-1 when none) and the draft. */
    fun interface PublishCallback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, memberNotAllowedError: Boolean, itemId: Int, draft: ListingDraft?)
    }

    /**
     * The flag that getActive, getActiveResult and fromBundle query to find the draft the editor
     * works on.
     */
    var isActiveDraft = false

    private var _id: String? = null

    // Ids of local drafts are not exposed.
    var id: String?
        get() = if (_id?.contains(LOCAL_ID) == true) null else _id
        set(value) {
            // Stored raw, so setting a local id still leaves it hidden by the getter.
            _id = value
        }
    var linkedTemplateId: String? = null
    var linkedItemId: String? = null
    var templateName: String? = null

    private var _created: RealmInstant? = null

    /**
     * Ignored by Realm so that only the RealmInstant backing field is persisted; the delegate
     * converts to and from Date.
     */
    @Ignore
    var created: Date? by RealmInstantDelegates.nullableInstant(::_created)

    private var _modified: RealmInstant? = null

    @Ignore
    var modified: Date? by RealmInstantDelegates.nullableInstant(::_modified)

    var draftContent: DraftContent? = null

    /** The cause the listing supports. */
    @set:JvmName("setCauseValue")
    var cause: Cause? = null

    var isEditRequest = false
    var isTemplateEditRequest = false
    var isRelistRequest = false
    var isResell = false
    /** True while the editor shows the draft as a listing preview (read-only). */
    var isPreview = false
    var isDeleted = false
    var resellPartner: String? = null

    var fromCountryCode: String? = null
    var languageCode: String? = null

    /**
     * A non-empty template name wins; an empty or null one falls back to the content title.
     */
    val title: String?
        get() {
            return if (templateName.isNullOrEmpty()) draftContent?.title else {
                templateName
            }
        }

    /**
     * The days left of NUM_DAYS_VALID after the last change, truncated to whole days. For example,
     * if the draft was modified 3.5 days ago, the target is 14 days after modified, the difference
     * is about 10.5 days, and toDays gives 10.
     */
    val daysUntilDeletion: Long
        get() {
            // A draft that was never modified reports the full validity.
            if (modified == null) return NUM_DAYS_VALID.toLong()
            val cal = Calendar.getInstance()
            modified?.let { cal.time = it }
            cal.add(Calendar.DATE, NUM_DAYS_VALID)
            val diff = cal.timeInMillis - Calendar.getInstance().timeInMillis
            // Past the deadline the difference is negative and is clamped to 0.
            return maxOf(TimeUnit.MILLISECONDS.toDays(diff), 0)
        }

    fun asBundle(existing: Bundle?): Bundle {
        val bundle = existing ?: Bundle()
        bundle.putString("draftId", id)
        return bundle
    }

    /**
     * When templateName is null the name falls back to title. The fields built here only reach the
     * request through applyToParams; with no content, or a null result, an empty map is returned
     * instead.
     */
    fun asParams(): ValueMap {
        val fields = ValueMap()
            .withNonEmpty("itemId", linkedItemId)
            .withNonEmpty("name", templateName ?: title)
        if (fromCountryCode.isNullOrEmpty().not()) {
            fields.with("fromCountryCode", fromCountryCode)
        }
        if (languageCode.isNullOrEmpty().not()) {
            fields.with("languageCode", languageCode)
        }
        val content = draftContent
        var values: ValueMap? = null
        if (content != null) {
            values = content.applyToParams(fields)
        }
        if (values != null) {
            return values
        }
        return ValueMap()
    }

    fun asParamsWithId(): ValueMap {
        // For a local draft the id added here is null.
        return asParams().with("id", id)
    }

    /**
     * A non-empty promo code wins. The campaign name is used only when there is no promo code. For
     * example, code "" with campaign "Spring" gives "Spring"; code "X" with campaign "Spring"
     * gives "X".
     */
    val promoCodeValue: String
        get() {
            val promoCode = draftContent?.promoCode.orEmpty()
            val campaignName = draftContent?.campaign?.name.orEmpty()

            return if (campaignName.isNotEmpty() && promoCode.isEmpty()) {
                campaignName
            } else if (promoCode.isNotEmpty()) {
                promoCode
            } else {
                ""
            }
        }

    /**
     * Published means linked to a listing, judged only by a non-empty linkedItemId.
     */
    fun isPublished(): Boolean {
        return !linkedItemId.isNullOrEmpty()
    }

    /**
     * Returns null for local drafts because id is hidden. Unlike title, this ignores templateName
     * and falls back to the no_title string.
     */
    fun listState(resourceProvider: TextResources): BasicListCellState? {
        val id = id ?: return null
        val title = if (!draftContent?.title.isNullOrEmpty()) {
            draftContent?.title ?: ""
        } else {
            resourceProvider.getString(R.string.no_title)
        }
        return BasicListCellState(
            id = id,
            title = title,
            expiresDays = daysUntilDeletion,
            image = draftContent?.displayImageUrl
        )
    }

    fun markAsTemplateEdit() {
        isTemplateEditRequest = true
    }

    /**
     * The promoted, highlighted and reserve add-ons are reset, with the reserve amount zeroed,
     * only when the draft is unpublished and at least one of them is set.
     */
    fun maybeClearAddons() {
        val content = draftContent ?: return
        if ((content.promoted || content.highlighted || content.isHasReserve) && !isPublished()) {
            content.promoted = false
            content.highlighted = false
            content.isHasReserve = false
            content.reserve = 0
        }
    }

    /**
     * The cause property's setter is renamed to setCauseValue for the JVM, so this separate
     * function can own the setCause name. It does not write that property; it replaces the
     * donations with one 100% donation. A null cause just clears them, and without content nothing
     * changes.
     */
    fun setCause(cause: Cause?) {
        draftContent?.donations?.clear()
        cause ?: return
        draftContent?.donations?.add(
            Donation().apply {
                percentage = 100
                this.cause = cause
            }
        )
    }

    /**
     * Template edits are always deleted silently. Otherwise the content must have an empty title
     * and description and an images list of size 0; a null images list or null content compares as
     * not 0, so such drafts are kept.
     */
    fun shouldDeleteWithoutAsking(): Boolean {
        return isTemplateEditRequest ||
            (
                draftContent?.title.isNullOrEmpty() &&
                    draftContent?.description.isNullOrEmpty() &&
                    draftContent?.images?.size == 0
                )
    }

    /**
     * The listing type name of the draft, as sent with fee and payment requests: an auction with
     * or without buy-now, or pure buy-now.
     */
    fun getAuctionType(): String {
        val content = draftContent
        // With no content, or content without an auction, the type is PureBin; an auction with a
        // buy-now price is AuctionBin; otherwise it is Auction.
        val type = when {
            content == null || !content.hasAuction -> com.valdadex.valdadex.models.item.ListingType.PureBin
            content.hasBuyNowPrice -> com.valdadex.valdadex.models.item.ListingType.AuctionBin
            else -> com.valdadex.valdadex.models.item.ListingType.Auction
        }
        return com.valdadex.valdadex.models.item.ListingType.getName(type)
    }

    fun updateId(json: GsonObjectWrapper) {
        // The fallback is the exposed id, which is null for a local draft.
        id = json.getStringOrFallback("id", id)
    }

    /**
     * The init prefixes the constructor argument into the private name, so SIMILAR holds "Sell
     * Item SellSimilar".
     */
    enum class ReuseType(googleAnalyticsName: String) {
        NONE("New"), RESTART("Restart"), SIMILAR("SellSimilar"),
        CHANGE("Change"), RESELL("Resell"), CHANGE_WITH_BIDS("ChangeItemWithBids");

        private val googleAnalyticsName: String

        init {
            this.googleAnalyticsName = "Sell Item $googleAnalyticsName"
        }

        /**
         * The lower-case names the older callers use. The constants stay upper case, since their
         * names build the "from-item-to-" draft requests.
         */
        companion object {
            @JvmField val none = NONE
            @JvmField val restart = RESTART
            @JvmField val similar = SIMILAR
            @JvmField val change = CHANGE
            @JvmField val resell = RESELL
        }
    }

    /** Unlinks the draft from the listing it was made from (restart and sell-similar drafts). */
    fun clearLinkedItem() {
        linkedItemId = null
    }

    /**
     * Wraps the raw GsonObject and delegates to the wrapper overload.
     */
    fun updateId(json: com.evdelix.apimanager.GsonObject?) = updateId(json.wrapped())

    companion object {
        // A substring marker: the id getter hides any id that contains it.
        const val LOCAL_ID = "local_draft"

        /** Parses a draft of the API into the store (realm-java form of [listingDraft]). */
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, json: com.evdelix.apimanager.GsonObject?): ListingDraft =
            modelWrite { listingDraft(json.wrapped()) }

        // The reuse type is passed to the parser along with the JSON; the parse runs inside
        // modelWrite.
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, reuseType: ReuseType, json: com.evdelix.apimanager.GsonObject?): ListingDraft =
            modelWrite { listingDraft(reuseType, json.wrapped()) }

        /** The draft the editor works on (the one flagged active), or null. */
        @JvmStatic
        fun getActive(realm: io.realm.Realm): ListingDraft? =
            realm.where(ListingDraft::class.java).equalTo("isActiveDraft", true).findFirst()

        /** The live results holding the active draft (empty when there is none). */
        @JvmStatic
        fun getActiveResult(realm: io.realm.Realm): io.realm.RealmResults<ListingDraft> =
            realm.where(ListingDraft::class.java).equalTo("isActiveDraft", true).findAll()

        /** The stored draft whose id [asBundle] wrote (the active draft for a local one), or null. */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): ListingDraft? {
            if (bundle == null) return null
            // A missing or null draftId, as asBundle writes for local drafts, resolves to the
            // active draft.
            val draftId = bundle.getString("draftId")
                ?: return com.valdadex.valdadex.models.modelRealm.query(ListingDraft::class, "isActiveDraft == $0", true).first().find()
            // Queries the stored _id field, because id is a computed property.
            return com.valdadex.valdadex.models.modelRealm.query(ListingDraft::class, "_id == $0", draftId).first().find()
        }

        // The number of days a draft stays valid after its last modification, used by
        // daysUntilDeletion.
        private const val NUM_DAYS_VALID = 14
    }
}
