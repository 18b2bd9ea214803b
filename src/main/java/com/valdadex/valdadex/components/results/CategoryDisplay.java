/*
 * Turns a search's category suggestions into simple id and name pairs, which the results screen
 * uses as its tabs.
 */
package com.valdadex.valdadex.components.results;

import com.valdadex.valdadex.models.search.SearchCategorySuggestion;
import com.valdadex.valdadex.models.search.ValdadexSearch;

import java.util.ArrayList;
import java.util.List;

public class CategoryDisplay {

    private int id;
    private String name;

    private CategoryDisplay(SearchCategorySuggestion category) {
        this.id = category.getProductCategory().getId();
        this.name = category.getProductCategory().getName();
    }

    public static List<CategoryDisplay> getCategoriesFromSearch(ValdadexSearch search) {
        return getCategoriesFromSearch(search, false);
    }

    public static List<CategoryDisplay> getCategoriesFromSearch(ValdadexSearch search, boolean isBottomCategory) {
        List<CategoryDisplay> categories = new ArrayList<>();

        // Stays 0 when the search has no selected category.
        int currentCategoryId = 0;
        if (search.getSearchParams() != null &&  search.getSearchParams().getSelectedProductCategory() != null) {
            currentCategoryId = search.getSearchParams().getSelectedProductCategory().getId();
        }

        if (search.getCategorySuggestions() != null) {
            for (SearchCategorySuggestion categorySuggestion : search.getCategorySuggestions()) {
                // In leaf mode, when the selected category appears among the suggestions,
                // everything collected so far is dropped and only that one is kept. For example,
                // suggestions 5, 7 and 9 with 7 selected give just 7, while the non-leaf mode
                // keeps all three.
                if (isBottomCategory && categorySuggestion.getProductCategory().getId() == currentCategoryId) {
                    categories.clear();
                    categories.add(new CategoryDisplay(categorySuggestion));
                    break;
                } else {
                    categories.add(new CategoryDisplay(categorySuggestion));
                }
            }
        }

        // Empty when the search has no suggestions.
        return categories;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CategoryDisplay{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

}
