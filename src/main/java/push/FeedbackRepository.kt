/*
 * Builds payloads for app feedback and order feedback and posts them through the injected HTTP
 * client, turning each outcome into a Result<Unit>. Order feedback takes its comment, rating and
 * per-criterion scores from a FeedbackParams, which the caller fills first through setPositive and
 * setIndex. The buy or sell flag decides both the endpoint and which criterion slots are copied
 * into the payload. FeedbackRole and RatingFilter pair each option with the string value it stands
 * for.
 */
package push

import api.ValueMap
import app.core.ResultState
import app.data.HttpClient as LegacyRepository
import com.valdadex.valdadex.screens.profile.user.components.CriteriaRowView
import java.io.IOException
import java.util.Arrays
import javax.inject.Inject

class FeedbackRepository
    @Inject
    constructor(
        private val legacyRepository: LegacyRepository,
    ) {
        // Suspends until the post returns. A failed post gives Result.failure holding an
        // IOException.
        suspend fun sendAppFeedback(
            key: String,
            title: String,
            comment: String,
            isPositive: Boolean,
            isOkToContact: Boolean,
            customAttributes: Map<String, String>,
        ): Result<Unit> {
            // The generic key gets the app version appended, with dots replaced by underscores
            @Suppress("MagicNumber")
            val formattedKey =
                when {
                    // Only this exact key is changed, becoming "android-native-general-3_135". Any
                    // other key is sent as given.
                    key == "android-native-general-" ->
                        "android-native-general-${"3.135".replace(".", "_")}"
                    else -> key
                }
            val payload =
                ValueMap()
                    .with("key", formattedKey)
                    .with("title", title)
                    .with("comment", comment)
                    .with("type", if (isPositive) "positive" else "negative")
                    .with("isOkToContact", isOkToContact)
                    .with("customAttributes", customAttributes)
            return legacyRepository.post("app-feedback", payload).toUnitResult()
        }

        // isBuyerComplaint is passed through as is and may be null.
        suspend fun sendOrderFeedback(
            isBuy: Boolean,
            params: FeedbackParams,
            orderId: Int,
            isBuyerComplaint: Boolean?,
        ): Result<Unit> {
            val payload =
                ValueMap()
                    .with("order", orderId)
                    .withNonEmpty("comment", params.comment)
                    .with("type", if (params.isPositive) "positive" else "negative")
                    .with("reportItemNotReceived", isBuyerComplaint)
            // Buyer feedback sends up to four criterion scores, from slots 0 to 3. Seller feedback
            // sends only the payment score, from slot 4. Unset slots are left out of the payload.
            if (isBuy) {
                params.withIndex("description", BUY_DESCRIPTION_INDEX, payload)
                    .withIndex("communication", BUY_COMMUNICATION_INDEX, payload)
                    .withIndex("shippingTime", BUY_SHIPPING_TIME_INDEX, payload)
                    .withIndex("shippingCost", BUY_SHIPPING_COST_INDEX, payload)
            } else {
                params.withIndex("payment", SELL_PAYMENT_INDEX, payload)
            }
            // The same flag chooses the endpoint: buy/feedback or sell/feedback.
            return legacyRepository.post(if (isBuy) "buy/feedback" else "sell/feedback", payload).toUnitResult()
        }

        @Suppress("MagicNumber")
        class FeedbackParams {
            var comment: String? = null
            /**
             * rating is 0 until setPositive is called, then 1 for positive and -1 for negative.
             * isPositive is false for both 0 and -1, and hasRating tells those two apart.
             */
            val isPositive: Boolean get() = rating == 1
            val hasRating: Boolean get() = rating != 0
            private var rating = 0
            /**
             * Every slot starts at -1, meaning no score has been chosen.
             */
            private val indexes = createIndexArray()

            private fun createIndexArray(): IntArray =
                IntArray(MAX_ITEMS).also { indexes ->
                    Arrays.fill(indexes, -1)
                }

            /**
             * Shifts the stored value by one so an unset slot reads 0: a stored 3 reads 4, and a
             * stored -1 reads 0. index must be 0 to 4.
             */
            fun getIndex(index: Int): Int = indexes[index] + 1

            /**
             * Writes into the given payload only when the read value is not 0. It returns this
             * FeedbackParams, so chained calls all fill the same payload.
             */
            fun withIndex(
                key: String,
                index: Int,
                params: ValueMap,
            ) = apply { getIndex(index).takeUnless { it == 0 }?.let { params.with(key, it) } }

            /**
             * A null type is ignored, and type.index must lie in 0 to 4 or the array access
             * throws. For example, a type with index 2 given the value 3 makes sendOrderFeedback
             * send shippingTime 4.
             */
            fun setIndex(
                type: CriteriaRowView.CriteriaType?,
                index: Int,
            ) {
                if (type == null) return
                indexes[type.index] = index
            }

            fun setPositive(positive: Boolean) {
                rating = if (positive) 1 else -1
            }

            companion object {
                /**
                 * Matches the five slot constants 0 to 4 in the outer companion.
                 */
                private const val MAX_ITEMS = 5
            }
        }

        enum class FeedbackRole(val value: String) {
            ANY("any"),
            SELLER("seller"),
            BUYER("buyer"),
            LEFT_BY("leftBy"),
        }

        enum class RatingFilter(val value: String) {
            BOTH("both"),
            POSITIVE("positive"),
            NEGATIVE("negative"),
        }

        /** A success as Result.success; a failure carries the server's message. */
        private fun ResultState<*>.toUnitResult(): Result<Unit> =
            if (isSuccess) Result.success(Unit) else Result.failure(IOException(message))

        // Slot positions in FeedbackParams, each paired with a payload key in sendOrderFeedback.
        companion object {
            private const val BUY_DESCRIPTION_INDEX = 0
            private const val BUY_COMMUNICATION_INDEX = 1
            private const val BUY_SHIPPING_TIME_INDEX = 2
            private const val BUY_SHIPPING_COST_INDEX = 3
            private const val SELL_PAYMENT_INDEX = 4
        }
    }
