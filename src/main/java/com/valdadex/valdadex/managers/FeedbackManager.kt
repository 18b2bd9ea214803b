/*
 * Sends marketplace reviews and general app feedback to the server, and mirrors received reviews
 * into the local Realm database. FeedbackStruct holds a review being written: its sentiment, its
 * comment and five rating slots. applyValue turns those slots into request parameters. After a
 * successful post, the Purchase variant stores a UserFeedback through updateInfo and updates the
 * purchase and badge counts. getFeedbackForUser pages through a user's reviews. On the first page
 * it clears the matching cached rows found by buildQuery, then hands back the newly stored rows
 * read on the UI realm.
 */
package com.valdadex.valdadex.managers

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.apimanager.APIParams
import com.evdelix.apimanager.GsonObject
import com.valdadex.valdadex.R
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.collections.PurchaseCollection
import com.valdadex.valdadex.models.item.Purchase
import com.valdadex.valdadex.models.item.PurchaseTransaction
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.models.user.UserFeedback
import com.valdadex.valdadex.network.ServiceManager
import com.valdadex.valdadex.network.ValdadexCallback
import com.valdadex.valdadex.screens.profile.user.components.CriteriaRowView
import com.valdadex.valdadex.util.RealmUtils
import io.realm.Realm
import io.realm.RealmQuery
import java.util.Arrays

class FeedbackManager private constructor() {

    /**
     * Mutable holder for a review being composed. Each rating slot holds a zero-based index, with
     * -1 meaning unset. positive stays 0 until setPositive runs, so isPositive reads false both
     * for a negative review and for one with no sentiment chosen.
     */
    class FeedbackStruct {
        var message: String? = null
        private var positive = 0
        /**
         * Five slots: applyValue reads slots 0–3 for the seller criteria and slot 4 for payment.
         */
        private var ratingIndices: IntArray = defaultIndices()

        /**
         * Writes the chosen index into the slot at the scale value's position, and a null type is
         * ignored. A position outside the array throws ArrayIndexOutOfBoundsException.
         */
        fun set(type: CriteriaRowView.ReviewScaleValues?, value: Int) {
            if (type == null) return
            ratingIndices[type.position] = value
        }

        fun getIndex(rateIndex: Int): Int {
            return ratingIndices[rateIndex]
        }

        /**
         * Converts the stored index to the one-based value the server receives. For example, index
         * 2 gives 3, and an unset slot (-1) gives 0.
         */
        fun getValue(rateIndex: Int): Int {
            return ratingIndices[rateIndex] + 1
        }

        fun setPositive(isPositive: Boolean) {
            positive = if (isPositive) 1 else -1
        }

        val isPositive: Boolean
            get() = positive == 1

        /**
         * Returns false for a null bundle, or for an empty saved array, which is reset to five
         * unset slots. A missing array also falls back to the defaults but returns true. A missing
         * sentiment restores as 0, which means no sentiment chosen.
         */
        fun loadFromSavedState(savedInstanceState: Bundle?): Boolean {
            if (savedInstanceState == null) return false
            positive = savedInstanceState.getInt("fbs_isPositive", 0)
            message = savedInstanceState.getString("fbs_message", null)
            ratingIndices = savedInstanceState.getIntArray("fbs_indices") ?: defaultIndices()
            if (ratingIndices.isEmpty()) {
                ratingIndices = defaultIndices()
                return false
            }
            return true
        }

        /**
         * Adds the one-based value under key only when the slot is set, so unset criteria are left
         * out rather than sent as 0. It returns this so that calls can be chained.
         */
        fun applyValue(key: String?, type: Int, params: APIParams): FeedbackStruct {
            val value = getValue(type)
            if (getIndex(type) != -1) {
                params.with(key, value)
            }
            return this
        }

        private fun defaultIndices(): IntArray {
            val r = IntArray(5)
            Arrays.fill(r, -1)
            return r
        }
    }

    /**
     * value is the string sent as the "role" parameter. ANY is never sent, and buildQuery adds no
     * condition for LEFT_BY or ANY.
     */
    enum class Role(val value: String) {
        SELLER("seller"),
        BUYER("buyer"),
        LEFT_BY("leftBy"),
        ANY("any");

        companion object{
            /**
             * Any unknown string maps to ANY rather than failing.
             */
            fun getByValue(value: String) = values().firstOrNull { it.value == value } ?: ANY
        }
    }

    /**
     * value is sent as the "type" parameter, except BOTH, which is omitted so both kinds are
     * returned.
     */
    enum class Filter(val value: String) {
        POSITIVE("positive"),
        NEGATIVE("negative"),
        BOTH("both");

        companion object{
            fun getByValue(value: String) = values().firstOrNull { it.value == value } ?: BOTH
        }
    }

    /**
     * Fetches one page of 50 reviews for the user. The callback then receives the hasMore flag and
     * the stored rows as live Realm results.
     */
    fun getFeedbackForUser(user: User?,
                           role: Role,
                           filter: Filter,
                           pagination: Int,
                           callback: UserFeedback.ListCallback?) {

        // A null user reports failure with an empty list, and no request is made.
        if (user == null) {
            callback?.onResult(false, 0, CoreManager.getString(R.string.feedback_error), false, ArrayList<UserFeedback>())
            return
        }

        // The page size is fixed at 50, so for example pagination 2 sends skip 100 and take 50.
        val params = APIParams()
                .with("skip", 50 * pagination)
                .with("take", 50)
                .withOpt(role !== Role.ANY, "role", role.value)
                .withOpt(filter !== Filter.BOTH, "type", filter.value)

        // The user id is copied into a local before the request, because the async transaction
        // runs on another thread and looks the user up again by that id.
        if (user.isValid) {
            // Filled inside the background transaction and read in OnSuccess to fetch the same
            // rows on the UI realm.
            val feedbackIds = ArrayList<Int>()
            val id = user.id
            ServiceManager.getInstance().GET("profile/" + user.id + "/feedback", params,
                object: ValdadexCallback() {
                override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, result: GsonObject) {
                    if (!success) {
                        //error out
                        callback?.onResult(false, httpCode, message, false, null)
                        return
                    }

                    // executeTransactionAsync runs this block on a background thread with its own
                    // Realm instance. For that reason the user is queried again inside the block,
                    // not taken from the outer scope.
                    RealmManager.uiRealm().executeTransactionAsync({ realm ->
                        val data = ServiceManager.getDataArray(result)
                        val getUser = realm.where(User::class.java).equalTo("userId",id).findFirst()

                        // the first page replaces all locally stored feedback matching the query
                        if (pagination == 0) {
                            // buildQuery yields null when the user is missing or invalid in this
                            // realm, and then nothing is deleted. A failed delete is recorded to
                            // Crashlytics, and the new page is still stored.
                            val query = buildQuery(getUser, role, filter, realm)
                            if (query != null) {
                                try {
                                    val old = query.findAll()
                                    if (old.isNotEmpty()) {
                                        old.deleteAllFromRealm()
                                    }
                                } catch (e: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }

                            }
                        }

                        val objects = ArrayList<UserFeedback>()
                        for (obj in data.iterateObjects()) {
                            val model = UserFeedback.fromJson(realm, obj, getUser, false)
                            // Entries for which fromJson yields null are skipped and never
                            // reported.
                            if (model != null)  objects.add(model)
                        }
                        for (u in objects) {
                            feedbackIds.add(u.feedbackId)
                        }

                    }, Realm.Transaction.OnSuccess {
                        // Realm objects are confined to the thread that loaded them, so the rows
                        // written in the background are looked up again by id on the UI realm
                        // before being passed on.
                        val array = feedbackIds.toTypedArray()
                        val objects = RealmManager.uiRealm().where(UserFeedback::class.java).`in`("feedbackId", array).findAll()
                        callback?.onResult(true, httpCode, message,
                                ServiceManager.hasMoreCheck(pagination, true, result), objects)
                    })
                }
            })
        }else{
            // In this branch the request is skipped and the callback is never invoked; only a
            // Crashlytics log line is written.
            FirebaseCrashlytics.getInstance().log("user no longer valid. Related issue in fabric: https://crashes.example/app/issues/1")
        }
    }

    /**
     * With forSeller true, the review goes to the buy endpoint with slots 0–3. Otherwise it goes
     * to the sell endpoint with the payment slot 4.
     */
    fun placeFeedbackForPurchase(forSeller: Boolean,
                                 newFeedback: FeedbackStruct?,
                                 purchase: Purchase?,
                                 reportItemNotReceived: Boolean?,
                                 callback: UserFeedback.Callback?) {
        // Missing input reports failure with a blank UserFeedback.
        if (newFeedback == null || purchase == null) {
            callback?.onResult(false, 0, CoreManager.getString(R.string.feedback_error), UserFeedback())
            return
        }
        val params = APIParams()
                .with("order", purchase.purchaseId)
                .withOpt("comment", newFeedback.message)
                .with("type", if (newFeedback.isPositive) "positive" else "negative")
                .with("reportItemNotReceived", reportItemNotReceived)
        if (forSeller) {
            newFeedback.applyValue("description", 0, params)
                    .applyValue("communication", 1, params)
                    .applyValue("shippingTime", 2, params)
                    .applyValue("shippingCost", 3, params)
        }else {
            newFeedback.applyValue("payment", 4, params)
        }

        val endpoint = (if (forSeller) "buy" else "sell") + "/feedback"
        ServiceManager.getInstance().POST(endpoint, params, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, result: GsonObject) {
                // Stays null when the request fails or the purchase is no longer valid in Realm,
                // and the callback then receives null.
                var feedback: UserFeedback? = null
                if (success) {
                    val realm = RealmManager.uiRealm()
                    if (RealmUtils.isValid(purchase)) {
                        // A manual transaction on the UI realm. The new feedback and the purchase
                        // changes become visible together only at commitTransaction.
                        realm.beginTransaction()
                        feedback = realm.createObject(UserFeedback::class.java)
                        feedback?.purchase = purchase
                        feedback?.updateInfo(newFeedback)
                        // The sell side flags sellFeedback and recomputes the purchase state. The
                        // buy side marks the purchase through PurchaseCollection and stamps a
                        // temporary date on the feedback.
                        if (forSeller == false) {
                            purchase.sellFeedback = true
                            purchase.recomputeSellingState()
                        } else {
                            PurchaseCollection.markLeftFeedback(realm, purchase, true)
                            feedback?.applyTempDate()
                        }
                        realm.commitTransaction()
                    }
                    // The badge count drops on every successful post, even when the purchase was
                    // invalid and nothing was stored locally.
                    if (forSeller == true){
                        BadgeManager.expectedDecreaseOfCount(BadgeManager.CountType.BUYER_NOT_LEFT_FEEDBACK)
                    } else {
                        BadgeManager.expectedDecreaseOfCount(BadgeManager.CountType.SELLER_NOT_LEFT_FEEDBACK)
                    }
                }
                callback?.onResult(success, httpCode, message, feedback)
            }
        })
    }

    /**
     * Sends the same request as placeFeedbackForPurchase, keyed by the transaction id. It stores
     * nothing locally and always passes null feedback to the callback.
     */
    fun placeFeedbackForPurchaseV2(forSeller: Boolean,
                                 newFeedback: FeedbackStruct?,
                                 purchase: PurchaseTransaction?,
                                 reportItemNotReceived: Boolean?,
                                 callback: UserFeedback.Callback?) {
        if (newFeedback == null || purchase == null) {
            callback?.onResult(false, 0, CoreManager.getString(R.string.feedback_error), UserFeedback())
            return
        }
        val params = APIParams()
                .with("order", purchase.id)
                .withOpt("comment", newFeedback.message)
                .with("type", if (newFeedback.isPositive) "positive" else "negative")
                .with("reportItemNotReceived", reportItemNotReceived)
        if (forSeller) {
            newFeedback.applyValue("description", 0, params)
                    .applyValue("communication", 1, params)
                    .applyValue("shippingTime", 2, params)
                    .applyValue("shippingCost", 3, params)
        }else {
            newFeedback.applyValue("payment", 4, params)
        }

        val endpoint = (if (forSeller) "buy" else "sell") + "/feedback"
        ServiceManager.getInstance().POST(endpoint, params, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, result: GsonObject) {
                if (success) {
                    if (forSeller == true){
                        BadgeManager.expectedDecreaseOfCount(BadgeManager.CountType.BUYER_NOT_LEFT_FEEDBACK)
                    } else {
                        BadgeManager.expectedDecreaseOfCount(BadgeManager.CountType.SELLER_NOT_LEFT_FEEDBACK)
                    }
                }
                callback?.onResult(success, httpCode, message, null)
            }
        })
    }


    /**
     * placeFeedback
     * Leave feedback for app.
     *
     * @param key                 feedback key. Optional; defaults to the app key with the version appended.
     * @param title               feedback title.
     * @param info                feedback comment.
     * @param positive            positive / negative sentiment
     * @param isOkToContact       whether the user may be contacted
     * @param callback            user callback
     */
    fun placeFeedback(key: String?, title: String?, info: String?, positive: Boolean, isOkToContact:Boolean, callback: ValdadexCallback?) {
        // A null key, or one equal to APP_KEY_PART, gets the version string appended with dots
        // turned into underscores. For example, "1.2.3" would add "1_2_3".
        var feedbackKey = key ?: APP_KEY_PART
        if (feedbackKey == APP_KEY_PART) {
            feedbackKey = APP_KEY_PART + "3.46.1".replace(Regex("\\."), "_")
        }
        val params = APIParams()
                .with("key", feedbackKey)
                .with("title", title)
                .with("comment", info)
                .with("type", if (positive) "positive" else "negative")
                .with("isOkToContact", isOkToContact)
        postFeedback(params, callback)
    }

    /**
     * Hands only success, HTTP code and message to the caller. The response body is dropped, and
     * an empty string fills the last argument.
     */
    private fun postFeedback(apiParams: APIParams, valdadexCallback: ValdadexCallback?) {
        ServiceManager.getInstance().POST("app-feedback", apiParams, object : ValdadexCallback() {
            override fun onResult(success: Boolean, httpCode: Int, serverCode: String?, message: String?, data: GsonObject) {
                valdadexCallback?.onResult(success, httpCode, message,null, "")
            }
        })
    }

    companion object {

        var MESSAGE_KEY = "messaging"
        /**
         * Serves as the default key and the prefix in placeFeedback, so reassigning this var
         * changes the key sent.
         */
        var APP_KEY_PART = "android-native-general-"
        var IMAGE_SEARCH_KEY = "image-search"

        /**
         * The single shared manager is created when the companion initializes, since the
         * constructor is private.
         */
        @JvmStatic
        val instance = FeedbackManager()
            @Synchronized get

        /**
         * Centralized builder method to create a query for database.
         */
        @JvmStatic
        fun buildQuery(user: User?,
                       role: Role?,
                       filter: Filter?, realm: Realm): RealmQuery<UserFeedback>? {
            // Returns null for an invalid user or a null id. Otherwise it matches feedback whose
            // forUser.userId equals the user's id, narrowed by role and filter. Callers may add
            // conditions or delete the results.
            if (!RealmUtils.isValid(user))
                return null
            val userId = user?.id ?: return null
            val query = realm.where(UserFeedback::class.java).equalTo("forUser.userId",userId)

            // BUYER keeps rows with wasBuyer true, and SELLER keeps rows with wasBuyer false.
            // Null, LEFT_BY and ANY add no condition.
            when (role) {
                FeedbackManager.Role.BUYER -> query.equalTo("wasBuyer", true)
                FeedbackManager.Role.SELLER -> query.equalTo("wasBuyer", false)
                else -> {}
            }

            // POSITIVE and NEGATIVE filter on wasPositive, while BOTH or null keeps both.
            when (filter) {
                FeedbackManager.Filter.POSITIVE -> query.equalTo("wasPositive", true)
                FeedbackManager.Filter.NEGATIVE -> query.equalTo("wasPositive", false)
                else -> {}
            }

            return query
        }
    }


}

/** Takes over a review just sent: the sentiment, the comment and the five ratings (one-based, 0 unset). */
private fun UserFeedback.updateInfo(info: FeedbackManager.FeedbackStruct?) {
    // A null struct leaves the object unchanged, and a null message is stored as an empty string.
    info ?: return
    wasPositive = info.isPositive
    comment = info.message ?: ""
    description = info.getValue(0)
    communication = info.getValue(1)
    shippingTime = info.getValue(2)
    shippingCost = info.getValue(3)
    payment = info.getValue(4)
}
