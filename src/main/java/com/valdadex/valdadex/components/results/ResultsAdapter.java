/*
 * Supplies pages to a ViewPager of search results: page 0 is an all-listings ResultsFragment for
 * the whole search, and each later page shows one category. Fragments are built lazily in getItem,
 * cached, and built again when their search is no longer valid. Typed or refined searches take
 * their categories from the search itself; other searches use the list passed in.
 */
package com.valdadex.valdadex.components.results;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.models.search.SearchParams;
import com.valdadex.valdadex.models.search.ValdadexSearch;
import com.valdadex.valdadex.screens.results.ResultsFragment;

import java.util.ArrayList;
import java.util.List;

public class ResultsAdapter extends FragmentStatePagerAdapter {

    /**
     * Category p-1 backs pager position p; the list is fixed once the constructor has run.
     */
    private final List<CategoryDisplay> categories;
    private final ArrayList<ResultsFragment> resultFragments;
    private ResultsFragment allListingsFragment;
    private String adUnitId;
    private SearchParams searchParams;
    private SwipeRefreshLayout.OnRefreshListener pullToRefreshListener;
    private boolean isBottomCategory;
    private final boolean useSavedSortOrder;
    private boolean isCategoryRefined;

    ResultsAdapter(FragmentManager fm, final ValdadexSearch search, List<CategoryDisplay> categories,
                   boolean isRefinedCategory, boolean isBottomCategory,
                   SwipeRefreshLayout.OnRefreshListener onRefreshListener, String adUnitId, boolean useSavedSortOrder) {
        super(fm);

        this.adUnitId = adUnitId;
        this.searchParams = search.getSearchParams();
        this.pullToRefreshListener = onRefreshListener;
        this.isBottomCategory = isBottomCategory;
        this.useSavedSortOrder = useSavedSortOrder;
        this.isCategoryRefined = isRefinedCategory;

        // A typed search is one with a non-empty query; either this or a refined category replaces
        // the given list with categories derived from the search.
        boolean isTypedSearch = searchParams != null && !TextUtils.isEmpty(searchParams.getQuery());
        // We only add the categories under All Listings if we come from search
        if (isTypedSearch || isRefinedCategory) {
           this.categories = CategoryDisplay.getCategoriesFromSearch(search, isBottomCategory);
        } else {
            this.categories = categories;
        }

        int size = this.categories.size();

        // Slots are prefilled only when there are two or more categories. With 0 or 1 the list
        // stays empty, so getCount returns 1 and only the all-listings page appears; with 3
        // categories there are 3 null slots and 4 pages.
        if (size > 1) {
            this.resultFragments = new ArrayList<>(size);

            for (int i = 0; i < size; i++) {
                this.resultFragments.add(null); //prefill
            }

        } else {
            this.resultFragments = new ArrayList<>();
        }
    }

    public CategoryDisplay getCategoryAtPosition(int position) {
        // Position 0 is the all-listings page and has no category.
        if (position == 0) {
            return null;
        }
        return categories.get(position - 1);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            // A missing category id becomes 0, and a campaign id is passed as text only when it is
            // non-zero.
            if (allListingsFragment == null || !allListingsFragment.haveValidSearch()) {
                String searchTerm = searchParams.getQuery();
                int categoryId = searchParams.getProductCategoryId() != null ? searchParams.getProductCategoryId() : 0;
                String sellerAlias = searchParams.getSellerAlias();
                int sellerId = searchParams.getSellerId();


                this.allListingsFragment = ResultsFragment
                        .create(searchTerm,
                                categoryId,
                                sellerAlias,
                                sellerId,
                                false,
                                searchParams,
                                adUnitId,
                                useSavedSortOrder,
                                true,
                                isCategoryRefined,
                                searchParams.getCampaignId() != 0 ? String.valueOf(searchParams.getCampaignId()) : null);

                allListingsFragment.setOnPullToRefreshListener(pullToRefreshListener);
            }
            return allListingsFragment;
        }

        // Shifts past the all-listings page; position 2 uses slot and category 1.
        int index = position - 1;

        if (resultFragments.get(index) == null || !resultFragments.get(index).haveValidSearch()) {

            String searchTerm = searchParams.getQuery();
            int categoryId = categories.get(index).getId();
            String sellerAlias = searchParams.getSellerAlias();
            int sellerId = searchParams.getSellerId();


            ResultsFragment fragment = ResultsFragment
                    .create(
                            searchTerm,
                            categoryId,
                            sellerAlias,
                            sellerId,
                            false,
                            searchParams,
                            adUnitId,
                            useSavedSortOrder,
                            false,
                            isCategoryRefined,
                            null);

            fragment.setOnPullToRefreshListener(pullToRefreshListener);
            resultFragments.set(index, fragment);
        }

        return resultFragments.get(index);
    }

    @Override
    public String getPageTitle(int position) {

        // For size 3, position 0 is titled "All" unless isBottomCategory, and position 2 gets
        // categories[1]. An empty list always gives "All listings", and a single category names
        // every page.
        int size = categories.size();

        if (position == 0 && !isBottomCategory && size > 1) {
            return CoreManager.getString(R.string.misc_all);
        }

        if (size == 0) {
            return CoreManager.getString(R.string.misc_all_listings);
        }

        int index = size > 1 ? (position - 1) : 0;

        // Reached at position 0 with more than one category when isBottomCategory is set; the
        // error is logged and the first category's name is used instead.
        if (index < 0) {

            CategoryDisplay category = categories.get(0);
            IndexOutOfBoundsException exception = new ArrayIndexOutOfBoundsException(CoreManager.formatString(R.string.exception_out_of_bounds,index, categories.size(), "Category name " + category.getName()));
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

        CategoryDisplay category = categories.get(index == -1 ? 0 : index);

        String categoryName = category.getName();

        return categoryName;
    }

    @Override
    public int getCount() {
        // One page per prefilled slot plus the leading all-listings page.
        return resultFragments.size() + 1;
    }
}
