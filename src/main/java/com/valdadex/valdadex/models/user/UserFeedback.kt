package com.valdadex.valdadex.models.user

import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.models.item.Purchase
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.models.StoredMe
import com.valdadex.valdadex.models.modelWrite
import com.valdadex.valdadex.models.wrapped
import java.util.Date

/**
 * A feedback (review) given by fromUser to forUser after a purchase (see UserFeedbackKt): the
 * overall verdict, the 1-5 ratings, the comment and the reply, their translations, and whether the
 * receiver may ask for its removal.
 */
class UserFeedback : RealmObject {
    enum class RemoveState { Unavailable, Requested, Denied }

    fun interface Callback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, feedback: UserFeedback?)
    }

    fun interface ListCallback {
        fun onResult(success: Boolean, httpCode: Int, message: String?, hasMore: Boolean, feedbacks: List<UserFeedback>?)
    }

    companion object {
        /** Parses a feedback of the API, for [user], into the store. */
        @JvmStatic
        fun fromJson(realm: io.realm.Realm?, json: GsonObject?, user: User?, commit: Boolean): UserFeedback? =
            modelWrite { userFeedback(json.wrapped(), user?.let { findLatest(it) }, StoredMe) }
    }

    @PrimaryKey
    var feedbackId: Int = 0
    var wasBuyer: Boolean = false
    var wasPositive: Boolean = false
    var _date: RealmInstant? = null
    var comment: String = ""
    var reply: String = ""
    var forUser: User? = null
    var fromUser: User? = null
    var description: Int = 0
    var communication: Int = 0
    var shippingTime: Int = 0
    var shippingCost: Int = 0
    var payment: Int = 0
    var price: Int = 0
    var purchase: Purchase? = null
    var fallbackItem: ItemListing? = null
    var removeState: String? = null
    var removeValdadexLink: String? = null
    var commentLanguageCode: String? = null
    var replyLanguageCode: String? = null
    var translatedComment: String? = null
    var translatedReply: String? = null
    var translationProvider: String? = null
    var translationsLanguageCode: String? = null

    var date: Date?
        get() = _date?.let { Date(it.epochSeconds * 1000 + it.nanosecondsOfSecond / 1_000_000) }
        set(value) {
            _date = value?.let { RealmInstant.from(it.time / 1000, ((it.time % 1000) * 1_000_000).toInt()) }
        }

    /** The listing the feedback is about: the purchase's, else the stored fallback. */
    val itemListing: ItemListing?
        get() = purchase?.itemListing ?: fallbackItem

    /** The member who wrote the feedback. */
    val reviewer: User?
        get() = fromUser

    /** Icon-font glyph for the verdict. */
    val icon: Int
        get() = if (wasPositive) com.valdadex.valdadex.R.string.icon_happy_face else com.valdadex.valdadex.R.string.icon_sad_face

    /** The reviewer's role in the purchase: the seller when the receiver was the buyer. */
    fun getBuyerSellerString(): String = com.valdadex.valdadex.managers.CoreManager.getString(
        if (wasBuyer) com.valdadex.valdadex.R.string.feedback_role_seller else com.valdadex.valdadex.R.string.feedback_role_buyer
    )

    /** Dates a review made here now, until the server's copy replaces it. */
    fun applyTempDate() {
        date = Date()
    }
}
