/*
 * Renders one bid as a list row: the bidder alias and an optional note stacked on the left, the
 * amount and timestamp stacked on the right, and a thin divider along the bottom. The constructor
 * builds the whole view tree once and resolves the theme colors. setBid then only rewrites text,
 * fonts, colors and visibility, so the same view can be rebound to many bids. accountManager must
 * be assigned before setBid is called, because setBid reads it. Tapping a bound row opens the
 * bidder's user overview on its feedback tab.
 */
package app.bidding

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.core.AppFonts
import app.datecache.DateFormatCache
import app.extensions.findMainActivity
import app.extensions.setSelectableBackground
import app.extensions.toColorInt2
import app.layout.ViewPaddingHelper
import app.layout3.ParamBuilder
import app.resources2.R
import com.valdadex.valdadex.components.PriceText
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import filter.CauseFilter
import java.util.Locale
import com.valdadex.valdadex.screens.overview.OverviewFragment.DefaultTab
import push.AccountManager

class BidView(context: Context) : BaseRelativeLayout(context) {

    lateinit var accountManager: AccountManager

    private val amountColor: Int

    private val removedColor: Int

    private val backgroundColor: Int

    private val dividerColor: Int

    /**
     * Assigned only in setBid, which installs the click listener right after it, so the listener
     * never reads this property unassigned.
     */
    private lateinit var bid: Bid

    private val userAliasView: ValdadexTextView

    private val noteView: ValdadexTextView

    private val amountView: PriceText

    private val dateView: ValdadexTextView

    private val dateFormat: DateFormatCache

    init {

        // Colors are resolved once and reused on every rebind; removedColor is also the muted
        // color for notes and dates.
        amountColor = R.ResourceIdsMain.bidAmount.toColorInt2(context)
        removedColor = R.ResourceIdsMain.secondaryText.toColorInt2(context)

        backgroundColor = R.ResourceIdsMain.listBackground.toColorInt2(context)
        dividerColor = R.ResourceIdsMain.divider.toColorInt2(context)

        setBackgroundColor(backgroundColor)
        setSelectableBackground(this, true)

        // Minute precision, in the device's default locale.
        dateFormat = DateFormatCache.getInstance("yyyy-MM-dd HH:mm", Locale.getDefault())

        //Layouts
        val infoLayout = LinearLayout(context).apply{
            orientation = LinearLayout.VERTICAL
            ViewPaddingHelper.setVerticalPadding(12, this)
        }

        // Right-hand column, with its children aligned to the end edge.
        val amountLayout = LinearLayout(context).apply{
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.END
            ViewPaddingHelper.setRightPadding(12, this)
        }

        //LayoutParameters.
        val infoLayoutLP = ParamBuilder.newRelative().wrapContent()
            .leftOf(amountLayout).marginVertical(8)
            .centerVerticalInParent().alignParentLeft().layoutParams


        val amountLayoutLP = ParamBuilder.newRelative().wrapContent().centerVerticalInParent()
            .marginVertical(8).alignParentRight().layoutParams


        // Full-width line, 0.5 high in ParamBuilder's units, pinned to the row's bottom edge.
        val dividerLP = ParamBuilder.newRelative().setSize(ViewGroup.LayoutParams.MATCH_PARENT, 0.5)
            .below(amountLayout).alignParentBottom().layoutParams

        // The info column's leftOf rule points at amountLayout, so a long alias stops before the
        // amount instead of running under it.
        addView(infoLayout, infoLayoutLP)
        addView(amountLayout, amountLayoutLP)

        userAliasView = ValdadexTextView(context).apply{
            setTextAppearance(R.ThemeResourceIds.aliasTextAppearance)
            textSize = 16f
        }

        infoLayout.addView(userAliasView, ParamBuilder.newLinear().wrapContent().layoutParams)

        //Notes
        noteView = ValdadexTextView(context).apply{
            textSize = 12f
            setTextColor(removedColor)
        }

        infoLayout.addView(noteView, ParamBuilder.newLinear().wrapContent().marginTop(3).layoutParams)

        amountView = PriceText(context).apply{
            textSize = 18f
            gravity = Gravity.END
            typeface = AppFonts.bold
            setTextColor(amountColor)
        }

        amountLayout.addView(amountView, ParamBuilder.newLinear().wrapContent().alignRight().layoutParams)

        dateView = ValdadexTextView(context).apply{
            textSize = 12f
            typeface = AppFonts.light
            setTextColor(removedColor)
            gravity = Gravity.END
        }

        amountLayout.addView(dateView, ParamBuilder.newLinear().wrapContent().alignRight().layoutParams)

        addView(View(context).apply{
            setBackgroundColor(dividerColor)
        }, dividerLP)
    }

    /**
     * Checks the bid again on each tap, so a removed bid never opens a profile even though its row
     * keeps the listener.
     */
    private val clickListener = View.OnClickListener {
        if(CauseFilter.isDisplayable(bid) && !bid.isRemoved){
            UserOverviewActivity.startForUser(context.findMainActivity(), bid.user, DefaultTab.FEEDBACK)
        }
    }

    fun setBid(bid: Bid) {

        // A bid the filter rejects is ignored outright: no field, text or listener is updated.
        if(!CauseFilter.isDisplayable(bid)) return
        this.bid = bid

        // A removed bid shows the removed label whatever its alias. Otherwise a null alias falls
        // back to the generic bidder string, e.g. isRemoved false and userAlias null gives the
        // fallback.
        val userAlias = if (bid.isRemoved) context.getString(R.ResourceIds2.bidRemoved) else bid.userAlias ?: context.getString(R.ResourceIds2.bidderFallback)
        userAliasView.text = userAlias

        // Bold only when all three hold: the user is logged in, the bid is theirs, and it was
        // removed. Every other case sets the regular font, which also resets a reused view.
        userAliasView.typeface = if (accountManager.isLoggedIn && bid.isMine(accountManager) && bid.isRemoved) AppFonts.bold else AppFonts.regular

        // An empty or null note hides the note view with GONE, so it takes no space in the column.
        if (!TextUtils.isEmpty(bid.note)) {
            noteView.text = bid.note
            noteView.visibility = VISIBLE
        } else {
            noteView.visibility = GONE
        }

        // Set on every bind because a reused view may last have shown a removed bid.
        amountView.setTextColor(if (bid.isRemoved) removedColor else amountColor)
        amountView.setAmount(bid.amount)
        dateView.text = dateFormat.formatOrEmpty(bid.date)

        setOnClickListener(clickListener)
    }

    /**
     * Passes the flag straight to the price text, which decides how the amount's currency is
     * shown.
     */
    fun setToggleCurrency(b: Boolean) {
        amountView.setCurrencyToggled(b)
    }

}
