/*
 * Shows a search's results as swipeable category tabs, where each ViewPager page is a
 * ResultsFragment built by ResultsAdapter. initSearch refetches the search through SearchManager
 * and then, in order, builds the adapter and tabs, updates the toolbar bookmark and schedules the
 * onboarding tooltips. Category picks, category back steps and new search terms change the shared
 * initialValdadexSearch and refinedCategory, then run initSearch again. setViews must be called
 * before initSearch, because setLoading and the tab code use those views without null checks.
 * Saving a search goes through the login dialog when the user is logged out, and resumes in
 * completeLoginAction.
 */
package com.valdadex.valdadex.components.results;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evdelix.toolkit.activity.RoamActivity;
import com.evdelix.toolkit.storeage.StorageHelper;
import com.evdelix.toolkit.tasks.TaskManager;
import com.evdelix.toolkit.view.ViewHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.categorypicker.CategoryPickerFragment;
import com.valdadex.valdadex.components.categorypicker.CategoryRefinementHelper;
import com.valdadex.valdadex.components.dropdowns.NotificationDropdown;
import com.valdadex.valdadex.components.toolbar.SearchBarHintHandler;
import com.valdadex.valdadex.components.toolbar.SearchToolbar2;
import com.valdadex.valdadex.components.toolbar.ToolbarState;
import com.valdadex.valdadex.components.toolbar.ValdadexTabLayout;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.searchmanager.SearchManager;
import com.valdadex.valdadex.models.ProductCategory;
import com.valdadex.valdadex.models.search.SavedSearch;
import com.valdadex.valdadex.models.search.SearchParams;
import com.valdadex.valdadex.models.search.SortType;
import com.valdadex.valdadex.models.search.SortTypes;
import com.valdadex.valdadex.models.search.ValdadexSearch;
import com.valdadex.valdadex.screens.ValdadexFragment;
import com.valdadex.valdadex.screens.login.LoginDialogActivity;
import com.valdadex.valdadex.screens.results.ResultsFragment;
import com.valdadex.valdadex.screens.results.components.SavedSearchActionSheet;
import com.valdadex.valdadex.screens.results.refine.RefineActivity;
import com.valdadex.valdadex.util.RealmUtils;
import com.valdadex.valdadex.util.TooltipHelper;
import com.valdadex.valdadex.util.ViewTooltip;

import java.util.List;

public class BaseTabbedResultsFragment extends ValdadexFragment implements ValdadexTabLayout.ValdadexTabEventListener,
        CategoryPickerFragment.CategoryPickerContract, FragmentResultListener {

    private static final String TAG = "BaseTabbedResultsFragment";
    /**
     * Subtracted from half the toolbar width to place the saved-search tooltip arrow under the
     * bookmark icon.
     */
    private static final int SAVED_SEARCH_TOOLTIP_RIGHT_MARGIN = ViewHelper.px(21);
    private static final String KEY_CATEGORY = "CATEGORY";
    private static final int FILTER_TOOLTIP_RIGHT_MARGIN = ViewHelper.px(23);
    /**
     * Keys read and written through StorageHelper, so each tooltip stays hidden once the user taps
     * it away.
     */
    private static final String SAVED_SEARCH_TOOLTIP_DISMISSED = "savedSearchTooltipDismissed";
    private static final String FILTER_TOOLTIP_DISMISSED = "filterTooltipDismissed";
    /**
     * Optional argument key; when absent, the adapter is built with withSlot set to true.
     */
    private static final String ADD_SORT_ORDER_SETTING = "use_saved_sort_order";

    /**
     * Starting point for refetches, refinements and saves; onRefine replaces it with the current
     * tab's search.
     */
    protected ValdadexSearch initialValdadexSearch;
    private SearchToolbar2 searchToolbar;
    private ProgressBar progressBar;
    private ViewPager viewPager;
    private ResultsAdapter adapter;
    private ValdadexTabLayout tabLayout;
    private CategoryRefinementHelper categoryRefinementHelper;
    protected LatLng currentLocation;
    /**
     * Category the user narrowed to; kept across recreation under KEY_CATEGORY and re-applied to
     * the params in initSearch.
     */
    private ProductCategory refinedCategory;
    // Tooltips are not shown while the fragment is paused
    private boolean isPaused = false;
    private ViewTooltip savedSearchTooltip;
    private ViewTooltip filterTooltip;

    /**
     * The ad unit id of the result page ad.
     */
    private String adUnitId = "YOUR_AD_UNIT_ID";
    /**
     * True when the selected category is a leaf, which makes CategoryDisplay collapse the tabs to
     * that single category.
     */
    private boolean isBottomCategory = false;
    protected boolean isLocationToggleLocked = false;
    /**
     * The one pending saved-search tooltip task, kept so it can be cancelled before another is
     * posted.
     */
    private Runnable searchToolTipRunnable;
    /**
     * Handed unchanged to every new ResultsAdapter.
     */
    SwipeRefreshLayout.OnRefreshListener pullToRefreshListener;

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before any initSearch so a refinement survives recreation.
            refinedCategory = ProductCategory.fromBundle(savedInstanceState.getBundle(KEY_CATEGORY));
        }
        // Bound to the parent fragment manager; only onCloseCategoryChooser uses it.
        categoryRefinementHelper = new CategoryRefinementHelper(getParentFragmentManager());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (refinedCategory != null) {
            // Written only when a category was chosen, so an unrefined search restores with no
            // KEY_CATEGORY entry.
            outState.putBundle(KEY_CATEGORY, refinedCategory.asBundle(new Bundle()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked by both tooltip builders, so a tooltip built while paused is never shown.
        isPaused = true;
        // Passing false writes a false flag, so both tooltips can appear again later.
        hideFilterTooltip(false);
        hideSavedSearchTooltip(false);
    }

    /**
     * Sets the ad unit id used for the result page ads.
     *
     * @param adUnitId AdManagers ad id string
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Must run before initSearch; setLoading and buildTabs use these views without null checks.
     */
    void setViews(SearchToolbar2 searchToolbar, ProgressBar progressBar, ViewPager viewPager,
                  ValdadexTabLayout tabLayout) {
        this.viewPager = viewPager;
        this.searchToolbar = searchToolbar;
        this.tabLayout = tabLayout;
        this.progressBar = progressBar;
    }

    public void initSearch(ValdadexSearch search) {
        initialValdadexSearch = search;
        // Shows the spinner and hides pager and tabs until the refetch callback runs.
        setLoading(true);

        /*
         * Keep the previously refined category if the user has selected one.
         */
        SearchParams params = search.getSearchParams();
        if (params != null && refinedCategory != null) {
            // Narrows the refetch to the category the user picked earlier, rather than the one
            // stored in the search.
            params.setProductCategory(refinedCategory, true);
        }

        // Get the latest version of this search
        SearchManager.getInstance().refetchSearch(search, (success, errorCode, errorMessage, valdadexSearch, items, total) -> {
            // Fragment has been removed
            if (!isAdded()) {
                return;
            }
            if (success) {
                // Keeps the original search object, not the callback's valdadexSearch, as the
                // shared search.
                initialValdadexSearch = search;
                setLoading(false);
                // Search was successful
                // Check again if fragment is added as we are running
                // async code that could have been canceled
                if (isAdded()) {
                    // The order matters: setupWithViewPager needs the adapter, the toolbar reads
                    // the current tab through the adapter, and the tooltips measure views that are
                    // visible only after setLoading(false).
                    setAdapter();
                    buildTabs();
                    showSavedSearchAction(shouldShowSaveSearchIcon(initialValdadexSearch));
                    updateSearchToolbar();
                    maybeShowFilterTooltip();
                    maybeShowSavedSearchTooltip();
                }
            } else {
                setLoading(false);
                if (isAdded()) {
                    // The error text joins code and message, e.g. errorCode 500 and "timeout" give
                    // "500 timeout".
                    fail(errorCode + " " + errorMessage);
                }
            }
        });
    }

    private boolean shouldShowSaveSearchIcon(ValdadexSearch search) {
        // Ending-soon searches cannot be saved; this hides the bookmark icon and also blocks
        // onSaveSearch.
        return search != null && search.getSearchParams() != null && !search.getSearchParams().isEndingSoon();
    }

    private void setAdapter() {
        SearchParams params = initialValdadexSearch.getSearchParams();
        if (params != null && params.getSelectedProductCategory() != null) {
            // Recomputed on every load, which overrides any value set earlier from an intent
            // extra.
            isBottomCategory = params.getSelectedProductCategory().isLeaf();

            if (refinedCategory == null) {
                // The search's own category is used only when the user has not refined one.
                refinedCategory = params.getSelectedProductCategory();
            }
        }

        List<CategoryDisplay> categories = CategoryDisplay.getCategoriesFromSearch(initialValdadexSearch, isBottomCategory);

        boolean withSlot = true;
        if (getArguments() != null && getArguments().containsKey(ADD_SORT_ORDER_SETTING)) {
            // An argument of use_saved_sort_order=false gives withSlot false; without the key it
            // stays true.
            withSlot = getArguments().getBoolean(ADD_SORT_ORDER_SETTING, true);
        }
        adapter = new ResultsAdapter(getChildFragmentManager(), initialValdadexSearch, categories,
                refinedCategory != null, isBottomCategory, pullToRefreshListener, adUnitId, withSlot);
        viewPager.setAdapter(adapter);
    }

    private void buildTabs() {
        SearchParams params = initialValdadexSearch.getSearchParams();
        if (params != null) {
            // Feeds the refinement badge count and the current query into the tab bar before it
            // binds to the pager.
            tabLayout.setRefinementCount(initialValdadexSearch.getSearchParams().getRefinementValueCount());
            tabLayout.setCurrentSearchTerm(params.getQuery());
        }
        tabLayout.setCurrentProductCategory(refinedCategory);
        tabLayout.useCategories();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setEventListener(this);
        // Posted so the selection callback runs after the tabs are laid out, with whatever page
        // the pager restored.
        tabLayout.post(() -> tabLayout.onPageSelected(viewPager.getCurrentItem()));
    }

    @Override
    public void onCategoryTabSelected(CategoryDisplay category) {
        // A different tab means a different search, so the bookmark state must be recomputed.
        updateSearchToolbar();
    }

    @Override
    public void onRefine() {
        // The cast assumes every page is a ResultsFragment. The current tab's search replaces
        // initialValdadexSearch, so later refetches use it.
        ResultsFragment resultsFragment = (ResultsFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        initialValdadexSearch = resultsFragment.getValdadexSearch();
        if (initialValdadexSearch != null) {
            // Opens refine only when the current page actually holds a search.
            RefineActivity.show(initialValdadexSearch, getRoamActivity(), isLocationToggleLocked);
        }
    }

    @Override
    public void onSelectCategory() {
        if (initialValdadexSearch == null || !isAdded()) {
            Log.e(getClass().getSimpleName(), "onSelectCategory() has incorrect search object");
            return;
        }
        SearchParams params = initialValdadexSearch.getSearchParams();
        // -1 tells the picker to start from the top level.
        int viewCategory = -1; //Base category is no category id
        if (params != null && params.getSelectedProductCategory() != null) {
            viewCategory = params.getSelectedProductCategory().getId();
        }
        CategoryPickerFragment fragment = CategoryPickerFragment.newInstance(initialValdadexSearch.getId(),
                viewCategory);
        // The picker reports back through onActivityResult on this fragment.
        fragment.setTargetFragment(this, 99);

        // Added without a back stack entry, under the tag REFINEMENT_FRAGMENT.
        getParentFragmentManager().beginTransaction().add(fragment, "REFINEMENT_FRAGMENT").commit();
    }

    @Override
    public void onCategoryBack(ProductCategory category) {
        // Moves one level up: both refinedCategory and the search params take the parent, and the
        // leaf flag is cleared before the search reloads.
        refinedCategory = category.getParentCategory();
        isBottomCategory = false;
        ProductCategory parentCategory = category.getParentCategory();
        setSearchBarHint(parentCategory);
        if (initialValdadexSearch != null) {
            if (initialValdadexSearch.getSearchParams() != null) {
                initialValdadexSearch.getSearchParams().setProductCategory(parentCategory, true);
            }
            initSearch(initialValdadexSearch);
        }
    }

    @Override
    public void onSearchConfirmed(String term) {
        // The query is written inside a Realm write transaction, and the reload starts only after
        // it.
        RealmExtKt.safeExecuteTransaction(realm -> {
            if (initialValdadexSearch.getSearchParams() != null) {
                initialValdadexSearch.getSearchParams().setQuery(term);
            }
            return null;
        });
        initSearch(initialValdadexSearch);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for result code 99, once a first load has built the adapter and while the
        // search is still a valid Realm object.
        if (resultCode == 99 && adapter != null && RealmUtils.isValid(initialValdadexSearch)
                && initialValdadexSearch.getSearchParams() != null) {
            // A positive id selects a new category. A missing id, or one of 0 or below, re-applies
            // the current refinedCategory instead.
            if (data != null && data.hasExtra("SELECTED_CATEGORY") && data.getIntExtra("SELECTED_CATEGORY", -1) > 0) {
                refinedCategory = ProductCategory.fromId(RealmManager.uiRealm(),
                        data.getIntExtra("SELECTED_CATEGORY", -1), true);
                if (initialValdadexSearch.getSearchParams() != null) {
                    initialValdadexSearch.getSearchParams().setProductCategory(refinedCategory, true);
                }
            } else {
                if (initialValdadexSearch.getSearchParams() != null) {
                    initialValdadexSearch.getSearchParams().setProductCategory(refinedCategory, true);
                }
            }
            if (data != null) {
                // The leaf flag changes only when an intent came back; setAdapter recomputes it
                // from the params anyway.
                isBottomCategory = data.getBooleanExtra("IS_BOTTOM_CATEGORY", false);
            }
            if (initialValdadexSearch.getLocation() == null && initialValdadexSearch.getSearchDist() <= 0 && currentLocation != null) {
                // Add location if you have no prior location information set
                initialValdadexSearch.setLocation(currentLocation, 2000);
                initialValdadexSearch.setSortOrder(new SortType(SortTypes.RELEVANCE.getType(), SortTypes.RELEVANCE.isAscending()));
            }
            // The hint follows the category now stored in the params, which may be the one just
            // applied.
            setSearchBarHint(initialValdadexSearch.getSearchParams().getSelectedProductCategory());
            initSearch(initialValdadexSearch);
        }
    }

    @Override
    public void completeLoginAction(int action, int identifier, String meta, boolean state) {
        // Complete login action in base fragment to handle saved searches.
        super.completeLoginAction(action, identifier, meta, state);
        if (action == 1) {
            // Action 1 belongs to the visible results page, so it is forwarded to that page.
            ResultsFragment resultsFragment = (ResultsFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            resultsFragment.completeLoginAction(action, identifier, meta, state);
        } else if (action == 3) {
            // Save search action
            SavedSearch savedSearch = getTabSavedSearch();
            // Action 3 is the save-search login, started from onToolbarRightClick; after login the
            // save resumes for the current tab.
            onSaveSearch(getTabValdadexSearch(), savedSearch);
        }
    }

    @Override
    protected int getPageTitle() {
        return R.string.title_saved_searches;
    }

    protected void setLoading(boolean isLoading) {
        // The spinner and the content are always shown opposite to each other.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        tabLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    protected ToolbarState getToolbarState() {
        return ToolbarState.BOTH_BUTTONS;
    }

    private void fail(String text) {
        NotificationDropdown.error().show(R.string.misc_oups_sorry, text, getRoamActivity());

        FragmentActivity activity = getActivity();

        /*
         * Remove the fragment from the stack if we can
         */
        if (activity != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // popBackStack after the state is saved throws IllegalStateException, so the pop is
            // skipped then, and also when there is nothing to pop.
            if (!manager.isStateSaved() && manager.getBackStackEntryCount() > 0) {
                FirebaseCrashlytics.getInstance().log("BaseTabbedResultsFragment popBackStack");
                manager.popBackStack();
            }
        }
    }

    @Override
    public void onCloseCategoryChooser() {
        categoryRefinementHelper.onCloseCategoryChooser();
    }

    @Override
    public void onToolbarRightClick() {
        super.onToolbarRightClick();
        // Treated as the bookmark tap; a null saved search means the current tab's search is not
        // saved yet.
        SavedSearch savedSearch = getTabSavedSearch();
        if (!AccountManager.getInstance().isLoggedIn()) {
            // When there is no saved search yet, the login dialog is told that an instant search
            // is required.
            boolean requiresInstantSearch = savedSearch == null;
            // 3 is the save search login action
            LoginDialogActivity.show(3, 0, "", requiresInstantSearch,
                    (RoamActivity) getActivity());
        } else {
            if (RealmUtils.isValid(initialValdadexSearch)) {
                // Logged-in users go straight to the save sheet, but only while the shared search
                // is still valid.
                onSaveSearch(getTabValdadexSearch(), savedSearch);
            }
        }
    }

    protected ValdadexSearch getTabValdadexSearch() {
        // Returns null before setViews or the first successful load.
        if (viewPager == null || adapter == null) {
            Log.e(TAG, "getTabValdadexSearch() @ #270, ViewPager or Adapter is null");
            return null;
        }
        // instantiateItem returns the page that already exists at the current position, so this
        // reads the visible tab's search.
        ResultsFragment resultsFragment = (ResultsFragment) adapter.instantiateItem(viewPager,
                viewPager.getCurrentItem());
        return resultsFragment.getValdadexSearch();
    }

    private SavedSearch getTabSavedSearch() {
        ValdadexSearch currentSearch = getTabValdadexSearch();
        // Returns null when the search has not been saved, which is how the bookmark state is
        // decided.
        return SavedSearch.fromSearch(RealmManager.uiRealm(), currentSearch);
    }

    private void showSavedSearchAction(boolean show) {
        if (searchToolbar == null) {
            return;
        }
        searchToolbar.setBookmarkVisible(show);
    }

    private void onSaveSearch(ValdadexSearch search, SavedSearch savedSearch) {
        if (getRoamActivity() == null || search == null) {
            return;
        }
        if (!shouldShowSaveSearchIcon(search)) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        // Tied to the view lifecycle, so the result arrives only while the view exists and then
        // refreshes the bookmark.
        fragmentManager.setFragmentResultListener("saved_search_request_key", getViewLifecycleOwner(), this);
        SavedSearchActionSheet.showSheet(fragmentManager, search, savedSearch);
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (requestKey.equals("saved_search_request_key")){
            updateSearchToolbar();
        }
    }


    private void updateSearchToolbar() {
        if (searchToolbar == null) {
            return;
        }

        ValdadexSearch search;
        // The current tab's search is preferred; an invalid one falls back to the shared search,
        // and if both are invalid nothing changes.
        search = getTabValdadexSearch();
        if (!RealmUtils.isValid(search)) {
            // If the current tab is invalid, try falling back to the initial search
            search = initialValdadexSearch;
        }
        if (!RealmUtils.isValid(search)) {
            return;
        }

        SearchParams params = search.getSearchParams();
        if (isAdded() && params != null && shouldShowSaveSearchIcon(search)) {
            SavedSearch savedSearch = SavedSearch.fromSearch(RealmManager.uiRealm(), search);
            // The bookmark state and the click listener are set only when saving is allowed for
            // this search.
            searchToolbar.setBookmarked(savedSearch != null);
            searchToolbar.setToolbarActionListener(this);
        }
    }

    private void maybeShowSavedSearchTooltip() {
        // Make sure we only post a new runnable
        TaskManager.cancel(searchToolTipRunnable);
        searchToolTipRunnable = null;
        searchToolTipRunnable = getSavedSearchTooltipRunnable();

        // The runnable is kept even on this early return, so hideSavedSearchTooltip can still
        // cancel it.
        if (StorageHelper.getBool( SAVED_SEARCH_TOOLTIP_DISMISSED)
                || filterTooltip != null) {
            return;
        }

        // We cannot post until the view has fully inflated, it can take up to 1 run cycle to guarantee that
        // So we need to use ViewTreeObserver
        getContentView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Both tooltips are posted from the same layout pass, the filter one at
                        // 500 ms and this one at 750 ms. If the filter tooltip gets built first,
                        // the runnable's own check stops this tooltip.
                        TaskManager.postDelayed(750, searchToolTipRunnable);

                        // RemoveListener, we should only apply the tooltip once
                        getContentView().getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    private Runnable getSavedSearchTooltipRunnable() {
        // Built lazily; maybeShowSavedSearchTooltip nulls the field first, so each call gets a
        // fresh runnable.
        if (searchToolTipRunnable == null) {
            searchToolTipRunnable = () -> {
                if (filterTooltip != null) {
                    return;
                }
                createSavedSearchTooltip();
            };
            return searchToolTipRunnable;
        }
        return searchToolTipRunnable;
    }

    private void createSavedSearchTooltip() {
        // The non-null check stops a second build; the field is never cleared, so this fragment
        // builds the tooltip at most once.
        if (!isAdded() || searchToolbar == null || savedSearchTooltip != null) {
            return;
        }
        // NOTE: The width of the toolbar can only be calculated after the view tree is laid out
        int arrowOffset = searchToolbar.getWidth() / 2 - (SAVED_SEARCH_TOOLTIP_RIGHT_MARGIN);

        savedSearchTooltip = new TooltipHelper().pointingTo(searchToolbar)
                .arrowOffset(arrowOffset)
                .fillWidth(true)
                .withTitle(getString(R.string.saved_search_tooltip_title))
                .withText(getString(R.string.saved_search_tooltip_label))
                .withImage(R.drawable.ic_bookmark_filled)
                .withIconTintColor(-1)
                .withClickListener(view -> {
                    hideSavedSearchTooltip(true);
                })
                .build();
        // Built while paused but never shown later, because nothing else calls show.
        if (!isPaused) {
            savedSearchTooltip.show();
        }
    }

    void hideSavedSearchTooltip(boolean dismiss) {
        // Cancels a tooltip that has not appeared yet, as well as closing one that is showing.
        TaskManager.cancel(searchToolTipRunnable);
        searchToolTipRunnable = null;

        boolean disabled = StorageHelper.getBool(SAVED_SEARCH_TOOLTIP_DISMISSED);
        if (savedSearchTooltip != null && !disabled) {
            savedSearchTooltip.close();
            // Stores the caller's flag: a tap writes true, and onPause writes false.
            StorageHelper.setBool(SAVED_SEARCH_TOOLTIP_DISMISSED, dismiss);
        }
    }

    private void maybeShowFilterTooltip() {
        // Unlike the saved-search path, nothing is cancelled here, and each call adds a new
        // listener.
        if (StorageHelper.getBool(FILTER_TOOLTIP_DISMISSED)) {
            return;
        }
        getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TaskManager.postDelayed(500, () -> createFilterTooltip());

                // RemoveListener, we should only apply the tooltip once
                getContentView().getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void createFilterTooltip() {
        // Only the first build succeeds, because filterTooltip is never cleared; its presence also
        // suppresses the saved-search tooltip.
        if (!isAdded() || tabLayout == null || filterTooltip != null) {
            return;
        }
        // NOTE: The width of the toolbar can only be calculated after the view tree is laid out
        int arrowOffset = tabLayout.getWidth() / 2 - FILTER_TOOLTIP_RIGHT_MARGIN;

        filterTooltip = new TooltipHelper().pointingTo(tabLayout)
                .arrowOffset(arrowOffset)
                .withTitle(getString(R.string.filter_tooltip_label))
                .withImage(R.drawable.ic_icon_bulb)
                .withIconTintColor(-1)
                .withClickListener(view -> hideFilterTooltip(true))
                .build();
        if (!isPaused) {
            filterTooltip.show();
        }
    }

    void hideFilterTooltip(boolean dismiss) {
        boolean disabled = StorageHelper.getBool(FILTER_TOOLTIP_DISMISSED);
        // Nothing is closed or written once the dismissed flag is already set.
        if (filterTooltip != null && !disabled) {
            filterTooltip.close();
            StorageHelper.setBool(FILTER_TOOLTIP_DISMISSED, dismiss);
        }
    }

    private void setSearchBarHint(ProductCategory category) {
        if (searchToolbar == null) {
            return;
        }
        // The hint comes from the given category and the shared search; it changes nothing when
        // the toolbar is not set.
        searchToolbar.setSearchHint(SearchBarHintHandler.getHint(category, null, null,
                initialValdadexSearch, false, getResources()).toString());
    }

}
