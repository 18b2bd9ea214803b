/*
 * Builds the profile's review header: a table of positive and negative counts per period, then
 * either an inflated info panel or a per-category seller breakdown, a role button group, and a
 * tappable label that opens a filter sheet. The current role and filter are the only selection
 * state this class changes. Role buttons change the role, the filter sheet's callbacks change the
 * filter, and every change goes to the holder in filterListener through filter(). setUser and
 * setSellerSummaries both switch the breakdown's visibility, so whichever runs last decides it.
 * saveState and restoreState carry the selection across recreation, and restoreState notifies the
 * listener again with the restored values.
 */
package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.`object`.WR
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexButtonGroup
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.components.popups.DialogSheet
import com.valdadex.valdadex.managers.FeedbackManager
import com.valdadex.valdadex.models.user.SellerSummary
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.login.components.UnderlineTextView
import app.extensions.toColorInt

/**
 * Displays the user's review summary, the seller breakdown and the role/filter controls for the review list.
 */
class UserReviewHeader(context: Context): RelativeLayout(context), View.OnClickListener, FeedbackFilterReviewsSheet.OnFeedbackTypeClickedListener {

    private val appBackground = R.color.appBackground.toColorInt(context)
    private val appText = R.color.appText.toColorInt(context)
    private val appTextSecondary = R.color.appTextSecondary.toColorInt(context)
    private val appTextPrimary = R.color.appTextPrimary.toColorInt(context)
    private val appDivider = R.color.appDivider.toColorInt(context)

    /**
     * Current selection, read by filter() and written by saveState; starts at the ANY role and the
     * BOTH filter.
     */
    private var currentRole = FeedbackManager.Role.ANY
    private var currentFilter = FeedbackManager.Filter.BOTH

    /**
     * Kept as a field because showReviewInfo makes it visible only together with the info panel.
     */
    private val divider1 = View(context)

    private val recentMonth: FeedbackTableRow
    private val pastSixMonths: FeedbackTableRow
    private val pastTwelveMonths: FeedbackTableRow
    private val sinceRegistration: FeedbackTableRow
    private val uniqueViews: FeedbackTableRow

    /**
     * Inflated in init and toggled by showReviewInfo; it holds the no-reviews text view.
     */
    private var reviewInfo: View? = null
    private var noReviewsText: ValdadexTextView

    private val breakdown: UserReviewSellerSummary

    /**
     * One button per role, added to the group in this order; only the ANY button passes true to
     * the Button constructor, and clicking any button stores its role and notifies the listener.
     */
    private val buttons = arrayOf(
        RoleButton(FeedbackManager.Role.ANY, R.string.feedback_all),
        RoleButton(FeedbackManager.Role.SELLER, R.string.feedback_selling),
        RoleButton(FeedbackManager.Role.BUYER, R.string.feedback_buying),
        RoleButton(FeedbackManager.Role.LEFT_BY, R.string.feedback_leftby)
    )

    private val group: ValdadexButtonGroup

    private val showingType: ValdadexTextView

    init
    {
        setBackgroundColor(appBackground)

        //Title 'Summary'
        val title = FeedbackTableTop(R.string.misc_summary, context)
        // Each child of this RelativeLayout is anchored below the previous one, giving the order
        // title, table column, divider, breakdown, divider, buttons, label, divider; inserting a
        // view means re-chaining the below() anchors.
        this.addView(title, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 45).alignTop().build())

        val center = LinearLayout(context)
        center.orientation = LinearLayout.VERTICAL
        this.addView(center, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).below(title).build())

        // All five rows get the same styling, a secondary-colored 14-size title and plain-colored
        // counts; their numbers arrive later through setUser.
        recentMonth = FeedbackTableRow(R.string.review_recent_month, context)
        recentMonth.titleText.setTextColor(appTextSecondary)
        recentMonth.leftNumberText.setTextColor(appText)
        recentMonth.rightNumberText.setTextColor(appText)
        recentMonth.titleText.textSize = 14f
        center.addView(recentMonth, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 45).build())

        pastSixMonths = FeedbackTableRow(R.string.review_past_six_months, context)
        pastSixMonths.titleText.setTextColor(appTextSecondary)
        pastSixMonths.leftNumberText.setTextColor(appText)
        pastSixMonths.rightNumberText.setTextColor(appText)
        pastSixMonths.titleText.textSize = 14f
        center.addView(pastSixMonths, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 45).build())

        pastTwelveMonths = FeedbackTableRow(R.string.review_past_twelve_months, context)
        pastTwelveMonths.titleText.setTextColor(appTextSecondary)
        pastTwelveMonths.leftNumberText.setTextColor(appText)
        pastTwelveMonths.rightNumberText.setTextColor(appText)
        pastTwelveMonths.titleText.textSize = 14f
        center.addView(pastTwelveMonths, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 45).build())

        sinceRegistration = FeedbackTableRow(R.string.review_since_registration, context)
        sinceRegistration.titleText.setTextColor(appTextSecondary)
        sinceRegistration.leftNumberText.setTextColor(appText)
        sinceRegistration.rightNumberText.setTextColor(appText)
        sinceRegistration.titleText.textSize = 14f
        center.addView(sinceRegistration, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 45).build())

        uniqueViews = FeedbackTableRow(R.string.review_unique_views, context)
        uniqueViews.titleText.setTextColor(appTextSecondary)
        uniqueViews.leftNumberText.setTextColor(appText)
        uniqueViews.rightNumberText.setTextColor(appText)
        uniqueViews.titleText.textSize = 14f
        center.addView(uniqueViews, ParamBuilder.lin().of(ViewGroup.LayoutParams.MATCH_PARENT, 45).build())

        divider1.setBackgroundColor(appDivider)
        center.addView(divider1, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 10).build())

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent and appended to the column after divider1, so the two are
        // shown and hidden together.
        reviewInfo = inflater.inflate(R.layout.view_review_info, null)
        center.addView(reviewInfo)

        // The inflated layout must contain a ValdadexTextView with id no_reviews_text; a missing
        // id makes the !! throw and another view type fails the cast, so construction aborts.
        noReviewsText = (reviewInfo?.findViewById(R.id.no_reviews_text) as ValdadexTextView?)!!

        val divider2 = View(context)
        divider2.setBackgroundColor(appDivider)
        // Anchored below the whole column, so when the info panel and divider1 are gone the column
        // shrinks and no gap is left.
        addView(divider2, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 10).below(center).build())

        breakdown = UserReviewSellerSummary(context)
        addView(breakdown, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).below(divider2).build())

        val divider3 = View(context)
        divider3.setBackgroundColor(appDivider)
        addView(divider3, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 10).below(breakdown).build())

        group = ValdadexButtonGroup(context)
        group.addButton(*buttons)
        addView(group, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 40).below(divider3).marginLeft(10).marginRight(10).marginTop(20).build())

        showingType = UnderlineTextView(context)
        showingType.textSize = 13f
        showingType.setTextColor(appTextPrimary)
        showingType.gravity = Gravity.CENTER_HORIZONTAL
        showingType.setText(R.string.feedback_showing)
        // A tap on the label goes to onClick, which opens the filter sheet.
        showingType.setOnClickListener(this)

        addView(showingType, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 40).below(group).marginLeft(10).marginTop(20).build())

        val divider4 = View(context)
        divider4.setBackgroundColor(appDivider)
        addView(divider4, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 0.5f).below(showingType).build())

        layoutParams = ParamBuilder.abs().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).build()

        // Sets the label from currentFilter, which is still BOTH at this point.
        updateShowingState()
    }

    /**
     * True shows the info panel and its divider and hides the breakdown; false does the reverse. A
     * later setSellerSummaries with a non-empty list can make the breakdown visible again.
     */
    fun showReviewInfo(showReviewInfo: Boolean) {
        if(showReviewInfo) {
            breakdown.visibility = View.GONE
            divider1.visibility = View.VISIBLE
            reviewInfo?.visibility = View.VISIBLE
        }
        else {
            breakdown.visibility = View.VISIBLE
            divider1.visibility = View.GONE
            reviewInfo?.visibility = View.GONE
        }
    }

    fun saveState(outState: Bundle) {
        // Enums are stored by toString so restoreState can parse them back with valueOf; the base
        // view state is kept under the "super" key.
        outState.putString("role", currentRole.toString())
        outState.putString("filter", currentFilter.toString())
        outState.putInt("button", group.btnSelected)
        outState.putParcelable("super", super.onSaveInstanceState())
    }

    fun restoreState(savedInstanceState: Bundle) {
        RLog.star("Restoring!")
        super.onRestoreInstanceState(savedInstanceState.getParcelable("super"))

        // Keys match saveState; the defaults cover a bundle without them, but a stored string that
        // is not a constant name makes valueOf throw.
        savedInstanceState.getString("role", FeedbackManager.Role.ANY.toString()).let {
            currentRole = FeedbackManager.Role.valueOf(it)
        }

        savedInstanceState.getString("filter", FeedbackManager.Filter.BOTH.toString()).let {
            currentFilter = FeedbackManager.Filter.valueOf(it)
        }

        // Reads 0 when the key is absent.
        group.btnSelected = savedInstanceState.getInt("button")

        // The listener is notified only after both fields are restored, so it receives the saved
        // role and filter together; the label is refreshed after that.
        filter()
        updateShowingState()
    }

    fun setUser(user: User?) {
        // The message is chosen before the null check, so a null user still gets the generic
        // no-reviews text while the table keeps its old counts.
        noReviewsText.text = resources.getString(if(user != null && user.isMe) R.string.review_me_no_reviews else R.string.review_no_reviews)
        if(user == null) return

        recentMonth.setValues(user.reviewCountMonthPositive, user.reviewCountMonthNegative)
        pastSixMonths.setValues(user.reviewCountHalfPositive, user.reviewCountHalfNegative)
        pastTwelveMonths.setValues(user.reviewCountYearPositive, user.reviewCountYearNegative)
        sinceRegistration.setValues(user.reviewCountTotalPositive, user.reviewCountTotalNegative)
        uniqueViews.setValues(user.reviewCountUniquePositive, user.reviewCountUniqueNegative)

        // The info panel is shown when the year counts add up to fewer than five or the rating is
        // not positive. For example, 3 positive and 1 negative give 4, so the panel shows and the
        // breakdown hides; 4 and 2 give 6, and with a rating of 4.5 the breakdown shows.
        showReviewInfo(user.reviewCountYearPositive + user.reviewCountYearNegative < 5 || user.rating <= 0f)
    }

    fun setSellerSummaries(sellerSummaries: List<SellerSummary>?) {
        // Null and empty lists both hide the breakdown and leave its old rows in place; a
        // non-empty list shows it even if showReviewInfo had hidden it.
        if(sellerSummaries == null || sellerSummaries.isEmpty()) {
            breakdown.visibility = View.GONE
            return
        }

        breakdown.visibility = View.VISIBLE
        breakdown.setSellerSummaries(sellerSummaries)
    }

    interface FilterListener {
        fun onFilterChanged(role: FeedbackManager.Role, filter: FeedbackManager.Filter)
    }

    /**
     * Holder for the listener; filter() calls get() on it and invokes onFilterChanged.
     */
    val filterListener = WR<FilterListener>()

    /**
     * The single notification point, used by role clicks, the filter-sheet callbacks and
     * restoreState; each call sends both current values.
     */
    private fun filter() {
        filterListener.get().onFilterChanged(currentRole, currentFilter)
    }

    private inner class RoleButton(private val role: FeedbackManager.Role, @JvmField val text: Int, @JvmField val stringText: CharSequence? = null): ValdadexButtonGroup.Button(role == FeedbackManager.Role.ANY, context) {

        override fun getText(): Int {
            return text
        }

        override fun getTextSize(): Int {
            return 13
        }

        /**
         * Changes only the role; currentFilter is kept, and both values go to the listener.
         */
        override fun onClicked(): Boolean {
            currentRole = role
            filter()
            return true
        }
    }

    /**
     * The last sheet opened, kept so dismissFeedbackMenu can close it from the callbacks.
     */
    private var feedbackFilterReviewsSheet: FeedbackFilterReviewsSheet? = null

    /**
     * Each tap builds a new sheet and replaces the field. The context must be a RoamActivity, or
     * the cast throws.
     */
    override fun onClick(view: View) {
        when (view.id) {
            showingType.id -> {
                feedbackFilterReviewsSheet = FeedbackFilterReviewsSheet(context)
                feedbackFilterReviewsSheet?.let { dialog ->
                    dialog.setOnFeedbackTypeClickedListener(this)
                    DialogSheet.showWithContent(dialog, context as RoamActivity, true)
                }
            }
        }
    }

    /**
     * Every filter callback follows the same order: store the filter, refresh the label, notify
     * the listener, then close the sheet.
     */
    override fun onNegativeClicked() {
        currentFilter = FeedbackManager.Filter.NEGATIVE
        updateShowingState()
        filter()
        dismissFeedbackMenu()
    }

    override fun onPositiveClicked() {
        currentFilter = FeedbackManager.Filter.POSITIVE
        updateShowingState()
        filter()
        dismissFeedbackMenu()
    }

    override fun onBothClicked() {
        currentFilter = FeedbackManager.Filter.BOTH
        updateShowingState()
        filter()
        dismissFeedbackMenu()
    }

    /**
     * Maps each of the three Filter values to its label string.
     */
    private fun updateShowingState() {
        when (currentFilter) {
            FeedbackManager.Filter.BOTH -> showingType.setText(R.string.feedback_showing)
            FeedbackManager.Filter.POSITIVE -> showingType.setText(R.string.feedback_showing_positive)
            FeedbackManager.Filter.NEGATIVE -> showingType.setText(R.string.feedback_showing_negative)
        }
    }

    /**
     * Sends the sheet's own dismissal through the same close path the filter choices use.
     */
    override fun onMenuDismissed() {
        dismissFeedbackMenu()
    }

    private fun dismissFeedbackMenu() {
        feedbackFilterReviewsSheet?.let {
            DialogSheet.dismissDialog(it)
        }
    }
}
