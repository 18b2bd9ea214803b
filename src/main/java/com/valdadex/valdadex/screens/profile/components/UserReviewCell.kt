/*
 * Builds one list row for a single piece of user feedback: a colored status icon, the reviewer
 * line, a relative date, an optional comment and reply, and the reviewed listing's title. The
 * constructor creates the whole view tree once, and setFeedback fills it from a UserFeedback. Rows
 * are meant to be reused, because convert returns the passed view when it is already a
 * UserReviewCell. For that reason setFeedback resets every visibility, text and listener it
 * touches. The two click listeners read the stored feedback and listener when they fire, not when
 * they are attached.
 */
package com.valdadex.valdadex.screens.profile.components

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.common.base.Strings
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.string.StringHelper
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexIcon
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.ItemListingSource
import com.valdadex.valdadex.models.user.UserFeedback
import com.valdadex.valdadex.screens.listing.ItemListingActivity
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ValdadexFormatter
import app.extensions.toColorInt
import com.valdadex.valdadex.util.extensions.toObjectNumber

class UserReviewCell(
    context: Context
) : RelativeLayout(context) {

    private val statusIcon = ValdadexIcon(context)
    private val userText = ValdadexTextView(context)
    private val dateText = ValdadexTextView(context)
    private val commentText = ValdadexTextView(context)
    private val listingText = ValdadexTextView(context)
    private val replyTitle = ValdadexTextView(context)
    private val replyContent = ValdadexTextView(context)
    private val divider = View(context)

    /**
     * These fields are written only by setFeedback. The click listeners read them later, so a
     * click always acts on the most recently bound feedback.
     */
    private var userFeedback: UserFeedback? = null
    private var isListingInteractive = true
    private var eventListener: FeedbackList.FeedbackListEventListener? = null

    private val appBackground = R.color.appBackground.toColorInt(context)
    private val appText = R.color.appText.toColorInt(context)
    private val appTextSuccess = R.color.appTextSuccess.toColorInt(context)
    private val appTextDanger = R.color.appTextDanger.toColorInt(context)
    private val appDefinedPrimary = R.color.appDefinedPrimary.toColorInt(context)
    private val appDefinedPrimaryDarkMode = R.color.appDefinedPrimaryDarkMode.toColorInt(context)
    private val appDivider = R.color.appDivider.toColorInt(context)

    /**
     * The listener does nothing unless both the listing and the activity looked up from this
     * view's context are non-null.
     */
    private val listingOnClickListener = View.OnClickListener {
        // This guard stays in place even though setFeedback detaches the listener for stale
        // listings. It protects any path where the listener is still attached.
        if (!isListingInteractive) {
            return@OnClickListener
        }
        val itemListing = userFeedback?.itemListing
        val activity = SC.astActivity(getContext())
        if (itemListing != null && activity != null) {
            ItemListingActivity.show(activity, itemListing, ItemListingSource.FEEDBACK)
        }
    }

    init {
        setBackgroundColor(appBackground)

        statusIcon.setTextSize(22f)
        addView(
            statusIcon,
            ParamBuilder.rel().of(32).marginLeft(6).marginTop(10).build()
        )

        // The name, comment, reply and listing are stacked inside this layout. The divider is
        // placed below it, so the row's height follows whichever of these children are visible.
        val userLayout = RelativeLayout(context)
        addView(
            userLayout,
            ParamBuilder.rel().fillWrapped().marginTop(14).marginBottom(10).rightOf(statusIcon)
                .marginLeft(10).build()
        )

        userText.setTextSize(14f)
        userText.setTextColor(appText)
        userText.setGravity(Gravity.CENTER_VERTICAL)
        userText.setOnClickListener {
            eventListener?.onShowUserProfile(userFeedback?.reviewer)
        }
        // The 140 right margin keeps the name clear of dateText, which sits on the same top row in
        // the outer layout rather than in userLayout.
        userLayout.addView(
            userText,
            ParamBuilder.rel().fillWrapped().marginRight(140).build()
        )

        // The date sits in the outer layout, aligned right on the same top row as the name.
        dateText.setTextSize(14f)
        dateText.setTextColor(appText)
        dateText.setGravity(Gravity.END or Gravity.CENTER_VERTICAL)
        addView(
            dateText,
            ParamBuilder.rel().wrapped().alignRight().marginTop(14).marginRight(10).build()
        )

        commentText.setTextColor(appText)
        commentText.setTextSize(14f)
        userLayout.addView(
            commentText,
            ParamBuilder.rel().below(userText).fillWrapped().marginRight(10).marginTop(6).build()
        )

        replyTitle.setTextSize(14f)
        replyTitle.setTypeface(ValdadexFont.BOLD)
        replyTitle.setTextColor(appText)
        replyTitle.setText(R.string.feedback_reply)
        replyTitle.setGravity(Gravity.CENTER_VERTICAL)
        // The reply title and content start hidden, and setFeedback shows both only when a reply
        // exists.
        replyTitle.setVisibility(View.GONE)
        userLayout.addView(
            replyTitle,
            ParamBuilder.rel().fillWrapped().below(commentText).marginRight(20).build()
        )

        replyContent.setTextColor(appText)
        replyContent.setTypeface(ValdadexFont.REGULAR)
        replyContent.setTextSize(14f)
        replyContent.setVisibility(View.GONE)
        userLayout.addView(
            replyContent,
            ParamBuilder.rel().fillWrapped().below(replyTitle).marginRight(20).build()
        )

        listingText.setTextSize(14f)
        // A long listing title is cut to one line ending in an ellipsis, so it cannot push the row
        // taller.
        listingText.setSingleLine()
        listingText.setEllipsize(TextUtils.TruncateAt.END)
        listingText.setTextColor(appDefinedPrimaryDarkMode)
        listingText.setGravity(Gravity.CENTER_VERTICAL)
        listingText.setOnClickListener(listingOnClickListener)
        userLayout.addView(
            listingText,
            ParamBuilder.rel().fillWrapped().below(replyContent).marginRight(10).marginTop(6).build()
        )

        divider.setBackgroundColor(appDivider)
        addView(
            divider,
            ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 1f).rightOf(statusIcon).below(userLayout).marginTop(4).build()
        )

        // Width fills the parent and height wraps the content, which suits a vertical list.
        setLayoutParams(ParamBuilder.abs().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).build())
    }

    fun setFeedback(userFeedback: UserFeedback, feedbackListEventListener: FeedbackList.FeedbackListEventListener?, lastItem: Boolean) {
        eventListener = feedbackListEventListener

        // The listener is updated before this check, but an invalid object returns early. In that
        // case a reused row keeps the texts and visibility from its previous feedback.
        if (!RealmUtils.isValid(userFeedback)) {
            RLog.e("Feeback invalid realm object!")
            return
        }

        val listing = userFeedback.itemListing
        // Listings older than 120 days are no longer opened from the review
        isListingInteractive = listing?.endDate != null && ValdadexFormatter.getDaysAgo(listing.endDate) < 120
        // The last row in the list omits its divider.
        divider.setVisibility(if (lastItem) View.GONE else View.VISIBLE)
        this.userFeedback = userFeedback
        statusIcon.setText(userFeedback.icon)
        statusIcon.setTextColor(if (userFeedback.wasPositive) appTextSuccess else appTextDanger)

        // When a reviewer exists, the text is the alias followed by the buyer/seller label. Only
        // the alias part is colored and bolded. Without a reviewer, the row shows the no-user
        // placeholder.
        userFeedback.reviewer?.let { reviewer ->
            val str = if (userFeedback.reviewer == null) CoreManager.getString(R.string.misc_no_user)
            else reviewer.alias + " " + userFeedback.getBuyerSellerString()
            val roamString = RoamString(str)
            roamString.addColor(appDefinedPrimaryDarkMode, reviewer.alias)
            roamString.setTypeFace(ValdadexFont.BOLD, reviewer.alias)
            userText.setText(roamString)
        } ?: userText.setText(CoreManager.getString(R.string.misc_no_user))

        dateText.setText(ValdadexFormatter.formatTimeAgo(userFeedback.date))

        // The trim removes every character at or below a space. A comment made only of whitespace
        // therefore hides the view instead of showing a blank line.
        if (StringHelper.isNull(userFeedback.comment.trim { it <= ' ' })) {
            commentText.setVisibility(View.GONE)
        } else {
            commentText.setVisibility(View.VISIBLE)
            commentText.setText(userFeedback.comment)
        }

        // The title and content are shown or hidden together, so the bold heading never appears
        // without text under it.
        if (StringHelper.notNull(userFeedback.reply)) {
            replyTitle.setVisibility(View.VISIBLE)
            replyContent.setVisibility(View.VISIBLE)
            replyContent.setText(userFeedback.reply)
        } else {
            replyTitle.setVisibility(View.GONE)
            replyContent.setVisibility(View.GONE)
        }

        // A null listing clears the text. An empty title falls back to the placeholder filled with
        // the listing id converted by toObjectNumber.
        if (listing == null) {
            listingText.setText(null)
        } else if (!Strings.isNullOrEmpty(listing.title)) {
            listingText.setText(listing.title)
        } else {
            listingText.setText(resources.getString(R.string.misc_item_placeholder, listing.id.toObjectNumber()))
        }

        // The color and the listener are switched together. This keeps a reused row from keeping a
        // clickable link from earlier feedback.
        if (isListingInteractive) {
            listingText.setTextColor(appDefinedPrimaryDarkMode)
            listingText.setOnClickListener(listingOnClickListener)
        } else {
            listingText.setTextColor(appText)
            listingText.setOnClickListener(null)
        }
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun convert(view: View?, context: Context): UserReviewCell {
            return if (view is UserReviewCell) view else UserReviewCell(context)
        }
    }
}
