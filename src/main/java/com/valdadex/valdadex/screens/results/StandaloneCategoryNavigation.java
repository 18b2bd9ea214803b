/*
 * Hosts one CategoryNavigation child under a SearchToolbar2 and picks the child's data source from
 * the fragment arguments. Each static factory writes one kind of source into the Bundle. onCreate
 * reads the Bundle back and resolves the source through Realm and SearchManager into fields.
 * onViewCreated builds the child from the first source that is set, in the fixed order closing
 * soon, saved search, category, user, then search params, and also sets the toolbar's hint, query
 * and bookmark state. Confirmed toolbar searches and activity results are forwarded to the first
 * child fragment when it is a CategoryNavigation.
 */
package com.valdadex.valdadex.screens.results;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.autocomplete.AutoCompleteItem;
import com.valdadex.valdadex.components.autocomplete.AutoCompleteList;
import com.valdadex.valdadex.components.results.CategoryNavigation;
import com.valdadex.valdadex.components.toolbar.SearchBarHintHandler;
import com.valdadex.valdadex.components.toolbar.SearchToolbar;
import com.valdadex.valdadex.components.toolbar.SearchToolbar2;
import com.valdadex.valdadex.components.toolbar.SearchToolbarProvider;
import com.valdadex.valdadex.dao.CategoryDao;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.managers.AnalyticsManager;
import com.valdadex.valdadex.managers.searchmanager.SearchManager;
import com.valdadex.valdadex.models.ProductCategory;
import com.valdadex.valdadex.models.search.LocalSearchHistory;
import com.valdadex.valdadex.models.search.SavedSearch;
import com.valdadex.valdadex.models.search.SearchParams;
import com.valdadex.valdadex.models.search.SortType;
import com.valdadex.valdadex.models.search.SortTypes;
import com.valdadex.valdadex.models.search.ValdadexSearch;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.screens.ValdadexFragment;
import com.valdadex.valdadex.util.RealmUtils;

import io.realm.Realm;

import java.util.List;

public class StandaloneCategoryNavigation extends ValdadexFragment implements SearchToolbarProvider {
    /**
     * Bundle keys for the sources; the sort-order flag and the attribute keys are written as
     * string literals instead.
     */
    private static final String CLOSING_SOON = "CLOSING_SOON";
    private static final String SAVED_SEARCH_ID = "SAVED_SEARCH_ID";
    private static final String SEARCH_ORDER = "SEARCH_ORDER";
    private static final String CATEGORY_ID = "CATEGORY_ID";
    private static final String USER_ID = "USER_ID";
    private static final String SEARCH_PARAMS_HASH_CODE = "SEARCH_PARAMS_HASH_CODE";
    private static final String CATEGORY_NAME = "CATEGORY_NAME";

    /**
     * The DAO keeps the Realm returned by uiRealm, and a Realm may only be used on the thread that
     * opened it, so the lookups in onCreate must run on that thread.
     */
    private final CategoryDao categoryDao = new CategoryDao(RealmManager.uiRealm());
    private User user;
    private boolean closingSoon;
    private SortTypes sortOrder;
    private SavedSearch savedSearch;
    private ProductCategory category;
    /**
     * Optional attribute filter passed with the category to CategoryNavigation.create; both values
     * stay null unless the attribute factory set them.
     */
    private String attributeKey = null;
    private String attributeValue = null;
    /**
     * Rebuilt in onCreate from the params hash code; it stays null when no hash code was passed.
     */
    private SearchParams searchParams;
    private SearchToolbar2 searchToolbar;

    /**
     * Every factory writes use_saved_sort_order, and onViewCreated defaults it to true when it is
     * absent. The closing-soon screen always turns it off.
     */
    public static StandaloneCategoryNavigation newClosingSoonInstance() {
        StandaloneCategoryNavigation fragment = new StandaloneCategoryNavigation();
        final Bundle args = new Bundle();
        args.putBoolean(CLOSING_SOON, true);
        args.putBoolean("use_saved_sort_order", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes null for sort order and category name, so the saved search keeps its own sort and
     * category.
     */
    public static StandaloneCategoryNavigation newSavedSearchInstance(int id) {
        return newSavedSearchInstance(id, null, null);
    }

    /**
     * The id must be positive to be looked up in onCreate. A non-null sortOrder is stored by its
     * key and a non-null categoryName is later resolved by name; in onViewCreated both override
     * the copied saved-search params.
     */
    public static StandaloneCategoryNavigation newSavedSearchInstance(int id, @Nullable SortTypes sortOrder, @Nullable String categoryName) {
        StandaloneCategoryNavigation fragment = new StandaloneCategoryNavigation();
        final Bundle args = new Bundle();
        args.putInt(SAVED_SEARCH_ID, id);
        args.putString(SEARCH_ORDER, sortOrder == null ? null : sortOrder.getKey());
        args.putString(CATEGORY_NAME, categoryName);
        args.putBoolean("use_saved_sort_order", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreate treats -1 as absent and looks up only ids above it, so a negative id leaves the
     * category unset while 0 is still looked up.
     */
    public static StandaloneCategoryNavigation newCategoryInstance(int id,
                                                                   boolean useSavedSortOrder) {
        StandaloneCategoryNavigation fragment = new StandaloneCategoryNavigation();
        final Bundle args = new Bundle();
        args.putInt(CATEGORY_ID, id);
        args.putBoolean("use_saved_sort_order", useSavedSortOrder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newCategoryInstance, plus an attribute key and value that CategoryNavigation.create
     * receives with the category.
     */
    public static StandaloneCategoryNavigation newCategoryWithAttributeInstance(int id,
                                                                                boolean useSavedSortOrder,
                                                                                String key,
                                                                                String value) {
        StandaloneCategoryNavigation fragment = new StandaloneCategoryNavigation();
        final Bundle args = new Bundle();
        args.putInt(CATEGORY_ID, id);
        args.putBoolean("use_saved_sort_order", useSavedSortOrder);
        args.putString("search_attribute_key", key);
        args.putString("search_attribute_value", value);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes only a hash code; onCreate uses it to rebuild the SearchParams from Realm, so params
     * with that hash must already be stored there. A code of -1 equals the absent marker and is
     * ignored.
     */
    public static StandaloneCategoryNavigation newSearchParamsInstance(int paramsSourceCode,
                                                                       boolean useSavedSortOrder) {
        StandaloneCategoryNavigation fragment = new StandaloneCategoryNavigation();
        final Bundle arguments = new Bundle();
        arguments.putInt(SEARCH_PARAMS_HASH_CODE, paramsSourceCode);
        arguments.putBoolean("use_saved_sort_order", useSavedSortOrder);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // Several sources can be set at once. All of them are read here, and onViewCreated
            // picks one by priority.
            closingSoon = args.getBoolean(CLOSING_SOON, false);

            // getInt returns 0 for a missing key, so 0 and negative ids both mean no saved search.
            int savedSearchId = args.getInt(SAVED_SEARCH_ID);
            if (savedSearchId > 0) {
                savedSearch = SearchManager.getInstance().fetchSavedSearch(savedSearchId);
            }

            // The sort key is read for every kind of instance. It overrides a saved search's sort
            // and is also passed to deepCopyWithHash when params are rebuilt.
            String searchOrder = args.getString(SEARCH_ORDER);
            if (searchOrder != null) {
                sortOrder = SortTypes.Companion.fromKey(searchOrder);
            }

            int categoryId = args.getInt(CATEGORY_ID, -1);
            if (categoryId > -1) {
                category = categoryDao.findById(categoryId);
            }

            attributeKey = args.getString("search_attribute_key", null);
            attributeValue = args.getString("search_attribute_value", null);

            // The name lookup runs after the id lookup, so it replaces any category found by id.
            String queryCategoryName = args.getString(CATEGORY_NAME, null);
            if (queryCategoryName != null)
                category = categoryDao.findByName(queryCategoryName);

            // A missing USER_ID reads as 0, so only positive ids load a user.
            int userId = args.getInt(USER_ID);
            if (userId > 0)
                user = User.fromId(userId, true, RealmManager.uiRealm());

            // -1 marks a missing hash; any other value, 0 included, rebuilds the params inside a
            // Realm transaction.
            int cachedParamsHashCode = args.getInt(SEARCH_PARAMS_HASH_CODE, -1);
            if (cachedParamsHashCode != -1) {
                String finalSearchOrder = searchOrder;
                // The block has to return a value, so it returns null and hands its result out
                // through the searchParams field.
                RealmExtKt.safeExecuteTransaction(realm -> {
                    searchParams = SearchParams.deepCopyWithHash(realm, cachedParamsHashCode, finalSearchOrder);
                    return null;
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.screen_standalone_results, container, false);
        // Kept for later callbacks and for getSearchToolbar; it is null until the view exists.
        searchToolbar = v.findViewById(R.id.search_toolbar);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the removal in onDestroyView, so the listener lives only as long as this
        // view.
        searchToolbar.addSearchTermListener(this);

        CategoryNavigation categoryNavigation = null;
        Realm realm = RealmManager.uiRealm();
        // Stays true when there are no arguments or the flag is missing.
        boolean useSavedSortOrder = true;
        if (getArguments() != null) {
            useSavedSortOrder = getArguments().getBoolean("use_saved_sort_order", true);
        }

        // Only the first matching source builds a child. For example, a saved-search instance
        // given a category name takes the saved-search branch, which applies the category to that
        // search, and never reaches the category branch.
        if (closingSoon) {
            ValdadexSearch valdadexSearch = ValdadexSearch.buildClosingSoonSearch(realm);
            categoryNavigation = CategoryNavigation.createWithValdadexSearch(
                    valdadexSearch,
                    useSavedSortOrder);
            // Closing-soon results cannot be bookmarked, and the hint comes only from the built
            // search.
            searchToolbar.setBookmarkVisible(false);
            searchToolbar.setSearchHint(SearchBarHintHandler.getHint(null, null,
                    null, valdadexSearch, false,
                    getResources()).toString());
            searchToolbar.setToolbarActionListener(categoryNavigation);
        } else if (savedSearch != null) {
            // Works on an unmanaged copy, so the sort and category changes below are not written
            // back to the stored saved search.
            savedSearch = realm.copyFromRealm(savedSearch);

            if (sortOrder != null) {
                // A sort order given by key replaces both the direction and the sort type of the
                // copied params.
                savedSearch.getSearchParams().setAscending(sortOrder.isAscending());
                savedSearch.getSearchParams().setSortOrder(sortOrder.getType());
            }

            if (category != null) {
                savedSearch.getSearchParams().setProductCategory(category, false);
                // The hash is rebuilt after the category change so that it matches the updated
                // params.
                savedSearch.getSearchParams().buildHashCode(false);
            }

            // A null or empty query shows a hint based on the params' selected category; otherwise
            // the query itself fills the toolbar.
            String query = savedSearch.getSearchParams().getQuery();
            if (query == null || query.isEmpty()) {
                searchToolbar
                        .setSearchHint(SearchBarHintHandler.getHint(savedSearch.getSearchParams().getSelectedProductCategory(), null, null, null, false, getResources()).toString());
            } else {
                searchToolbar.setSearchQuery(query);
            }

            categoryNavigation = CategoryNavigation.createWithSavedSearch(savedSearch);
            // Saved searches always open already marked as bookmarked.
            searchToolbar.setBookmarkVisible(true);
            searchToolbar.setBookmarked(true);
            searchToolbar.setToolbarActionListener(categoryNavigation);
        } else if (category != null) {
            categoryNavigation = CategoryNavigation.create(
                    category,
                    attributeKey,
                    attributeValue);
            // Only the category branch sets an analytics screen tag on the child.
            categoryNavigation.setScreenTag(AnalyticsManager.SCREEN.CATEGORY);

            searchToolbar.setToolbarActionListener(categoryNavigation);
            searchToolbar
                    .setSearchHint(getString(R.string.toolbar_search_category, category.getName()));
        } else if (user != null) {
            categoryNavigation = CategoryNavigation.create(user);
            searchToolbar.setToolbarActionListener(categoryNavigation);
        } else if (searchParams != null) {

            // createObject needs an open write transaction, so the ValdadexSearch is stored in the
            // realm before it reaches the child.
            realm.beginTransaction();
            ValdadexSearch valdadexSearch = realm.createObject(ValdadexSearch.class)
                    .applySearchParams(searchParams);

            realm.commitTransaction();

            // The child receives the managed object that was just committed, not the rebuilt
            // params.
            categoryNavigation = CategoryNavigation.createWithValdadexSearch(valdadexSearch,
                    useSavedSortOrder);
            searchToolbar.setToolbarActionListener(categoryNavigation);

            // Falls back to the campaign hint when the params have no selected category.
            String categoryHint = searchParams.getSelectedProductCategory() != null
                    ? getString(R.string.toolbar_search_category, searchParams.getSelectedProductCategory().getName())
                    : getString(R.string.toolbar_search_campaign);

            searchToolbar
                    .setSearchHint(categoryHint);
            searchToolbar.setSearchQuery(searchParams.getQuery());
        }

        // Stays null when no source matched, which leaves the screen with only its toolbar.
        if (categoryNavigation != null) {
            presentChildFragment(categoryNavigation, true, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the first child and only when it is a CategoryNavigation; with no
        // children the method stops here.
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children.isEmpty()) {
            return;
        }

        Fragment child = children.get(0);
        if (child instanceof CategoryNavigation) {
            child.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The toolbar belongs to the view being destroyed while the fragment can outlive it, so
        // the listener is dropped here.
        searchToolbar.removeSearchTermListener(this);
    }

    @Override
    protected void onSearchConfirmed(String searchTerm) {
        // The term is recorded in local search history as a listing term even when no child can
        // run it.
        LocalSearchHistory.getOrCreateSearchForTerm(searchTerm,
                AutoCompleteItem.Type.LISTING);
        List<Fragment> children = getChildFragmentManager().getFragments();
        // No child navigation is shown when none of the arguments matched
        if (children.isEmpty()) {
            return;
        }
        Fragment visibleChildFragment = children.get(0);
        if (visibleChildFragment instanceof CategoryNavigation) {
            CategoryNavigation categoryNavigation = (CategoryNavigation) visibleChildFragment;
            ValdadexSearch valdadexSearch = categoryNavigation.getValdadexSearch();
            // The new term is applied and the search restarted only while the ValdadexSearch is
            // still valid. Otherwise the term is dropped.
            if (RealmUtils.isValid(valdadexSearch)) {
                valdadexSearch.updateSearchQuery(searchTerm);
                categoryNavigation.initSearch(valdadexSearch);
            }
        }
    }

    @Override
    public SearchToolbar2 getSearchToolbar() {
        return searchToolbar;
    }

    @Override
    public AutoCompleteList getAutoComplete() {
        return null;
    }

    @Override
    public SearchToolbar getToolbar() {
        return null;
    }
}
