/*
 * Hosts tabbed search results for a query, a category with an optional attribute refinement, a
 * seller, or a prepared or saved search. The static factories pack these inputs into the
 * fragment's arguments, using -1 for a missing category or seller id. onCreateView reads the
 * arguments back, binds the pager, tabs, spinner and the parent's search toolbar, builds one
 * ValdadexSearch and passes it to initSearch. setCampaign has to run before onCreateView to decide
 * whether a StandaloneCategoryNavigation parent lends its toolbar. Back presses, from the toolbar
 * arrow or the back key, reset the shared toolbar through setClosingUI before the fragment is
 * closed.
 */
package com.valdadex.valdadex.components.results;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evdelix.toolkit.string.StringHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.toolbar.SearchToolbar2;
import com.valdadex.valdadex.components.toolbar.ValdadexTabLayout;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.managers.AnalyticsManager;
import com.valdadex.valdadex.models.Campaign;
import com.valdadex.valdadex.models.ProductCategory;
import com.valdadex.valdadex.models.search.SavedSearch;
import com.valdadex.valdadex.models.search.SearchRefinement;
import com.valdadex.valdadex.models.search.ValdadexSearch;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.screens.category.DiscoveryFragment;
import com.valdadex.valdadex.screens.imagesearch.ImageSearchAnalytics;
import com.valdadex.valdadex.screens.imagesearch.ImageSearchSource;
import com.valdadex.valdadex.screens.results.StandaloneCategoryNavigation;
import com.valdadex.valdadex.util.RealmUtils;

import io.realm.Realm;

public class CategoryNavigation extends BaseTabbedResultsFragment implements View.OnKeyListener {

    /**
     * Argument keys written by buildBundle and read back in onCreateView; the attribute keys are
     * used as literals in both places.
     */
    private static final String SEARCH_QUERY = "search_query";
    private static final String SEARCH_CATEGORY_ID = "search_category_id";
    private static final String SEARCH_USER_ID = "search_user_id";

    public ViewPager viewPager;
    public ValdadexTabLayout tabs;
    /**
     * Read only in getParentSearchToolbar during onCreateView, so a later setCampaign call does
     * not change which toolbar was taken.
     */
    private boolean isCampaignSearchable = true;

    // Set the screenTag when creating the fragment
    private AnalyticsManager.SCREEN screenTag;

    /**
     * Resolves to the ProductCategory overload, since null cannot match the int parameter.
     */
    public static CategoryNavigation create(String searchQuery) {
        return create(searchQuery, null, null);
    }

    public static CategoryNavigation create(ProductCategory productCategory, String attributeKey,
                                            String attributeValue) {
        return create(null, productCategory, null, attributeKey, attributeValue);
    }

    public static CategoryNavigation create(int productCategoryId) {
        return create(null, productCategoryId, null);
    }

    public static CategoryNavigation create(ProductCategory productCategory) {
        return create(null, productCategory, null);
    }

    public static CategoryNavigation create(User user) {
        return create(null, null, user);
    }

    public static CategoryNavigation create(String searchQuery, ProductCategory productCategory) {
        return create(searchQuery, productCategory, null);
    }

    /**
     * A null seller is stored as -1. For example, create("lamp", 12, null) stores query "lamp",
     * category 12, user -1 and null attributes.
     */
    public static CategoryNavigation create(String searchQuery, int productCategoryId, User seller) {
        int sellerId = seller == null ? -1 : seller.getId();

        CategoryNavigation fragment = new CategoryNavigation();
        Bundle bundle = buildBundle(searchQuery, productCategoryId, sellerId);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static CategoryNavigation create(String searchQuery, ProductCategory productCategory, User seller) {
        return create(searchQuery, productCategory, seller, null, null);
    }

    public static CategoryNavigation create(String searchQuery, ProductCategory productCategory, User seller,
                                            String attributeKey, String attributeValue) {
        // Missing category or seller becomes -1, which onCreateView treats as absent because it
        // only accepts ids above zero.
        int categoryId = productCategory == null ? -1 : productCategory.getId();
        int sellerId = seller != null ? seller.getId() : -1;

        CategoryNavigation fragment = new CategoryNavigation();
        Bundle bundle = buildBundle(searchQuery, categoryId, sellerId, attributeKey, attributeValue);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The search's own bundle is extended with this fragment's keys, with query null and ids -1,
     * so onCreateView has to recover the search through ValdadexSearch.fromBundle.
     */
    public static CategoryNavigation createWithValdadexSearch(ValdadexSearch search, boolean useSavedSortOrder) {
        CategoryNavigation fragment = new CategoryNavigation();
        Bundle searchBundle = search.asBundle();
        Bundle bundle = buildBundle(searchBundle);
        bundle.putBoolean("use_saved_sort_order", useSavedSortOrder);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Converts the saved search into a ValdadexSearch and packs it the same way, with the saved
     * sort order flag always false.
     */
    public static CategoryNavigation createWithSavedSearch(SavedSearch search) {
        ValdadexSearch tmp = search.asSearch();
        CategoryNavigation fragment = new CategoryNavigation();
        Bundle searchBundle = tmp.asBundle();
        Bundle bundle = buildBundle(searchBundle);
        bundle.putBoolean("use_saved_sort_order", false );
        fragment.setArguments(bundle);
        return fragment;
    }

    private static Bundle buildBundle(String searchQuery, int productCategoryId, int sellerId,
                                      String attributeKey, String attributeValue) {
        return buildBundle(null, searchQuery, productCategoryId, sellerId, attributeKey, attributeValue);
    }

    private static Bundle buildBundle(String searchQuery, int productCategoryId, int sellerId) {
        return buildBundle(null, searchQuery, productCategoryId, sellerId, null, null);
    }

    private static Bundle buildBundle(Bundle bundle) {
        return buildBundle(bundle,null, -1, -1, null, null);
    }

    /**
     * All five keys are written even when null or -1, overwriting any same-named entries already
     * in the given bundle; a null bundle starts empty.
     */
    private static Bundle buildBundle(Bundle bundle, String searchQuery, int productCategoryId,
                                      int sellerId, String attributeKey, String attributeValue) {

        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putString(SEARCH_QUERY, searchQuery);
        bundle.putInt(SEARCH_CATEGORY_ID, productCategoryId);
        bundle.putInt(SEARCH_USER_ID, sellerId);
        bundle.putString("search_attribute_key", attributeKey);
        bundle.putString("search_attribute_value", attributeValue);
        return bundle;
    }

    private SearchToolbar2 searchToolbar;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Without arguments the method returns before the layout is set, so no views, toolbar or
        // search are set up.
        if (getArguments() == null) {
            return;
        }

        setContentView(R.layout.fragment_category_nav_result);

        searchToolbar = getParentSearchToolbar();
        if (searchToolbar != null) {
            // The arrow resets the toolbar first, then closes the fragment through the same path
            // as a back press.
            this.searchToolbar.setNavigationAction(true, v -> {

                // close from back
                setClosingUI();
                // on arrow close
                onBackButtonPressed();
            });
        }

        ProgressBar loadingSpinnerProgressBar = (ProgressBar) findViewById(R.id.loading_spinner);
        Drawable drawable = loadingSpinnerProgressBar.getIndeterminateDrawable();
        Resources resources = getResources();
        Context context = getContext();
        // getContext() must be non-null here; the tint colour is resolved against the current
        // theme.
        drawable.setTint(ResourcesCompat.getColor(resources, R.color.progressBarDark, context.getTheme()));

        viewPager = (ViewPager) findViewById(R.id.nearby_listings_viewpager);
        tabs = (ValdadexTabLayout) findViewById(R.id.nearby_listings_tabs);

        // Passes the views to the base class, which needs them before initSearch runs.
        setViews(searchToolbar, loadingSpinnerProgressBar, viewPager, tabs);

        // Extract the search data
        String searchQuery = getArguments().getString(SEARCH_QUERY, null);
        int categoryId = getArguments().getInt(SEARCH_CATEGORY_ID, -1);
        int sellerId = getArguments().getInt(SEARCH_USER_ID, -1);
        String refineKey = getArguments().getString("search_attribute_key", null);
        String refineValue = getArguments().getString("search_attribute_value", null);

        Realm uiRealm = RealmManager.uiRealm();

        // A search from the arguments wins; if fromBundle gives null, a query or positive category
        // id builds one, else a positive seller id builds a user search. For create(seller) with
        // id 7, query is null and category -1, so the seller branch runs. With none of these,
        // initSearch is never called.
        ValdadexSearch initializationSearch = ValdadexSearch.fromBundle(getArguments());

        if (initializationSearch == null && (searchQuery != null || categoryId > 0)) {
            SearchRefinement refinement = SearchRefinement.fromKeyValuePair(uiRealm, refineKey, refineValue);
            initializationSearch = ValdadexSearch.buildSearch(uiRealm, searchQuery, categoryId, refinement);
        }

        if (initializationSearch == null && sellerId > 0) {
            User seller = User.fromId(sellerId, uiRealm);
            initializationSearch = ValdadexSearch.buildUserSearch(uiRealm, seller, false);
        }

        if (initializationSearch != null) {
            initSearch(initializationSearch);
        }

        // The root view must be focusable and focused for onKey to receive the back key.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(this);
        }
    }

    // Keep the id of the search in the arguments so it can be restored
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The id goes into the arguments, not outState, so it is kept together with the arguments,
        // and only while the search is still a valid Realm object.
        if (RealmUtils.isValid(initialValdadexSearch) && getArguments() !=null) {
            getArguments().putString("searchId", initialValdadexSearch.getId());
        }
    }

    /**
     * Only a DiscoveryFragment parent, or a StandaloneCategoryNavigation parent while the campaign
     * is searchable, gives a toolbar; otherwise null, and the navigation action and toolbar reset
     * are skipped.
     */
    private SearchToolbar2 getParentSearchToolbar() {
        if (getParentFragment() == null) {
            return null;
        }
        Fragment parent = getParentFragment();

        SearchToolbar2 searchToolbar = null;
        if (parent instanceof DiscoveryFragment) {
            DiscoveryFragment discoveryFragment = (DiscoveryFragment) parent;
            searchToolbar = discoveryFragment.getSearchToolbar();
        } else if (parent instanceof StandaloneCategoryNavigation && isCampaignSearchable) {
            StandaloneCategoryNavigation standaloneCategoryNav = (StandaloneCategoryNavigation) parent;
            searchToolbar = standaloneCategoryNav.getSearchToolbar();
        }
        return searchToolbar;
    }

    /**
     * A null campaign resets to searchable; the ad unit id is replaced only when the campaign
     * provides one.
     */
    public void setCampaign(Campaign selectedCampaign) {
        if (selectedCampaign == null) {
            this.isCampaignSearchable = true;
        } else {
            this.isCampaignSearchable = selectedCampaign.isSearchable();
            if (StringHelper.notNull(selectedCampaign.getAdUnitId())) {
                setAdUnitId(selectedCampaign.getAdUnitId());
            }
        }
    }

    @Override
    public void onSearchChanged(final String searchTerm) {

    }

    @Override
    public void onSearchTermConfirmed(final String searchTerm) {

        // Nothing happens when the search is no longer a valid Realm object or has no parameters.
        if(!RealmUtils.isValid(initialValdadexSearch) || initialValdadexSearch.getSearchParams() == null) {
            return;
        }

        //Save searchTerm
        RealmExtKt.safeExecuteTransaction(realm -> {
            // The query is changed inside a transaction because the search is a Realm-managed
            // object.
            initialValdadexSearch.getSearchParams().setQuery(searchTerm); // update query
             return null;
        });

        // Rebuild the results with the new query
        initSearch(initialValdadexSearch);
    }

    public ValdadexSearch getValdadexSearch() {
        return initialValdadexSearch;
    }

    public void setScreenTag(AnalyticsManager.SCREEN screenTag) {
        this.screenTag = screenTag;
    }

    @Override
    public AnalyticsManager.SCREEN getScreenTag() {
        // Falls back to UNKNOWN when setScreenTag was never called.
        return screenTag == null ? AnalyticsManager.SCREEN.UNKNOWN: screenTag;
    }

    @Override
    public void onToolbarRightClick() {
       super.onToolbarRightClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only on key-up, so one press resets the UI once; returning false lets the back
        // event continue to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setClosingUI();
        }
        return false;
    }


    @Override
    public boolean onBackButtonPressed() {
       int backStackEntryCount;
       // getParentFragmentManager throws IllegalStateException when the fragment has no manager;
       // the error is recorded and false reports the press as unhandled.
       try {
            backStackEntryCount = getParentFragmentManager().getBackStackEntryCount();
         }
         catch (IllegalStateException e) {
             FirebaseCrashlytics.getInstance().recordException(e);
             return false;
         }
       // With entries on the back stack the fragment dismisses itself, otherwise the activity
       // handles back; both cases report the press as handled.
       if (backStackEntryCount > 0) {
           dismiss();
       } else {
           requireActivity().onBackPressed();
       }
            return true;
    }

    private void setClosingUI() {

        // Skipped when the fragment is not added, since getString and the parent lookup need an
        // attached fragment.
        if (!isAdded()) {
            return;
        }

        // Clears the bookmark state, navigation action, hint and query so the shared toolbar no
        // longer shows this search.
        if(searchToolbar != null) {
            searchToolbar.setBookmarked(false);
            searchToolbar.setBookmarkVisible(false);
            searchToolbar.setNavigationAction(false, null);
            searchToolbar.setSearchHint(getString(R.string.toolbar_search));
            searchToolbar.setSearchQuery("");
            searchToolbar.clearFocus();
        }
        hideFilterTooltip(false);
        hideSavedSearchTooltip(false);

        if(getParentFragment() != null){
            Fragment parent = getParentFragment();
            // Only a DiscoveryFragment parent is told that its child closed.
            if(parent instanceof DiscoveryFragment){
                DiscoveryFragment discoveryFragment = (DiscoveryFragment) parent;
                discoveryFragment.onBackPressedInChildFragment();
            }
        }
    }

    @Override
    public void onImageSearchClick() {
        // Track which category the user has open
        ValdadexSearch currentTabSearch = getTabValdadexSearch();
        ProductCategory productCategory = null;
        if (currentTabSearch != null) {
            productCategory = currentTabSearch.getSearchParams().getSelectedProductCategory();
        }
        if (productCategory != null) {
            String nameOfOpenCategory = productCategory.getName();
            ImageSearchAnalytics.openImageSearchFrom(ImageSearchSource.SEARCH_BAR, nameOfOpenCategory);
        }
        super.onImageSearchClick();
    }
}
