/*
 * Draws one bid as a list row: the bidder's name and an optional note sit on the left, and the
 * amount and date sit on the right above a thin divider. The child views are built once in init,
 * and setBid refills them each time the adapter binds a bid, so convert can hand back a recycled
 * row. A removed bid shows a removed label in place of the name and a grey, struck-through amount.
 * Tapping a row opens the bidder's user overview on the feedback tab, but only if the bound bid is
 * still valid and not removed.
 */
package com.valdadex.valdadex.screens.listing.bidhistory

import com.valdadex.valdadex.models.StoredMe
import android.content.Context
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evdelix.toolkit.date.RDateFormat
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.string.RoamString
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.evdelix.toolkit.view.util.Padding
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.screens.overview.OverviewFragment
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.util.Constants
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.ValdadexFont
import com.valdadex.valdadex.util.ValdadexFormatter
import app.extensions.toColorInt

class BidHistoryCell(context: Context) : RelativeLayout(context) {

    /**
     * Set only by setBid after a validity check; the click listener is attached in that same call,
     * so a click never reads it unset.
     */
    private lateinit var bid: Bid

    private val appText = R.color.appText.toColorInt(context)
    private val appTextSecondary = R.color.appTextSecondary.toColorInt(context)
    private val appTextPrimary = R.color.appTextPrimary.toColorInt(context)
    private val appBackground = R.color.appBackground.toColorInt(context)
    private val appDivider = R.color.appDivider.toColorInt(context)

    /**
     * Dates show to the minute on a 24-hour clock, formatted with the app's configured locale.
     */
    private val dateFormat = RDateFormat.withFormat("yyyy-MM-dd HH:mm", Constants.Values.AppLocale)

    private val usernameView: ValdadexTextView
    private val note: ValdadexTextView
    private val amountText: ValdadexTextView
    private val dateView: ValdadexTextView

    /**
     * Validity is checked again at click time because the Realm object may have been deleted after
     * the row was bound.
     */
    private val onClickListener = OnClickListener {
        if (RealmUtils.isValid(bid) && !bid.isRemoved)
            UserOverviewActivity.show(SC.astActivity(context), bid.user, OverviewFragment.DefaultTab.FEEDBACK)
    }

    init {
        setBackgroundColor(appBackground)

        val left = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            Padding.setDPPaddingX(12, this)
        }

        val right = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
            Padding.setRightPadding(12, this)
        }

        // The left column is placed left of the right one, so a long name or note cannot run under
        // the amount.
        addView(left, ParamBuilder.rel().wrapped().marginY(8).centerVertical().alignLeft().leftOf(right).build())
        addView(right, ParamBuilder.rel().wrapped().marginY(8).centerVertical().alignRight().build())

        usernameView = ValdadexTextView(context).apply {
            textSize = 16f
            setTextColor(appTextPrimary)
        }

        left.addView(usernameView, ParamBuilder.lin().wrapped().build())

        note = ValdadexTextView(context).apply {
            textSize = 12f
            setTextColor(appTextSecondary)
        }

        left.addView(note, ParamBuilder.lin().wrapped().marginTop(3).build())

        amountText = ValdadexTextView(context).apply {
            textSize = 18f
            gravity = Gravity.END
            typeface = ValdadexFont.BOLD
            setTextColor(appText)
        }

        right.addView(amountText, ParamBuilder.lin().wrapped().alignRight().build())

        dateView = ValdadexTextView(context).apply {
            textSize = 12f
            typeface = ValdadexFont.LIGHT
            setTextColor(appTextSecondary)
            gravity = Gravity.END
        }

        right.addView(dateView, ParamBuilder.lin().wrapped().alignRight().build())


        val divider = View(context)
        divider.setBackgroundColor(appDivider)
        // The divider is half a unit tall and sits below the right column, aligned to the row's
        // bottom.
        addView(divider, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 0.5).below(right).alignBottom().build())
    }

    fun setBid(bid: Bid) {
        // An invalid Realm object leaves the row showing its previous bid.
        if (!RealmUtils.isValid(bid)) return
        this.bid = bid

        // Removal wins over the alias: a removed bid with alias A still shows the removed label,
        // and a live bid with no alias shows the unknown label.
        var name: String? = CoreManager.getString(R.string.generic_unknown)
        if (bid.isRemoved) name = CoreManager.getString(R.string.bids_removed)
        else if (bid.userAlias != null) name = bid.userAlias

        usernameView.text = name

        // The name is bold only when the user is logged in and the bid is both the user's own and
        // removed; every other case resets it to regular, which recycled rows need.
        if (AccountManager.getInstance().isLoggedIn && bid.isMine(StoredMe) && bid.isRemoved) {
            usernameView.typeface = ValdadexFont.BOLD
        } else {
            usernameView.typeface = ValdadexFont.REGULAR
        }

        if (!TextUtils.isEmpty(bid.note)) {
            note.text = bid.note
            note.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE collapses the left column to just the name.
            note.visibility = View.GONE
        }

        val price = ValdadexFormatter.buildPriceString(bid.amount)
        var result: CharSequence = price
        // The strikethrough covers the whole price string, and the colour below greys it out as
        // well.
        if (bid.isRemoved) result = RoamString(price).setCustomSpan(StrikethroughSpan(), price)
        amountText.setTextColor(if (bid.isRemoved) appTextSecondary else appText)

        amountText.text = result
        dateView.text = dateFormat.getString(bid.date)


        // The same listener instance is attached on every bind and reads the current bid when
        // clicked, so a recycled row opens the bid it shows now.
        setOnClickListener(onClickListener)
    }

    companion object {
        fun convert(view: View?, context: Context): BidHistoryCell {
            // A view is reused only when it is already a BidHistoryCell; any other view, or null,
            // gets a new cell.
            return if (view is BidHistoryCell) view else BidHistoryCell(context)
        }
    }
}
