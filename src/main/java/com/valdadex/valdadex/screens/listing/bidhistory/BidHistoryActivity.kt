/*
 * Shows the bid history of one listing in a list that follows a live Realm query. The query keeps
 * this listing's dated bids, drops any whose bidId contains "placeholder", and sorts them by
 * orderId, newest first. An adapter reads rows straight from those results and draws each one as a
 * recycled BidHistoryCell, under a header that sums up the bids. BidManager is asked for this
 * listing's bids when the screen opens and again on pull-to-refresh. Any change to the matching
 * stored bids reaches the screen through the change listener, which is added in onCreate and must
 * be removed in onDestroy.
 */
package com.valdadex.valdadex.screens.listing.bidhistory

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.collection.ArraySet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evdelix.toolkit.activity.RoamActivity
import com.evdelix.toolkit.view.adapters.BasicAdapter
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.ValdadexTextView
import com.valdadex.valdadex.components.toolbar.SimpleToolbar
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.managers.AnalyticsManager
import com.valdadex.valdadex.managers.BidManager
import com.valdadex.valdadex.managers.CoreManager
import com.valdadex.valdadex.models.item.Bid
import com.valdadex.valdadex.models.item.ItemListing
import com.valdadex.valdadex.screens.ValdadexActivity
import com.valdadex.valdadex.util.RealmResultsChangeListener
import com.valdadex.valdadex.util.ValdadexFont
import app.extensions.toColorInt
import io.realm.RealmResults
import io.realm.Sort

class BidHistoryActivity : ValdadexActivity(), RealmResultsChangeListener<Bid>, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private var itemListing: ItemListing? = null

    /**
     * Assigned in onCreate before the adapter is attached, so getCount and getView always find it
     * set.
     */
    private lateinit var fetchedBids: RealmResults<Bid>
    private lateinit var header: ValdadexTextView
    private lateinit var listView: ListView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Positions map straight onto the live results; ListView handles the header row itself, so no
     * offset is needed here.
     */
    private val basicAdapter: BasicAdapter = object : BasicAdapter() {
        override fun getCount(): Int {
            return fetchedBids.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val cell = BidHistoryCell.convert(convertView, parent.context)
            val bid = fetchedBids[position]
            // A cell's content is replaced only when the entry at this position is non-null.
            if (bid != null) cell.setBid(bid)

            return cell
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setDismissAnimation(R.anim.activity_right)

        setContentView(R.layout.activity_bid_history)

        // The listing may be null here, and the query below then compares the id with null.
        itemListing = ItemListing.fromBundle(intentExtras)

        val toolbar = findViewById<SimpleToolbar>(R.id.toolbar)
        toolbar?.setTitleClickListener(this)

        // Dated bids of this listing, newest first, without placeholder entries
        fetchedBids = RealmManager.uiRealm().where(Bid::class.java).isNotNull("date")
                .equalTo("itemListing.id", itemListing?.id)
                .not().contains("bidId", "placeholder")
                .sort("orderId", Sort.DESCENDING).findAll()

        // The listener stays active until onDestroy removes it; if that removal is skipped,
        // callbacks keep arriving for a destroyed screen.
        fetchedBids.addChangeListener(this)

        header = ValdadexTextView(this).apply {
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            setBackgroundColor(R.color.appBackground.toColorInt(context))
            setTextColor(R.color.appText.toColorInt(context))
            textSize = 16f
            typeface = ValdadexFont.REGULAR
            layoutParams = ParamBuilder.abs().of(ViewGroup.LayoutParams.MATCH_PARENT, 50).build()
        }

        listView = getViewById(R.id.bid_history_content) as ListView
        // The header is added before the adapter is set, which older Android versions require for
        // ListView headers.
        listView.addHeaderView(header)

        listView.adapter = basicAdapter

        swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.refresh)!!
        swipeRefreshLayout.setOnRefreshListener(this)

        // No callback is passed; the screen relies on the change listener to pick up any matching
        // bids that end up stored.
        BidManager.getInstance().getBidsForItemListing(itemListing, null)
    }

    private fun updateHeader() {
        // The count includes removed bids, but removed bids add no bidder. For aliases A, A and B
        // with B removed, the summary gets 3 bids and 1 bidder; bids with a null alias count
        // together as one bidder.
        val distincts = ArraySet<String?>()
        fetchedBids.forEach { if (!it.isRemoved) distincts.add(it.userAlias) }

        header.text = CoreManager.formatString(R.string.bidding_summary, fetchedBids.size, distincts.size)
    }

    override fun onChange(element: RealmResults<Bid>) {
        basicAdapter.notifyDataSetChanged()
        // The header update is posted to the main looper, so it runs on a later pass rather than
        // inside this callback.
        Handler(Looper.getMainLooper()).post { updateHeader() }
    }

    override fun onDestroy() {
        fetchedBids.removeChangeListener(this)
        super.onDestroy()
    }

    override fun getScreenTag(): AnalyticsManager.SCREEN {
        return AnalyticsManager.SCREEN.BIDDING_HISTORY
    }

    override fun onRefresh() {
        // The spinner is cleared in the callback whether or not the fetch succeeded.
        swipeRefreshLayout.isRefreshing = true

        BidManager.getInstance().getBidsForItemListing(itemListing) { success, _, _, _ ->
            swipeRefreshLayout.isRefreshing = false

            if (success) basicAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.toolbar_title) {
            // Jump close to the top first so the smooth scroll stays short
            listView.smoothScrollToPositionFromTop(10, 0, 0)
            listView.smoothScrollToPosition(0)
        }
    }

    companion object {

        @JvmStatic
        fun show(itemListing: ItemListing?, activity: RoamActivity?) {
            // A null activity or listing makes this a silent no-op.
            if (activity == null) return
            if (itemListing == null) return

            // The listing travels as a bundle, and onCreate reads it back with
            // ItemListing.fromBundle.
            activity.presentActivity(BidHistoryActivity::class.java, itemListing.asBundle(null), R.anim.activity_left)
        }
    }
}
