/*
 * Base screen for choosing values of one search refinement. show() packs the search, the
 * refinement's attribute name and an optional category id into a bundle, then opens
 * RefineValueActivity. onCreate rebuilds the search from that bundle, looks up the refinement,
 * keeps a sorted copy of its values and makes a working copy. onResume asks SearchManager to
 * refresh refinements on that copy, then passes the result to subclasses through
 * setWorkingRefinement and onDataUpdated. Each selection is written to the original search's
 * transient params inside a Realm transaction.
 */
package com.valdadex.valdadex.screens.results.refine;

import android.os.Bundle;

import com.evdelix.toolkit.activity.RoamActivity;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.tasks.TaskManager;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.managers.searchmanager.SearchManager;
import com.valdadex.valdadex.models.ProductCategory;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.models.search.RefinementValue;
import com.valdadex.valdadex.models.search.SearchRefinement;
import com.valdadex.valdadex.models.search.ValdadexSearch;
import com.valdadex.valdadex.screens.ValdadexActivity;
import com.valdadex.valdadex.util.RealmUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseRefineValueActivity extends ValdadexActivity {

    public static final String KEY_ATTRIBUTE = "ATTRIBUTE";
    private static final String KEY_CATEGORY = "CATEGORY";

    /**
     * If either the search or the refinement fails RealmUtils.isValid, nothing is opened and the
     * caller gets no signal.
     */
    public static void show(ValdadexSearch search, SearchRefinement searchRefinement, RoamActivity callingActivity, ProductCategory productCategory) {
        if (!RealmUtils.isValid(search)) return;

        if (!RealmUtils.isValid(searchRefinement)) return;

        Bundle arguments = search.asBundle();

        arguments.putString(KEY_ATTRIBUTE, searchRefinement.getAttribute());
        // The category key is written only when a category is given. onCreate tests it with
        // containsKey, so no placeholder id is needed.
        if (productCategory != null) {
            arguments.putInt(KEY_CATEGORY, productCategory.getId());
        }
        RLog.star(searchRefinement.getAttribute());
        callingActivity.presentActivity(RefineValueActivity.class, arguments, R.anim.activity_left);
    }

    protected ValdadexSearch valdadexSearch;
    protected ValdadexSearch workingCopy;
    protected SearchRefinement searchRefinement, workingRefinement;
    /**
     * Cache for refinementHasValue. onRefinementValueSelected clears it so the next check reads
     * the updated transient params.
     */
    private SearchRefinement transientRefinement;
    protected List<RefinementValue> sortedValues = new ArrayList<>();
    private ProductCategory specificCategory;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDismissAnimation(R.anim.activity_right);
        valdadexSearch = ValdadexSearch.fromBundle(getIntentExtras());
        // Both checks finish the activity and return early, so the rest of onCreate never runs on
        // an invalid search or refinement.
        if (!RealmUtils.isValid(valdadexSearch)) {
            RLog.e("Valdadex search is null!");
            finish();
            return;
        }

        searchRefinement = valdadexSearch.getAvailableRefinement(getIntentExtras().getString(KEY_ATTRIBUTE));
        if (getIntentExtras().containsKey(KEY_CATEGORY)) {
            specificCategory = ProductCategory.fromId(RealmManager.uiRealm(), getIntentExtras().getInt(KEY_CATEGORY), false);
        }
        if (!RealmUtils.isValid(searchRefinement)) {
            RLog.e("searchRefinement is null!");
            finish();
            return;
        }
        // Sorting a fresh list with RefinementValue.COMPARATOR leaves the refinement's own value
        // list in its original order.
        sortedValues = new ArrayList<>();
        sortedValues.addAll(searchRefinement.getRefinementValues());
        Collections.sort(sortedValues, RefinementValue.COMPARATOR);

        // Refinement refreshes in onResume act on this copy, while user selections go to
        // valdadexSearch's transient params.
        workingCopy = valdadexSearch.workingCopy();
    }

    protected void onResume() {
        super.onResume();
        // On every resume, a passed category is applied to the working copy inside a transaction
        // before refinements are requested.
        if (specificCategory != null) {
            RealmExtKt.safeExecuteTransaction(realm -> {
                workingCopy.getSearchParams().setProductCategory(specificCategory, false);
                return null;
            });
        }
        SearchManager.getInstance().updateSearchRefinements(workingCopy, searchRefinement, new SearchManager.SearchCallback() {
            @Override
            public void onResult(boolean success, int errorCode, String errorDescription, ValdadexSearch searchDiff, List<ItemListing> itemListings, int prevResultCount) {
                // If any of the three objects is invalid, the screen closes. Otherwise the
                // refinement is looked up again by attribute on the refreshed working copy.
                if (RealmUtils.isValid(searchDiff) && RealmUtils.isValid(workingCopy) && RealmUtils.isValid(searchRefinement)) {
                    setWorkingRefinement(workingCopy.getAvailableRefinement(getIntentString(KEY_ATTRIBUTE)));
                } else {
                    finish();
                }
            }
        });
    }

    protected final void setWorkingRefinement(final SearchRefinement workingRefinement) {
        this.workingRefinement = workingRefinement;
        onDataUpdated();
    }

    /**
     * Hook for subclasses to redraw. It runs after the working refinement is set and after each
     * multi-select toggle.
     */
    protected void onDataUpdated() {

    }

    public boolean refinementHasValue(RefinementValue value) {
        // Looks up the matching transient refinement on first use. The method returns false when
        // there are no transient params or no match.
        if (!RealmUtils.isValid(transientRefinement) && valdadexSearch.getTransientSearchParams() != null) {
            transientRefinement = valdadexSearch.getTransientSearchParams().getRefinement(searchRefinement);
        }
        return transientRefinement != null && transientRefinement.hasValue(value);
    }

    public final void onRefinementValueSelected(final RefinementValue value) {
        // A null value clears the attribute. A multi-select refinement toggles the value, and a
        // single-select one replaces whatever was chosen. Nothing is written if the transient
        // params are missing.
        transientRefinement = null;
        RealmExtKt.safeExecuteTransaction(realm -> {
            if (valdadexSearch.getTransientSearchParams() == null) return null;
            if (value == null) {
                if (valdadexSearch.getTransientSearchParams().getRefinementValues(searchRefinement) != null) {
                    valdadexSearch.getTransientSearchParams().clearAttribute(searchRefinement);
                }
            } else if (searchRefinement.allowsMultiple()) {
                valdadexSearch.getTransientSearchParams().addOrRemoveRefinement(searchRefinement, value);
            } else {
                valdadexSearch.getTransientSearchParams().clearAttribute(searchRefinement);
                valdadexSearch.getTransientSearchParams().addRefinement(searchRefinement, value);
            }
            return null;
        });

        // A single-select screen closes after a 200L delay once a value is picked. A multi-select
        // screen stays open and refreshes through onDataUpdated.
        if (!searchRefinement.allowsMultiple()) {
            TaskManager.postDelayed(200L, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        } else {
            onDataUpdated();
        }
    }
}
