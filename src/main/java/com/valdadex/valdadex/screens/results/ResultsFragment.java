/*
 * Turns a search, described by fragment arguments or by the user's location, into a scrolling page
 * of listings, headers and ads. The create methods and applyPagerArgs store only ids and flags in
 * the arguments. onCreate reads them back through applyBundle, which builds a new ValdadexSearch
 * inside a Realm transaction and sends it to SearchManager. Most search callbacks end in
 * setValdadexSearch, which moves the Realm change listener and rebuilds visibleCells, the list
 * resultAdapter reads its positions from, and in onSearchResult, which sets the count line,
 * campaign, extended-scope and no-results views. The isLoadingMore LiveData is shared by the
 * scroll pager, the footer spinner and every search path, and a next page is only requested while
 * it is false. Views that a search touches are built in onCreateView, so a search that arrives
 * earlier is only stored and drawn once the view exists.
 */
package com.valdadex.valdadex.screens.results;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.evdelix.toolkit.device.DeviceDetails;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.security.PermissionManager;
import com.evdelix.toolkit.storeage.StorageHelper;
import com.evdelix.toolkit.string.StringHelper;
import com.evdelix.toolkit.tasks.TaskManager;
import com.evdelix.toolkit.view.layout.ParamBuilder;
import com.evdelix.toolkit.view.util.Padding;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.NearMeNoResultsView;
import com.valdadex.valdadex.components.NoResultsSearchView;
import com.valdadex.valdadex.components.NoResultsSearchView.OnTipsClickListener;
import com.valdadex.valdadex.components.ValdadexExpandingTextView;
import com.valdadex.valdadex.components.ValdadexPullToRefresh;
import com.valdadex.valdadex.components.ValdadexTextView;
import com.valdadex.valdadex.components.ads.AdContainer;
import com.valdadex.valdadex.components.ads.ValdadexAdView;
import com.valdadex.valdadex.components.categorypicker.CategoryPickerFragment;
import com.valdadex.valdadex.components.categorypicker.CategoryRefinementHelper;
import com.valdadex.valdadex.components.cell.ItemListingGridCell;
import com.valdadex.valdadex.components.cell.ItemListingListCell;
import com.valdadex.valdadex.components.layoutmanager.ValdadexGridLayoutManager;
import com.valdadex.valdadex.components.results.BaseTabbedResultsFragment;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.AdsManager;
import com.valdadex.valdadex.managers.AnalyticsManager;
import com.valdadex.valdadex.managers.ConfigManager;
import com.valdadex.valdadex.managers.ConfigurationManager;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.managers.FunFactsManager;
import com.valdadex.valdadex.managers.LocationManager;
import com.valdadex.valdadex.managers.WishlistManager;
import com.valdadex.valdadex.managers.searchmanager.SearchManager;
import com.valdadex.valdadex.models.Campaign;
import com.valdadex.valdadex.models.ItemListingSource;
import com.valdadex.valdadex.models.ProductCategory;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.data.entities.valdadex.maps.UserLocation;
import com.valdadex.valdadex.models.search.RefinementValue;
import com.valdadex.valdadex.models.search.SavedSearch;
import com.valdadex.valdadex.models.search.SearchParams;
import com.valdadex.valdadex.models.search.SearchRefinement;
import com.valdadex.valdadex.models.search.SortType;
import com.valdadex.valdadex.models.search.SortTypes;
import com.valdadex.valdadex.models.search.ValdadexSearch;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.screens.dashboard.components.NearMeBanner;
import com.valdadex.valdadex.screens.home.HomeActivity;
import com.valdadex.valdadex.screens.listing.ItemListingActivity;
import com.valdadex.valdadex.screens.nearby.NearMeFragment;
import com.valdadex.valdadex.screens.overview.OverviewFragment;
import com.valdadex.valdadex.screens.results.components.CampaignHeader;
import com.valdadex.valdadex.screens.results.components.CategoryRecommendationsHeader;
import com.valdadex.valdadex.screens.results.components.LoadingMoreFooter;
import com.valdadex.valdadex.screens.results.components.LocationResultsHeader;
import com.valdadex.valdadex.screens.results.components.NoListingsView;
import com.valdadex.valdadex.screens.results.components.ResultsHeader;
import com.valdadex.valdadex.screens.results.refine.RefineActivity;
import com.valdadex.valdadex.screens.results.refine.RefineValueActivity;
import com.valdadex.valdadex.screens.results.refine.RefinementContract;
import com.valdadex.valdadex.screens.results.refine.color.LanvoTecFragment;
import com.valdadex.valdadex.screens.results.refine.components.FeaturedRefinementsView;
import com.valdadex.valdadex.screens.results.utils.CellDetermination;
import com.valdadex.valdadex.screens.web.ValdadexWebActivity;
import com.valdadex.valdadex.util.AnimOption;
import com.valdadex.valdadex.util.CountDownController;
import com.valdadex.valdadex.util.GridViewPool;
import com.valdadex.valdadex.util.PresenterKtKt;
import com.valdadex.valdadex.util.RealmUtils;
import com.valdadex.valdadex.util.ValdadexFormatter;
import com.valdadex.valdadex.util.ValdadexViewHolder;
import com.valdadex.valdadex.util.Utils;
import com.valdadex.valdadex.util.extensions.IntExtKt;

import io.realm.RealmChangeListener;

import java.util.ArrayList;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Shows the listings of a ValdadexSearch as a grid or list. It pages in more listings near the end
 * of the list and places ads and header views around them. It listens to the search in Realm and
 * redraws on change.
 */
public class ResultsFragment extends Hilt_ResultsFragment
        implements RealmChangeListener<ValdadexSearch>,
            OnTipsClickListener,
            LocationResultsHeader.LocationResultsHeaderEventListener,
            NearMeBanner.NearMeBannerEventListener,
            ValdadexGridLayoutManager.Callback,
            CategoryPickerFragment.CategoryPickerContract,
            RefinementContract,
            Observer<UserLocation> {

    public static final String TAG = "ResultsFragment";
    /**
     * Argument keys written by applyPagerArgs and read back by applyBundle. KEY_SEARCH_PARAMS
     * holds only the id of a SearchParams row in the UI Realm, not the params themselves, so that
     * row must still exist when onCreate runs or no search is started.
     */
    private static final String KEY_QUERY = "QUERY";
    private static final String KEY_CATEGORY = "CATEGORY";
    private static final String KEY_USER_ALIAS = "USER_ALIAS";
    private static final String KEY_USER_ID = "USER_ID";
    private static final String KEY_CONFIRMED_SEARCH = "CONFIRMED_SEARCH";
    private static final String KEY_SEARCH_PARAMS = "SEARCH_PARAMS";
    /**
     * Written into the arguments by blockPullToRefresh, so the block is read again by applyBundle
     * after the fragment is recreated.
     */
    private static final String KEY_BLOCK_PTR = "BLOCK_PTR";
    private static final String KEY_NEAR_ME = "KEY_NEAR_ME";
    private static final String KEY_FULL_RESULT_SET = "FULL_RESULT_SET";
    private static final String KEY_GEOCODING_ERROR_SHOWN = "KEY_GEOCODING_ERROR_SHOWN";
    /**
     * Layout manager state written in onSaveInstanceState and applied after a short delay in
     * onCreateView, once the rows have been laid out.
     */
    private static final String RECYCLER_VIEW_POSITION = "RECYCLER_VIEW_POSITION";
    private static final String USE_NO_LISTINGS_VIEW = "USE_NO_LISTINGS_VIEW";
    private static final String HAS_ADS = "HAS_ADS";
    /**
     * Keys of ad containers the user collapsed. onCreateView turns each key back into a collapsed
     * AdContainer, so the same ad slot stays closed after recreation.
     */
    private static final String CLOSED_ADS = "CLOSED_ADS";
    private static final String SAVED_USE_ADS = "usesAds";
    private static final String SAVED_USE_FFACT = "usesFunFacts";
    private static final String SAVED_CAMPAIGN_EARNINGS = "savedCampaignEarnings";

    private static final String IS_ALL_LISTINGS = "is_all_listings";
    private static final String IS_CATEGORY_REFINED = "is_category_refined";

    /**
     * Scroll state of the category recommendations row. It is saved with the instance state, kept
     * in categoryRecommendationsState on restore, and applied once by the state observer.
     */
    private static final String CATEGORY_RECOMMENDATIONS_STATE = "category_recommendations_state";

    /**
     * APPLIED_FEATURED_REFINEMENT is the request code used when opening RefineValueActivity;
     * onActivityResult commits the refinement when it returns with result 953. APPLIED_REFINEMENT
     * is compared against when result 99 arrives, to read a new search id from the returned
     * intent.
     */
    private static final int APPLIED_REFINEMENT = 123;
    private static final int APPLIED_FEATURED_REFINEMENT = 456;

    /**
     * Told about the attached search at the end of each onSearchResult call. When isFullResultSet
     * is set and no listener was given, a parent fragment that implements this interface is picked
     * up automatically.
     */
    public interface UserListingsEventListener {
        void onListingsUpdated(@Nonnull ValdadexSearch search);
    }

    private NoResultsSearchView noResultsView;
    private NoListingsView noListingsView;
    private ValdadexTextView header;
    private ResultsHeader extendedHeader;
    private CampaignHeader campaignHeader;
    private NearMeBanner nearMeHeader;
    private LocationResultsHeader nearMeResultsHeader;
    private NearMeNoResultsView nearMeFallbackResultView;
    private RecyclerView resultContent;
    private CategoryRecommendationsHeader categoryRecommendationsHeader;
    private FeaturedRefinementsView featuredRefinements;
    /**
     * Set when a next page comes back empty. While true, onScrolled stops asking for pages;
     * resetSearch clears it so paging can start again after a refresh.
     */
    private boolean foundAllResults = false;
    private ValdadexExpandingTextView sellerDescription;

    /**
     * Built by updateSearch. Only its presence is read here: getItemListingViewSource reports
     * SAVED_SEARCH when none of the earlier sources apply.
     */
    private SavedSearch saveSearch;
    /**
     * Set by wasTopLayerSearch and kept in the instance state. onSearchConfirmed passes it to
     * updateSearchInfo only when the confirmed term differs from the old query.
     */
    private boolean cameFromHomeScreen = false;
    private boolean isOnHomeTab = false;
    /**
     * True once onCreateView has finished. setUserVisibleHint and setCurrentOnFocusedPage check it
     * before they redraw or replay the scroll.
     */
    private boolean viewCreated = false;
    /**
     * The attached search, a Realm object. Most methods check RealmUtils.isValid or null before
     * reading it. setValdadexSearch moves the change listener from the old search to the new one.
     */
    private ValdadexSearch valdadexSearch;
    private User activeSeller;
    private Campaign activeCampaign;
    /**
     * Read from the arguments in applyBundle and applied to pullToRefresh in onCreateView.
     */
    private boolean isPullToRefreshBlocked;
    /**
     * Set by setFullResultSet and kept in the instance state. It lets onSearchResult adopt a
     * parent fragment as the UserListingsEventListener.
     */
    private boolean isFullResultSet;
    /**
     * Stays false until onSearchResult first runs. updateResultHeader and setNoResultsDisplayState
     * do nothing before then, so the empty list shown while the first request is pending is not
     * drawn as a no-results page.
     */
    private boolean firstSearchHandled;
    /**
     * Both flags come from the arguments and are handed to featuredRefinements. isAllListings also
     * adds the seller description header and loads the seller description after each result.
     */
    private boolean isAllListings;
    private boolean isCategoryRefined;

    private ValdadexGridLayoutManager layoutManager;
    private LoadingMoreFooter footerView;
    private boolean hasAds = false;
    /**
     * True while a search, refetch or next page is in flight. It drives the footer spinner and
     * makes onScrolled skip paging. It starts with no value, which getIsLoadingMoreValue reads as
     * false.
     */
    private final MutableLiveData<Boolean> isLoadingMore = new MutableLiveData<>();
    /**
     * Persisted grid or list choice, defaulting to grid. It is read again on resume, on focus, on
     * visibility change and after an activity result, so every results page follows the last
     * stored value.
     */
    private final StorageHelper.BoolProperty storedUsingGrid = new StorageHelper.BoolProperty("grid_view", true);

    /**
     * Restored recommendations scroll state. The state observer applies it to the first non-empty
     * recommendations it receives and then clears it, so later updates keep the user's current
     * scroll.
     */
    private Parcelable categoryRecommendationsState = null;

    /**
     * Last ticker earnings reported by campaignHeader. It is saved with the instance state and
     * handed to the new header after recreation.
     */
    private int campaignEarnings;

    @Inject
    AdsManager adsManager;
    @Inject
    FunFactsManager funFactsManager;

    /**
     * Used for near me search
     */
    private ValdadexSearch nearMeValdadexSearch = null;

    private boolean isNearMeSearch;
    private LatLng currentLocation;
    /**
     * -1 means unset. onCreateView then uses 20 on the home tab and 0 elsewhere. buildNearMeHeader
     * sets it to 8, and because it runs before the layout manager is built, that value is used for
     * near-me pages.
     */
    private int topPaddingDp = -1;
    /**
     * Current layout mode as last applied by setUsingGrid. It is compared with the requested mode
     * to skip redraws that are not forced.
     */
    private boolean usingGrid;
    private ValdadexPullToRefresh pullToRefresh;
    private UserListingsEventListener userListingsEventListener;

    private boolean geocodingErrorShown;

    /**
     * Passed to fetchAllListingsForQuery and cleared after any valid search result.
     */
    private SearchParams pendingSearchParams;

    /**
     * -1 when the arguments carry no category. Only ids of 0 and up are looked up as a
     * ProductCategory.
     */
    private int productCategoryId = -1;

    private CountDownController countDownController; // controller for updating the listing countdowns
    /**
     * Remembers that handleScrolling was requested, so onCreateView can attach the listener when
     * the RecyclerView did not exist at the time of the call.
     */
    private boolean handleScrolling;
    private LiveData<UserLocation> userLocationLiveData;
    private boolean useAds;
    private boolean useFunFacts;
    private boolean useNoListingsView;

    /**
     * Ad containers keyed by an ad cell's index among ad cells, not by adapter position. A
     * recycled ad view that binds the same index gets back the same container. onDestroyView
     * destroys those that have a view.
     */
    private final SparseArray<AdContainer> adContainers = new SparseArray<>();
    private ResultsViewModel viewModel;
    /**
     * Owned by this fragment. onCreate and onResume call fetchLocation, and its LiveData feeds
     * onChanged while the fragment is resumed.
     */
    private final LocationManager locationManager = new LocationManager();
    private AnalyticsManager.SCREEN screenTag;
    /**
     * Read from the arguments, defaulting to true, and passed to applySearchInfo when the search
     * is built.
     */
    private boolean useSavedSortOrder;

    /**
     * Create a ResultsFragment intended to be in a view pager.
     *
     * @param params          The search parameters to use for this search
     * @param productCategory The product category that this search is within, if available
     * @return a new ResultsFragment
     */
    @Nonnull
    public static ResultsFragment create(@Nullable SearchParams params,
                                         int productCategory, boolean isConfirmedSearch,
                                         boolean useSavedSortOrder, boolean isAllListings,
                                         boolean isCategoryRefined) {
        ResultsFragment fragment = new ResultsFragment();

        // Without params the fragment gets no arguments. onCreate then skips applyBundle, and
        // nothing is searched until setValdadexSearch or onSearchConfirmed is called.
        if (params == null) {
            Log.d(TAG, "SearchParam object is null, can't apply arguments");
            return fragment;
        }

        // Query, seller alias and seller id are taken from params itself. No ad unit id is set on
        // this path, so ad cells use the default adUnitId.
        applyPagerArgs(fragment, params.getQuery(), productCategory, params.getSellerAlias(), params.getSellerId(), isConfirmedSearch, params, useSavedSortOrder, isAllListings, isCategoryRefined, null);

        return fragment;
    }

    /**
     * Create a ResultsFragment intended to be in a view pager.
     *
     * @param query           The search query to use for this search
     * @param productCategory The product category that this search is within, if available
     * @param userAlias       The seller that this search is happening within, if applicable
     * @param adUnitId        The ad unit Id that this fragment should show ads for
     * @param params          The search parameters to use for this search
     * @return a new ResultsFragment
     */
    @Nonnull
    public static ResultsFragment create(String query,
                                         int productCategory,
                                         @Nullable String userAlias,
                                         int userId,
                                         boolean isConfirmedSearch,
                                         @Nonnull SearchParams params,
                                         String adUnitId,
                                         boolean useSavedSortOrder,
                                         boolean isAllListings,
                                         boolean isCategoryRefined,
                                         String campaignId) {
        ResultsFragment fragment = new ResultsFragment();
        applyPagerArgs(fragment, query, productCategory, userAlias, userId, isConfirmedSearch, params, useSavedSortOrder, isAllListings, isCategoryRefined, campaignId);
        // setAdUnitId only stores the id, so it can run before the fragment is attached. The id is
        // used when ad cells are bound.
        fragment.setAdUnitId(adUnitId);
        return fragment;
    }

    /**
     * Should only be used for creating a new ResultsFragment with appropriate arguments.
     *
     * @param f             The ResultsFragment to apply arguments to
     * @param query         The search query to use for this search
     * @param productCategory The product category that this search is within, if available
     * @param userAlias     The seller that this search is happening within, if applicable
     * @param userId        The ID of the seller, if available
     * @param params        The search parameters to use for this search
     */
    protected static void applyPagerArgs(ResultsFragment f,
                                         String query,
                                         int productCategory,
                                         @Nullable String userAlias,
                                         int userId,
                                         boolean isConfirmedSearch,
                                         @Nonnull SearchParams params,
                                         boolean useSavedSortOrder,
                                         boolean isAllListings,
                                         boolean isCategoryRefined,
                                         String campaignId) {
        // Only the id goes into the Bundle, so params without an id get one through assignId on
        // the UI Realm first. applyBundle later finds the row by that id.
        if (TextUtils.isEmpty(params.getId())) {
            params.assignId(RealmManager.uiRealm());
        }

        Bundle args = new Bundle();
        args.putString(KEY_QUERY, query);
        args.putInt(KEY_CATEGORY, productCategory);
        args.putString(KEY_USER_ALIAS, userAlias);
        args.putInt(KEY_USER_ID, userId);
        args.putBoolean(KEY_CONFIRMED_SEARCH, isConfirmedSearch);
        args.putString(KEY_SEARCH_PARAMS, params.getId());
        args.putBoolean("use_saved_sort_order", useSavedSortOrder);
        args.putBoolean(IS_ALL_LISTINGS, isAllListings);
        args.putBoolean(IS_CATEGORY_REFINED, isCategoryRefined);
        if (campaignId != null) {
            // Written only when given. applyBundle reads it with a null default and only looks a
            // Campaign up when the id is not empty.
            args.putString("campaign_id", campaignId);
        }

        f.setArguments(args);
    }

    /**
     * Applies the provided bundle arguments into the internal state of the fragments.
     *
     * @param args A bundle that may contain the search params id in KEY_SEARCH_PARAMS
     */
    private void applyBundle(@Nonnull Bundle args) {
        // Stays -1 when the key is absent, which skips the category lookup below and gives a catId
        // of -1 in setSearchQuery.
        productCategoryId = args.getInt(KEY_CATEGORY, -1);
        final String query;
        ProductCategory category = null;
        String campaignId = args.getString("campaign_id", null);
        SearchParams params;

        // applyPagerArgs always writes KEY_QUERY, even when the query is null, so this branch runs
        // for every fragment built by it. The search starts only if the SearchParams row with the
        // stored id is still in the UI Realm.
        if (args.containsKey(KEY_QUERY)) {
            if (productCategoryId >= 0) {
                category = ProductCategory.fromId(RealmManager.uiRealm(), productCategoryId, false);
            }

            query = args.getString(KEY_QUERY);
            params = RealmManager.uiRealm().where(SearchParams.class)
                    .equalTo("id", args.getString(KEY_SEARCH_PARAMS))
                    .findFirst();
            if (params != null) {
                // Starts the network search at once, including on recreation, so a restored
                // fragment with arguments builds a fresh search and attaches it when the result
                // arrives.
                setSearchQuery(query, category,
                        args.getString(KEY_USER_ALIAS),
                        args.getInt(KEY_USER_ID), params, campaignId
                );
            }
        }

        isPullToRefreshBlocked = args.getBoolean(KEY_BLOCK_PTR, false);
        isAllListings = args.getBoolean(IS_ALL_LISTINGS, false);
        isCategoryRefined = args.getBoolean(IS_CATEGORY_REFINED, false);
        // A non-empty campaign id replaces any campaign restored in onCreate. When it is empty,
        // the restored value is kept.
        if (!TextUtils.isEmpty(campaignId)) {
            activeCampaign = RealmManager.uiRealm().where(Campaign.class).equalTo("campaignId", campaignId).findFirst();
        }
        useSavedSortOrder = args.getBoolean("use_saved_sort_order", true);
    }

    @Override
    public void onOpenFilterView() {
        // Pending featured refinements are committed first, which re-runs the search through the
        // parent or a refetch, and then RefineActivity opens on the same search with the page's
        // category.
        if (!RealmUtils.isValid(valdadexSearch)) {
            return;
        }

        applyFeaturedRefinement();

        ProductCategory category = null;
        if (productCategoryId >= 0) {
            category = ProductCategory.fromId(RealmManager.uiRealm(), productCategoryId, false);
        }
        RefineActivity.show(valdadexSearch, getRoamActivity(), category, false);
    }

    @Override
    public void onValueSelected(String attributeIdentifier, RefinementValue value) {
        // Works on the attr_color refinement. Inside one transaction, a null value clears the
        // color values if any are set. A value toggles when the attribute allows several values;
        // otherwise it replaces the current one. No search runs until the refinement is committed.
        SearchRefinement colorAttribute = valdadexSearch.getAvailableRefinement("attr_color");

        RealmExtKt.safeExecuteTransaction(realm -> {
            // Without transient params no refinement is being edited, so the transaction changes
            // nothing.
            if (valdadexSearch.getTransientSearchParams() == null) {
                return null;
            }

            // How to apply? We need to know whether any values are or are not selected
            if (value == null) {
                // No new value selected, check the old value
                if (valdadexSearch.getTransientSearchParams().getRefinementValues(colorAttribute) != null) {
                    valdadexSearch.getTransientSearchParams().clearAttribute(colorAttribute);
                }
            } else {
                if (colorAttribute.allowsMultiple()) {
                    valdadexSearch.getTransientSearchParams().addOrRemoveRefinement(colorAttribute, value);
                } else {
                    valdadexSearch.getTransientSearchParams().clearAttribute(colorAttribute);
                    valdadexSearch.getTransientSearchParams().addRefinement(colorAttribute, value);
                }
            }
            return null;
        });
    }

    @Override
    public void onClearSelectedValue(String attributeIdentifier, String valueId) {
        if (!RealmUtils.isValid(valdadexSearch)) {
            return;
        }

        if (valdadexSearch.getTransientSearchParams() == null) {
            return;
        }
        // The attribute is looked up before the transaction. The value id is resolved to a
        // RefinementValue inside it, using the transaction's Realm, before it is removed from the
        // transient params.
        SearchRefinement attribute = valdadexSearch.getAvailableRefinement(attributeIdentifier);

        RealmExtKt.safeExecuteTransaction(realm -> {
            RefinementValue refinementValue = RefinementValue.fromValue(realm, attribute, valueId);
            valdadexSearch.getTransientSearchParams().removeRefinement(attribute, refinementValue);
            return null;
        });
    }

    @Override
    public void onClearAllSelectedValues(String attributeIdentifier) {
        if (!RealmUtils.isValid(valdadexSearch)) {
            return;
        }

        if (valdadexSearch.getTransientSearchParams() == null) {
            return;
        }
        SearchRefinement attribute = valdadexSearch.getAvailableRefinement(attributeIdentifier);

        RealmExtKt.safeExecuteTransaction(realm -> {
            // clearAttribute runs only when the attribute has values set. An attribute with none
            // is left as is.
            if (valdadexSearch.getTransientSearchParams().getRefinementValues(attribute) != null) {
                valdadexSearch.getTransientSearchParams().clearAttribute(attribute);
            }
            return null;
        });
    }

    @Override
    public void onRefinementApply() {
        // Uses the same commit path as the filter view: commit the transient refinement, then
        // re-run the search through the parent or a refetch.
        applyFeaturedRefinement();
    }

    @Override
    public View getScrollable() {
        // Returns null before onCreateView builds the RecyclerView.
        return resultContent;
    }

    public void blockPullToRefresh() {
        // The flag is read only by applyBundle during onCreate, so this must be called before the
        // fragment is created. Writing it into the arguments keeps it across recreation.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }

        args.putBoolean(KEY_BLOCK_PTR, true);
    }

    public ResultsFragment wasTopLayerSearch() {
        // Returns this so it can be chained after create. The flag is saved with the instance
        // state.
        this.cameFromHomeScreen = true;
        return this;
    }

    public ResultsFragment onHomeTab() {
        // Read in onCreateView for the pull-to-refresh offset and the 20dp top padding, so it must
        // be set before the view is built.
        this.isOnHomeTab = true;
        return this;
    }

    public boolean haveValidSearch() {
        // Checks only for null. A search deleted from Realm still counts here.
        return valdadexSearch != null;
    }

    public void setUserListingsEventListener(UserListingsEventListener userListingsEventListener) {
        this.userListingsEventListener = userListingsEventListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(ResultsViewModel.class);

        // setup funfacts / ads
        useFunFacts = ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.FunFacts);
        // Ads are enabled only when fun facts are enabled as well.
        useAds = useFunFacts && ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.Ads);

        if (savedInstanceState != null) {
            this.cameFromHomeScreen = savedInstanceState.getBoolean("cameFromHome", cameFromHomeScreen);
            this.isOnHomeTab = savedInstanceState.getBoolean("isOnHomeTab", isOnHomeTab);
            activeSeller = User.fromBundle(savedInstanceState);
            activeCampaign = Campaign.fromBundle(savedInstanceState);
            geocodingErrorShown = savedInstanceState.getBoolean(KEY_GEOCODING_ERROR_SHOWN);
            useAds = savedInstanceState.getBoolean(SAVED_USE_ADS, useAds);
            useFunFacts = savedInstanceState.getBoolean(SAVED_USE_FFACT, useFunFacts);

            isFullResultSet = savedInstanceState.getBoolean(KEY_FULL_RESULT_SET);

            // TODO Verify that this doesnt need a useful realm instance...
            if (valdadexSearch == null) {
                // The saved search is used only if none was set before onCreate. Marking loading
                // as false lets the pager run as soon as the view is ready.
                valdadexSearch = ValdadexSearch.fromBundle(savedInstanceState);
                if (valdadexSearch != null) {
                    isLoadingMore.setValue(false);
                }
            }

            this.campaignEarnings = savedInstanceState.getInt(SAVED_CAMPAIGN_EARNINGS, 0);
        }

        // Runs on every creation, including recreation. When the arguments come from
        // applyPagerArgs, a new search request starts here.
        if (getArguments() != null) {
            applyBundle(getArguments());
        }

        // Recomputed after the restore and the arguments, so the current configuration replaces
        // the ad and fun fact values read from saved state.
        useFunFacts = ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.FunFacts);
        useAds = useFunFacts && ConfigurationManager.getInstance().isFeatureEnabled(ConfigurationManager.Feature.Ads);

        // The LiveData is taken here but observed only between onResume and onPause. fetchLocation
        // asks for a fix now so one may already be waiting at resume.
        userLocationLiveData = locationManager.getUserLocationObservable();
        locationManager.fetchLocation(getContext());
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        // A new controller for each view. It is paused and resumed with focus, scrolling and
        // pause/resume, and stopped in onDestroyView and onDestroy. Cells register with it under
        // this fragment's toString key.
        countDownController = new CountDownController("ResultsFragment");
        countDownController.start();

        // Once the content view is set, getContentView is non-null and setValdadexSearch goes past
        // its early return and redraws.
        setContentView(R.layout.screen_results);

        // The no-results view starts hidden. setNoResultsDisplayState shows it only after the
        // first result, and only for searches that fall into its branch.
        noResultsView = new NoResultsSearchView(getActivity(), null);
        noResultsView.setType(0);
        noResultsView.setOnTipsClickListener(this);
        noResultsView.setShowing(false);

        pullToRefresh = getViewById(R.id.results_swipe_to_refresh);
        if (isPullToRefreshBlocked) {
            pullToRefresh.block();
        }

        featuredRefinements = new FeaturedRefinementsView(getContext());
        featuredRefinements.setAllListings(isAllListings);
        featuredRefinements.setCategoryRefined(isCategoryRefined);
        featuredRefinements.setValdadexSearch(valdadexSearch);
        // A click first starts refining on the current search. attr_color opens the color sheet as
        // a child fragment; any other attribute opens RefineValueActivity with the search id and
        // attribute. That activity's result 953 is committed in onActivityResult.
        featuredRefinements.setOnFeaturedRefinementClickListener((attributeName, attribute) -> {
            if (!RealmUtils.isValid(valdadexSearch)) {
                return;
            }
            Bundle args = new Bundle();
            args.putString("searchId", valdadexSearch.getId());
            args.putString("ATTRIBUTE", attribute);

            valdadexSearch.startRefining();
            if ("attr_color".equals(attribute)) {
                showColorFilter();
            } else {
                PresenterKtKt.presentActivityForResult(this, RefineValueActivity.class, APPLIED_FEATURED_REFINEMENT, args, AnimOption.SLIDE_UP);
            }
        });

        footerView = getViewById(R.id.results_footer);
        // View-related state is restored here rather than in onCreate because these values decide
        // which headers and ad containers are built below.
        if (savedInstanceState != null) {
            useNoListingsView = savedInstanceState.getBoolean(USE_NO_LISTINGS_VIEW);
            isNearMeSearch = savedInstanceState.getBoolean(KEY_NEAR_ME);
            hasAds = savedInstanceState.getBoolean(HAS_ADS);

            ArrayList<Integer> collapsedAds = savedInstanceState.getIntegerArrayList(CLOSED_ADS);
            if (collapsedAds != null) {
                for (Integer ad : collapsedAds) {
                    // A restored key becomes a collapsed container, which onBindViewHolder reuses
                    // because it finds a container for that ad index.
                    adContainers.put(ad, AdContainer.newCollapsed(funFactsManager));
                }
            }

            // Both coordinates at 0 is read as nothing saved. This matches onSaveInstanceState,
            // which writes them only when a location exists.
            float lat = savedInstanceState.getFloat("locationLat", 0);
            float lon = savedInstanceState.getFloat("locationLng", 0);

            if (lat != 0 || lon != 0) {
                currentLocation = new LatLng(lat, lon);
            }
        }

        // A pull refetches the attached search through resetSearch, which stops the spinner when
        // the refetch returns.
        pullToRefresh.setOnRefreshListener(onRefreshListener);

        if (isOnHomeTab) {
            pullToRefresh.setProgressViewOffset(false, Utils.dpToPx(-20), Utils.dpToPx(100));
        }

        // observer, true: PTR disabled false: PTR not / enabled
        ptrDisabledListener.observe(getViewLifecycleOwner(),
                disabled -> pullToRefresh.setBlocked(disabled));

        int backgroundColor = ResourcesCompat.getColor(getResources(), R.color.appBackground, getContext().getTheme());

        // The new header is given the earnings restored in onCreate and reports new ticker values
        // back into campaignEarnings, which onSaveInstanceState saves.
        campaignHeader = new CampaignHeader(getContext());
        campaignHeader.setLifecycleOwner(this);
        campaignHeader.campaignEarnings = campaignEarnings;
        campaignHeader.setBackgroundColor(backgroundColor);
        campaignHeader.setVisibility(View.GONE);
        campaignHeader.onTickerEarningsFetchedListener = tickerEarnings ->
                this.campaignEarnings = tickerEarnings;

        extendedHeader = new ResultsHeader(getActivity());
        extendedHeader.setBackgroundColor(backgroundColor);
        extendedHeader.setVisibility(View.GONE);

        // Builds the near-me views only for near-me pages and sets the top padding to 8. It must
        // run before the header list and the layout manager below, which both read what it sets.
        buildNearMeHeader();

        sellerDescription = new ValdadexExpandingTextView(getContext(), null);
        sellerDescription.setTextAppearance(R.style.Text_Regular);
        sellerDescription.setVisibility(View.GONE);

        header = new ValdadexTextView(getActivity());
        header.setTextSize(14);
        header.setTextColor(ResourcesCompat.getColor(getResources(), R.color.appText, getContext().getTheme()));
        header.setTypeface(ResourcesCompat.getFont(getContext(), R.font.inter_regular));
        header.setGravity(Gravity.CENTER);

        categoryRecommendationsHeader = new CategoryRecommendationsHeader(getActivity());
        categoryRecommendationsHeader.setBackgroundColor(backgroundColor);
        categoryRecommendationsHeader.setVisibility(View.GONE);

        // noListingsView exists only when useNoListingsView was set before this point, by
        // useNoListingsView() or by the restore above. Code that uses it checks for null.
        if (useNoListingsView) {
            noListingsView = new NoListingsView(getActivity());
            noListingsView.setVisibility(View.GONE);
        }

        // The view model follows the fragment lifecycle. Its LiveData is observed with the view
        // lifecycle owner, so the observers end with the view.
        getLifecycle().addObserver(viewModel);
        addStateObserver();

        // A restored search that is no longer valid in Realm is dropped. setValdadexSearch would
        // reject it anyway, and onSearchResult must not read it.
        if (valdadexSearch != null && valdadexSearch.isValid()) {
            // A restored search that is still valid redraws its headers at once and listens for
            // Realm changes again.
            onSearchResult(valdadexSearch.getResultCount(), valdadexSearch.getSortOrder());
            valdadexSearch.addChangeListener(this);
        } else {
            valdadexSearch = null;
        }

        // Set up the layout manager
        int spanCount = ValdadexGridLayoutManager.calculateSpanCount();
        resultContent = getViewById(R.id.results_recycler);
        if (topPaddingDp >= 0) {
            layoutManager = new ValdadexGridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false, topPaddingDp);
        } else if (isOnHomeTab) {
            layoutManager = new ValdadexGridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false, 20);
        } else {
            layoutManager = new ValdadexGridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false, 0);
        }
        layoutManager.setCallback(this);
        // Tablets never get ads here. showsAds applies the same tablet check when cells are
        // determined.
        if (DeviceDetails.isTablet(getActivity())) {
            hasAds = false;
        }

        layoutManager.setPreloadItemCount(10); // large preload, to preload images

        layoutManager.setItemSpacing(8, 8);

        // An empty view is always the first header, before the near-me or search headers.
        View paddingView = new View(requireContext());
        layoutManager.addHeaderView(paddingView, ParamBuilder.rel().of(0, 1).build());

        // Headers appear in the order they are added. Near-me pages get the banner, result count
        // and fallback view. Other pages get featured refinements, campaign, optional seller
        // description, the count line, the extended-scope header, recommendations and the
        // no-results views.
        if (useNoListingsView && isNearMeSearch) {
            layoutManager.addHeaderView(noListingsView);
        }
        if (isNearMeSearch) {
            layoutManager.addHeaderView(nearMeHeader, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).build());
            layoutManager.addHeaderView(nearMeResultsHeader);
            layoutManager.addHeaderView(nearMeFallbackResultView, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).build());
        } else {
            layoutManager.addHeaderView(featuredRefinements, ParamBuilder.frm().fillWrapped().build());
            layoutManager.addHeaderView(campaignHeader);
            if (isAllListings) {
                layoutManager.addHeaderView(sellerDescription, ParamBuilder.frm()
                        .wrapped()
                        .marginTop(R.dimen.spacing_16dp)
                        .marginX(R.dimen.spacing_32dp)
                        .centerHorizontal()
                        .build());
            }
            layoutManager.addHeaderView(header, ParamBuilder.rel().of(ViewGroup.LayoutParams.MATCH_PARENT, 48).build());
            layoutManager.addHeaderView(extendedHeader);
            layoutManager.addHeaderView(categoryRecommendationsHeader);
            if (useNoListingsView) {
                layoutManager.addHeaderView(noListingsView);
            }
            layoutManager.addHeaderView(noResultsView);
        }

        // Footer spinner whose visibility follows isLoadingMore for as long as the view lives.
        ProgressBar footer = new ProgressBar(getContext());
        footer.getIndeterminateDrawable().setTint(ResourcesCompat.getColor(getResources(), R.color.progressBarDark, getContext().getTheme()));
        footer.setVisibility(View.GONE);
        footer.setIndeterminate(true);
        layoutManager.addFooterView(footer, ParamBuilder.frm().of(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).build());
        isLoadingMore.observe(getViewLifecycleOwner(), it -> footer.setVisibility(it ? View.VISIBLE : View.GONE));

        resultContent.setLayoutManager(layoutManager);
        // Activities that provide a shared pool let several results pages reuse listing cells.
        if (getActivity() instanceof GridViewPool.Provider) {
            ((GridViewPool.Provider) getActivity()).linkToSharedViewPool(resultContent);
        }
        resultContent.setHasFixedSize(true);
        resultContent.addItemDecoration(layoutManager.getItemDecoration());
        // The RecyclerView gets the layout manager's wrapper around resultAdapter, so the header
        // and footer views registered above are shown with the cells.
        resultContent.setAdapter(layoutManager.wrapAdapter(resultAdapter, true));

        // The paging listener goes through pullToRefresh's wrapper so both see every scroll event.
        resultContent.addOnScrollListener(pullToRefresh.wrappedOnScroll(onScrollListener));

        // Attaches the scroll-offset listener if handleScrolling was called before the view
        // existed.
        if (handleScrolling) {
            handleScrolling();
        }

        // Forced, so visibleCells, span count and spacing are set even when the mode is unchanged.
        setUsingGrid(storedUsingGrid.get(), false, true);

        // Re-attaches the stored search now that the content view exists, so visibleCells and
        // featured refinements are built from it. A null search is ignored.
        setValdadexSearch(valdadexSearch);
        if (activeSeller != null) {
            updateSeller(activeSeller);
        }
        viewCreated = true;

        // Created here, so onCloseCategoryChooser relies on the view having been built.
        categoryRefinementHelper = new CategoryRefinementHelper(getParentFragmentManager());

        // Have a hack workaround to reapply the scroll position once views are done being laid out.
        if (savedInstanceState != null) {
            // Waits 250 ms and does nothing if the fragment was removed in the meantime.
            new Handler().postDelayed(() -> {
                if (!isAdded()) return;
                if (resultContent != null && resultContent.getLayoutManager() != null) {
                    Parcelable state = savedInstanceState.getParcelable(RECYCLER_VIEW_POSITION);
                    resultContent.getLayoutManager().onRestoreInstanceState(state);
                }
            }, 250);
        }
    }

    private CategoryRefinementHelper categoryRefinementHelper;

    private void showColorFilter() {
        // The color sheet is a child fragment, so it needs the fragment to be attached. It is
        // opened with the search id only.
        if (!isAdded()) {
            return;
        }
        LanvoTecFragment.showColorFilterForFeaturedRefinement(getChildFragmentManager(), valdadexSearch.getId());
    }

    private void buildNearMeHeader() {
        // The near-me views stay null on other pages, so code that touches them checks
        // isNearMeSearch or null first.
        if (!isNearMeSearch) return;

        nearMeFallbackResultView = new NearMeNoResultsView(getContext());
        nearMeFallbackResultView.setNearMeEventListener(this);

        nearMeHeader = new NearMeBanner(getContext());
        nearMeHeader.setDisplay();
        nearMeHeader.setNearMeEventListener(this);
        setTopPaddingDp(8);

        nearMeResultsHeader = new LocationResultsHeader(getContext());
        nearMeResultsHeader.setLocationResultsEventListener(this);
        nearMeResultsHeader.setVisibility(View.GONE);
    }

    private void addStateObserver() {
        // All three observers use the view lifecycle owner, so they stop when the view is
        // destroyed and are added again with the next view.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        viewModel.getLiveData().observe(lifecycleOwner, state -> {
            // The banner exists only on near-me pages.
            if (state.getHeader() != null && nearMeHeader != null) {
                nearMeHeader.bind(state.getHeader());
            }

            CategoryRecommendations categoryRecommendations = state.getCategoryRecommendations();
            // The row is hidden when the recommendations are missing or empty. A restored scroll
            // state is applied before the data, then dropped.
            if (categoryRecommendations != null && !categoryRecommendations.getRecommendations().isEmpty()) {
                categoryRecommendationsHeader.setVisibility(View.VISIBLE);
                if (categoryRecommendationsState != null) {
                    categoryRecommendationsHeader.setScrollState(categoryRecommendationsState);
                    categoryRecommendationsState = null;
                }
                categoryRecommendationsHeader.setData(categoryRecommendations);
            } else {
                categoryRecommendationsHeader.setVisibility(View.GONE);
            }

            if (isAllListings) {
                String description = state.getSellerDescription();
                if (!TextUtils.isEmpty(description)) {
                    // Text longer than 70dp collapses. An empty description hides the view.
                    sellerDescription.setCollapsibleText(description, IntExtKt.getToPx(70));
                }
                sellerDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            }
        });

        // The view model asks for a listing to be opened, and the pair gives the listing and its
        // source.
        viewModel.getListingNavigation().observe(lifecycleOwner, navigation ->
                ItemListingActivity.show(getRoamActivity(), navigation.getFirst(), navigation.getSecond()));

        viewModel.getRefreshCategories().observe(lifecycleOwner, refresh -> {
            categoryRecommendationsHeader.refresh();
        });
    }

    /**
     * Forwards each non-zero vertical delta to reportScrollOffset. Setting the flag first lets
     * onCreateView attach the listener if the RecyclerView does not exist yet.
     */
    private void handleScrolling() {
        handleScrolling = true;
        if (resultContent != null) {
            RecyclerView.OnScrollListener pullToRefreshOnScroll = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Horizontal-only or zero movement is not reported.
                    if (dy == 0) return;
                    reportScrollOffset(dy);
                }
            };

            resultContent.removeOnScrollListener(pullToRefreshOnScroll);
            resultContent.addOnScrollListener(pullToRefreshOnScroll);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Forcefully destroy each ad container
        ArrayList<Integer> keysToRemove = new ArrayList<>();

        // Ad views are destroyed and their keys removed after the loop, so the SparseArray is not
        // changed while it is being walked. Containers whose getView is null are kept.
        for (int i = 0; i < adContainers.size(); i++) {
            AdContainer container = adContainers.valueAt(i);
            if (container.getView() != null) {
                container.getView().destroy();
                keysToRemove.add(adContainers.keyAt(i));
            }
        }

        for (Integer key : keysToRemove) {
            adContainers.remove(key);
        }

        // Detaches from the Realm search. resultContent is set to null only when a search was
        // attached.
        if (valdadexSearch != null) {
            valdadexSearch.removeChangeListener(this);
            resultContent = null;
        }

        if (countDownController != null) {
            countDownController.stop();
        }
    }

    /**
     * Refreshes the grid and the focused state when the page visibility changes.
     *
     * @param isVisibleToUser If we are in view and visible to the screen
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Re-applies the stored grid or list choice, since another page may have changed it while
        // this one was hidden.
        if (viewCreated) {
            setUsingGrid(storedUsingGrid.get(), false, true);
        }

        if (isVisibleToUser) {
            // Report the scroll location on page change
            // If a swipe was performed this will re-report as 0 position so that top padding is reset
            // to top
            if (viewCreated) {
                // Replaying onScrolled with zero deltas also re-runs the paging check, so a page
                // already near the end of its items asks for more.
                TaskManager.post(() -> {
                    onScrollListener.onScrolled(resultContent, 0, 0);
                });
            }
            setCurrentOnFocusedPage(true);
        } else {
            setCurrentOnFocusedPage(false);
        }
    }

    public void setScreenTag(AnalyticsManager.SCREEN screen) {
        this.screenTag = screen;
    }

    @Override
    public void setCurrentOnFocusedPage(boolean focusedPage) {
        super.setCurrentOnFocusedPage(focusedPage);

        // Focus re-applies the grid choice and resumes countdowns; losing focus pauses them.
        if (focusedPage) {
            if (viewCreated) {
                setUsingGrid(storedUsingGrid.get(), false, true);
            }

            if (countDownController != null) {
                countDownController.resume();
            }
        } else {
            if (countDownController != null) {
                countDownController.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fragment is both owner and observer. Removal in onPause means location updates only
        // reach onChanged while resumed.
        userLocationLiveData.observe(this, this);
        locationManager.fetchLocation(getContext());

        // Countdowns resume only when shouldPerformToolbarEdits allows it. Otherwise focus or
        // scrolling resumes them later.
        if (shouldPerformToolbarEdits() && countDownController != null) {
            countDownController.resume();
        }

        // Forced redraw, so changes made on other screens, such as the grid choice, show on
        // return.
        setUsingGrid(storedUsingGrid.get(), false, true);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (countDownController != null) {
            countDownController.pause();
        }

        userLocationLiveData.removeObservers(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (countDownController != null) {
            countDownController.stop();
        }
    }

    /**
     * Shared by every grid and list cell. Any other view, such as an ad, is ignored.
     */
    private final View.OnClickListener onClickListener = view -> {
        ItemListing selectedListing = null;
        if (view instanceof ItemListingGridCell) {
            selectedListing = ((ItemListingGridCell) view).getItemListing();
        } else if (view instanceof ItemListingListCell) {
            selectedListing = ((ItemListingListCell) view).itemListing;
        }

        if (selectedListing != null) {
            ItemListingActivity.show(getRoamActivity(), selectedListing, getItemListingViewSource());
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Add list of collapsed ad containers
        ArrayList<Integer> collapsed = new ArrayList<>();
        // Iterate over the keys/values in adContainers and add the collapsed list to our output bundle

        for (int i = 0; i < adContainers.size(); i++) {
            // Collects the keys of collapsed ads only. Open ads are requested again after
            // recreation.
            if (adContainers.valueAt(i).isCollapsed()) {
                collapsed.add(adContainers.keyAt(i));
            }
        }

        // Add the current valdadexSearch and seller to the Bundle
        if (RealmUtils.isValid(valdadexSearch)) {
            outState.putString("searchId", valdadexSearch.getId());

            if (RealmUtils.isValid(activeSeller)) {
                activeSeller.asBundle(outState);
            }
            if (RealmUtils.isValid(activeCampaign)) {
                activeCampaign.asBundle(outState);
            }
        }

        outState.putBoolean(SAVED_USE_ADS, useAds);
        outState.putBoolean(SAVED_USE_FFACT, useFunFacts);

        outState.putBoolean(KEY_GEOCODING_ERROR_SHOWN, geocodingErrorShown);
        outState.putBoolean(KEY_NEAR_ME, isNearMeSearch);
        outState.putBoolean(KEY_FULL_RESULT_SET, isFullResultSet);

        // Boolean to enable/disable showing the NoListings message in view.
        outState.putBoolean(USE_NO_LISTINGS_VIEW, useNoListingsView);

        // Save whether or not we should show ads
        outState.putBoolean(HAS_ADS, hasAds);

        outState.putIntegerArrayList(CLOSED_ADS, collapsed);

        outState.putBoolean("cameFromHome", cameFromHomeScreen);
        outState.putBoolean("isOnHomeTab", isOnHomeTab);

        // Save the Campaign Earnings amount.
        outState.putInt(SAVED_CAMPAIGN_EARNINGS, campaignEarnings);

        // Location, useful when focus returns
        if (currentLocation != null) {
            // Stored as floats, so the restored location has float precision.
            outState.putFloat("locationLat", (float) currentLocation.latitude);
            outState.putFloat("locationLng", (float) currentLocation.longitude);
        }

        if (resultContent != null && resultContent.getLayoutManager() != null) {
            Parcelable state = resultContent.getLayoutManager().onSaveInstanceState();
            outState.putParcelable(RECYCLER_VIEW_POSITION, state);
        }
        // The scroll state is saved only after the header has been built in onCreateView.
        if (categoryRecommendationsHeader != null) {
            Parcelable categoryState = categoryRecommendationsHeader.getScrollState();
            outState.putParcelable(CATEGORY_RECOMMENDATIONS_STATE, categoryState);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null) return;

        // The state is kept and recommendations are requested again. The state observer applies
        // the kept scroll when the non-empty recommendations arrive.
        categoryRecommendationsState = savedInstanceState.getParcelable(CATEGORY_RECOMMENDATIONS_STATE);
        if (categoryRecommendationsState != null) {
            boolean isMyListings = getParentFragment() instanceof OverviewFragment;
            boolean isNearMe = getParentFragment() instanceof NearMeFragment;
            viewModel.handleCategoryRecommendations(valdadexSearch, isAllListings, isMyListings, isNearMe);
        }
    }

    @Override
    public void completeLoginAction(int action, int identifier, String meta, boolean state) {
        super.completeLoginAction(action, identifier, meta, state);

        // Action 1 replays a like toggle after login: identifier is the listing id and state
        // chooses save or remove. The whole list is redrawn when the call returns, so cells show
        // the new saved state.
        if (action == 1) {
            // The user has toggled the liked state for this item.
            ItemListing listingToLike = ItemListing.fromId(identifier, 0);
            ItemListing.Callback callback = (success, statusCode, message, data) -> {
                if (resultContent != null && resultContent.getAdapter() != null) {
                    resultContent.getAdapter().notifyDataSetChanged();
                }
            };
            if (state) {
                // Save it
                WishlistManager.getInstance().saveItemToWishlist(listingToLike, callback, getItemListingViewSource());
            } else {
                // Un-save it
                WishlistManager.getInstance().removeItemFromWishlist(listingToLike, callback, getItemListingViewSource());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 953 for the featured-refinement request commits it. Result 99 refetches the
        // current search and, for APPLIED_REFINEMENT, stores the search whose id came back as
        // SEARCH_ID. Result 302 refreshes each list cell on screen.
        boolean shouldUpdateSearch = resultCode == 953 && requestCode == APPLIED_FEATURED_REFINEMENT;
        if (shouldUpdateSearch) {
            applyFeaturedRefinement();
        } else if (resultCode == 99) {
            if (header != null) {
                header.setText("");
            }
            resetSearch();
            if (requestCode == APPLIED_REFINEMENT) {
                // We have a new search, report that in here.
                valdadexSearch = ValdadexSearch.fromSearchId(data.getStringExtra("SEARCH_ID"));
            }
        }
        else if (resultCode == 302 && resultContent != null) {
            RLog.d("Returned from item listing!");
            int max = resultContent.getChildCount();
            for (int i = 0; i < max; i++) {
                View v = resultContent.getChildAt(i);
                if (v instanceof ItemListingListCell) {
                    ((ItemListingListCell) v).refreshContent(getItemListingViewSource());
                }
            }
        }

        // After request 9001 or 9002 a location is fetched again. With permission and GPS on, a
        // near-me page switches its fallback view to the no-results layout.
        if (requestCode == 9001 || requestCode == 9002) {
            if (PermissionManager.getInstance().hasPermission(PermissionManager.LOCATION_PERMISSIONS)
                    && locationManager.isGpsEnabled(getContext())) {
                if (isNearMeSearch && this.nearMeFallbackResultView != null) {
                    nearMeFallbackResultView.setNoResultsView();
                }
            }
            locationManager.fetchLocation(getContext());
        }

        // Result 44 on a near-me page also switches the fallback view to the no-results layout.
        if (resultCode == 44 && isNearMeSearch) {
            nearMeFallbackResultView.setNoResultsView();
        }

        // When results return to resultsFragment, re-render in case the viewed item was modified
        setUsingGrid(storedUsingGrid.get(), true, false);
    }

    private void applyFeaturedRefinement() {
        if (!RealmUtils.isValid(valdadexSearch)) {
            return;
        }

        // Commits the transient refinement into the search. A tabbed results parent re-runs the
        // search, OverviewFragment gets a refetch here, and under any other parent no search runs.
        valdadexSearch.commitRefinement();

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BaseTabbedResultsFragment) {
            ((BaseTabbedResultsFragment) parentFragment).initSearch(valdadexSearch);
        } else if (parentFragment instanceof OverviewFragment) {
            // In overviewFragment do the same thing as ptr
            resetSearch();
        }
    }

    private void setTopPaddingDp(int paddingDp) {
        topPaddingDp = paddingDp;
    }

    private boolean showsAds() {
        // False before the fragment is attached and on tablets. CellDetermination uses it to
        // decide whether ad cells are placed.
        return getContext() != null && !DeviceDetails.isTablet(getContext());
    }

    public void useNoListingsView() {
        // Must be called before onCreateView, since noListingsView is only built there and the
        // header list reads this flag.
        useNoListingsView = true;
    }

    private void setUsingGrid(boolean isUsingGrid, boolean shouldScroll, boolean forceNotify) {
        // Nothing can be laid out before the RecyclerView exists. Unless forced, asking for the
        // current mode again does nothing.
        if (resultContent == null) return;
        if (!forceNotify && isUsingGrid == usingGrid) return;
        usingGrid = isUsingGrid;

        // Cells are recomputed because CellDetermination takes usingGrid, so grid and list can
        // contain different cells.
        visibleCells = determineCells();

        // List mode is one column. For example, a grid of 2 spans becomes 1, and each listing
        // fills a row.
        int spanCount = usingGrid ? ValdadexGridLayoutManager.calculateSpanCount() : 1;
        layoutManager.setSpanCount(spanCount);

        if (usingGrid) {
            layoutManager.setItemSpacing(8, 8);
        } else {
            // The list drops horizontal padding and uses spacing of 0 and 1, against 8 and 8 for
            // the grid.
            Padding.setDPPaddingX(0, resultContent);
            layoutManager.setItemSpacing(0, 1);
        }

        // The first visible position is read before the redraw so the smooth scroll returns near
        // the same item in the new layout.
        int scrollPosition = layoutManager.findFirstVisibleItemPosition();
        if (resultContent != null && resultContent.getAdapter() != null) {
            resultContent.getAdapter().notifyDataSetChanged();
        }
        if (shouldScroll) {
            resultContent.smoothScrollToPosition(scrollPosition);
        }
    }

    // View types: 10 = grid listing, 11 = list listing, 12 = ad
    private final RecyclerView.Adapter resultAdapter = new RecyclerView.Adapter() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each listing cell gets the shared click listener and a countdown registration as it
            // is created.
            switch (viewType) {
                case 10:
                    ItemListingGridCell gridCell = new ItemListingGridCell(parent.getContext());
                    gridCell.setOnClickListener(onClickListener);
                    countDownController.register(ResultsFragment.this.toString(), gridCell);
                    return new ValdadexViewHolder(gridCell);
                case 11:
                    ItemListingListCell listCell = ItemListingListCell.convertBase(null, parent.getContext());
                    listCell.setOnClickListener(onClickListener);
                    countDownController.register(ResultsFragment.this.toString(), listCell);
                    return new ValdadexViewHolder(listCell);
                case 12:
                    ValdadexAdView adView = new ValdadexAdView(parent.getContext());
                    return new ValdadexViewHolder(adView);
                default:
                    RLog.e("Unknown view type", viewType);
                    // Unknown types get an empty holder. onViewRecycled skips holders without a
                    // view.
                    return new ValdadexViewHolder(null);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Without a valid search the holder keeps its old content rather than reading from a
            // deleted Realm object.
            if (!RealmUtils.isValid(valdadexSearch)) {
                return; // Nothing to bind without a valid search
            }
            // The cell maps an adapter position to an index within its own type. For example, a
            // type 10 cell with index 5 shows the sixth listing of the search, whatever its
            // position among the ads.
            ResultsFragmentCell cell = visibleCells.get(position);
            switch (cell.getType()) {
                case 10:
                    ItemListingGridCell gridCell = (ItemListingGridCell) ValdadexViewHolder.getView(holder);
                    gridCell.setOnClickListener(onClickListener);
                    // Registered again on every bind because onViewRecycled deregisters the cell.
                    countDownController.register(ResultsFragment.this.toString(), gridCell);
                    gridCell.setItemListing(valdadexSearch.getItemListings().get(cell.getIndexInSameType()), getItemListingViewSource(), currentLocation);
                    gridCell.showMarkedAsNew();
                    break;
                case 11:
                    ItemListingListCell listCell = (ItemListingListCell) ValdadexViewHolder.getView(holder);
                    listCell.setOnClickListener(onClickListener);
                    countDownController.register(ResultsFragment.this.toString(), listCell);
                    listCell.setOnClickListener(onClickListener);
                    listCell.setItemListing(valdadexSearch.getItemListings().get(cell.getIndexInSameType()), true, true, getItemListingViewSource(), currentLocation);
                    listCell.showMarkedAsNew();
                    break;
                case 12:
                    ValdadexAdView adView = (ValdadexAdView) ValdadexViewHolder.getView(holder);

                    // Request the adContainer from the adsManager with our adapterPosition
                    AdContainer adContainer = adContainers.get(cell.getIndexInSameType());
                    if (adContainer == null || adContainer.getView() == null) {
                        // We don't have a valid adContainer, request a new one.
                        adContainer = adsManager.requestContainer(adView.getContext(), valdadexSearch.getSearchParams().toUrl(), adUnitId);
                        // Store the ad container in the adContainers
                        adContainers.put(cell.getIndexInSameType(), adContainer);
                    }

                    // Now set the renderer to the adContainer in the ad.
                    if (adView.getPosition() != cell.getIndexInSameType()) {
                        adView.setPosition(cell.getIndexInSameType());
                        adView.setContainer(adContainer);
                    }
                    break;
            }

        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);

            // Skips holders from the unknown-type case, which have no view.
            if (ValdadexViewHolder.getView(holder) == null) {
                return;
            }

            switch (holder.getItemViewType()) {
                case 10:
                    ItemListingGridCell gridCell = (ItemListingGridCell) ValdadexViewHolder.getView(holder);
                    // Recycled cells stop getting countdown ticks until they are bound again. List
                    // cells are also cleaned up.
                    countDownController.deregister(ResultsFragment.this.toString(), gridCell);
                    break;
                case 11:
                    ItemListingListCell listCell = (ItemListingListCell) ValdadexViewHolder.getView(holder);
                    countDownController.deregister(ResultsFragment.this.toString(), listCell);
                    listCell.cleanup();
                    break;
                case 12:
                    break;
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            // Ads resume while attached and pause when detached, so only ads on screen are active.
            if (holder.getItemViewType() == 12) {
                ((ValdadexAdView) ValdadexViewHolder.getView(holder)).resume();
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (holder.getItemViewType() == 12) {
                ((ValdadexAdView) ValdadexViewHolder.getView(holder)).pause();
            }
        }

        @Override
        public int getItemCount() {
            return visibleCells.size();
        }

        @Override
        public int getItemViewType(int position) {
            return visibleCells.get(position).getType();
        }

        @Override
        public long getItemId(int position) {
            // Listings use their own id, or 0 when missing. Ads use the negated ad index, so ad 3
            // gives -3. Without a valid search every id is 0.
            if (!RealmUtils.isValid(valdadexSearch)) {
                return 0;
            }

            ResultsFragmentCell cell = visibleCells.get(position);
            switch (cell.getType()) {
                case 10:
                case 11:
                    ItemListing listing = valdadexSearch.getItemListings().get(cell.getIndexInSameType());
                    return listing == null ? 0 : listing.getId();
                case 12:
                    return -cell.getIndexInSameType();
                default:
                    return 0;
            }
        }
    };

    @Override
    public boolean valdadexGridLayoutManagerCellPreferenceExpandedLayout(int position) {
        // Only ad cells take the expanded layout. Positions at or past visibleCells.size() answer
        // false.
        return visibleCells.size() > 0 && visibleCells.size() > position && visibleCells.get(position).getType() == 12;
    }

    /**
     * Ad unit sent with each container request. The second create overload replaces it through
     * setAdUnitId.
     */
    private String adUnitId = "YOUR_AD_UNIT_ID";

    /**
     * All on scroll events for the results fragment will be forwarded to this
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);


            // Countdowns pause while the list moves and resume when it settles, but only when
            // shouldPerformToolbarEdits allows it.
            if (countDownController != null && shouldPerformToolbarEdits()) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    countDownController.resume();
                } else {
                    countDownController.pause();
                }
            }

            // Starting a drag hides the keyboard, for example one left open by the search field.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getRoamActivity() != null) {
                getRoamActivity().hideKeyboard();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!RealmUtils.isValid(valdadexSearch)) {
                return;
            }

            // Once the fragment is being dismissed, no more pages are requested.
            if (isDismissCalled()) {
                return;
            }

            // Check the valdadexSearch in case we need to request a new page of data
            int itemCount = valdadexSearch.getItemListings().size();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            // With no listings yet, or a request already running, there is nothing to page.
            if (itemCount == 0 || getIsLoadingMoreValue()) {
                return; // Nothing is ever loaded, no more-ing to be done. Or we are already doing more
            }
            if (foundAllResults) {
                return; // We have no more to look through!
            }
            // Pages when the last visible position is within four of the loaded count. For
            // example, with 50 listings loaded, paging starts at position 46.
            if (lastVisibleItem >= itemCount - 4) {
                // Time to load the next page of items
                isLoadingMore.setValue(true);
                loadNextPage();
            }
        }
    };

    /**
     * A pull refetches the attached search.
     */
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = this::resetSearch;

    private ArrayList<ResultsFragmentCell> determineCells() {
        // Without a valid search or a layout manager, the shared emptyCells list is returned and
        // the adapter shows nothing.
        if (RealmUtils.isValid(valdadexSearch) && layoutManager != null) {
            return CellDetermination.INSTANCE.determineCells(valdadexSearch, layoutManager,
                    usingGrid, adsManager, showsAds());
        }
        return emptyCells;
    }

    /**
     * Replaced each time the search, the layout or the grid choice changes, and never edited in
     * place. The adapter must be notified after each replacement.
     */
    private ArrayList<ResultsFragmentCell> visibleCells = determineCells();

    private final ArrayList<ResultsFragmentCell> emptyCells = new ArrayList<>();

    /**
     * Set by setOnPullToRefreshListener and called after every refetch starts.
     */
    private SwipeRefreshLayout.OnRefreshListener pullToRefreshListener;

    private void resetSearch() {
        // Without a valid search there is nothing to refetch, so only the spinner is stopped.
        if (!RealmUtils.isValid(valdadexSearch)) {
            RLog.e("Trying to perform PTR a null search");
            if (pullToRefresh != null) {
                pullToRefresh.setRefreshing(false);
            }
            return;
        }

        // Paging is allowed again and the loading flag is set before the request, so the old
        // end-of-results state does not block the refreshed list.
        foundAllResults = false;
        isLoadingMore.setValue(true);
        SearchManager.getInstance().refetchSearch(valdadexSearch, (success, statusCode, message, search, results, totalResultCount) -> {
            if (!isAdded()) return;
            // Passing the same search again re-registers its listener, updates featured
            // refinements and rebuilds cells from the refetched data.
            setValdadexSearch(valdadexSearch);
            visibleCells = determineCells();
            updateSearch();
            onSearchResult(totalResultCount, search.getSortOrder());
            if (resultContent != null && resultContent.getAdapter() != null) {
                resultContent.getAdapter().notifyDataSetChanged();
                // The spinner is stopped only when the adapter exists.
                pullToRefresh.setRefreshing(false);
            }

            isLoadingMore.setValue(false);
        });

        // The parent's listener is called as soon as the request starts, not when it finishes.
        if (pullToRefreshListener != null) {
            pullToRefreshListener.onRefresh();
        }
    }

    void setSearchQuery(final String query) {
        // Used by onSearchConfirmed when no search is attached. The search returned right away is
        // attached first. The callback then attaches the finished search, clears
        // pendingSearchParams and redraws the headers.
        isLoadingMore.setValue(true);
        // Fetch all listings for the query and attach the resulting search
        setValdadexSearch(SearchManager.getInstance().fetchAllListingsForQuery(
                valdadexSearch,
                query,
                null,
                null,
                activeCampaign,
                true,
                -1,
                pendingSearchParams, (success, statusCode, message, search, results, totalResultCount) -> {
                    if (!isAdded()) {
                        return;
                    }

                    if (RealmUtils.isValid(search)) {
                        pendingSearchParams = null;
                        setValdadexSearch(search);
                        onSearchResult(totalResultCount, search.getSortOrder());
                    }
                    isLoadingMore.setValue(false);
                }));
    }

    private void setSearchQuery(final String query,
                                final ProductCategory productCategory,
                                final String sellerName,
                                final int sellerId,
                                SearchParams params,
                                String campaignId) {
        // Builds a brand-new search from the argument values and requests its first page.
        isLoadingMore.setValue(true);
        // Fetch the seller profile when the hero image is missing
        if (activeSeller != null && TextUtils.isEmpty(activeSeller.getHeroImage())) {
            AccountManager.getInstance().fetchUserProfile(activeSeller, (success, statusCode, message, userProfile) -> {
                if (success) {
                    updateSeller(userProfile);
                }
            });
        }

        // A nanosecond timestamp as the search id, so each search built here gets its own id.
        String id = String.valueOf(System.nanoTime());

        int catId = productCategory != null ? productCategory.getId() : -1;
        // A hash of 0 counts as not yet built. deepCopyWithHash finds the params by hash and sort
        // order inside the transaction's Realm, so both are read out first.
        if (params.getHashCode() == 0) {
            params.buildHashCode(true);
        }

        int hashCode = params.getHashCode();
        String sortOrder = params.getSortOrder();
        RealmExtKt.safeExecuteTransaction(realm -> {

            ValdadexSearch search;

            ProductCategory category = null;

            if (catId >= 0) {
                category = realm.where(ProductCategory.class)
                        .equalTo("categoryId", catId)
                        .findFirst();
            }

            // The search is created and filled inside one transaction. If the params copy fails,
            // it is built without params.
            search = realm.createObject(ValdadexSearch.class);

            // Copy the params into the current thread
            SearchParams searchParam = SearchParams.deepCopyWithHash(realm, hashCode, sortOrder);
            if (searchParam != null) {
                search.setSearchParams(searchParam);
            }
            search.applySearchInfo(id, query, sellerName, sellerId, category, campaignId, useSavedSortOrder);
            // Rebuilt because applySearchInfo can change the params the hash was computed from.
            if (search.getSearchParams() != null) {
                search.getSearchParams().buildHashCode(true);
            }

            // The first page asks for 50 listings. Results go through handleSearchResult only
            // while the fragment is still added.
            SearchManager.getInstance().searchWithParams(
                    SearchManager.apiParams(search.asParams()).withOpt("limit", 50),
                    search,
                    (success, statusCode, message, valdadexSearch1, results, totalResultCount) -> {
                        if (!isAdded()) {
                            return;
                        }

                        handleSearchResult(valdadexSearch1, totalResultCount);
                        isLoadingMore.setValue(false);
                    });
            return null;
        });
    }

    private void handleSearchResult(final ValdadexSearch searchResult, final int totalResultCount) {
        // An invalid result is ignored and the previous search stays attached. isLoadingMore is
        // cleared by the caller either way.
        if (RealmUtils.isValid(searchResult)) {
            pendingSearchParams = null;
            setValdadexSearch(searchResult);
            onSearchResult(totalResultCount, searchResult.getSortOrder());
            updateSeller(activeSeller);

            if (isAllListings) {
                viewModel.loadSellerDescription(searchResult.getSearchParams());
            }
        }
    }

    private void updateSeller(User seller) {
        // null keeps the current seller.
        if (seller == null) return;

        activeSeller = seller;
    }

    private void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setNearMeQuery() {
        // Marks the page as near-me. It must be called before onCreateView, because
        // buildNearMeHeader and the header list read isNearMeSearch there. Searching needs
        // permission or a login plus a known location; otherwise pull-to-refresh is disabled and
        // onChanged starts the search when a location arrives.
        isNearMeSearch = true;
        hasAds = true;
        setScreenTag(AnalyticsManager.SCREEN.NEAR_ME);

        boolean hasLocation = PermissionManager.getInstance().hasPermission(PermissionManager.LOCATION_PERMISSIONS);
        boolean isLoggedIn = AccountManager.getInstance().isLoggedIn();

        if ((hasLocation || isLoggedIn) && currentLocation != null) {
            isLoadingMore.setValue(true);
            setValdadexSearch(SearchManager.getInstance().fetchNearMeSearch(currentLocation, 2000, SortTypes.ADDED_ON.getSortType(), (success, statusCode, message, search, results, totalResultCount) -> {
                if (!isAdded()) {
                    return;
                }
                setValdadexSearch(search);
                onSearchResult(totalResultCount, search.getSortOrder());
                isLoadingMore.setValue(false);
            }));
        } else {
            // Disable PTR
            ptrDisabledListener.setValue(true);
        }
    }

    private void makeNearMeSearch() {
        // Needs both a near-me page and a known location, and always starts at the smallest
        // distance.
        if (!isNearMeSearch || currentLocation == null) return;
        nearMeFallbackSearch(0);
    }

    private void nearMeFallbackSearch(int searchState) {
        // States 0, 1 and 2 search at 2000, 10000 and 20000. More than 50 results stops there;
        // otherwise the next state runs, and state 2 keeps whatever it finds. For example, 30
        // results at 2000 and 80 at 10000 show the 10000 search.
        isLoadingMore.setValue(true);

        // Widen the search distance with each retry
        int searchDist = 2000;
        if (searchState == 1) {
            searchDist = 10000;
        } else if (searchState == 2) {
            searchDist = 20000;
        }
        nearMeValdadexSearch = SearchManager.buildLocationSearch(currentLocation, searchDist, SortTypes.ADDED_ON.getSortType(), false);
        if (!RealmUtils.isValid(nearMeValdadexSearch)) return;
        SearchManager.getInstance().searchWithParams(SearchManager.apiParams(nearMeValdadexSearch.asParams()), nearMeValdadexSearch, (success, statusCode, message, search, results, totalResultCount) -> {
            if (!isAdded()) {
                return;
            }

            if (totalResultCount > 50) {
                setSearchAndResultHeader(search, totalResultCount);
            } else if (searchState != 2) {
                nearMeFallbackSearch(searchState + 1);
            } else {
                // Out of fallbacks, use the results we have
                setSearchAndResultHeader(search, totalResultCount);
            }
        });
    }

    private void setSearchAndResultHeader(ValdadexSearch search, int total) {
        if (!RealmUtils.isValid(search)) return;
        setValdadexSearch(search);
        onSearchResult(total, search.getSortOrder());
        isLoadingMore.setValue(false);

        // More than two results re-enables pull-to-refresh, which setNearMeQuery may have
        // disabled.
        if (total > 2) {
            // Reset PTR in case user disabled last time that we searched
            ptrDisabledListener.setValue(false);
        }
    }

    /**
     * Attaches the results fragment to the given search.
     *
     * @param valdadexSearch the current search that results fragment should attach to
     */
    public void setValdadexSearch(ValdadexSearch valdadexSearch) {

        // null and invalid searches are ignored, so the current search stays attached.
        if (valdadexSearch == null) {
            return;
        } else if (!RealmUtils.isValid(valdadexSearch)) {
            return;
        } else if (this.valdadexSearch != null) {
            // The listener is removed from the old search first. Passing the attached search again
            // re-registers it, which resetSearch relies on.
            this.valdadexSearch.removeChangeListener(this);
        }

        if (featuredRefinements != null) {
            featuredRefinements.setValdadexSearch(valdadexSearch);
        }

        valdadexSearch.addChangeListener(this);
        this.valdadexSearch = valdadexSearch;

        // Views aren't created yet
        if (getContentView() == null) {
            return;
        }

        // Only reached once the view exists. Cells, the saved search and featured refinements are
        // rebuilt from the new search.
        visibleCells = determineCells();
        updateSearch();
        if (resultContent != null && resultContent.getAdapter() != null){
            resultContent.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Called when the search changes, so that we can update the list and the header information.
     *
     * @param search the search provided by the model
     */
    @Override
    public void onChange(ValdadexSearch search) {
        // Ignored when the fragment is detached or has no search. The header and no-results state
        // are read from the attached search, not from the argument.
        if (getRoamActivity() == null) return;
        if (valdadexSearch == null) return;
        if (!isAdded()) return;
        if (!RealmUtils.isValid(search)) return;
        visibleCells = determineCells();
        if (resultContent != null && resultContent.getAdapter() != null){
            resultContent.getAdapter().notifyDataSetChanged();
        }

        updateResultHeader(valdadexSearch.getResultCount(), valdadexSearch.getSortOrder());
        setNoResultsDisplayState(valdadexSearch.getResultCount() == 0);
    }

    /**
     * Updates the result header with the relevant information
     */
    private void updateResultHeader(int resultCount, SortType type) {
        // Near-me pages bind their own header with the result count and search distance, or -1
        // without a search, and leave the text line alone.
        if (!firstSearchHandled) return;

        if (header != null) {
            if (isNearMeSearch) {
                nearMeResultsHeader.bind(true, null, resultCount, valdadexSearch != null
                        ? valdadexSearch.getSearchParams().getSearchDist() : -1);
                return;
            }

            // On no-listings pages an empty search without refinements shows no count line, since
            // noListingsView explains it.
            if (resultCount <= 0 && useNoListingsView) {
                if (valdadexSearch != null && valdadexSearch.getSearchParams().getRefinementValueCount() == 0) {
                    header.setText("");
                    return;
                }
            }

            // -1 blanks the line. Other counts of 0 or below show the no-items text.
            if (resultCount == -1) {
                header.setText("");
                return;
            }

            // Example: 1234 results sorted by ADDED_ON descending give the count text plus a dash
            // and the newest label. A relevance sort adds nothing, and any other sort appends its
            // lowercased name.
            String nextHeaderText = getString(R.string.search_no_items_count);
            if (resultCount > 0) {
                if (resultCount == 1) {
                    nextHeaderText = CoreManager.getString(R.string.search_items_count_single);
                } else {
                    String count = ValdadexFormatter.formatCountString(resultCount);
                    nextHeaderText = CoreManager.formatString(R.string.search_items_count, count);
                }

                if (type != null) {
                    if (SortTypes.ADDED_ON.getType().equals(type.getTypeString()) && !type.isAscending()) {
                        nextHeaderText += " - " + getString(R.string.sort_newest_result);
                    } else if (!SortTypes.RELEVANCE.getType().equals(type.getTypeString())) {
                        // Append sort value
                        nextHeaderText += " " + CoreManager.formatString(R.string.search_sort_value, type.getName().toLowerCase());
                    }
                }
            }

            header.setText(nextHeaderText);
        }
    }

    /**
     * Called each time a new set of data comes in, or when we drop/add data.
     *
     * @param resultCount the total number of listings found
     * @param sortType    the sort type used when this new data was found
     */
    private void onSearchResult(int resultCount, SortType sortType) {
        // Ignored when detached or without a search. After this, firstSearchHandled lets header
        // and no-results updates through.
        if (!isAdded() || valdadexSearch == null) {
            RLog.V(TAG, "onSearchResult() ValdadexSearch is null");
            return;
        }

        firstSearchHandled = true;
        // Zero results for a multi-keyword search that is not yet expanded sets the expanded scope
        // and refetches. The refetch's own call lands in the second branch when it finds listings
        // and in the third when it still finds none.
        if (resultCount == 0 && !valdadexSearch.isExpandedScope() && valdadexSearch.isMultipleKeywords()) {
            setNoResultsDisplayState(false);
            // First we determine if we need to do an advanced fetch
            if (extendedHeader != null) {
                extendedHeader.setVisibility(View.VISIBLE);
                extendedHeader.showProgress();
            }
            // Update the result count and force the extended handler on
            updateResultHeader(resultCount, sortType);
            // Set before the refetch so the request uses the expanded scope.
            valdadexSearch.setExpandedScope();
            resetSearch();
        } else if (resultCount > 0 && valdadexSearch.isExpandedScope()) {
            // We were able to find the expanded listings, display the header information.
            setNoResultsDisplayState(false);
            if (extendedHeader != null) {
                extendedHeader.setVisibility(View.VISIBLE);
                extendedHeader.onResult();
            }
            // A count of 0 gives the no-items line, or none on no-listings pages, while
            // extendedHeader shows that the results come from the widened search.
            updateResultHeader(0, sortType);
        } else {
            // Display the result information based on our result count
            if (activeCampaign != null && campaignHeader != null) {
                campaignHeader.setCampaign(activeCampaign);
                campaignHeader.setVisibility(View.VISIBLE);

                if (resultCount == 0) {
                    header.setVisibility(View.VISIBLE);
                } else {
                    header.setVisibility(View.GONE);
                }
            } else if (campaignHeader != null) {
                campaignHeader.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
            }

            if (extendedHeader != null) {
                extendedHeader.setVisibility(View.GONE);
            }
            updateResultHeader(resultCount, sortType);
            setNoResultsDisplayState(resultCount == 0);
        }

        // update compact listener if required
        if (userListingsEventListener == null && isFullResultSet) {
            if (getParentFragment() instanceof UserListingsEventListener) {
                userListingsEventListener = (UserListingsEventListener) getParentFragment();
            }
        }

        if (userListingsEventListener != null) {
            userListingsEventListener.onListingsUpdated(valdadexSearch);
        }

        boolean isMyListings = getParentFragment() instanceof OverviewFragment;
        boolean isNearMe = getParentFragment() instanceof NearMeFragment;
        // Recommendations are requested again after each result, with flags for the all-listings,
        // OverviewFragment and NearMeFragment cases.
        viewModel.handleCategoryRecommendations(valdadexSearch, isAllListings, isMyListings, isNearMe);
    }

    private void setNoResultsDisplayState(boolean shouldDisplay) {
        // Near-me pages use their fallback view. No-listings pages with no refinements use
        // noListingsView. Every other case hides noListingsView and uses noResultsView.
        if (!firstSearchHandled) return;

        if (isNearMeSearch) {
            nearMeFallbackResultView.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
            nearMeFallbackResultView.setNoResultsView();
        } else if (useNoListingsView && valdadexSearch.getSearchParams().getRefinementValueCount() == 0) {
            if (noListingsView != null) {
                noListingsView.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
            }
        } else {
            if (noListingsView != null) {
                noListingsView.setVisibility(View.GONE);
            }
            if (noResultsView != null) {
                noResultsView.setShowing(shouldDisplay);
            }
        }

    }

    /**
     * Updates the saved search state and the featured refinements.
     */
    private void updateSearch() {
        RLog.d("Update Search", shouldPerformToolbarEdits(), isFocusedPage());

        // Only the page allowed to edit the toolbar updates the saved search, so hidden pager
        // pages skip this work.
        if (!shouldPerformToolbarEdits()) {
            // We need to be focused before we can do this work
            return;
        }

        // One last sanity check
        if (!isAdded()) {
            return;
        }

        // Update the savesearch
        if (RealmUtils.isValid(valdadexSearch)) {
            // A save is offered unless the params are ending-soon or a campaign is active. Missing
            // params count as offerable.
            boolean shouldOfferSaveSearch = (valdadexSearch.getSearchParams() != null ? !valdadexSearch.getSearchParams().isEndingSoon() : true) && activeCampaign == null;

            if (shouldOfferSaveSearch) {
                saveSearch = SavedSearch.fromSearch(RealmManager.uiRealm(), valdadexSearch, true);
            }

            featuredRefinements.setValdadexSearch(valdadexSearch);
        }
    }

    /**
     * Request and handle the next page of data being loaded in.
     */
    private void loadNextPage() {
        RLog.d("Loading next page!");
        // This callback does not touch visibleCells or the adapter. It clears the loading flag,
        // records whether paging has ended and updates the footer and the no-results view.
        SearchManager.getInstance().getNextPageOfSearch(valdadexSearch, (success, statusCode, message, nextPageSearch, results, totalResultCount) -> {
            // In case the view is removed while we are waiting for search results, ignore them
            if (!isAdded()) return;
            RLog.d("More pages loaded:", results.size());
            isLoadingMore.setValue(false);
            // An empty page marks the end. onScrolled stops paging and the footer shows idle until
            // resetSearch clears the flag.
            this.foundAllResults = results.size() == 0;
            if (foundAllResults) {
                footerView.showIdle();
            } else {
                footerView.showLoading();
            }

            setNoResultsDisplayState(valdadexSearch.getResultCount() == 0);
        });
    }

    @Override
    protected void onSearchConfirmed(String term) {
        // Without a search a new one is built from the term. Otherwise the attached search is
        // updated in place and refetched.
        if (valdadexSearch == null) {
            RLog.i("Building new search");
            // We have no valdadexSearch, we need to make a fresh valdadexSearch
            setSearchQuery(term);
        } else {
            RLog.i("Updating search");
            SearchParams searchParams = valdadexSearch.getSearchParams();
            String originalQuery = searchParams.getQuery();
            ProductCategory category = searchParams.getSelectedProductCategory();
            // Compared without case and only when both strings are present. For example, "Lamp"
            // after "lamp" is the same query, so the last flag is false even when
            // cameFromHomeScreen is set.
            boolean isSameQuery = StringHelper.notNull(term) && StringHelper.notNull(originalQuery) && term.equalsIgnoreCase(originalQuery);
            valdadexSearch.updateSearchInfo(term, activeSeller, category, activeCampaign,
                    true,
                    !isSameQuery && cameFromHomeScreen);
            resetSearch();
        }
    }

    @Override
    public AnalyticsManager.SCREEN getScreenTag() {
        // Pages without a tag, set by setScreenTag or setNearMeQuery, report SEARCH_RESULTS.
        return screenTag == null ? AnalyticsManager.SCREEN.SEARCH_RESULTS : screenTag;
    }

    @Override
    public void onTipsClick() {
        ValdadexWebActivity.showNoAuth(getRoamActivity(), R.string.title_search_tips,
                ConfigManager.Links.SEARCH_HELP.getLink());
    }

    public ValdadexSearch getValdadexSearch() {
        return valdadexSearch;
    }

    /**
     * Called when 'all location results returned' header is tapped.
     */
    @Override
    public void onOpenAllLocationResults() {
        // Only works inside HomeActivity. No second NearMeFragment is opened while one is already
        // in the parent fragment manager.
        if (getRoamActivity() instanceof HomeActivity && getParentFragmentManager() != null) {
            // Ensure that our 'View all results' UI is only visible once.
            if (((HomeActivity) getRoamActivity()).findFragment(NearMeFragment.class, getParentFragmentManager()) == null) {
                ((HomeActivity) getRoamActivity()).presentFragment(new NearMeFragment());
            }
        }
    }

    public void setFullResultSet() {
        isFullResultSet = true;
    }

    private ItemListingSource getItemListingViewSource() {
        // The first match wins: near-me, then ending soon, then a non-zero campaign id, then a
        // saved search, and SEARCH_RESULTS otherwise.
        if (isNearMeSearch) {
            return ItemListingSource.NEAR_YOU;
        } else if (RealmUtils.isValid(valdadexSearch) && valdadexSearch.getSearchParams() != null && valdadexSearch.getSearchParams().isEndingSoon()) {
            return ItemListingSource.CLOSING_SOON;
        } else if (RealmUtils.isValid(valdadexSearch) && valdadexSearch.getSearchParams() != null && valdadexSearch.getSearchParams().getCampaignId() != 0) {
            return ItemListingSource.CAMPAIGN;
        } else if (saveSearch != null) {
            return ItemListingSource.SAVED_SEARCH;
        }
        return ItemListingSource.SEARCH_RESULTS;
    }

    @Override
    public void onCloseCategoryChooser() {
        // categoryRefinementHelper is created in onCreateView, so this expects the view to have
        // been built.
        categoryRefinementHelper.onCloseCategoryChooser();
    }

    /**
     * user has location updates on
     */
    @Override
    public void onChanged(UserLocation userLocation) {
        // Only called while resumed. A fix equal to currentLocation is ignored, so the list is not
        // redrawn for repeated updates.
        if (isAdded() && userLocation != null ) {
            LatLng latLng = userLocation.getLatLng();
            if (currentLocation != null && currentLocation.equals(latLng)) {
                return;
            }

            currentLocation = latLng;

            // Only the first location fix starts a near-me search. onHaveLocationPermissions
            // clears nearMeValdadexSearch so the next fix searches again.
            boolean searchIsNull = nearMeValdadexSearch == null;
            boolean hasLocation = PermissionManager.getInstance().hasPermission(PermissionManager.LOCATION_PERMISSIONS);
            boolean isLoggedIn = AccountManager.getInstance().isLoggedIn();

            // Cells get currentLocation when bound, so the whole list is redrawn with the new fix.
            if (hasLocation || isLoggedIn) {
                // update list
                resultContent.getAdapter().notifyDataSetChanged();

                // A logged-in user without location permission sees the banner's positioning
                // prompt.
                if (!hasLocation && nearMeHeader != null) {
                    nearMeHeader.setEnablePositioningViewVisibility(View.VISIBLE);
                }

                // we have a location, make a new nearMe search
                if (searchIsNull) {
                    makeNearMeSearch();
                }
            }
        }
    }

    /**
     * User has dismissed nearby search view
     */
    @Override
    public void onDismissBanner() {
        // Stored under NEAR_ME_DISMISSED in StorageHelper.
        StorageHelper.setBool("NEAR_ME_DISMISSED", true);
    }

    /**
     * NearMe location services are allowed
     */
    @Override
    public void onHaveLocationPermissions() {
        // Clearing the near-me search lets the next fix start one. Only a fix that differs from
        // currentLocation gets past the first check in onChanged.
        nearMeValdadexSearch = null;
        locationManager.fetchLocation(getContext());
        if (nearMeHeader != null) {
            nearMeHeader.setEnablePositioningViewVisibility(View.GONE);
        }
    }

    public void setOnPullToRefreshListener(SwipeRefreshLayout.OnRefreshListener onPullToRefreshListener) {
        this.pullToRefreshListener = onPullToRefreshListener;
    }

    private boolean getIsLoadingMoreValue() {
        // An unset value counts as not loading.
        if (isLoadingMore.getValue() == null) {
            return false;
        }

        return isLoadingMore.getValue();
    }
}
