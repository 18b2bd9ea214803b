/*
 * Lists, adds and removes a user's favourite sellers on the server and mirrors the favourite flag
 * onto User objects. Listing pages through the server and saves sellers into Realm. Adding and
 * removing only change the flag after the server reports success.
 */
package com.valdadex.valdadex.managers;

import com.evdelix.apimanager.APIParams;
import com.evdelix.apimanager.GsonArray;
import com.evdelix.apimanager.GsonObject;
import com.valdadex.valdadex.R;
import com.valdadex.valdadex.dao.RealmExtKt;
import com.valdadex.valdadex.models.user.User;
import com.valdadex.valdadex.network.ServiceManager;
import com.valdadex.valdadex.network.ValdadexCallback;

import java.util.ArrayList;

/**
 * Class to fetch, save and delete favourite sellers from the server
 */

public class FavouriteSellerManager {

    private static final FavouriteSellerManager instance = new FavouriteSellerManager();

    private FavouriteSellerManager() {

    }

    public static synchronized FavouriteSellerManager getInstance() {
        return instance;
    }

    /**
     * Returns without calling the callback when no one is logged in. Paging is skip page*50, take
     * 50. hasMore turns false only on a successful empty page, and stays true on failure. Fetching
     * page 0 first clears every stored favourite flag, so the server's first page replaces local
     * favourites rather than adding to them.
     */
    public void getFavouriteSellers(final int page, final User.ListCallback callback) {

        if (!AccountManager.getInstance().isLoggedIn())
            return;

        APIParams params = new APIParams().with("skip", page * 50).with("take", 50);
        ServiceManager.getInstance().GET("favourite-sellers", params, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String errorKey, String error, final GsonObject json) {
                final ArrayList<User> sellerList = new ArrayList<>();
                boolean hasMore = true;

                if (success) {
                    final GsonArray data = ServiceManager.getDataArray(json);
                    if (data.size() == 0)
                        hasMore = false;

                    RealmExtKt.safeExecuteTransaction(realm -> {
                        // Clear existing favourite flags in db if first page is fetched.
                        if (page == 0) {
                            for (User user : realm.where(User.class).equalTo("isFavourite", true).findAll()) {
                                user.setFavourite(false, false);
                            }
                        }

                        for (int i = 0; i < data.size(); i++) {
                            User user = User.fromJson(realm, data.optJSONObject(i), false);
                            if (user != null) {
                                user.setFavourite(true, false);
                                sellerList.add(user);
                            }
                        }

                        return null;
                    });
                }

                if (callback != null)
                    callback.onResult(success, httpCode, error, hasMore, sellerList);
            }
        });
    }

    /**
     * A null seller answers at once with HTTP code 0, a localized error and a null user, and makes
     * no request. The local flag changes only when the POST succeeds.
     */
    public void saveFavouriteSeller(final User seller, final User.Callback callback) {
        if (seller == null) {
            if (callback != null)
                callback.onResult(false, 0, CoreManager.getString(R.string.error_no_user), null);
            return;
        }

        ServiceManager.getInstance().POST("favourite-sellers", APIParams.make("seller", seller.getId()), new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String errorKey, String error, GsonObject json) {
                if (success)
                    seller.setFavourite(true, true);

                if (callback != null)
                    callback.onResult(success, httpCode, error, seller);
            }
        });
    }

    /**
     * The seller id is appended to the path. On failure, the seller's favourite flag is left as it
     * was.
     */
    public void removeFavouriteSeller(final User seller, final User.Callback callback) {
        if (seller == null) {
            if (callback != null)
                callback.onResult(false, 0, CoreManager.getString(R.string.error_no_user), null);
            return;
        }

        ServiceManager.getInstance().DELETE("favourite-sellers/" + seller.getId(), null, new ValdadexCallback() {
            @Override
            public void onResult(boolean success, int httpCode, String errorKey, String error, GsonObject json) {
                if (success)
                    seller.setFavourite(false, true);

                if (callback != null)
                    callback.onResult(success, httpCode, error, seller);
            }
        });
    }
}
