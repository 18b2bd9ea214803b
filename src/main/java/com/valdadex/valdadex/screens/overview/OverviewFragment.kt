package com.valdadex.valdadex.screens.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.fragment.app.FragmentResultListener
import com.evdelix.toolkit.dropdown.DropdownCenter
import com.evdelix.toolkit.logging.RLog
import com.evdelix.toolkit.`object`.SC
import com.evdelix.toolkit.string.StringHelper
import com.evdelix.toolkit.util.ActionBlocker
import com.valdadex.valdadex.R
import com.valdadex.valdadex.components.FavouriteUserButton
import com.valdadex.valdadex.components.IgnoreAutoCompleteList
import com.valdadex.valdadex.components.ValdadexCollapsingToolbar
import com.valdadex.valdadex.components.ValdadexSearchBar
import com.valdadex.valdadex.components.categorypicker.CategoryPickerFragment
import com.valdadex.valdadex.components.categorypicker.CategoryRefinementHelper
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown
import com.valdadex.valdadex.components.results.CategoryDisplay
import com.valdadex.valdadex.components.toolbar.ValdadexTabLayout
import com.valdadex.valdadex.dao.safeExecuteTransaction
import com.valdadex.valdadex.data.RealmManager
import com.valdadex.valdadex.databinding.ScreenUserOverviewBinding
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.managers.ConfigManager
import com.valdadex.valdadex.managers.FavouriteSellerManager
import com.valdadex.valdadex.managers.searchmanager.SearchManager
import com.valdadex.valdadex.models.ProductCategory
import com.valdadex.valdadex.models.search.SavedSearch
import com.valdadex.valdadex.models.search.SearchParams
import com.valdadex.valdadex.models.search.ValdadexSearch
import com.valdadex.valdadex.models.user.User
import com.valdadex.valdadex.screens.ValdadexFragment
import com.valdadex.valdadex.screens.login.LoginDialogActivity
import com.valdadex.valdadex.screens.profile.components.FeedbackList
import com.valdadex.valdadex.screens.profile.overview.UserOverviewActivity
import com.valdadex.valdadex.screens.results.ResultsFragment
import com.valdadex.valdadex.screens.results.components.SavedSearchActionSheet
import com.valdadex.valdadex.screens.results.refine.RefineActivity
import com.valdadex.valdadex.screens.web.ValdadexWebActivity
import com.valdadex.valdadex.util.RealmUtils
import com.valdadex.valdadex.util.Sharing
import com.valdadex.valdadex.util.Utils
import app.extensions.toColorInt
import kotlin.math.min

/**
 * Overview screen for one user, with a history of the users opened from it; back navigation walks
 * that history before leaving the screen.
 */
class OverviewFragment : ValdadexFragment(), View.OnClickListener,
    ValdadexTabLayout.ValdadexTabEventListener, ValdadexCollapsingToolbar.CollapsingToolbarEventListener,
    FeedbackList.FeedbackListEventListener,
    IgnoreAutoCompleteList, ValdadexSearchBar.ValdadexSearchTermListener, OverviewPageListener.Callback,
    SwipeRefreshLayout.OnRefreshListener,
    CategoryPickerFragment.CategoryPickerContract, FragmentResultListener {
    /**
     * Non-null view of _binding. It is only usable between onCreateView and onDestroyView and
     * throws outside that window.
     */
    private val binding: ScreenUserOverviewBinding
        get() = _binding!!
    private var _binding: ScreenUserOverviewBinding? = null

    /**
     * -1 means there is no page to restore. finishSetup uses a non-negative value once and then
     * resets it to -1.
     */
    private var setPageOnSetup = -1
    private var focusPageOnSetup: DefaultTab? = null

    enum class DefaultTab {
        FEEDBACK, LISTINGS
    }

    private var adapter: OverviewPagerAdapter? = null

    private var currentSearch: ValdadexSearch? = null
        set(value) {
            field = value
            // Synchronize the filter state
            _binding?.userOverviewCollapsingToolbar?.updateSavedSearchState(value)
        }

    private var currentUser: User? = null // The main user for this screen
    private var initialUser: User? = null // the user that was the very first one to be loaded (if there are more that gets back)
    /**
     * loadUser appends every user it loads, so the last element is the user on view or being
     * fetched.
     */
    private val backStack = ArrayList<User>() // Holds the history of all users loaded, including the one on view
    private var userTotalListingCount = 0

    // The search term applied
    private var appliedSearchTerm: String? = null

    // The refined category
    private var refinedCategory: ProductCategory? = null

    // The initial search parameters
    private var initialSearchParams: SearchParams? = null

    /**
     * Consumes the back press while the history holds more than the user on view. It drops the top
     * entry and reloads the entry below it, or initialUser once nothing is left. Otherwise it falls
     * through to super.
     */
    override fun onBackButtonPressed(): Boolean {
        if (backStack.size > 1) {
            backStack.removeAt(backStack.size - 1)
            var nextUser = initialUser // The initial user. This must happen when we go back to the first user loaded

            // There is more users to go back
            if (backStack.size > 0) {
                nextUser = backStack.removeAt(backStack.size - 1)
            }

            nextUser?.let {
                this.loadUser(it, true)

            }

            return true
        }
        return super.onBackButtonPressed()
    }

    /**
     * The history is written only when a user is set. The user on view goes under KEY_FIRST_USER,
     * and onCreateView reads it back as currentUser.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (this.currentUser != null) {
            val userBundleArray = arrayListOf<Bundle>()
            for (user in this.backStack) {
                userBundleArray.add(user.asBundle())
            }
            outState.putParcelableArrayList(KEY_BACKSTACK, userBundleArray)
            // Restored in onCreateView as currentUser, which then also becomes initialUser.
            outState.putBundle(KEY_FIRST_USER, this.currentUser!!.asBundle())
        }

        outState.putString(KEY_APPLIED_SEARCH_TERM, this.appliedSearchTerm)

        if (this.refinedCategory != null) {
            outState.putBundle(KEY_REFINED_CATEGORY, this.refinedCategory!!.asBundle())
        }

        // Saved whenever the view exists, even when no user was saved. Without a view nothing is
        // saved, and onCreateView reads the missing key as -1, so no page is restored.
        _binding?.let { outState.putInt(KEY_CURRENT_PAGE, it.userOverviewViewpager.currentItem) }

    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)

        // Prepare the layout
        _binding = ScreenUserOverviewBinding.inflate(layoutInflater)
        this.setContentView(binding.root)

        binding.noticeBanner.setOnClickListener(this)

        // Setup the listeners for this layout
        binding.userOverviewPtr.setOnRefreshListener(this)
        binding.userOverviewAppbar.addOnOffsetChangedListener(binding.userOverviewPtr.appBarListener())

        // Setup the progress bar
        binding.userOverviewLoading.indeterminateDrawable.setTint(R.color.progressBarDark.toColorInt(context))

        binding.userOverviewCollapsingToolbar.hideSearch()

        // Setup view layout: On Create
        binding.userOverviewViewpager.offscreenPageLimit = 1
        binding.userOverviewViewpager.addOnPageChangeListener(
            OverviewPageListener(this)
        )

        // Load the user (use the saved instance first)
        val userBundle = savedInstanceState?.getParcelableArrayList<Bundle>(KEY_BACKSTACK)
        // After recreation, the last history entry is reloaded. Otherwise the user comes from the
        // arguments, and requireArguments throws if there are none.
        val loadingUser: User = if (userBundle != null && userBundle.size > 0) {
            for (bundle in userBundle) {
                this.backStack.add(User.fromBundle(bundle)!!)
            }
            this.currentUser = User.fromBundle(savedInstanceState!!.getBundle(KEY_FIRST_USER))
            this.backStack.removeAt(this.backStack.size - 1)
        } else {
            val user: User = User.fromBundle(this.requireArguments().getBundle(KEY_USER))!!
            this.currentUser = user
            user
        }

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_APPLIED_SEARCH_TERM)) {
                this.appliedSearchTerm =
                    savedInstanceState.getString(KEY_APPLIED_SEARCH_TERM, null)
            }

            if (savedInstanceState.containsKey(KEY_REFINED_CATEGORY)) {
                this.refinedCategory =
                    ProductCategory.fromBundle(savedInstanceState.getBundle(KEY_REFINED_CATEGORY))
            }

            this.setPageOnSetup = savedInstanceState.getInt(KEY_CURRENT_PAGE, -1)
        }

        // If we get a default focus page, go to it
        if (this.requireArguments().containsKey(KEY_FOCUS_LISTINGS)) {
            // valueOf throws for any string that is not a DefaultTab name. create writes
            // defaultTabFocus.toString(), which for an enum is its name.
            val defaultTabString = this.requireArguments().getString(KEY_FOCUS_LISTINGS)!!
            this.focusPageOnSetup = DefaultTab.valueOf(defaultTabString)
        }

        // After recreation this is the restored user on view, not necessarily the first user ever
        // opened.
        initialUser = currentUser
        if (savedInstanceState == null) {
            // -1 is the "no search passed" value, which is also the default in create. This only
            // runs on first creation. initialSearchParams is not saved, so after recreation
            // setCurrentUser takes the default-search branch.
            val searchParamsHashCode =
                arguments?.getInt(KEY_SEARCH_PARAMS_HASH_CODE, -1) ?: -1
            if (searchParamsHashCode != -1) {
                safeExecuteTransaction { realm ->
                    // Initial search params is required for the deep copied search passed in to be copied
                    initialSearchParams =
                        SearchParams.deepCopyWithHash(realm, searchParamsHashCode, null)
                }
            }
        }
        // Not blocking, but the user is still appended to backStack.
        loadUser(loadingUser, false)

        // Prevent click events from going trough the contentview
        this.contentView.setOnClickListener(Utils.CLICK_ABSORBER)
        // Initialize the category refinement helper
        categoryRefinementHelper = CategoryRefinementHelper(parentFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the root to fill its parent's height whatever layout params it was attached with.
        val params: ViewGroup.LayoutParams = binding.root.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.root.layoutParams = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Load user will load a user to the user overview screen.
     * It will automatically add the user to the backstack. When [addToBackstack] is set,
     * other actions are blocked until the user has been fetched.
     */
    private fun loadUser(newUser: User, addToBackstack: Boolean) {
        // Only perform when were not blocked
        if (ActionBlocker.blocked()) return

        // The block is released in the fetch callback on both success and failure, so it never
        // outlives one fetch.
        if (addToBackstack) ActionBlocker.block()

        // Make the ui go in loading state
        setLoading(true)

        // Reset the collapsing toolbar
        this.setupCollapsingToolbar()
        // The toolbar is built from currentUser, which is still the previous user at this point,
        // so currentUser must be non-null. setCurrentUser replaces the header once the fetch
        // succeeds.
        binding.userOverviewAppbar.setExpanded(true, false)
        binding.userOverviewCollapsingToolbar.resetCollapseRange()

        // Manually fetch the user
        AccountManager.getInstance()
            .fetchUserProfile(newUser) { success, _, _, responseUser ->
                if (addToBackstack) ActionBlocker.release()

                // A successful call that returns a null or invalid user is treated the same as a
                // failed call.
                if (success) {
                    // Complete the setup with a new user
                    if (responseUser?.isValid == true) {
                        this.setCurrentUser(responseUser)
                    }
                    // Something went wrong
                    else {
                        this@OverviewFragment.fail()
                    }
                } else {
                    this@OverviewFragment.fail()
                }
            }

        // Appended after the fetch is issued, regardless of its result.
        backStack.add(newUser)
    }

    //region Loading states (searching etc)

    /**
     * Sets the UI into loading state
     *
     * @param isLoading The new state the loading should be in
     */
    private fun setLoading(isLoading: Boolean) {
        binding.userOverviewLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.userOverviewViewpager.visibility = if (isLoading) View.GONE else View.VISIBLE

        if (!isLoading) {
            // Pull-to-refresh is only stopped when leaving the loading state.
            binding.userOverviewPtr.isRefreshing = false
        }
    }

    private fun setCategoryLoading(isLoading: Boolean) {
        // INVISIBLE keeps the tab row's space so the header does not jump while categories reload.
        binding.userOverviewTabs.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.userOverviewViewpager.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.userOverviewLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Queues an error dropdown and closes the screen. If roamActivity is null, nothing happens.
     */
    private fun fail() {
        (roamActivity)?.let {
            DropdownCenter.getInstance().addPendingDropdown(
                NotificationDropdown.error()
                    .get(
                        R.string.misc_oups_sorry,
                        R.string.misc_something_went_wrong, it as Activity
                    )
            )
            dismiss()
        }
    }

    //endregion

    //region Setup methods

    private fun setupCollapsingToolbar() {
        // Setup the collapsing toolbar
        binding.userOverviewCollapsingToolbar
            .setDisplayType(1)
            .setEventListener(this)
            .showBackButton()
            .showShareButton()
            // Set the app bar
            .workWithAppBar(binding.userOverviewAppbar)
            // Set initial title
            .setTitle(currentUser!!.alias)
            // Set the initial user
            .setUser(currentUser!!)

        // Synchronize the saved search state
        binding.userOverviewCollapsingToolbar?.updateSavedSearchState(this.currentSearch)

        // Set the initial search hint
        binding.userOverviewCollapsingToolbar.setSearchHint(currentUser!!.alias)
    }

    //endregion

    /**
     * Called on pull to refresh; refetches the displayed search and updates the view
     */
    override fun onRefresh() {
        // The page index is read after the refetch returns. finishSetup (through
        // onCategoriesLoaded) jumps to page 1, and this index is then restored, clamped to the
        // adapter count (0 when there is no adapter).
        SearchManager.getInstance().refetchSearch(
            currentSearch
        ) { success, _, _, bundle, _, _ ->
            if (!isAdded
            ) return@refetchSearch

            if (success == true) {
                // Refresh view and rebind search
                val position: Int = binding.userOverviewViewpager.currentItem
                // The refetched params do not carry the user's refined category, so it is
                // reapplied before the pager is rebuilt.
                bundle.searchParams?.setProductCategory(refinedCategory, true)
                onCategoriesLoaded(bundle)
                binding.userOverviewViewpager.setCurrentItem(
                    min(position, adapter?.count ?: 0),
                    false
                )
            } else {
                this@OverviewFragment.fail()
            }
        }
    }

    /**
     * Called when a user has been loaded for display
     * This will set up the screen for the given user
     */
    private fun setCurrentUser(user: User) {
        // The fetch callback can arrive after the fragment has detached.
        if (!this.isAdded || this.activity == null) return

        // Set the user header in the toolbar
        binding.userOverviewCollapsingToolbar.setUser(user)

        // You cannot favourite yourself, so the button is shown only for other users.
        if (!user.isMe) {
            binding.userOverviewCollapsingToolbar.showFavouriteButton()
        }

        // Set the search params of the new user (after header has been updated)
        appliedSearchTerm = null
        currentUser = user

        // Any nonzero account state shows the banner. Nothing here hides it again for a later
        // user.
        if (user.accountState != 0) {
            binding.noticeBanner.visibility = View.VISIBLE
        }

        // This is used to build the user listing search
        safeExecuteTransaction { realm ->
            val sp: SearchParams? = this.initialSearchParams
            // With passed-in params, the search is built from them and its sort order is saved.
            // loadSortOrder reapplies it before the first refetch.
            if (sp != null) {
                val search =
                    ValdadexSearch.buildUserListingsSearch(user, sp, realm)
                search.saveSortOrder()
                currentSearch = search

                val searchTerm = sp.query
                if (!searchTerm.isNullOrEmpty())
                    binding.userOverviewCollapsingToolbar.setSearchText(searchTerm)
            } else {
                // This is used when no search term is passed in
                val search = ValdadexSearch.buildUserListingsSearch(user, realm)
                // Without passed-in params, only the refined category carries over, applied with
                // false instead of the true used elsewhere.
                if (refinedCategory != null) search.searchParams?.setProductCategory(
                    refinedCategory, false
                )
                currentSearch = search
            }
        }

        // Set the correct category
        binding.userOverviewTabs.setCurrentProductCategory(this.refinedCategory, true)

        // Fetch the first listing to get the total available listings
        if (currentSearch != null) {
            currentSearch!!.loadSortOrder()
            SearchManager.getInstance().refetchSearch(
                currentSearch
            ) { success, _, _, bundle, _, _ ->
                if (!this@OverviewFragment.isAdded
                ) return@refetchSearch

                if (success == true) {
                    currentSearch = bundle
                    // This count decides in finishSetup whether the in-profile search bar is
                    // offered.
                    userTotalListingCount = bundle.resultCount

                    onCategoriesLoaded(bundle)
                } else this@OverviewFragment.fail()
            }
        } else finishSetup(1)
    }

    /**
     * Contains performed logic that finalizes the layout of the screen.
     * This includes adding the viewpager and inflating the tabs.
     * Starts on provided position
     *
     * @param position    Position to start on
     */
    private fun finishSetup(position: Int) {
        // Setup search capability (if allowed)
        val searchState = if (userTotalListingCount >= 20) SearchState.CAN_SEARCH
        else SearchState.CANT_SEARCH

        // Set search capability
        when (searchState) {
            // Search is offered only when the user has at least 20 listings. For example, 19 hides
            // it and 20 shows it.
            SearchState.CAN_SEARCH -> binding.userOverviewCollapsingToolbar.showSearch(
                null,
                this
            )

            SearchState.CANT_SEARCH -> binding.userOverviewCollapsingToolbar.hideSearch()
        }

        // Both throw when there is no search or no params, so callers must have built a search
        // first.
        val search = checkNotNull(currentSearch)
        val params = checkNotNull(search.searchParams) // Search Params

        // Check if a category is selected in the search
        val hasCategory = params.selectedProductCategory != null

        // Categories suggested by the search
        val sup = CategoryDisplay.getCategoriesFromSearch(search)

        this.adapter = OverviewPagerAdapter(
            this.childFragmentManager,
            this.requireActivity().resources,
            currentUser!!,
            search,
            params,
            sup,
            this,
            binding.userOverviewTabs.currentProductCategory,
            hasCategory
        )

        // The adapter must be set before setCurrentItem and buildTabs, which read the pager's
        // pages.
        binding.userOverviewViewpager.adapter = this.adapter // Set the adapter

        // Move to the requested start position
        if (binding.userOverviewViewpager.currentItem != position) binding.userOverviewViewpager.setCurrentItem(
            position, false
        )

        // Build the tabs - This must be done AFTER the adapter has been set to the vp
        binding.userOverviewCollapsingToolbar.resetCollapseRange()
        this.buildTabs()

        // Restore the saved page, or focus the default tab if needed
        if (this.setPageOnSetup >= 0) {
            // A restored page takes priority over the focus tab and is used only once.
            binding.userOverviewViewpager.setCurrentItem(setPageOnSetup)
            this.setPageOnSetup = -1 // We've used the page, don't need it anymore
        } else if (this.focusPageOnSetup != null) {
            var page = 0
            // LISTINGS is looked up with 3 and any other tab with 1, the same page key
            // handleSearch uses for listings. Without an adapter the pager falls back to page 0.
            page = this.adapter?.getPagePosition(if (this.focusPageOnSetup == DefaultTab.LISTINGS) 3 else 1) ?: 0

            // Set the page
            binding.userOverviewViewpager.setCurrentItem(page, false)

            // Consume the navigation
            this.focusPageOnSetup = null
        }

        // End the state of loading and update UI
        setLoading(false)
    }

    /**
     * Initializes tabs and sets them up, also adding the observer that scrolls the viewpager
     */
    private fun buildTabs(): ValdadexTabLayout? {
        binding.userOverviewTabs.visibility = View.VISIBLE
        // Returns the tab layout so calls can be chained. Must run after the pager has its
        // adapter.
        return binding.userOverviewTabs.setupWithViewPager(binding.userOverviewViewpager)
            .setEventListener(this)
    }

    /**
     * This method should be invoked when the categories i the search bundle has been updated
     */
    private fun onCategoriesLoaded(bundle: ValdadexSearch) {
        // Refetch callbacks can outlive the view, and the bundle may be a Realm object that is no
        // longer valid.
        if (!this.isAdded || this.activity == null || !RealmUtils.isValid(bundle)) return

        // Built the tabs correctly, depending on the state of the categories
        if (bundle.categorySuggestions.isEmpty()) binding.userOverviewTabs.hideCategories()
        else binding.userOverviewTabs.useCategories()

        // Finish setup
        finishSetup(1)
    }

    /**
     * Opens the [RefineActivity] for the current search.
     */
    public override fun onRefine() {
        RefineActivity.show(currentSearch, this.roamActivity, false)
    }

    override fun onSelectCategory() {
        if (currentSearch == null || currentSearch!!.searchParams == null) {
            Log.e("OverViewFragment", "onSelectCategory() has searchParams that is null")
            return
        }

        // -1 means no category is currently selected.
        val currentCategoryId = if (currentSearch!!.searchParams!!.selectedProductCategory != null
        ) currentSearch!!.searchParams!!.selectedProductCategory!!.id else -1
        val fragment =
            CategoryPickerFragment.newInstance(currentSearch!!.id, currentCategoryId)
        // onActivityResult treats a result code of 99 as "refinements applied".
        fragment.setTargetFragment(this, 99)
        parentFragmentManager
            .beginTransaction()
            .add(fragment, "REFINEMENT_FRAGMENT") // Added without a backstack entry
            .commit()
    }

    /**
     * Callback from category chooser from when a category was picked
     */
    override fun onCategoryBack(selectedCategory: ProductCategory?) {
        setCategoryLoading(true)
        // Stores the parent of the picked category, not the category itself. This is null when
        // nothing was picked or the category has no parent.
        refinedCategory = selectedCategory?.parentCategory

        if (currentSearch != null) {
            currentSearch!!.searchParams?.setProductCategory(selectedCategory?.parentCategory, true)
        }
        handleSearch()
    }

    /**
     * Called when a category tab is selected
     */
    override fun onCategoryTabSelected(category: CategoryDisplay?) {
    }

    override fun onFavouriteStateChanged(
        favouriteUser: User?,
        isFavourite: Boolean, favouriteButton: FavouriteUserButton
    ) {
        // A logged-out tap is undone and turned into a login with type 9. completeLoginAction
        // replays it as a favourite once the login succeeds.
        if (!AccountManager.getInstance().isLoggedIn && favouriteUser != null) {
            favouriteButton?.setIsFavourite(false)
            LoginDialogActivity.show(9, favouriteUser.id, "", false, roamActivity)
            return
        }

        // The button follows the user object the call returns, and shows not-favourite when that
        // object is null or invalid.
        val callback = User.Callback { _, _, _, user ->
            // Sync favourite button
            favouriteButton?.setIsFavourite(user != null && user.isValid() && user.isFavourite)
        }

        if (isFavourite) {
            FavouriteSellerManager.getInstance().saveFavouriteSeller(favouriteUser, callback)
        } else {
            FavouriteSellerManager.getInstance().removeFavouriteSeller(favouriteUser, callback)
        }
    }

    /**
     * Page 0 is the feedback page.
     */
    override fun onRatingClicked() {
        // Show feedback page
        binding.userOverviewViewpager.setCurrentItem(0, true)
    }

    override fun onBack() {
        this.roamActivity?.onBackPressed()
    }

    override fun onShare() {
        if (currentUser != null) {
            Sharing.shareViaEmail(currentUser!!, this.roamActivity, R.string.share_profile)
        }
    }

    /**
     * Called from the view pager when we use it NOT to intercept touch events
     */
    override fun onBlockPTR(block: Boolean) {
        binding.userOverviewPtr.setBlocked(block)
    }

    /**
     * Attempt to get an active category that is able to refine the page
     *
     * @return Category that represents this page
     */
    override fun getCategoryForPage(page: Int): ProductCategory? {
        // Grab the category of the currently active page
        val category = this.adapter?.getCategoryAtPosition(page)
        // If we have a category, use it, otherwise fallback to refined, it could be null
        return category ?: this.refinedCategory
    }

    override fun onOverviewPageChanged(newPage: Int) {
        // Inform the adapter we switched page
        this.adapter?.setActivePage(newPage)

        // Make sure we are properly setup according to scrolling if the app bar is at max position
        if (binding.userOverviewCollapsingToolbar.isFullyExpanded()) {
            RLog.d("App bar is fully expanded, scrolling to top to be safe", newPage)
            this.adapter?.scrollCurrentFragmentToTop(newPage)
        }
    }

    override fun onOffsetChanged(progress: Float, unknown: Int) {
        // N/A
    }

    /**
     * Save search. If the user is logged in, the saved search action sheet is shown for the current search,
     * or for the given user's search when there is no search term or category.
     *
     * If user is not logged in, a login dialog will be shown.
     */
    override fun onSaveSearch(existingSavedSearch: Boolean, user: User?, searchTerm: String?) {
        // Make sure that we have categories
        val category: ProductCategory? =
            this@OverviewFragment.getCategoryForPage(binding.userOverviewViewpager.currentItem)
        // True when a search exists and either a term was entered or the current page has a
        // category. Otherwise a user search is offered instead.
        val hasCategory =
            currentSearch != null && (!StringHelper.isNull(searchTerm) || category != null)

        // The result listener is tied to the view lifecycle, so a result arriving after the view
        // is destroyed is not delivered here.
        if (AccountManager.getInstance().isLoggedIn) {
            // Set a result listener, we will get a result when the state is determined
            parentFragmentManager.setFragmentResultListener(
                "saved_search_request_key",
                viewLifecycleOwner,
                this
            )

            if (hasCategory) {
                // Remembers the current query so restoreSearchTerm can put it back once the sheet
                // reports a result.
                this.appliedSearchTerm = currentSearch?.searchParams?.query
                if (!existingSavedSearch) {
                    safeExecuteTransaction {
                        // Only a new saved search temporarily takes the typed term as its query.
                        this.currentSearch?.searchParams?.query = searchTerm
                    }
                }

                val sSearch =
                    if (existingSavedSearch) SavedSearch.fromSearch(RealmManager.uiRealm(), currentSearch) else null

                SavedSearchActionSheet.showSheet(this.parentFragmentManager, checkNotNull(currentSearch), sSearch)
            } else if (user != null) {
                val savedSearch = SavedSearch.fromUser(RealmManager.uiRealm(), user)

                // Create trasaction so we can build the user search
                safeExecuteTransaction { realm ->
                    // Build a search for the user
                    val emailAlert: Boolean = currentSearch?.isSavedSearchEmailEnabled ?: false
                    val search = ValdadexSearch.buildUserSearch(realm, user, emailAlert)

                    SavedSearchActionSheet.showSheet(this.parentFragmentManager, search, savedSearch)
                }
            }
        } else {
            // Login type 3 carries the user id only for a user search. -1 sends
            // completeLoginAction down the current-search path.
            LoginDialogActivity.show(
                3,
                if (user != null && !hasCategory) user.id else -1,
                searchTerm, false, this.roamActivity
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Rebuild the adapter and apply the refinements
        if (resultCode == 99 && RealmUtils.isValid(currentSearch)) {
            checkNotNull(currentSearch).apply {
                saveSortOrder()

                adapter = OverviewPagerAdapter(
                    this@OverviewFragment.childFragmentManager,
                    this@OverviewFragment.resources,
                    checkNotNull(this@OverviewFragment.currentUser),
                    this,
                    this@OverviewFragment.refinedCategory != null
                )

                // Shows how many refinements are now applied.
                binding.userOverviewTabs.setRefinementCount(searchParams?.refinementValueCount ?: 0)

                if (data != null) {
                    // Show loading animation
                    setCategoryLoading(true)
                    // -1 when the result carries no category, which clears the refinement.
                    updateRefinements(data.getIntExtra("SELECTED_CATEGORY", -1))
                } else {
                    val category = this@OverviewFragment.refinedCategory
                    // Without result data, the existing refined category is kept.
                    updateRefinements(if (category != null) category.id else -1)
                }
            }
        }
    }

    /**
     * When we get the result back from the saved search action sheet we need to update the saved search state for the collapsing toolbar (if it has one).
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val resultKey = "saved_search_result"

        if (requestKey == "saved_search_request_key") {
            // Get the correct saved search state
            when (result.getSerializable(resultKey) as SavedSearchActionSheet.ResultAction) {
                SavedSearchActionSheet.ResultAction.DISMISSED -> {
                    // On dismissal the state is derived from the search again. SAVED and REMOVED
                    // set it directly.
                    binding.userOverviewCollapsingToolbar.updateSavedSearchState(currentSearch)
                }
                SavedSearchActionSheet.ResultAction.SAVED -> {
                    binding.userOverviewCollapsingToolbar.setSavedSearchState(true)
                }
                SavedSearchActionSheet.ResultAction.REMOVED -> {
                    binding.userOverviewCollapsingToolbar.setSavedSearchState(false)
                }
                else -> {
                }
            }

            // Runs for every result, undoing the temporary query set in onSaveSearch.
            restoreSearchTerm()
        }
    }

    /**
     * Updates the current set of refinements we have
     *
     * @param categoryId Category to update to
     */
    private fun updateRefinements(categoryId: Int) {
        // A negative id clears the refinement.
        if (categoryId >= 0) {
            var strings = RealmManager.uiRealm()
                .where(ProductCategory::class.java)
                .equalTo("categoryId", categoryId)
                .findFirst()
            refinedCategory = strings
        } else {
            refinedCategory = null
        }

        // Captured here because the async transaction runs on another Realm instance and must look
        // the objects up again by id.
        val id = checkNotNull(currentSearch).id

        RealmManager.uiRealm().executeTransactionAsync(io.realm.Realm.Transaction { realm ->
            val category = realm.where(ProductCategory::class.java)
                .equalTo("categoryId", categoryId)
                .findFirst()
            realm.where(ValdadexSearch::class.java).equalTo("searchId", id)
                .findFirst()?.searchParams?.setProductCategory(category, false)
        }, io.realm.Realm.Transaction.OnSuccess {
            // Runs only after the transaction succeeds, so the refetch sees the new category.
            this.handleSearch()
        })
    }

    /**
     * Method for when we click on a user in the feedback list.
     */
    override fun onShowUserProfile(userBundle: User) {
        UserOverviewActivity.show(this.roamActivity, userBundle)
    }

    /**
     * Search requested
     */
    override fun onSearchConfirmed(searchTerm: String) {
        if (TextUtils.isEmpty(searchTerm)) handleEmptySearch()
        else {
            currentSearch?.updateSearchQuery(searchTerm)
            this.handleSearch()
        }
    }

    /**
     * Search field was cleared
     * This is used to display the full search result again
     */
    override fun onSearchCleared() {
        handleEmptySearch()
    }

    /**
     * Handles a search/cleared search.
     * Remove any search parameters and reset
     */
    private fun handleEmptySearch() {
        // A null query removes the term and brings back the full result.
        currentSearch?.updateSearchQuery(null)
        this.handleSearch()
    }

    /**
     * Method used to initiate a search from input field
     */
    private fun handleSearch() {
        // Read before the refetch, because onCategoriesLoaded replaces the adapter and resets the
        // page.
        val position: Int = binding.userOverviewViewpager.currentItem
        val category: ProductCategory? = this.adapter?.getCategoryAtPosition(position)

        // Synchronize the filter state
        binding.userOverviewCollapsingToolbar?.updateSavedSearchState(currentSearch)

        SearchManager.getInstance().refetchSearch(
            currentSearch
        ) { success, _, _, bundle, _, _ ->
            if (this@OverviewFragment.activity == null || !this@OverviewFragment.isAdded
            ) return@refetchSearch

            // Set state to not loading
            this.setCategoryLoading(false)

            // Build the tabs again
            if (success == true) {
                // Setup search params
                bundle.searchParams?.let {
                    binding.userOverviewTabs
                        .setCurrentProductCategory(
                            it.selectedProductCategory, true
                        )
                }

                // Update categories
                this.onCategoriesLoaded(bundle)

                // Attempt to find the position of the category, if we have a refined category, use that instead
                val scrollPosition: Int =
                    if (category == null && this.refinedCategory != null) checkNotNull(this.adapter).getCategoryPosition(
                        this.refinedCategory!!
                    )
                    else if (category != null) checkNotNull(this.adapter).getCategoryPosition(category)
                    else checkNotNull(this.adapter).getPagePosition(3) // Go to listings if we have none otherwise

                // Set the correct position
                binding.userOverviewViewpager.setCurrentItem(scrollPosition, true)
            } else {
                this@OverviewFragment.fail()
            }
        }
    }

    /**
     * Completes a login action that was finished successfully.
     *
     * @param type Type of login action performed
     * @param identifier 0 if login action wasn't for a user, everything else is the id of the user specified
     * @param meta Additional info carried along by the login action
     * @param loggedIn State of being logged in
     */
    override fun completeLoginAction(
        type: Int, identifier: Int, meta: String,
        loggedIn: Boolean
    ) {
        // Type 1 is forwarded to the results page on view. instantiateItem returns the page
        // already created at that position.
        if (type == 1) {
            // Forward to the currently displayed results page
            if (this.adapter != null) {
                (adapter!!.instantiateItem(
                    binding.userOverviewViewpager,
                    binding.userOverviewViewpager.currentItem
                ) as ResultsFragment)
                    .completeLoginAction(
                        type,
                        identifier, meta, loggedIn
                    )
            }
        } else if (type == 3) // Follow search
        {
            val user: User
            // Identifiers above 0 come from a user search. Anything else resumes saving the
            // current search, marked as existing when a saved search already matches it.
            if (identifier > 0) {
                user = User.fromId(identifier, RealmManager.uiRealm())
                this.onSaveSearch(false, user, meta)
            } else {
                val savedSearch = SavedSearch.fromSearch(RealmManager.uiRealm(), currentSearch)
                this.onSaveSearch(savedSearch != null, null, meta)
            }
        } else if (type == 9) {
            // Throws if the user is not in the UI Realm.
            val user: User = User.fromId(identifier, RealmManager.uiRealm())!!
            this.onFavouriteStateChanged(
                user,
                true,
                binding.userOverviewCollapsingToolbar.favouriteButton
            )
        }
    }

    /**
     * Restores the applied search term in the current search.
     */
    private fun restoreSearchTerm() {
        if (RealmUtils.isValid(currentSearch)) {
            // Writes appliedSearchTerm back, which is null after a new user has loaded.
            safeExecuteTransaction { currentSearch?.searchParams?.query = appliedSearchTerm }
        }
    }

    /**
     * Enum consisting of the possible states the search bar can be in
     */
    private enum class SearchState {
        CAN_SEARCH,
        CANT_SEARCH
    }

    /**
     * This screen uses its own collapsing toolbar.
     */
    override fun hideToolbar(): Boolean {
        return true
    }

    override fun ignoreAutoCompleteList(): Boolean {
        return true
    }

    private var categoryRefinementHelper: CategoryRefinementHelper? = null

    override fun onCloseCategoryChooser() {
        categoryRefinementHelper?.onCloseCategoryChooser()
    }

    override fun onClick(clickable: View) {
        if (clickable.id == R.id.notice_banner) {
            ValdadexWebActivity.show(
                SC.astActivity(this.roamActivity),
                R.string.profile_info, ConfigManager.Links.SUSPENDED_MEMBER.link
            )
        }
    }

    override fun onSearchChanged(searchTerm: String) {
        // No need to pospone any search
    }

    override fun onOpenSettings() {
        // No need to open settings when we have no search filters
    }

    companion object {
        /**
         * Public tag for this screen.
         */
        const val TAG: String = "USER_OVERVIEW"

        private const val KEY_USER: String = "KEY_USER"
        private const val KEY_FIRST_USER: String = "KEY_FIRST_USER"
        private const val KEY_BACKSTACK: String = "KEY_BACKSTACK"

        private const val KEY_REFINED_CATEGORY: String = "KEY_REFINED_CATEGORY"
        private const val KEY_CURRENT_PAGE: String = "KEY_CURRENT_PAGE"
        private const val KEY_APPLIED_SEARCH_TERM: String = "KEY_APPLIED_SEARCH_TERM"

        private const val KEY_FOCUS_LISTINGS: String = "KEY_FOCUS_LISTINGS"
        private const val KEY_SEARCH_PARAMS_HASH_CODE: String = "KEY_SEARCH_HASH_CODE"

        /**
         * Creates an instance of this screen.
         *
         * DefaultFocus is used to tell the screen this is the default focus the screen should display
         *
         * @param loadingUser The user that is the actual page to be loaded
         * @param defaultTabFocus The default tab focus the screen should display
         * @param searchParameterHash [SearchParams]'s hash code that will be used to pass current search fragments logic
         * @return The fragment instance
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            loadingUser: User?, defaultTabFocus: DefaultTab? = DefaultTab.LISTINGS,
            searchParameterHash: Int = -1
        ): OverviewFragment? {
            // Returns null when there is no user, since the screen cannot load without one.
            val overviewFragment = OverviewFragment()

            if (loadingUser != null) {
                // Create a bundle
                val bundle = Bundle()
                bundle.putBundle(KEY_USER, loadingUser.asBundle())
                // Always written. The -1 default is read as "no passed-in search".
                bundle.putInt(KEY_SEARCH_PARAMS_HASH_CODE, searchParameterHash)
                if (defaultTabFocus != null)
                    // Omitted when null, so no tab is focused on setup.
                    bundle.putString(KEY_FOCUS_LISTINGS, defaultTabFocus.toString())
                overviewFragment.arguments = bundle
            } else {
                return null // Do not create the fragment as we do not have who to load
            }

            return overviewFragment
        }
    }

}
