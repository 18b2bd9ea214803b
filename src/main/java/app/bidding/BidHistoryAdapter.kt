/*
 * Shows bids as BidView rows and passes a row click to a callback with that bid's user. submitBids
 * replaces the list and toggleCurrency flips the currency flag, and each of them rebinds every
 * row. Binding also sets each row's margins and gives the last row its own bottom gap.
 */
package app.bidding

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.core.ItemViewHolder
import app.extensions.setViewMargins
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.user.User

class BidHistoryAdapter(
    private val userClickListener: (User) -> Unit,
    private var currencyToggled: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var bids: List<Bid> = listOf()

    private var rowBottomMargin: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(BidView(parent.context))

    override fun getItemCount() = bids.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val bidView = ItemViewHolder.requireView(holder) as BidView
        val bid = bids[position]

        // The view argument is ignored, and a click does nothing when the bid has no user.
        fun BidView.handleUserClick(@Suppress("UNUSED_PARAMETER") view: View) {
            bid.user?.let { userClickListener(it) }
        }

        bidView.setToggleCurrency(currencyToggled)
        bidView.setBid(bid)
        bidView.setOnClickListener { bidView.handleUserClick(it) }

        val start = (bidView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        val end = (bidView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
        val top = (bidView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        // The bottom margin is read once, from the first row whose layout params carry margins, so
        // later binds never read back the 200 set on a recycled last row; until then the fallback
        // is 0.
        if (rowBottomMargin == null) rowBottomMargin = (bidView.layoutParams as? MarginLayoutParams)?.bottomMargin
        var bottom = 0

        // extra space below the last bid
        if (position == bids.lastIndex) {
            bottom = 200
        } else {
            bottom = rowBottomMargin ?: 0
        }

        bidView.setViewMargins(start, top, end, bottom)
    }

    /**
     * Returns the new flag so the caller can keep its own copy in step.
     */
    fun toggleCurrency(): Boolean {
        currencyToggled = !currencyToggled
        notifyDataSetChanged()
        return currencyToggled
    }

    fun submitBids(bids: List<Bid>) {
        this.bids = bids
        notifyDataSetChanged()
    }
}
