/*
 * Singleton wrapping item-related REST calls made through the shared service manager, usually
 * writing results into Realm before handing them to callers. Single-item fetches and closing-soon
 * searches parse JSON into Realm listings inside a transaction, then pass the listing or detached
 * copies to the callback; similar-item lookups collect parsed listings into a list. The
 * closing-soon feed keeps a paging cursor and a more-available flag on the instance, so successive
 * calls continue one page sequence until a reset call clears both. Hide and unhide flag the
 * listing as in progress before the request and settle the flags when the server answers, while
 * view-count and question posts relay the outcome.
 */
package com.valdadex.valdadex.managers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.logging.RLog;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressWarnings("unused")
public class ItemListingManager {

    private static final ItemListingManager instance = new ItemListingManager();

    public interface QuestionSentCallback {
        void onResult(boolean success, String message);
    }

    private ItemListingManager() {
    }

    /**
     * Returns the instance created at class load, so every caller shares the closing-soon paging
     * fields below.
     */
    public static synchronized ItemListingManager getInstance() {
        return instance;
    }

    /**
     * Requests the item with attributes included; the answer is applied in one transaction that
     * also covers relisting and removal.
     */
    public void fetchItemListing(final int itemId, final ItemListing.Callback callback) {
        final APIParams params = new APIParams().with("useAttributes", true);

        ServiceManager.getInstance().GET("items/" + itemId, params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, String errorMessage, GsonObject response) {
                // Begin and commit wrap both the success and the 404 branches, so a failure that
                // matches neither still opens and commits an empty transaction.
                Realm backgroundRealm = RealmManager.uiRealm();
                ItemListing itemListing = null;
                backgroundRealm.beginTransaction();
                if (success) {
                    final GsonObject data = ServiceManager.getData(response);
                    itemListing = ItemListing.fromJson(backgroundRealm, data, false, "");
                    if (itemListing != null) {
                        // A different id in the response is handled as a relist: for example,
                        // requesting 100 and receiving 250 flags listing 100 as relisted and
                        // copies allowed values onto it from the new auction data, while listing
                        // 250 is what the caller receives.
                        if (itemListing.getId() != itemId) {
                            ItemListing oldItem = ItemListing.fromId(backgroundRealm, itemId);
                            oldItem.onItemRelisted();

                            ItemListing.readAllowedValuesFromRelistedAuction(backgroundRealm, oldItem, data);
                        }
                    }
                } else if (httpCode == 404) {
                    // On 404 the stored listing is marked removed and still returned, so the
                    // caller gets a listing together with success false.
                    itemListing = ItemListing.fromId(backgroundRealm, itemId);
                    itemListing.markAsRemoved();
                }
                backgroundRealm.commitTransaction();

                // Logs the raw response whenever no listing was produced, which includes failures
                // other than 404.
                if (itemListing == null) {
                    FirebaseCrashlytics.getInstance().log("ItemListingManager.fetchItemListing() could not create itemListing from json: " + response);
                }

                if (callback != null) {
                    callback.onResult(success, httpCode, errorMessage, itemListing);
                }
            }
        });
    }

    /**
     * Delegates to the shared lookup with the similar-items path suffix.
     */
    public void getSimilarItems(ItemListing item, final ItemListing.ListCallback callback) {
        getItemListings(item, callback, "/similar");
    }

    /**
     * Same lookup as above, with the campaign-based suffix.
     */
    public void getSimilarCampaignItems(ItemListing item, final ItemListing.ListCallback callback) {
        getItemListings(item, callback, "/similar-by-campaign");
    }

    /**
     * On success the callback's message argument carries the new view count as text, for example
     * views 42 is passed as "42"; on failure it carries the server's error message.
     */
    public void incrementItemViewCount(final int itemId, final ItemListing.ViewCountCallback callback) {

        ServiceManager.getInstance().POST("items/" + itemId + "/views", null, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, String errorMessage, GsonObject response) {
                final GsonObject data = ServiceManager.getData(response);
                final int views = data.optInt("views");

                if (success) {
                    if (callback != null) {
                        callback.onResult(success, httpCode, String.valueOf(views), itemId);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(success, httpCode, errorMessage, itemId);
                    }
                }
            }
        });
    }

    /**
     * Page size for each closing-soon search request.
     */
    public static final int CLOSING_SOON_LIMIT = 48;
    /**
     * Category ids sent with every closing-soon search; the field is public and mutable, so
     * changing it affects all later requests.
     */
    public static int[] CLOSING_SOON_CATEGORIES = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 29, 30, 31, 32, 33, 34, 1612, 1623, 340736, 343319};
    /**
     * Cursor for the next page, null before the first request and after a reset.
     */
    private String closingSoonPaging = null;
    /**
     * Recomputed after each stored page by comparing the server total with the number of flagged
     * listings.
     */
    private boolean canFetchMoreClosingSoon = true;

    /**
     * Searches auctions with endingIn 60, sorted by time left, continuing from the stored cursor;
     * passing reset restarts from the first page and clears earlier flags.
     */
    public Call getClosingSoon(final boolean reset, final ItemListing.ListCallback callback) {
        if (reset) {
            closingSoonPaging = null;
            canFetchMoreClosingSoon = true;
        }
        final APIParams params = new APIParams()
                .with("endingIn", 60)
                .with("limit", CLOSING_SOON_LIMIT)
                .with("sort", "timeLeft")
                .withOpt("paging", closingSoonPaging)
                .with("refinements", APIParams.make("ItemType", "Auction"))
                .with("category", CLOSING_SOON_CATEGORIES);

        return ServiceManager.getInstance().POST("search-v5", params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, final String errorMessage, GsonObject response) {
                final List<ItemListing> localCallbackList = new ArrayList<>();
                if (success) {

                    final GsonObject data = ServiceManager.getData(response);
                    final GsonArray results = data.optJSONArray("items");
                    // Falls back to the current cursor when the response has no next value, so the
                    // cursor never reverts to null here.
                    closingSoonPaging = (data.optJSONObject("paging")).optString("next", closingSoonPaging);
                    RLog.d("Paging", data.optJSONObject("paging"));

                    // The transaction runs asynchronously, and the callback fires only from its
                    // success or error lambda, after the list and the more-available flag have
                    // been filled.
                    RealmManager.uiRealm().executeTransactionAsync((realm) -> {

                        // With reset, every previously flagged listing is unflagged and counting
                        // starts at 0; otherwise counting starts from how many are already
                        // flagged.
                        int currentClosingSoonListSize = getAllClosingSoonAndClear(reset, realm);

                        for (int i = 0; i < results.size(); i++) {
                            final ItemListing itemListing = ItemListing.fromJson(realm, results.optJSONObject(i), false, "");
                            if (itemListing != null) {
                                itemListing.setMarkedAsClosingSoon(true);
                                currentClosingSoonListSize += 1;
                                // The copy detaches the listing from the transaction's realm,
                                // whose managed objects are confined to that thread.
                                localCallbackList.add(realm.copyFromRealm(itemListing));
                            }
                        }

                        int totalAvailableClosingItems = data.optInt("total");
                        // For example, 60 already flagged plus 48 new gives 108; a total of 130
                        // allows another page, while a total of 100 stops paging.
                        canFetchMoreClosingSoon = totalAvailableClosingItems > currentClosingSoonListSize;
                    }, () -> {
                        if (callback != null) {
                            callback.onResult(true, httpCode, errorMessage, canFetchMoreClosingSoon, localCallbackList);
                        }
                    }, (e) -> {
                        if (callback != null) {
                            callback.onResult(false, httpCode, errorMessage, canFetchMoreClosingSoon, localCallbackList);
                        }
                    });

                } else if (callback != null) {
                    // A failed request leaves both the cursor and the more-available flag
                    // unchanged and reports an empty list.
                    callback.onResult(false, httpCode, errorMessage, canFetchMoreClosingSoon, localCallbackList);
                }
            }
        });
    }

    /**
     * Because it changes flags when clear is true, it must then run inside a write transaction; it
     * returns 0 after clearing, or otherwise the current flagged count.
     */
    private int getAllClosingSoonAndClear(final boolean clear, Realm realm) {

        RealmResults<ItemListing> closingSoonItems = realm.where(ItemListing.class).equalTo("markedAsClosingSoon", true).findAll();

        if (clear) {
            for (ItemListing currentClosingItem : closingSoonItems) {
                currentClosingItem.setMarkedAsClosingSoon(false);
            }
            return 0;
        } else {
            return closingSoonItems.size();
        }
    }

    /**
     * Hiding uses PUT and unhiding uses DELETE on the same hidden path; the listing is flagged as
     * in progress before either request is sent.
     */
    public Call updateItemHiddenStatus(final ItemListing itemListing, final boolean hidden, final ItemListing.Callback callback) {
        final APIParams params = new APIParams();
        params.put("hidden", hidden);

        itemListing.setHiddenInProgress(true, true);

        ValdadexCallback valdadexCallback = new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, String errorMessage, GsonObject response) {
                // A failure with code 99992 returns at once, with no local update and no callback.
                if (!success && httpCode == 99992) {
                    return;
                }
                RealmExtKt.safeExecuteTransaction(realm -> {
                    itemListing.setHiddenInProgress(false, false);
                    // Stores hidden == success: a successful hide stores true and a successful
                    // unhide false, while a failed hide stores false and a failed unhide true, so
                    // a failure always stores the opposite of the request.
                    itemListing.setHidden((hidden == success), false);
                    return null;
                });

                if (success) {
                    // Refreshes the buying badge counts only after the server accepted the change.
                    BadgeManager.fetchBuyingBadgeCounts(null);
                }
                if (callback != null) {
                    callback.onResult(success, httpCode, errorMessage, itemListing);
                }
            }
        };

        if (hidden) {
            return ServiceManager.getInstance().PUT("buy/auctions/" + itemListing.getId() + "/hidden", params, valdadexCallback);
        } else {
            return ServiceManager.getInstance().DELETE("buy/auctions/" + itemListing.getId() + "/hidden", null, valdadexCallback);
        }
    }

    /**
     * Posts the question, optionally asking for a copy to be sent to the sender; the callback is
     * called without a null check, so it must be non-null.
     */
    public void sendQuestion(int itemId, String question, boolean getCopy, final QuestionSentCallback callback) {
        APIParams params = new APIParams()
                .with("message", question)
                .with("sendCopyToSender", getCopy);

        ServiceManager.getInstance().POST("items/" + itemId + "/question", params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, String errorMessage, GsonObject response) {
                callback.onResult(success, errorMessage);
            }
        });
    }

    /**
     * Shared by both similar-item lookups: a null item or an id of 0 or less reports a localized
     * error with code 0 and sends no request.
     */
    private void getItemListings(ItemListing itemListing, final ItemListing.ListCallback callback, final String endpoint) {
        if (itemListing == null || itemListing.getId() <= 0) {
            if (callback != null) {
                callback.onResult(false, 0, CoreManager.getString(R.string.error_missing_item), false, null);
            }
            return;
        }

        final ValdadexCallback valdadexCallback = new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, String errorMessage, GsonObject response) {
                final List<ItemListing> localCallbackList = new ArrayList<>();
                if (success) {
                    final GsonArray results = ServiceManager.getDataArray(response);
                    RealmExtKt.safeExecuteTransaction((realm) -> {
                        for (int i = 0; i < results.size(); i++) {
                            // Uses the fromJson overload that takes no realm, collecting each
                            // non-null result into the list passed to the callback.
                            ItemListing item = ItemListing.fromJson(results.optJSONObject(i), false, "");
                            if (item != null) {
                                localCallbackList.add(item);
                            }
                        }
                        return null;
                    });
                }
                if (callback != null) {
                    // Always reports true for more-available; on failure the list is empty.
                    callback.onResult(success, httpCode, errorMessage, true, localCallbackList);
                }
            }
        };

        ServiceManager.getInstance().GET("items/" + itemListing.getId() + endpoint, null, valdadexCallback);
    }
}
