/*
 * Shows paged, tabbed search results under a collapsing toolbar and routes the toolbar's search,
 * save, back and refresh events to the search held in initialValdadexSearch. onCreateView inflates
 * the layout, ties the toolbar to its app bar and hands the spinner, pager and tabs to the base
 * class. A confirmed term is written into the search params inside a Realm transaction, and then
 * the search is rerun. Saving a search needs a login: a logged-out user gets a login dialog with
 * action 3, which completeLoginAction later turns back into a save. The save sheet answers under
 * "saved_search_request_key", which refreshes the toolbar's saved-search state.
 */
package com.valdadex.valdadex.components.results;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.components.ValdadexSearchBar;
import com.valdadex.valdadex.components.ValdadexSearchBar.ValdadexSearchTermListener;
import com.valdadex.valdadex.components.toolbar.BasicCollapsingToolbar;
import com.valdadex.valdadex.components.toolbar.ValdadexTabLayout;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.models.ProductCategory;
import com.valdadex.valdadex.models.search.SavedSearch;
import com.valdadex.valdadex.models.search.SearchParams;
import com.valdadex.valdadex.models.search.ValdadexSearch;
import com.valdadex.valdadex.screens.login.LoginDialogActivity;
import com.valdadex.valdadex.screens.results.components.SavedSearchActionSheet;
import com.valdadex.valdadex.util.RealmUtils;

/**
 * Result fragment with a collapsing toolbar and tabbed pages, usable for any paged tab results.
 */
public class BaseCollapsingTabbedResultsFragment extends BaseTabbedResultsFragment implements
        ValdadexSearchTermListener,
        BasicCollapsingToolbar.EventListener,
        SwipeRefreshLayout.OnRefreshListener,
        FragmentResultListener {

    /**
     * Set in onCreateView and given to the toolbar so it can drive the collapsing app bar.
     */
    protected AppBarLayout appBar;
    /**
     * These view fields are null until onCreateView has run.
     */
    public BasicCollapsingToolbar toolbar;
    public ViewPager viewPager;
    public ValdadexTabLayout tabs;


    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        // Base setup runs first, and view lookups only happen after setContentView has inflated
        // the layout.
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.screen_nearby_listings);

        this.appBar = (AppBarLayout) findViewById(R.id.nearby_listings_app_bar);
        this.toolbar = (BasicCollapsingToolbar) findViewById(R.id.nearby_listings_toolbar);
        // Toolbar callbacks such as back, save and search land on this fragment.
        toolbar.setEventListener(this);
        toolbar.setAppBarLayout(appBar);

        // Setup pull to refresh
        pullToRefreshListener = this;

        // Tint the loading spinner with the dark progress bar color
        ProgressBar loadingSpinner = (ProgressBar) findViewById(R.id.loading_spinner);
        loadingSpinner.getIndeterminateDrawable().setTint(
                ResourcesCompat.getColor(getResources(), R.color.progressBarDark, requireContext().getTheme()));

        this.viewPager = (ViewPager) findViewById(R.id.nearby_listings_viewpager);
        this.tabs = (ValdadexTabLayout) findViewById(R.id.nearby_listings_tabs);

        // The first argument is null, and the spinner, pager and tabs found above go to the base
        // class.
        setViews(null, loadingSpinner, viewPager, tabs);
    }


    @Override
    public void onCategoryTabSelected(CategoryDisplay categoryDisplay) {
        // A null display skips the category change but still refreshes the toolbar state below.
        if (categoryDisplay != null) {
            ProductCategory category = ProductCategory.fromId(RealmManager.uiRealm(), categoryDisplay.getId(), true);
            SearchParams params = initialValdadexSearch.getSearchParams();
            if (params != null) {
                params.setProductCategory(category, true);
            }
        }
        // Runs in every case so the toolbar matches the search after a tab switch.
        toolbar.setSavedSearchState(initialValdadexSearch);
    }

    @Override
    public void onBackPressed() {
        // Without an attached activity there is nothing to navigate back with.
        if (getRoamActivity() == null) return;
        getRoamActivity().onBackPressed();
    }

    @Override
    public void onSaveSearch(final ValdadexSearch search) {
        if (getRoamActivity() == null) return;

        // Looks up the stored saved search for this search, and it may be null; that null check is
        // passed to the login dialog.
        SavedSearch savedSearch = SavedSearch.fromSearch(RealmManager.uiRealm(), search);

        if (!AccountManager.getInstance().isLoggedIn()) {
            // Login action 3: save search
            LoginDialogActivity.show(3, 0, "", (savedSearch == null), getHomeActivity());
            return;
        }
        // Registered before the sheet opens so its result reaches onFragmentResult. Being tied to
        // the view lifecycle, it goes away with the view.
        getParentFragmentManager().setFragmentResultListener(
                "saved_search_request_key",
                this.getViewLifecycleOwner(),
                this);
        SavedSearchActionSheet.showSheet(getParentFragmentManager(), search, savedSearch);

    }

    @Override
    public void completeLoginAction(int action, int id, String slug, boolean donated) {
        // Only action 3, save search, is resumed, and it uses the toolbar's current search rather
        // than the one from before login.
        if (action == 3) {
            onSaveSearch(toolbar.getSearch());
        }
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // The base class handles the result first, and only the saved-search key triggers a
        // toolbar refresh here.
        super.onFragmentResult(requestKey, result);
        if (requestKey.equals("saved_search_request_key")) {
            toolbar.setSavedSearchState(initialValdadexSearch);

        }
    }

    @Override
    public void onSearchConfirmed(final String searchTerm) {
        onSearchTermConfirmed(searchTerm);
    }

    // The toolbar reports a submitted term as changed, and typing as submitted.
    @Override
    public void onSearchTermChanged(final String searchTerm) {
        onSearchTermConfirmed(searchTerm);
    }

    @Override
    public void onSearchSubmitted(final String searchTerm) {
        // onSearchChanged is empty in this class, so this has no effect unless a subclass
        // overrides it.
        onSearchChanged(searchTerm);
    }

    @Override
    public void onSearchFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onShareClicked() {
    }

    public void onSearchTermConfirmed(final String searchTerm) {
        // If RealmUtils.isValid rejects the search, neither the query nor the results change.
        if (!RealmUtils.isValid(initialValdadexSearch)) return;
        // The lambda returns null because the transaction produces no value.
        RealmExtKt.safeExecuteTransaction(realm -> {
            SearchParams params = initialValdadexSearch.getSearchParams();
            if (params != null) {
                params.setQuery(searchTerm);
            }
            return null;
        });
        // Reruns after the query is stored, so confirming "lamp" sets params.query to "lamp" and
        // then reloads the results with it.
        initSearch(initialValdadexSearch);
    }

    @Override
    public void onRefresh() {
        // On pull to refresh, put the current query back into the toolbar search bar
        if (initialValdadexSearch != null && initialValdadexSearch.getSearchParams() != null) {
            if (initialValdadexSearch.getSearchParams().getQuery() != null) {
                toolbar.setSearchTerm(initialValdadexSearch.getSearchParams().getQuery());
            }
        }
    }

    public void showSearchBar(Boolean show) {
        toolbar.showSearchBar(show);
    }

    public void showSaveSearchButton(Boolean show) {
        toolbar.showSaveSearchButton(show);
    }

    /**
     * Does nothing here, and subclasses may override it; the same holds for onSearchChanged and
     * onSearchCleared below.
     */
    public void onResetSearch() {

    }

    @Override
    public void onSearchChanged(final String searchTerm) {

    }

    @Override
    public void onSearchCleared() {

    }

}
