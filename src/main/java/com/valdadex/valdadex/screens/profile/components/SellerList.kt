/*
 * Shows the user's favourite sellers in a ListView, fed from two sources that meet in the shared
 * sellers list. A Realm query for users with isFavourite true is collected while the lifecycle is
 * STARTED, and each emission replaces fetchedSellers and rebuilds the list. Paged calls to
 * FavouriteSellerService also rebuild from fetchedSellers when they succeed, and they advance page
 * and update hasMore. attach, called directly or through setup, must run first because it stores
 * the no-results view and starts both coroutines; tearDown stops the Realm collection. Rows are
 * sorted by alias, ignoring case, and a tap opens that seller's overview.
 */
package com.valdadex.valdadex.screens.profile.components

import io.realm.kotlin.Realm
import adapters.PageListAdapter
import app.core.asListFlow
import drawables.Dividers
import app.extensions.findMainActivity
import util.DensityUtils
import push.FavouriteSellerService

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.core.view.doOnAttach
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.valdadex.valdadex.components.NoResultsViewProgressBar
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity

import javax.inject.Inject

import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SellerList(context: Context?, attrs: AttributeSet?) : SellerListBase(context, attrs) {
    private var noResultsView: NoResultsViewProgressBar? = null
    private var loading = false
    private var page = 0
    /**
     * Latest list from the Realm query; updateSellers copies it into sellers.
     */
    private var fetchedSellers: List<User> = emptyList()
    /**
     * Backing data for the adapter, so every change must be followed by notifyDataSetChanged.
     */
    private val sellers: MutableList<User> = mutableListOf()
    /**
     * Set from each successful result; once it is false, unforced fetches stop.
     */
    private var hasMore = true

    @Inject
    lateinit var favouriteSellerManager: FavouriteSellerService

    @Inject
    lateinit var realm: Realm

    /**
     * Count and rows are read straight from sellers, with no copy of their own.
     */
    private val sellerAdapter = object : PageListAdapter() {
        public override fun getCount(): Int {
            return sellers.size
        }

        public override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = SellerItemView.obtain(convertView, parent.context)
            view.setSeller(sellers.get(position))
            return view
        }
    }

    init {
        divider = Dividers.listDivider()
        dividerHeight = DensityUtils.converter.dpToPx(1f)
        onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            onSellerClicked(parent, view, position, id)
        }
        adapter = sellerAdapter
    }

    private fun onSellerClicked(
        adapterView: AdapterView<*>?,
        view: View?,
        position: Int, id: Long
    ) {
        // The seller comes from the row's bound data rather than from position, so this relies on
        // setSeller having run for that row.
        if (view is SellerItemView) {
            val seller = view.seller
            if (seller != null) {
                UserOverviewActivity.startForUser(
                    context.findMainActivity,
                    seller
                )
            }
        }
    }

    /**
     * Without force, it returns while a request is running or when no pages are left.
     */
    private suspend fun fetchSellers(force: Boolean = true) {
        // Skip while a request is running or no pages are left, unless forced
        if ((loading || !hasMore) && !force) return
        loading = true
        // Captured before the suspending call. If loadSellers resets page from 2 to 0 during the
        // request, then 2 != 0 and page stays 0.
        val fetchingAtPage = page

        val result =
            favouriteSellerManager.fetchFavouriteSellers(page = page)
        // A null or failed result leaves sellers, hasMore and page unchanged; loading is still
        // cleared below.
        if (result?.success == true) {
            updateSellers(force)
            hasMore = result.hasMore
            if (fetchingAtPage == page) {
                //prevent duplicate page requests by ensuring we match the page being fetched against the current page number
                page += 1
            }
            // count is the ListView's item count, which is sellers.size here.
            noResultsView?.setShowing(count == 0)
        }
        loading = false
    }

    /**
     * With reset true, the list is rebuilt from fetchedSellers alone; with false, fetchedSellers
     * is appended after the existing entries before sorting.
     */
    private fun updateSellers(reset: Boolean) {
        if (reset) sellers.clear()
        sellers.addAll(fetchedSellers)
        // The order ignores case, so "bob" sorts before "Carl".
        sellers.sortWith { one, two ->
            AliasComparator.compareAliases(one, two)
        }
        // This only hides the empty view; showing it is left to fetchSellers.
        if (sellers.isNotEmpty()) noResultsView?.setShowing(false)
        sellerAdapter.notifyDataSetChanged()
    }

    suspend fun loadSellers() {
        // Restarts from the first page; force gets past the loading and hasMore guard.
        page = 0
        fetchSellers(true)
    }

    private var loadJob: Job? = null
    fun attach(
        noResultsView: NoResultsViewProgressBar?,
        viewLifecycleOwner: LifecycleOwner
    ) {
        this.noResultsView = noResultsView
        // Cancels any earlier collection so that repeated attach calls don't stack collectors.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled on stop and relaunched on each return to STARTED, which
            // restarts the query.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                realm.query(
                    User::class,
                    "isFavourite == $0",
                    true
                ).asListFlow().collect(SellerListCollector(this@SellerList))
            }
        }
        // This job isn't kept in loadJob, so tearDown doesn't cancel it; it ends with the
        // lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            fetchSellers(true)

            // Rebuilds again from whatever fetchedSellers holds once the fetch finishes.
            updateSellers(true)
        }
    }

    /** For fragments without a view lifecycle owner yet: attaches once the list is on screen. */
    fun setup(noResultsView: NoResultsViewProgressBar?) {
        // If no lifecycle owner is found at attach time, attach is silently skipped.
        doOnAttach { view -> view.findViewTreeLifecycleOwner()?.let { attach(noResultsView, it) } }
    }

    /** Reloads the sellers from the first page in the view's lifecycle scope, then runs [done]. */
    fun onRefreshContent(done: Runnable?) {
        // Returns without running done when the view has no lifecycle owner.
        val owner = findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch {
            loadSellers()
            done?.run()
        }
    }

    fun tearDown() {
        // Stops only the Realm collection; the no-results view reference stays set.
        loadJob?.cancel("SellerList tearDown")
        loadJob = null
    }

    /**
     * Each emission replaces fetchedSellers and rebuilds the list with a reset.
     */
    private class SellerListCollector(private val list: SellerList) : FlowCollector<List<User>> {
        override suspend fun emit(value: List<User>) {
            list.fetchedSellers = value
            list.updateSellers(true)
        }
    }

    /**
     * Function-object form of the alias ordering; updateSellers calls compareAliases directly.
     */
    private object AliasComparator : (User, User) -> Int {
        override operator fun invoke(seller1: User, seller2: User) : Int = compareAliases(seller1, seller2)
        inline fun compareAliases(seller1: User, seller2: User): Int = seller1.alias.compareTo(seller2.alias, true)
    }
}
