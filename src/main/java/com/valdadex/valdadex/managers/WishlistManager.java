/*
 * Manages the user's wishlist: it fetches it page by page, adds and removes items through
 * ServiceManager, and mirrors each result into Realm. getWishlistedItems rewrites the local
 * wishlist flags inside an async transaction and returns detached copies. The add and remove calls
 * update counters and favourite state locally, then notify the single wishlistChangedListener and
 * analytics. buildWishlistQuery and getSortedWishList split the stored items by the server-synced
 * date and order them for display.
 */
package com.valdadex.valdadex.managers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.object.WR;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.models.ItemListingSource;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;
import com.valdadex.valdadex.util.FacebookEventUtil;
import com.valdadex.valdadex.util.RealmUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class WishlistManager {

    private static final WishlistManager instance = new WishlistManager();

    public static synchronized WishlistManager getInstance() {
        return instance;
    }

    private WishlistManager() {
        // Singleton constructor
    }

    public interface WishlistChangedListener {
        void userChangedWishlistState(ItemListing itemListing, boolean inWishlist);
    }

    /**
     * Holds at most one listener, which is told of successful adds and removals only; failed
     * requests do not notify it.
     */
    public final WR<WishlistChangedListener> wishlistChangedListener = new WR<>();

    /**
     * dashboard sends no filter to the server but is filtered locally like active.
     */
    public enum WishlistFilter {
        all,
        active,
        ended,
        dashboard
    }

    /**
     * Get the current state of the wishlist.
     */
    public Call getWishlistedItems(final WishlistFilter filter, final int page, final ItemListing.ListCallback callback) {

        // Pages hold 50 items: page 2 sends skip 100, take 50.
        APIParams params = new APIParams()
                .with("skip", page * 50)
                .with("take", 50)
                .withOpt(filter != WishlistFilter.dashboard, "filter", filter.toString());

        return ServiceManager.getInstance().GET("wishlist", params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, final int code, final String error, final String errorMessage, final GsonObject json) {

                // Filled inside the background transaction with copyFromRealm copies, so the items
                // can be used after that Realm instance is gone.
                final List<ItemListing> itemListings = new ArrayList<ItemListing>();

                if (success) {
                    RealmManager.uiRealm().executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            // On the first page of a filtered fetch, every local item matching the
                            // filter is taken off the wishlist before the server's items are
                            // re-marked, so items removed elsewhere disappear. Later pages only
                            // add, and dashboard fetches never clear.
                            if ((filter != WishlistFilter.dashboard) && (page == 0)) {
                                for (ItemListing itemListing : buildWishlistQuery(filter, realm).findAll()) {
                                    itemListing.removeFromWishlist();
                                }
                            }

                            GsonArray itemsJson = ServiceManager.getDataArray(json);
                            for (int i = 0; i < itemsJson.size(); i++) {
                                ItemListing itemListing = ItemListing.fromJson(realm, itemsJson.optJSONObject(i), false, "");
                                if (itemListing != null) {
                                    itemListing.setFavourite(true, false);

                                    itemListings.add(realm.copyFromRealm(itemListing));
                                }
                            }
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            if (callback != null) {
                                // Reports success with the items from this page and the more-pages
                                // flag from ServiceManager.hasMoreCheck.
                                callback.onResult(true, code, errorMessage, ServiceManager.hasMoreCheck(page, true, json), itemListings);
                            }
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            RLog.star("Realm error!");
                            error.printStackTrace();
                            if (callback != null) {
                                // A Realm failure still reports failure with whatever items were
                                // collected before the error.
                                callback.onResult(false, code, errorMessage, ServiceManager.hasMoreCheck(page, false, json), itemListings);
                            }
                        }
                    });

                } else {
                    if (callback != null) {
                        // A network failure returns the empty list, and no Realm work is done.
                        callback.onResult(false, code, errorMessage, ServiceManager.hasMoreCheck(page, false, json), itemListings);
                    }
                }
            }
        });
    }


    /**
     * A null item fails at once with code 0 and the missing-item message, and no request is sent.
     */
    public void saveItemToWishlist(final ItemListing itemListing, final ItemListing.Callback callback, final ItemListingSource viewSource) {
        if (itemListing == null) {
            if (callback != null) {
                callback.onResult(false, 0, CoreManager.getString(R.string.error_missing_item), null);
            }
            return;
        }
        ServiceManager.getInstance().POST("wishlist", APIParams.make("item", itemListing.getId()), new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int code, String error, String errorMessage, GsonObject json) {
                if (success) {
                    // Update Realm
                    RealmExtKt.safeExecuteTransaction(realm -> {
                        itemListing.incrementWishListCounter();
                        itemListing.setFavourite(true, false);
                        return null;
                    });
                    
                    WishlistChangedListener listener = wishlistChangedListener.get();
                    if (listener != null) {
                        listener.userChangedWishlistState(itemListing, true);
                    }
                    AnalyticsManager.INSTANCE.tagItemSavedToWishlist(itemListing, viewSource);
                    FacebookEventUtil.INSTANCE.logAddToWishlist(itemListing.getId());
                }

                // The callback runs on success and on failure, after the listener and analytics
                // calls.
                if (callback != null) {
                    callback.onResult(success, code, errorMessage, itemListing);
                }
            }
        });
    }


    public void removeItemFromWishlist(final ItemListing itemListing, final ItemListing.Callback callback, final ItemListingSource viewSource) {
        if (itemListing == null) {
            if (callback != null) {
                callback.onResult(false, 0, CoreManager.getString(R.string.error_missing_item), null);
            }
            return;
        }

        // The item id goes in the path; no parameters are sent.
        ServiceManager.getInstance().DELETE("wishlist/" + itemListing.getId(), null, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int code, String error, String errorMessage, GsonObject json) {
                if (success) {
                    
                    // Update Realm
                    if (RealmUtils.isValid(itemListing)) {
                        RealmExtKt.safeExecuteTransaction(realm -> {
                            itemListing.decrementWishListCounter();
                            itemListing.setFavourite(false, false);
                            return null;
                        });
                    }
                    
                    WishlistChangedListener listener = wishlistChangedListener.get();
                    if (listener != null) {
                        listener.userChangedWishlistState(itemListing, false);
                    }
                    AnalyticsManager.INSTANCE.tagItemRemovedFromWishlist(itemListing, viewSource);
                }

                if (callback != null) {
                    callback.onResult(success, code, errorMessage, itemListing);
                }
            }
        });
    }

    /**
     * Every filter starts from items flagged displayInWishList. active and dashboard keep items
     * ending after the synced date whose state is not ended. ended keeps items ending before it,
     * and all adds no condition. An item ending exactly at the synced date matches neither active
     * nor ended.
     */
    public RealmQuery<ItemListing> buildWishlistQuery(WishlistFilter filter, Realm realm) {

        final Date sortDate = ServiceManager.getInstance().getSyncedDate();

        RealmQuery<ItemListing> wishlistQuery = realm.where(ItemListing.class)
                .equalTo("displayInWishList", true);

        switch (filter) {
            case active:
            case dashboard:
                wishlistQuery
                        .greaterThan("endDate", sortDate)
                        .notEqualTo("stateString", ItemListing.ApiState.ended.name());
                break;
            case ended:
                wishlistQuery.lessThan("endDate", sortDate);
                break;
        }

        return wishlistQuery;
    }

    /*
    Copies results into recycledList and sorts it: items with an end date first, items still running before ended ones,
    running items by end date ascending, ended items by end date descending, and shop items or items without
    an end date by added to wishlist date descending.
     */
    public void getSortedWishList(List<ItemListing> recycledList, List<ItemListing> results) {

        // With either list null, recycledList is left untouched.
        if (results == null || recycledList == null) {
            return;
        }

        // recycledList is refilled even when results is empty, so an empty result clears it.
        recycledList.clear();
        recycledList.addAll(results);

        if (results.size() == 0) {
            return;
        }

        // Sort the list
        try {
            Collections.sort(recycledList, new Comparator<ItemListing>() {
                // Read once per sort so every comparison uses the same moment.
                final Date sortDate = ServiceManager.getInstance().getSyncedDate();
                @Override
                public int compare(ItemListing lhs, ItemListing rhs) {

                    // If one item has an end date and the other does not, the one with an end date comes first
                    if (lhs.getEndDate() == null ^ rhs.getEndDate() == null) {
                        return lhs.getEndDate() != null ? -1 : 1;
                    }

                    // Order shop items and items with no end date by added to wishlist date
                    if ((lhs.getType() == 3 && rhs.getType() == 3)
                            || (lhs.getEndDate() == null && rhs.getEndDate() == null)) {

                        // An item with a wishlist date sorts before one without it; among dated
                        // items the newer date comes first.
                        if (lhs.getAddedToFavourites() == null ^ rhs.getAddedToFavourites() == null) {
                            return lhs.getAddedToFavourites() != null ? -1 : 1;
                        }

                        if (lhs.getAddedToFavourites() == null && rhs.getAddedToFavourites() == null) {
                            return 0;
                        }

                        return rhs.getAddedToFavourites().compareTo(lhs.getAddedToFavourites());
                    }

                    // Order items that have not yet ended at the top
                    if (lhs.getEndDate().after(sortDate) && rhs.getEndDate().before(sortDate)) {
                        return -1;
                    } else if (lhs.getEndDate().before(sortDate) && rhs.getEndDate().after(sortDate)) {
                        return 1;
                    }

                    // Order shop items after other items
                    if (lhs.getType() == 3 ^ rhs.getType() == 3) {
                        return lhs.getType() == 3 ? 1 : -1;
                    }
                    // Order items normally if they have not yet ended
                    if (lhs.getEndDate().after(sortDate)) {
                        // Both items are still running, so the one ending soonest comes first.
                        return lhs.getEndDate().compareTo(rhs.getEndDate());
                    }
                    // Order items in reverse if they have ended
                    return rhs.getEndDate().compareTo(lhs.getEndDate());
                }
            });
        } catch (IllegalArgumentException e) {
            // Catches TimSort "Comparison method violates its general contract!" and reports it
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
