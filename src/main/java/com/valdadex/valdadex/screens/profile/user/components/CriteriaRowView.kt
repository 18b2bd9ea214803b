/*
 * Shows one rating criterion as a title, a five-button RateView and a description of the chosen
 * rating. The row is bound in one of two ways: bind writes ratings into a
 * FeedbackRepository.FeedbackParams by CriteriaType, and setFeedbackType writes them into one slot
 * of a FeedbackManager.FeedbackStruct. Each click in the RateView arrives here as a 0-based index.
 * That index is stored in whichever target is bound, reported to the OnRatingClickListener and
 * turned into the matching description text, and it also goes to the ItemClickListener.
 */
package com.valdadex.valdadex.screens.profile.user.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.ui.binding.RateSummaryBinding
import com.valdadex.valdadex.managers.FeedbackManager
import push.FeedbackRepository
import res.Strings

class CriteriaRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), RateView.RatingListener, RateView.LowShippingRatingListener {
    interface ItemClickListener {
        fun onItemSelected(value: Int)
    }

    interface OnRatingClickListener {
        fun onRatingClicked(scale: Int)
    }

    /** Rating slots of a FeedbackManager.FeedbackStruct; position is the slot index. */
    enum class ReviewScaleValues(val position: Int) {
        /**
         * These names must match CriteriaType constants, because setFeedbackType looks the type up
         * with valueOf(scale.name).
         */
        ITEM_DESCRIPTIONS(0), COMMUNICATION(1), SHIPPING_TIME(2), SHIPPING_COST(3), PAYMENT(4)
    }

    /**
     * Holds a title and one description string for each rating from one to five, for each
     * criterion.
     */
    enum class CriteriaType(val title: Int, private val one :Int, private val two: Int, private val three: Int, private val four: Int, private val five: Int) {
        ITEM_DESCRIPTIONS(
            Strings.rating_item_descriptions_title, // title
            Strings.rating_item_descriptions_one , // one
            Strings.rating_item_descriptions_two,  // two
            Strings.rating_item_descriptions_three, // three
            Strings.rating_item_descriptions_four, //four
            Strings.rating_item_descriptions_five), // five
        COMMUNICATION(
            Strings.rating_communication_title, // title
            Strings.rating_communication_one , // one
            Strings.rating_communication_two,  // two
            Strings.rating_communication_three, // three
            Strings.rating_communication_four, //four
            Strings.rating_communication_five), // five
        SHIPPING_TIME(
            Strings.rating_shipping_time_title, // title
            Strings.rating_shipping_time_one , // one
            Strings.rating_shipping_time_two,  // two
            Strings.rating_shipping_time_three, // three
            Strings.rating_shipping_time_four, //four
            Strings.rating_shipping_time_five), // five
        SHIPPING_COST(
            Strings.rating_shipping_cost_title, // title
            Strings.rating_shipping_cost_one , // one
            Strings.rating_shipping_cost_two,  // two
            Strings.rating_shipping_cost_three, // three
            Strings.rating_shipping_cost_four, //four
            Strings.rating_shipping_cost_five), // five
        PAYMENT(
            Strings.rating_payment_title, // title
            Strings.rating_payment_one , // one
            Strings.rating_payment_two,  // two
            Strings.rating_payment_three, // three
            Strings.rating_payment_four, //four
            Strings.rating_payment_five), // five
        /**
         * Shares the title and the texts for ratings two to five with PAYMENT; only the text for
         * rating one differs.
         */
        PAYMENT_PAID_WITH_INTEGRATED(
            Strings.rating_payment_title, // title
            Strings.rating_payment_integrated_one , // one
            Strings.rating_payment_two,  // two
            Strings.rating_payment_three, // three
            Strings.rating_payment_four, //four
            Strings.rating_payment_five); // five

        /**
         * Takes the 0-based index that RateView reports, so 2 (the button labelled 3) gives three.
         * Any other value, including -1, gives -1, which setDescription ignores.
         */
        fun getResourceFor(i: Int): Int {
            return when (i) {
                0 -> one
                1 -> two
                2 -> three
                3 -> four
                4 -> five
                else -> -1
            }
        }

        val index: Int
            get() = when (this) {
                ITEM_DESCRIPTIONS -> 0
                COMMUNICATION -> 1
                SHIPPING_TIME -> 2
                SHIPPING_COST -> 3
                PAYMENT -> 4
                // Shares slot 4 with PAYMENT.
                PAYMENT_PAID_WITH_INTEGRATED -> 4
            }
    }

    private var listener: ItemClickListener? = null
    private var criteriaType: CriteriaType? = null
    private var feedbackListener: FeedbackRepository.FeedbackParams? = null
    private var scaleValue: ReviewScaleValues? = null
    private var feedbackStruct: FeedbackManager.FeedbackStruct? = null
    private var ratingClickListener: OnRatingClickListener? = null
    private val binding = RateSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * RateView keeps only weak references to its listeners, and this row is the listener for both
     * callbacks.
     */
    init {
        (binding.rateView).also {
            it.setListener(this)
            it.setLowShippingRatingListener(this)
        }
    }

    private fun setDescription(text: Int) {
        // -1 returns early without hiding the text, so a description already shown stays visible.
        if (text == -1) return
        binding.firstText.apply {
            binding.firstText.visibility = View.VISIBLE
        }
        binding.firstText.setText(text)
    }

    /**
     * RateView calls this on every click, right after onRatingSelected, with the same index.
     */
    override fun onLowShippingRating(itemClicked: Int) {
        (listener)?.onItemSelected(itemClicked)
    }

    override fun onRatingSelected(ratingItem: Int) {
        // When both stores were bound, both are written; each call is skipped while its target is
        // null.
        feedbackListener?.setIndex(criteriaType, ratingItem)
        feedbackStruct?.set(scaleValue, ratingItem)
        ratingClickListener?.onRatingClicked(ratingItem)
        // -1 hides the description, while 0 to 4 show the matching text for the bound type.
        when(ratingItem) {
            -1 -> binding.firstText.visibility = View.GONE
            else -> setDescription(criteriaType?.getResourceFor(ratingItem) ?: -1)
        }
    }

    fun reset() {
        // Only the display is cleared; values already written to the bound FeedbackParams or
        // FeedbackStruct stay as they are.
        binding.rateView.resetSelection()
        binding.firstText.visibility = View.GONE
    }

    fun bind(scaleValues: CriteriaType, feedbackStruct: FeedbackRepository.FeedbackParams?) {
        // scaleValue and feedbackStruct from an earlier setFeedbackType are not cleared, so that
        // struct keeps receiving ratings too.
        feedbackListener = feedbackStruct
        criteriaType = scaleValues
        binding.footerText.setText(scaleValues.title)
        // getResourceFor(-1) is always -1, so binding shows no description and keeps whatever text
        // visibility was set before.
        setDescription(scaleValues.getResourceFor(-1))
    }

    fun resetScale() = reset()

    /** Binds the row to one slot of a FeedbackStruct and shows the stored rating, if any. */
    fun setFeedbackType(scale: ReviewScaleValues, struct: FeedbackManager.FeedbackStruct?) {
        scaleValue = scale
        feedbackStruct = struct
        criteriaType = CriteriaType.valueOf(scale.name)
        binding.footerText.setText(criteriaType!!.title)
        // Only the description reflects the stored rating; no button in the RateView is
        // highlighted here. For example, slot 2 holding 3 shows rating_shipping_time_four, and a
        // null struct shows nothing.
        setDescription(criteriaType!!.getResourceFor(struct?.getIndex(scale.position) ?: -1))
    }

    fun setListener(listener: OnRatingClickListener?) {
        ratingClickListener = listener
    }

    fun setListener(itemClickListener: ItemClickListener?) {
        listener = itemClickListener
    }
}
