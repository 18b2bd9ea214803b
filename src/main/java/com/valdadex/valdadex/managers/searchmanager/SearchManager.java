package com.valdadex.valdadex.managers.searchmanager;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.object.SC;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.autocomplete.AutoCompleteItem;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.managers.ItemListingManager;
import com.valdadex.valdadex.models.Campaign;
import com.valdadex.valdadex.models.ProductCategory;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.models.search.LocalSearchHistory;
import com.valdadex.valdadex.models.search.SavedSearch;
import com.valdadex.valdadex.models.search.SearchParams;
import com.valdadex.valdadex.models.search.SearchRefinement;
import com.valdadex.valdadex.models.search.SortType;
import com.valdadex.valdadex.models.search.SortTypes;
import com.valdadex.valdadex.models.search.ValdadexSearch;
import com.valdadex.valdadex.models.unmanaged.AutoComplete;
import com.valdadex.valdadex.models.unmanaged.ValdadexUrl;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;
import com.valdadex.valdadex.util.LimitedSizeQueue;
import com.valdadex.valdadex.util.RealmUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Top level module for accessing search related operations
 */
public class SearchManager {

    private static final int MIN_NUMBER_OF_CHARACTERS = 3;

    /**
     * The instance is created eagerly, so getInstance always returns this one object.
     */
    private final static SearchManager instance = new SearchManager();

    /**
     * Holds the ids of searches answered in this session, with a capacity of 50.
     */
    private LimitedSizeQueue<String> sessionSearchIds = new LimitedSizeQueue<>(50);

    private SearchManager() {
        // Prevent external instantiation
    }

    synchronized public static SearchManager getInstance() {
        return instance;
    }

    /** The request parameters of a search as the API layer takes them. */
    public static APIParams apiParams(Map<?, ?> values) {
        APIParams params = new APIParams();
        for (Map.Entry<?, ?> e : values.entrySet()) {
            params.put(e.getKey(), e.getValue() instanceof Map ? apiParams((Map<?, ?>) e.getValue()) : e.getValue());
        }
        return params;
    }

    /**
     * Get the autocomplete listings for product listing search
     * @param term user input to search for
     * @param searchId id of query
     * @param callback callback handler
     */
    public void getAutoCompleteListingsForTerm(final String term, final int searchId, final AutoCompleteItem.Callback callback, AutoCompleteItem.Type type) {
        ServiceManager.getInstance().GET("search/autocomplete", APIParams.make("query", term),new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String err, String errMes, GsonObject res) {
                List<AutoComplete> items = null;
                if (success) {
                    items = AutoComplete.fromJson(ServiceManager.getData(res));
                }
                // Insert any default results before returning
                if (items == null) {
                    items = LocalSearchHistory.getDefaultSuggestions(term, type);
                } else {
                    // Default suggestions go first so they appear above server results. When the
                    // request fails, only the defaults are returned, but success stays false.
                    items.addAll(0, LocalSearchHistory.getDefaultSuggestions(term, type));
                }
                if (callback != null) {
                    callback.onResult(success, searchId, AutoCompleteItem.fromListings(items));
                }
            }
        });
    }

    /**
     * Local implementations for suggestions
     * @param callback results
     */
    public void getSearchHistory(final AutoCompleteItem.Callback callback) {
        // This is answered synchronously with searchId 0 and no term, and callback must not be
        // null.
        callback.onResult(true, 0, AutoCompleteItem.fromListings(LocalSearchHistory.getDefaultSuggestions(null, AutoCompleteItem.Type.LISTING)));
    }

    /**
     * Get the (max 10) users with usernames similar to the input term.
     * @param term user input to search for
     * @param searchId id of the search request
     * @param callback callback handler
     */
    public void getAutoCompleteUsersForTerm(final String term, final int searchId, final AutoCompleteItem.Callback callback) {
        // term must not be null. Input shorter than 3 characters after trimming, for example " ab
        // ", sends no request and never invokes the callback.
        if (term.trim().length() < MIN_NUMBER_OF_CHARACTERS) {
            return;
        }
        APIParams params = APIParams.make("query", term);
        params.with("limit", 10);
        ServiceManager.getInstance().POST("search/member", params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String err, String errMes, GsonObject res) {
                List<User> users = new ArrayList<>();
                if (success) {
                    // data and members are dereferenced without checks, so a successful response
                    // must contain both.
                    GsonArray members = res.optJSONObject("data").optJSONArray("members");
                    int count = members.size();
                    Realm realm = RealmManager.uiRealm();
                    for (int i = 0; i < count; i++) {
                        GsonObject userData = members.optJSONObject(i);
                        String alias = userData.optString("alias", "");
                        // Empty aliases and aliases containing "_deregistered" are dropped, so
                        // fewer than the 10 requested users may be returned.
                        if (alias.length() > 0 && !alias.contains("_deregistered")) {
                            User user = User.fromJson(realm, userData, true);
                            users.add(user);
                        }
                    }
                }

                // Finally, notify the listener
                if (callback != null) {
                    List<AutoCompleteItem> items = AutoCompleteItem.fromUsers(users);
                    callback.onResult(success, searchId, items);
                }
            }
        });
    }

    /**
     * Fetch recommendations for items about to close soon
     * @param parameters the parameters to use when fetching recommendations
     */
    public Call fetchLastChanceRecommendations(Map<String, String> parameters, ValdadexCallback callback) {
        return ServiceManager.getInstance().POST("search/recommendations/lastChance", parameters, callback);
    }

    /**
     * Fetch recommendations for endless list
     * @param parameters the parameters to use when fetching recommendations
     * @param callback the callback to receive recommendations
     */
    public Call fetchEndlessRecommendations(Map<String, String> parameters, ValdadexCallback callback) {
        return ServiceManager.getInstance().POST("search/recommendations/endless", parameters, callback);
    }

    public Call fetchCategoryRecommendations(Map<String, String> parameters, ValdadexCallback callback) {
        return ServiceManager.getInstance().POST("search/recommendations/category", parameters, callback);
    }

    public Call fetchTrending(ValdadexCallback callback) {
        return ServiceManager.getInstance().GET("search/trending", null, callback);
    }

    /**
     * Callback interface to receive plain item listings data
     */
    public interface ItemListingListCallback {
        void onResult(boolean success, int totalResults, List<ItemListing> listings);
    }

    /**
     * Fetch ItemListings for other items by the same seller
     * @param sellerId the id of the item seller
     * @param amount the maximum number of listings to fetch
     * @param callback the callback to receive the result
     */
    public void fetchSellerItemListings(final int sellerId, int amount, final ItemListingListCallback callback) {
        APIParams params = new APIParams().with("sellerMemberId", sellerId).with("limit", amount);

        ServiceManager.getInstance().POST("search/seller-items", params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String err, String errMes, final GsonObject res) {
                // data is read before the success check, and the total falls back to 0 when it is
                // absent.
                GsonObject data = ServiceManager.getData(res);
                final List<ItemListing> listings = new ArrayList<>();
                if (success) {
                    // Listings are parsed inside a transaction, so the managed ItemListings exist
                    // before the callback runs.
                    RealmExtKt.safeExecuteTransaction(realm -> {
                        GsonArray items = data.optJSONArray("items");
                        for (int i = 0; i < items.size(); i++) {
                            ItemListing listing = ItemListing.fromJson(realm, items.optJSONObject(i), false, null);
                            if (listing != null) {
                                listings.add(listing);
                            }
                        }
                        return null;
                    });
                }

                // Notify callback
                callback.onResult(success, data.optInt("total", 0), listings);
            }
        });
    }

    /**
     * This builds and commits the search without running it, and the returned object is managed by
     * the UI Realm. Unlike fetchNearMeSearch, the sort order is always set here, even when it is
     * null.
     */
    public static ValdadexSearch buildLocationSearch(LatLng latLng, int radius, SortType sortType, boolean toggleLock) {
        Realm realm = RealmManager.uiRealm();
        realm.beginTransaction();

        ValdadexSearch nearbySearch = realm.createObject(ValdadexSearch.class);
        nearbySearch
                .createSearchParams(realm)
                .clearQueryScope();
        nearbySearch.getSearchParams().setProductCategories(ItemListingManager.CLOSING_SOON_CATEGORIES, realm);
        nearbySearch.getSearchParams().setIsLocationToggleLocked(realm, toggleLock);
        nearbySearch.setSortOrder(sortType);
        nearbySearch.setLocation(latLng, radius);
        realm.commitTransaction();

        return nearbySearch;
    }

    public ValdadexSearch fetchNearMeSearch(LatLng latLng, int radius, SortType sortType, final SearchCallback searchCallback) {
        Realm realm = RealmManager.uiRealm();
        realm.beginTransaction();

        ValdadexSearch nearbySearch = realm.createObject(ValdadexSearch.class);
        nearbySearch
                .createSearchParams(realm)
                .clearQueryScope();
        nearbySearch.getSearchParams().setProductCategories(ItemListingManager.CLOSING_SOON_CATEGORIES, realm);
        // A null sortType keeps the search's default order.
        if (sortType != null) {
            nearbySearch.setSortOrder(sortType);
        }

        nearbySearch.setLocation(latLng, radius);
        realm.commitTransaction();
        // The transaction is committed before the request starts. The response handler throws if
        // the search's Realm is still in a transaction.
        searchWithParams(apiParams(nearbySearch.asParams()), nearbySearch, searchCallback);

        return nearbySearch;
    }

    public ValdadexSearch fetchAllClosingSoonListings(final SearchCallback searchCallback) {
        Realm realm = RealmManager.uiRealm();
        realm.beginTransaction();
        ValdadexSearch search = ValdadexSearch.buildClosingSoonSearch(realm);
        realm.commitTransaction();
        searchWithParams(apiParams(search.asParams()), search, searchCallback);
        return search;
    }

    /**
     * Fetch the active listings of a user
     * @param user the user to fetch listings for
     * @param sortType the sort type to sort by
     * @param searchCallback the callback to receive the listings
     */
    public ValdadexSearch fetchAllListingsForSeller(User user, SortType sortType, final SearchCallback searchCallback) {
        // -1 means no limit, because only a positive limit is added to the request.
        return fetchAllListingsForSeller(user, sortType, -1, searchCallback);
    }

    /**
     * Fetches Active listings for  a user
     * @param user the user
     * @param limit the limited amount of listings to be fetched
     * @param searchCallback listener for requesting results
     * @return a {@link ValdadexSearch} saved in Realm
     */
    public ValdadexSearch fetchActiveListingsForSeller(User user, int limit,final SearchCallback searchCallback){
        SortType sortType = new SortType(SortTypes.ADDED_ON.getType(), false);
        return fetchAllListingsForSeller(user, sortType, limit, searchCallback);
    }

    /**
     * Fetch ended listings for a user
     * @param user the user
     * @param limit limited amount of listings to fetch
     * @param searchCallback listener for receiving results
     * @return a {@link ValdadexSearch} saved in Realm
     */
    public ValdadexSearch fetchEndedListingsForSeller(User user, int limit, final SearchCallback searchCallback) {
        Realm realm = RealmManager.uiRealm();
        realm.beginTransaction();

        // Set up the seller search
        ValdadexSearch search = realm.createObject(ValdadexSearch.class);
        search.applySearchInfo(null, user, null, null, true);
        search.getSearchParams().setStatus(SearchParams.Status.ended);
        SortType sortType = new SortType(SortTypes.ADDED_ON.getType(), false);
        search.setSortOrder(sortType);
        realm.commitTransaction();

        // Ready. Start search
        APIParams params = apiParams(search.asParams());
        // A limit of 0 or below is omitted from the request.
        params.withOpt(limit>0, "limit", limit);
        searchWithParams(params, search, searchCallback);
        return search;
    }

    /**
     * Fetch the active listings of a User with a defined sort order
     * @param user the user to fetch listings for
     * @param sortType the sort type to sort by
     * @param limit the limit of listings to fetch for the user. Use -1 for no limit.
     * @param searchCallback the callback to receive the listings
     */
    private ValdadexSearch fetchAllListingsForSeller(User user, SortType sortType, int limit, final SearchCallback searchCallback) {
        Realm realm = RealmManager.uiRealm();
        realm.beginTransaction();

        // Set up the seller search
        ValdadexSearch search = realm.createObject(ValdadexSearch.class);
        search.applySearchInfo(null, user, null, null, true);
        search.getSearchParams().setStatus(SearchParams.Status.active);
        if (sortType != null) {
            search.setSortOrder(sortType);
        }
        realm.commitTransaction();

        // Ready. Start search
        APIParams params = apiParams(search.asParams());
        // Only a positive limit is sent. A limit of 0 or -1 leaves the page size to the backend.
        params.withOpt(limit > 0, "limit", limit);
        searchWithParams(params, search, searchCallback);
        return search;
    }

    public ValdadexSearch fetchAllListingsForCampaign(Campaign campaign, final SearchCallback callback) {
        Realm realm = RealmManager.uiRealm();
        realm.beginTransaction();

        // Set up the search
        ValdadexSearch search = realm.createObject(ValdadexSearch.class);
        search.applyCampaignSearch(campaign);
        realm.commitTransaction();

        // Ready. Start search
        APIParams params = apiParams(search.asParams());
        searchWithParams(params, search, callback);
        return search;
    }

    /**
     * Search with the provided search params.
     * @param params the search parameters
     * @return a ValdadexSearch resulting from the provided parameters which can be manipulated
     */
    public ValdadexSearch fetchAllListingsForSearchParameters(SearchParams params, final SearchCallback callback) {
        Realm realm = RealmManager.uiRealm();
        realm.beginTransaction();

        // Set up the search
        ValdadexSearch search = realm.createObject(ValdadexSearch.class);
        search.applySearchParams(params);
        realm.commitTransaction();

        // Ready. Start search
        APIParams apiParams = apiParams(search.asParams());
        searchWithParams(apiParams, search, callback);
        return search;
    }

    /**
     * Fetch all listings with provided query etc
     * @param query the query to search for
     * @param scope the product category to search in
     * @param seller the seller to search for
     * @param useSortingPreference TRUE if the user preference should be used
     * @param searchCallback the callback to receive the results
     */
    public ValdadexSearch fetchAllListingsForQuery(String query, ProductCategory scope, User seller, Campaign campaign, boolean useSortingPreference, int limit, final SearchCallback searchCallback) {
        Realm realm = RealmManager.uiRealm();
        realm.beginTransaction();

        ValdadexSearch search = realm.createObject(ValdadexSearch.class);
        search.applySearchInfo(query, seller, scope, campaign, useSortingPreference);
        realm.commitTransaction();

        APIParams params = apiParams(search.asParams());
        // Unlike the seller methods, which require limit > 0, a limit of 0 is sent here. Only -1
        // and below omit it.
        params.withOpt(limit > -1, "limit", limit);
        searchWithParams(params, search, searchCallback);
        return search;
    }

    /**
     * Fetch all listings with provided query etc and existing {@link ValdadexSearch}
     * @param search the existing search to modify
     * @param query the query to search for
     * @param scope the product category to search in
     * @param seller the seller to search for
     * @param useSortingPreference TRUE if the user preference should be used
     * @param limit the amount of listings to fetch per page. If set to -1 then the default amount of values will be fetched
     * @param params the search refinement parameters to support filtering which are applied to the search
     * @param searchCallback the callback to receive the results
     */
    public ValdadexSearch fetchAllListingsForQuery(ValdadexSearch search, String query, ProductCategory scope, User seller, Campaign campaign, boolean useSortingPreference, int limit, SearchParams params, final SearchCallback searchCallback) {
        Realm realm = RealmManager.uiRealm();
        realm.beginTransaction();

        // Set up the seller search
        if (!RealmUtils.isValid(search)) {
            search = realm.createObject(ValdadexSearch.class);
        }
        // Paging restarts from the first page because the query and params are being replaced.
        search.resetNextId();
        search.applySearchInfo(query, seller, scope, campaign, useSortingPreference);
        if (params != null) {
            search.updateSearchParams(params, scope);
        }
        realm.commitTransaction();

        APIParams apiParams = apiParams(search.asParams());
        apiParams.withOpt(limit > -1, "limit", limit);

        searchWithParams(apiParams, search, searchCallback);
        return search;
    }

    /**
     * Run a search from a {@link SavedSearch} with optional limit
     * @param savedSearch the {@link SavedSearch} containing the search parameters
     * @param limit the number of listings to fetch per page. If set to -1 then backend will
     *              determinate how many listings should be fetched.
     * @param searchCallback the callback to handle the result of the search
     * @return a ValdadexSearch created by the SavedSearch
     */
    public ValdadexSearch fetchAllListingsForSavedSearch(SavedSearch savedSearch, int limit, SearchCallback searchCallback) {
        if (savedSearch == null) {
            // A null saved search logs an error, returns null and never invokes the callback.
            RLog.e("Saved search is null!");
            return null;
        }
        ValdadexSearch search = savedSearch.asSearch();
        // If no ValdadexSearch can be built, no request is sent, the callback is not invoked and
        // null is returned.
        if (search != null) {
            APIParams params = apiParams(search.asParams());
            // -1 leaves the page size to the backend, and 0 is sent as a limit.
            if (limit > -1) {
                params.withOpt("limit", limit);
            }
            searchWithParams(params, search, searchCallback);
        }

        return search;
    }

    /**
     * Re-fetch the {@link ItemListing}s of an existing {@link ValdadexSearch}
     * @param search the received {@link ValdadexSearch} to re-fetch listings for
     * @param callback the callback to receive the result
     */
    public void refetchSearch(ValdadexSearch search, SearchCallback callback) {
        if (search == null) {
            return;
        }
        // Paging restarts so that the first page is fetched again. search must be a managed, valid
        // object.
        search.resetNextId();

        APIParams params = apiParams(search.asParams());
        searchWithParams(params, search, callback);
    }

    /**
     * Temporarily remove the chosen {@link SearchRefinement} from the search argument to count the results.
     * @param search a {@link ValdadexSearch} which is previously used to search
     * @param searchRefinement the chosen refinement to be removed
     * @param callback a {@link SearchCallback} callback to return result of the search request
     */
    public void updateSearchRefinements(ValdadexSearch search, SearchRefinement searchRefinement, SearchCallback callback) {
        // Search refinements changed
        search.resetNextId();
        // A limit of 1 is enough because only the total count is wanted. The refinement is removed
        // from these request parameters, and the search argument must not be null.
        APIParams apiParams = apiParams(search.asParams())
                .with("limit", 1);
        if (searchRefinement != null && apiParams.containsKey("refinements")) {
            APIParams refinements = SC.ast(apiParams.get("refinements"), APIParams.class);
            if (refinements != null) {
                RLog.i("Removing", searchRefinement.getAttribute(), "from the search!");
                refinements.remove(searchRefinement.getAttribute());
            }
        }
        RLog.e("update search refinements");
        searchWithParams(apiParams, search, callback);
    }

    /**
     * Fetch new page of search result
     * @param search the current search to use for paging
     * @param callback callback for newly obtained page
     */
    public void getNextPageOfSearch(ValdadexSearch search, SearchCallback callback) {
        // A null search is reported as failure with the search_no_content message and an empty
        // list.
        if (search == null) {
            if (callback != null) {
                callback.onResult(false, 0, CoreManager.getString(R.string.search_no_content), null, new ArrayList<ItemListing>(), 0);
            }
            return;
        }

        // A completed search answers success with an empty list, and no request is made.
        if (search.isComplete()) {
            if (callback != null) {
                callback.onResult(true, 0, CoreManager.getString(R.string.search_paging_done), search, new ArrayList<ItemListing>(), 0);
            }
            return;
        }

        searchWithParams(apiParams(search.asParams()), search, callback);
    }

    /**
     * This returns the shared queue itself, so changes by callers affect later searches.
     */
    public ArrayList<String> getSessionSearchIds() {
        return sessionSearchIds;
    }

    /**
     * Perform the search with the given params, using the campaign search endpoint if the search belongs to a campaign
     * @param params the param to build the search url
     * @param currentSearch the current ongoing ValdadexSearch
     * @param searchCallback the callback to receive the results of the search
     */
    public void searchWithParams(final APIParams params, final ValdadexSearch currentSearch, final SearchCallback searchCallback) {
        // A null params map sends nothing and never invokes the callback.
        if (params == null) {
            return;
        }

        // The campaign endpoint is used only when the search has a non-empty campaign id. For
        // example, id "42" gives "campaigns/42/search".
        String endpoint = "search-v5";

        if (currentSearch != null) {
            if ((currentSearch.getSearchParams() != null) && (currentSearch.getSearchParams().getCampaignId() != 0)) {
                endpoint = "campaigns/" + currentSearch.getSearchParams().getCampaignId() + "/search";
            }
        }

        performBackendCall(endpoint, params, currentSearch, searchCallback);
    }

    public void imageSearch(int itemId, final ValdadexSearch currentSearch, final SearchCallback searchCallback){
        APIParams params = new APIParams();
        params.put("itemId", itemId);
        // Image search always uses this endpoint and sends only itemId. currentSearch must still
        // be valid, or the result is reported as an error.
        String endpoint = "search/image-search";
        performBackendCall(endpoint, params, currentSearch, searchCallback);
    }

    private void performBackendCall(final String endpoint, final APIParams params, final ValdadexSearch currentSearch, final SearchCallback searchCallback){
        ServiceManager.getInstance().POST(endpoint, params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String err, String errMes, final GsonObject res) {
                // The response arrives later, and by then the ValdadexSearch may have been deleted
                // or its Realm closed. reportError receives the invalid search and skips
                // onSearchFailed for it.
                if (!RealmUtils.isValid(currentSearch)) {
                    RLog.star("Realm search is old and no longer valid!");
                    reportError(statusCode, "Realm search is old and no longer valid!", currentSearch, searchCallback);
                    return;
                }

                // Check if there was an error in the call
                if (!success) {
                    reportError(statusCode, errMes, currentSearch, searchCallback);
                    return;
                }

                // Success! Parsing results now
                Realm currentRealm = currentSearch.getRealm();
                // The search id is recorded before parsing, so it is kept even when parsing later
                // reports failure. The queue holds at most 50 ids.
                sessionSearchIds.add(currentSearch.getId());
                // An open transaction on the search's Realm when this callback arrives is thrown
                // as an error instead of being parsed. Every fetch method in this class commits
                // its transaction before starting the request, which keeps this branch unreachable
                // from here.
                if(currentRealm.isInTransaction()){
                    throw new IllegalArgumentException("REALM already in transaction");
                }else{
                    ArrayList<Integer> listingIds = new ArrayList<>();
                    success = RealmExecutor.executeRealmQuery(new ParamSearch(statusCode, errMes, res, listingIds, currentSearch, params));

                    if (searchCallback != null) {
                        // Listings are re-queried by id on the search's own Realm. totalResults is
                        // read after parsing and falls back to 0 if the search became invalid
                        // while parsing.
                        searchCallback.onResult(success, statusCode, errMes, currentSearch, makeLocalCopy(listingIds, currentRealm), RealmUtils.isValid(currentSearch) ? currentSearch.getTotalResults() : 0);
                    }
                }
            }
        });
    }

    /**
     * The endpoint is chosen the same way as in searchWithParams, but parsing is asynchronous.
     */
    public void searchWithParamsImageSearch(final java.util.Map params, final ValdadexSearch currentSearch, final SearchCallback searchCallback) {
        if (params == null){
            return;
        }

        String endpoint = "search-v5";

        if (currentSearch != null) {
            if ((currentSearch.getSearchParams() != null) && (currentSearch.getSearchParams().getCampaignId() != 0)) {
                endpoint = "campaigns/" + currentSearch.getSearchParams().getCampaignId() + "/search";
            }
        }

        performBackendCallImageSearch(endpoint, params, currentSearch, searchCallback);
    }

    private void performBackendCallImageSearch(final String endpoint, final java.util.Map params, final ValdadexSearch currentSearch, final SearchCallback searchCallback) {
        ServiceManager.getInstance().POST(endpoint, params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String err, String errMes, final GsonObject res) {
                if (!RealmUtils.isValid(currentSearch)) {
                    RLog.star("Realm search is old and no longer valid!");
                    reportError(statusCode, "Realm search is old and no longer valid!", currentSearch, searchCallback);
                    return;
                }

                // Check if there was an error in the call
                if (!success) {
                    reportError(statusCode, errMes, currentSearch, searchCallback);
                    return;
                }

                // Success! Parsing results now
                Realm currentRealm = currentSearch.getRealm();
                sessionSearchIds.add(currentSearch.getId());
                if(currentRealm.isInTransaction()){
                    throw new IllegalArgumentException("REALM already in transaction");
                }else{
                    ArrayList<Integer> listingIds = new ArrayList<>();

                    // Parsing runs asynchronously here. listingIds is filled only when this lambda
                    // runs, so the local copy has to be built inside it and not after the call.
                    RealmExecutor.executeRealmQueryAsync(statusCode, errMes, res, listingIds, currentSearch, apiParams(params), querySuccess -> {
                        if (searchCallback != null) {
                            searchCallback.onResult(querySuccess, statusCode, errMes, currentSearch, makeLocalCopy(listingIds, currentRealm), RealmUtils.isValid(currentSearch) ? currentSearch.getTotalResults() : 0);
                        }
                    });
                }
            }
        });
    }

    private void reportError(int statusCode, String errMes, ValdadexSearch currentSearch, SearchCallback searchCallback) {
        // Without a callback the search is not marked as failed either.
        if (searchCallback == null) {
            return;
        }

        int totalResults = 0;
        if (RealmUtils.isValid(currentSearch)) {
            // The search is marked failed before totalResults is read, so the count reflects that
            // state.
            currentSearch.onSearchFailed();
            totalResults = currentSearch.getTotalResults();
        }

        searchCallback.onResult(false, statusCode, errMes, currentSearch, new ArrayList<ItemListing>(), totalResults);
    }

    /**
     * Ids are copied into an Integer array because Realm's in() query takes an array.
     */
    private static List<ItemListing> makeLocalCopy(List<Integer> listingIds, Realm localRealm) {
        int total = listingIds.size();
        Integer[] ids = new Integer[total];
        for (int i = 0; i < total; i++) {
            ids[i] = listingIds.get(i);
        }

        return localRealm.where(ItemListing.class).in("id", ids).findAll();
    }
     /**
     * Fetches search parameters for a given url
     * @param url the full url
     * @param callback the callback to receive result
     */
    public void fetchSearchParamsFromUrl(String url, final SearchParamCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onResult(false, 0, "", null);
            }
            return;
        }

        Uri uri = Uri.parse(url);
        // A URL without query parameters fails with status 0 and an empty message, and no request
        // is made.
        if (uri.getQueryParameterNames().size() < 1) {
            if (callback != null) {
                callback.onResult(false, 0, "", null);
            }
            return;
        }

        // Every "q=&" in the raw query becomes "q=%26". For example, "q=&&cat=1" is sent as
        // "q=%26&cat=1", so a lone "&" value is passed on as text instead of acting as a
        // separator.
        String param = uri.getQuery().replace("q=&","q=%26");

        // This matches "search" anywhere in the URL, including the host or the query string.
        if (url.contains("search")) {
            ValdadexUrl searchUrl = new ValdadexUrl(url);
            String query = searchUrl.getQuery();
            // A query taken from the URL by ValdadexUrl is prepended only when the query string has
            // no "q=" yet. For example, a URL whose ValdadexUrl query is "lamp", with query
            // "cat=1", is sent as "q=lamp&cat=1".
            if (!TextUtils.isEmpty(query) && !param.contains("q=")) {
                param = "q=" + query + "&" + param;
            }
        }

        // Ok, execute call now
        ServiceManager.getInstance().GET("search/parameters?" + param, null, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String err, String errMes, GsonObject res) {
                SearchParams params = null;
                if (success) {
                    GsonObject data = ServiceManager.getData(res);

                    // Parse the parameters
                    Realm realm = RealmManager.uiRealm();
                    realm.beginTransaction();
                    // Parsing runs in a UI Realm transaction. params can still be null when
                    // success is true.
                    params = SearchParams.fromSavedSearchJson(realm, null, data);
                    realm.commitTransaction();
                }

                // Done
                if (callback != null) {
                    callback.onResult(success, statusCode, errMes, params);
                }
            }
        });
    }

    /**
     * Callback to receive the {@link ItemListing}s of a search.
     */
    public interface SearchCallback {
        /**
         * Method to receive the results of the search request.
         *
         * @param success     TRUE if the request was successful
         * @param statusCode  the HTTP status retrieved from the request
         * @param errMes      the error message of the call if the status wasn't 200
         * @param search      the {@link ValdadexSearch} created by constructing the params, if the parameters were valid
         * @param listings    the {@link ItemListing}s returned from the request for the given {@link ValdadexSearch}.
         *                    Can be empty if no content was returned or the call failed (success is then FALSE)
         * @param totalResults the total number of hits for the search (even if all wasn't returned), can be 0
         */
        void onResult(boolean success, int statusCode, String errMes, ValdadexSearch search, List<ItemListing> listings, int totalResults);
    }


    /**
     * Callback to receive the {@link SearchParams} of a search given a URL.
     */
    public interface SearchParamCallback {
        /**
         * Method to receive the results of the request.
         *
         * @param success     TRUE if the request was successful
         * @param statusCode  the HTTP status retrieved from the request
         * @param errMes      the error message of the call if the status wasn't 200
         * @param params      the parameters from the resultant url, if there were any or NULL (can be null even if success is TRUE)
         */
        void onResult(boolean success, int statusCode, String errMes, SearchParams params);
    }

    /**
     * Fetch all the {@link com.valdadex.valdadex.models.search.SavedSearch}s the user has saved.
     * @param callback the callback to receive the saved searches
     */
    public void fetchSavedSearches(final SavedSearch.ListCallback callback) {
        ServiceManager.getInstance().GET("saved-searches-v5", new APIParams(), new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String err, String errMes, final GsonObject res) {
                final List<SavedSearch> savedSearches = new ArrayList<>();
                if (success) {
                    // Parsing runs in an asynchronous transaction. The success callback fires only
                    // after it commits, and the error callback receives whatever was collected
                    // before the failure.
                    RealmManager.uiRealm().executeTransactionAsync(realm -> {
                        GsonArray searches = ServiceManager.getDataArray(res);
                        for (int i = 0; i < searches.size(); i++) {
                            SavedSearch savedSearch = SavedSearch.fromJson(realm, searches.optJSONObject(i), false);
                            if (savedSearch != null) {
                                savedSearches.add(savedSearch);
                            }
                        }
                    }, () -> {
                        if (callback != null) {
                            callback.onResult(true, statusCode, errMes, savedSearches);
                        }
                    }, error -> {
                        if (callback != null) {
                            callback.onResult(false, statusCode, errMes, savedSearches);
                        }
                    });

                } else {
                    if (callback != null) {
                        callback.onResult(false, statusCode, errMes, savedSearches);
                    }
                }
            }
        });
    }

    /**
     * Find and return {@link SavedSearch} with the provided {@link SavedSearch#getSearchId()}.
     * @param searchId the id to find
     * @return the {@link SavedSearch} if found, null otherwise
     */
    public SavedSearch fetchSavedSearch(int searchId) {
        // Returns null when no saved search has this searchId.
        return RealmManager.uiRealm().where(SavedSearch.class).equalTo("searchId", searchId).findFirst();
    }

    /**
     * Save the {@param search} to the user's saved searches.
     * @param search the search to be saved
     * @param callback the callback to receive the result
     */
    public void saveSearch(final ValdadexSearch search, final boolean receivePushNotification, final boolean receiveEmailNotification, final SavedSearch.Callback callback) {
        APIParams notificationParams = new APIParams();
        notificationParams.put("email", receiveEmailNotification);
        notificationParams.put("push", receivePushNotification);

        APIParams params = new APIParams();
        // search must not be null, because its params are read before the request.
        params.put("parameters", search.asParams());
        params.put("notifications", notificationParams);
        ServiceManager.getInstance().POST("saved-searches-v5", params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String err, String errMes, GsonObject res) {
                if (success) {
                    GsonObject searchData = ServiceManager.getData(res);
                    Realm realm = RealmManager.uiRealm();
                    realm.beginTransaction();
                    SavedSearch savedSearch = SavedSearch.fromJson(realm, searchData, false);
                    savedSearch.updateWithSearch(realm, search);
                    savedSearch.updateNotifications(receivePushNotification, receiveEmailNotification);
                    savedSearch.getSearchParams().buildHashCode(false);
                    realm.commitTransaction();

                    // Refresh the saved search list before reporting the result
                    fetchSavedSearches((success1, statusCode1, errMes1, savedSearches) -> {
                        if (callback != null) {
                            callback.onResult(success1, statusCode, errMes1, savedSearch);
                        }
                    });
                } else {
                    callback.onResult(false, statusCode, errMes, null);
                }
            }
        });
    }

    /**
     * Remove the saved search from the user's saved searches.
     * @param savedSearch the {@link SavedSearch} to be removed.
     * @param callback the callback to receive the result
     */
    public void removeSavedSearch(final SavedSearch savedSearch, final SavedSearch.Callback callback) {
       if (savedSearch == null) {
            if (callback != null) {
                callback.onResult(false, 0, CoreManager.getString(R.string.error_generic), null);
            }
           return;
        }

        // Mark as removing before the server has answered
        RealmExtKt.safeExecuteTransaction(realm -> {
            savedSearch.setRemoving(true, false);
            return null;
        });

        // Ok, send to server it
        ServiceManager.getInstance().DELETE("saved-searches-v5/" + savedSearch.getId(), null, new ValdadexCallback() {
            @Override
            public void onResult(final boolean success, int statusCode, String err, String errMes, GsonObject res) {
                // If the object was invalidated meanwhile, it is neither deleted nor reset.
                if (RealmUtils.isValid(savedSearch)) {
                    RealmExtKt.safeExecuteTransaction(realm -> {
                        if (success) {
                            savedSearch.deleteFromRealm();
                        } else {
                            savedSearch.setRemoving(false, false);
                        }
                        return null;
                    });
                }
                if (callback != null) {
                    // On success the object is deleted, so null is passed instead of it.
                    callback.onResult(success, statusCode, errMes, success ? null : savedSearch);
                }
            }
        });
    }

    /**
     * Set the notification status for a specific {@link SavedSearch}
     * @param enabled TRUE if notification should be enabled, FALSE otherwise
     * @param savedSearch the {@link SavedSearch} to has which it's notification enabled changed
     * @param callback the callback to receive the result
     */
    public void setNotificationStatusOfSavedSearch(final boolean enabled, final SavedSearch savedSearch, final SavedSearch.Callback callback) {
        if (savedSearch == null) {
            if (callback != null) {
                callback.onResult(false, 0, CoreManager.getString(R.string.error_generic), null);
            }
            return;
        }

        // Only the email flag is sent, and the push setting is not part of this request.
        ServiceManager.getInstance().PUT("saved-searches-v5/" + savedSearch.getId() + "/notifications", APIParams.make("email", enabled), new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int statusCode, String err, String errMes, GsonObject res) {
                if (success) {
                    // The local flag changes only after the server confirms.
                    savedSearch.setNotificationsEnabled(enabled, true);
                }
                if (callback != null) {
                    callback.onResult(success, statusCode, errMes, savedSearch);
                }
            }
        });
    }
}
