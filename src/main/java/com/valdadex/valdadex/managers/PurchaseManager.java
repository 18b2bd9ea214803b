/*
 * Singleton for the buyer's orders: it fetches paged purchase lists per filter into Realm
 * collections, hides or unhides orders, marks orders paid or unpaid, and adds buy-now items to the
 * cart. Network answers are written to Realm in a transaction before the callback runs, and
 * paid-state changes also adjust the expected badge counts.
 */
package com.valdadex.valdadex.managers;

import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.evdelix.toolkit.string.StringHelper;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.data.RealmManager;
import com.valdadex.valdadex.models.collections.PurchaseCollection;
import com.valdadex.valdadex.models.item.ItemListing;
import com.valdadex.valdadex.models.item.Purchase;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;

import io.realm.Realm;

import okhttp3.Call;

@SuppressWarnings("unused")
public class PurchaseManager {

    private static final PurchaseManager instance = new PurchaseManager();

    public static synchronized PurchaseManager getInstance() {
        return instance;
    }

    /**
     * The constant's name is sent as the filter parameter and is also the key of the local
     * collection.
     */
    public enum WonFilter {
        all,
        notPaid,
        notLeftFeedback,
        hidden
    }

    private PurchaseManager() {
    }

    public void fetchAllPurchases(final WonFilter filter, final int page, final Purchase.ListCallback callback) {
        // Pages are zero-based with 50 per page: page 2 sends skip 100 and take 50.
        final APIParams params = new APIParams().with("skip", page * 50).with("take", 50).with("filter", filter.toString());

        ServiceManager.getInstance().GET("buy/orders", params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, String errorMessage, GsonObject response) {
                final Realm backgroundRealm = RealmManager.uiRealm();
                // The collection is looked up before the outcome is known, so it is passed to the
                // callback even on failure.
                PurchaseCollection purchaseCollection = PurchaseCollection.purchasesFromFilter(backgroundRealm, filter.name());
                if (success) {
                    final GsonArray data = ServiceManager.getDataArray(response);
                    RealmExtKt.safeExecuteTransaction((realm) -> {
                        // The first page clears the list, so a refresh replaces the list while
                        // later pages append to it.
                        if (page == 0) {
                            purchaseCollection.getPurchaseList().clear();
                        }

                        User currentUser = AccountManager.getInstance().getCurrentUser(realm);

                        for (int i = 0; i < data.size(); i++) {
                            Purchase p = Purchase.fromJson(realm, data.optJSONObject(i), false);
                            if (p != null) {
                                p.setBuyer(currentUser);
                                purchaseCollection.getPurchaseList().add(p);
                                // Links both directions, so each purchase also knows which
                                // collections hold it.
                                p.getPurchaseCollections().add(purchaseCollection);

                                if (filter == WonFilter.hidden) {
                                    p.setHidden(true);
                                }
                            }
                        }
                        return null;
                    });
                }

                if (callback != null) {
                    // The more-available flag comes from the page, the outcome and the response.
                    callback.onResult(success, httpCode, errorMessage, ServiceManager.hasMoreCheck(page, success, response), purchaseCollection);
                }
            }
        });
    }

    /**
     * Sends a single transaction id; a failure with code 99999 returns with no local change and no
     * callback.
     */
    public Call updateWonHiddenState(final boolean hidden, final Purchase purchase, final Purchase.Callback callback) {
        final APIParams params = new APIParams()
                .with("hidden", hidden)
                .with("transactionIds", new long[]{purchase.getPurchaseId()});

        Call call = ServiceManager.getInstance().POST("buy/orders/hide", params, new ValdadexCallback() {
            @Override
            public void onResult(final boolean success, int httpCode, String serverCode, final String errorMessage, final GsonObject response) {
                if (!success && httpCode == 99999) {
                    return;
                }

                RealmExtKt.safeExecuteTransaction((realm) -> {
                    // The requested hidden state is written locally whether the request succeeded
                    // or failed.
                    PurchaseCollection.hidePurchase(realm, purchase, hidden);
                    return null;
                });

                if (callback != null) {
                    callback.onResult(success, httpCode, errorMessage, purchase);
                }
            }
        });

        return call;
    }


    /**
     * Rejects a null item or id 0 without a request, and otherwise adds one unit at the buy-now
     * price.
     */
    public void addToCart(final ItemListing itemListing, final AddToCartCallback callback) {
        if (itemListing == null || itemListing.getId() == 0) {
            if (callback != null) {
                callback.onResult(false, 0, CoreManager.getString(R.string.error_missing_item), null);
            }
            return;
        }

        APIParams p = new APIParams()
                .with("itemId", itemListing.getId())
                .with("price", itemListing.getBuyNowPrice())
                .with("quantity", 1);

        ServiceManager.getInstance().POST("cart", p, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, String errorMessage, GsonObject response) {
                String cartLink = null;
                if (success) {
                    cartLink = ServiceManager.getData(response).optString("cartOverviewValdadexLink");
                }
                // A missing cart link becomes a failure with a generic cart error, unless the call
                // already failed with its own message: success without a link reports the cart
                // error, and a failure with a message keeps that message.
                if (StringHelper.isNull(cartLink) && (success || StringHelper.isNull(errorMessage))) {
                    success = false;
                    errorMessage = CoreManager.getString(R.string.buying_cart_error);
                }

                if (callback != null) {
                    callback.onResult(success, httpCode, errorMessage, cartLink);
                }
            }
        });
    }


    public interface AddToCartCallback {
        void onResult(boolean success, int httpCode, String errorMessage, String cartLink);
    }

    /**
     * Marking paid uses PUT and marking unpaid uses DELETE on the same order path; a null purchase
     * or listing reports an error without a request.
     */
    public void updateOrderPaidStatus(final Purchase purchase, final boolean paid, final Purchase.Callback callback) {
        if (purchase == null || purchase.getItemListing() == null) {
            if (callback != null) {
                callback.onResult(false, 0, CoreManager.getString(R.string.error_missing_item), null);
            }
            return;
        }

        final String endpoint = "buy/orders/" + purchase.getPurchaseOrderId() + "/paid";
        ValdadexCallback valdadexCallback = new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String serverCode, String errorMessage, GsonObject response) {
                if (success) {
                    RealmExtKt.safeExecuteTransaction((realm) -> {
                        PurchaseCollection.markPaid(realm, purchase, paid);
                        return null;
                    });

                    // Marking paid lowers the not-paid count and, when no feedback exists yet,
                    // raises the not-left-feedback count; marking unpaid reverses both changes.
                    if (paid) {
                        BadgeManager.expectedDecreaseOfCount(BadgeManager.CountType.BUYER_NOT_PAID);
                        if (!purchase.hasBuyFeedback()) {
                            BadgeManager.expectedIncreaseOfCount(BadgeManager.CountType.BUYER_NOT_LEFT_FEEDBACK);
                        }
                    } else {
                        BadgeManager.expectedIncreaseOfCount(BadgeManager.CountType.BUYER_NOT_PAID);
                        if (!purchase.hasBuyFeedback()) {
                            BadgeManager.expectedDecreaseOfCount(BadgeManager.CountType.BUYER_NOT_LEFT_FEEDBACK);
                        }
                    }
                }

                if (callback != null) {
                    callback.onResult(success, httpCode, errorMessage, purchase);
                }
            }
        };

        if (paid) {
            ServiceManager.getInstance().PUT(endpoint, null, valdadexCallback);
        } else {
            ServiceManager.getInstance().DELETE(endpoint, null, valdadexCallback);
        }
    }
}
