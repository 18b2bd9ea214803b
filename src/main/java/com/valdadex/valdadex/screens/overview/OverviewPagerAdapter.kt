/*
 * Supplies the overview ViewPager with fragments. It first gives one per OverviewPage, then, when
 * more than one category exists outside searching state, one results fragment per category.
 * Created fragments are cached in fields and in resultFragments, so getItem, setActivePage and
 * scroll-to-top act on the same instances. Throughout, a pager position minus pages.size gives the
 * category index. The second constructor builds a searching-state adapter with only placeholder
 * tabs. setActivePage is meant to run on every page change so that only the fragment at that
 * position is marked focused.
 */
package com.valdadex.valdadex.screens.overview

import android.content.res.Resources
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valdadex.valdadex.components.results.CategoryDisplay
import com.valdadex.valdadex.components.toolbar.ValdadexTabLayout
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.profile.components.FeedbackList
import com.valdadex.valdadex.screens.profile.user.ProfileInfoFragment
import com.valdadex.valdadex.screens.profile.user.ReviewsFragment
import com.valdadex.valdadex.screens.results.ResultsFragment

class OverviewPagerAdapter : FragmentStatePagerAdapter, ValdadexTabLayout.BadgeLookup {

    private var reviewsFragment: ReviewsFragment? = null
    private var profileInfoFragment: ProfileInfoFragment? = null
    private var profileListingsFragment: ResultsFragment? = null
    /**
     * One slot per category, filled lazily by getItem: slot i matches categories[i] and pager
     * position pages.size + i.
     */
    private val resultFragments: ArrayList<ResultsFragment?>
    private var userListingsEventListener: ResultsFragment.UserListingsEventListener? = null
    /**
     * Null only in searching state, where every tab is EMPTY, so the reviews branch that requires
     * it is not reached.
     */
    private val feedbackListEventListener: FeedbackList.FeedbackListEventListener?
    private val categories: List<CategoryDisplay>
    private var displayCategories = false
    private val pages: ArrayList<OverviewPage>
    protected val user: User
    private var searchParams: SearchParams?
    private var category: ProductCategory? = null
    private var isInSearchingState = false
    private val isCategoryRefined: Boolean

    /**
     * Set to false when company info is created and recomputed from the query whenever the
     * listings fragment is rebuilt.
     */
    private var showNoListingsView = true

    /**
     * -1 means no page is active yet. getItem marks a newly supplied fragment focused only when
     * its position equals this value.
     */
    private var currentPage = -1

    fun setUserListingsEventListener(eventListener: ResultsFragment.UserListingsEventListener?) {
        userListingsEventListener = eventListener
    }

    /**
     * Integer.MAX_VALUE lies beyond every position, so the listings fragment and every cached
     * results fragment are told they are not focused.
     */
    fun clean() {
        setActivePage(Integer.MAX_VALUE)
    }

    constructor(
        fragmentManager: FragmentManager,
        resources: Resources,
        user: User,
        search: ValdadexSearch,
        searchParams: SearchParams,
        categories: List<CategoryDisplay>,
        feedbackListEventListener: FeedbackList.FeedbackListEventListener,
        productCategory: ProductCategory?,
        isCategoryRefined: Boolean,
    ) : super(fragmentManager) {
        this.user = user
        this.searchParams = searchParams
        this.category = productCategory
        this.categories = categories
        // A single category gets no results tab of its own, because getCount then returns only
        // pages.size.
        this.displayCategories = categories.size > 1
        this.feedbackListEventListener = feedbackListEventListener
        // Pre-filled with nulls so getItem can read and assign any slot by index without growing
        // the list.
        this.resultFragments = ArrayList<ResultsFragment?>(categories.size).also {
            for (i in categories.indices) {
                it.add(null)
            }
        }

        this.isCategoryRefined = isCategoryRefined

        // A non-empty query counts as created via search, which switches the listings tab to the
        // all title.
        pages = OverviewPage.buildPages(resources, isCategoryRefined, user, !TextUtils.isEmpty(search.searchParams?.query), categories.size)
    }

    constructor(fragmentManager: FragmentManager, resources: Resources, user: User, search: ValdadexSearch, isCategoryRefined: Boolean) : super(fragmentManager) {
        isInSearchingState = true
        categories = listOf()
        feedbackListEventListener = null
        // Left empty; getCount returns only pages.size in searching state, so getItem never
        // indexes it.
        resultFragments = ArrayList(2)

        pages = OverviewPage.searchingPages(resources, isCategoryRefined)
        this.user = user
        this.isCategoryRefined = isCategoryRefined
        this.searchParams = search.searchParams
    }

    /**
     * A failing restore of saved fragment state is logged and swallowed instead of crashing the
     * screen.
     */
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(state, loader)
        } catch (e: Exception) {
            Log.w("FRAG", "Error Restore State of Fragment : ${e.message}", e)
        }
    }

    /**
     * For example, with three overview pages and position 4, the listings fragment is unfocused,
     * adjustedFocusPage is 1, and only resultFragments[1] is focused.
     */
    fun setActivePage(currentPage: Int) {
        this.currentPage = currentPage

        profileListingsFragment?.setCurrentOnFocusedPage(currentPage < pages.size && pages[currentPage].type == OverviewPage.USER_LISTINGS)

        // Result fragments are placed after the overview pages
        val adjustedFocusPage = currentPage - pages.size
        for (i in 0..resultFragments.size - 1) {
            val fragment = resultFragments[i]
            fragment?.setCurrentOnFocusedPage(i == adjustedFocusPage)
        }

    }

    /**
     * Positions below pages.size come from getPage. Higher positions map to a category slot,
     * reusing the cached fragment unless it reports no valid search.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = if (position < pages.size) {
            getPage(position)
        } else {
            val pagePosition = position - pages.size

            var resultFragment: ResultsFragment? = null

            if (resultFragments[pagePosition] != null) {
                resultFragment = resultFragments[pagePosition]
            }

            // A missing or invalid cached fragment is replaced with a new one for that category,
            // and the new one is stored back into the slot.
            if (resultFragment == null || !resultFragment.haveValidSearch()) {
                val text = searchParams?.query
                val id = categories[pagePosition]?.id ?: throw IllegalStateException("Required value was null.")
                resultFragment = OverviewResultsFragment.create(text, id, user, false, searchParams
                        ?: throw IllegalStateException("Required value was null."), isCategoryRefined)
                resultFragments[pagePosition] = resultFragment
                // Each pager-created results fragment starts with pull-to-refresh blocked; the
                // pager listener controls refresh while swiping.
                resultFragment.blockPullToRefresh()
            }
            resultFragments[pagePosition]
        }

        // A fragment created after setActivePage already targeted this position would otherwise
        // never receive the focus flag.
        if (currentPage == position && fragment != null) {
            fragment.setCurrentOnFocusedPage(true)
        }

        if (fragment == null) {
            throw IllegalStateException("Required value was null.")
        } else {
            return fragment
        }
    }

    /**
     * Returns null past the last overview page or for an unknown type. Profile fragments are
     * created once and then reused from their fields.
     */
    private fun getPage(page: Int): ValdadexFragment? {
        if (page >= pages.size) {
            return null
        }
        return when (pages[page].type) {
            OverviewPage.COMPANY_INFO -> {
                if (profileInfoFragment == null) {
                    profileInfoFragment = ProfileInfoFragment.showForUser(user)
                    showNoListingsView = false
                }
                profileInfoFragment
            }
            OverviewPage.REVIEWS -> {
                if (reviewsFragment == null) {
                    reviewsFragment = ReviewsFragment().setUser(user).setEventListener(feedbackListEventListener ?: throw IllegalStateException("Required value was null."))
                }
                reviewsFragment
            }
            OverviewPage.USER_LISTINGS -> {
                // The existing listings fragment is kept while it still has a valid search.
                // Otherwise a root fragment with category id -1 is built.
                if (profileListingsFragment?.haveValidSearch() == true && (searchParams == null || profileListingsFragment != null)) {
                    // Do nothing, all is left as is
                } else {
                    val text = searchParams?.query

                    profileListingsFragment = OverviewResultsFragment.create(text, -1, user, false, searchParams
                            ?: throw IllegalStateException("Required value was null."), isCategoryRefined)
                            .apply { blockPullToRefresh() }
                    // The no-listings view is used only when there is no query text.
                    showNoListingsView = TextUtils.isEmpty(searchParams?.query)

                    if (showNoListingsView) {
                        profileListingsFragment?.useNoListingsView()
                    }

                    //it's the only fragment that needs a fully populated result set
                    profileListingsFragment?.setFullResultSet()

                    profileListingsFragment?.setUserListingsEventListener(userListingsEventListener)
                }
                profileListingsFragment
            }
            // Searching-state placeholder: a new blank fragment on each call, never cached.
            OverviewPage.EMPTY -> {
                ValdadexFragment()
            }
            else -> null
        }
    }

    fun scrollCurrentFragmentToTop(currentPosition: Int): Unit? {
        return getCurrentFragmentForPosition(currentPosition)?.scrollToTop()
    }

    /**
     * Looks up cached instances only and never creates one, so an unvisited or EMPTY tab yields
     * null and scrollCurrentFragmentToTop does nothing.
     */
    private fun getCurrentFragmentForPosition(currentPage: Int): ValdadexFragment? {
        if (currentPage < pages.size) {
            return when (pages[currentPage].type) {
                OverviewPage.COMPANY_INFO -> profileInfoFragment
                OverviewPage.REVIEWS -> reviewsFragment
                OverviewPage.USER_LISTINGS -> profileListingsFragment
                else -> null
            }
        } else {
            val adjustedPagePosition = currentPage - pages.size
            return if (adjustedPagePosition < resultFragments.size) resultFragments[adjustedPagePosition] else null
        }
    }

    /**
     * With a single tab, the title prefers the selected category's name, then the sole page's
     * title when there are no categories, then the only category's name. Otherwise titles come
     * from pages, or from the category at position minus pages.size.
     */
    override fun getPageTitle(position: Int): String? {
        if (pages.size == 1 && count <= 1) {
            if (category != null) {
                return category?.name
            }
            if (pages.size == 1 && categories.isEmpty()) {
                return pages[0].title
            }
            if (categories.size == 1) {
                return categories[0]?.name
            }
        }

        return if (position < pages.size) pages[position].title else {
            val adPage = position - pages.size
            val category = categories[adPage]
            category?.name
        }
    }

    /**
     * For example, three overview pages and four categories give 7. One category, or searching
     * state, gives just the page count.
     */
    override fun getCount(): Int {
        return if (displayCategories && !isInSearchingState) categories.size + pages.size else pages.size
    }

    /**
     * Resolves a results position to a ProductCategory loaded from the UI Realm by id. Overview
     * pages and out-of-range positions give null.
     */
    fun getCategoryAtPosition(position: Int): ProductCategory? {
        if (pages.isEmpty() || categories.isEmpty()) {
            return null
        }

        val categoryOffset = position - pages.size
        if (categoryOffset < 0 || categoryOffset >= categories.size) {
            return null
        }

        val category = categories[categoryOffset] ?: return null

        return ProductCategory.fromId(RealmManager.uiRealm(), category.id, false)
    }

    /**
     * Inverse of getCategoryAtPosition. An unknown category falls back to position 0, the first
     * overview page.
     */
    fun getCategoryPosition(category: ProductCategory) : Int {

        val categoryIdx = categories.indexOfFirst { display ->
            display?.id == category.id
        }

        return if (categoryIdx >= 0) categoryIdx + pages.size else 0
    }

    /**
     * A page type absent from this adapter also falls back to position 0.
     */
    fun getPagePosition(pageType: Int) : Int {
        return pages.indexOfFirst { it.type == pageType }.let {
            if(it >= 0){
                it
            }else{
                0
            }
        }
    }

    override fun getTabBadge(position: Int) : ValdadexTabLayout.TabBadge? {
        return null
    }

    companion object {
        private const val TAG = "OverViewPagerAdapter"

    }

}
