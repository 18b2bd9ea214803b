/*
 * Caches a Prices object as JSON under one key in a private SharedPreferences file, through a
 * single process-wide instance. savePrices and getPrices write and read that key with one shared
 * Gson, fromJson builds Prices from the "data" member of a response object, and clear empties the
 * file.
 */
package com.valdadex.valdadex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evdelix.apimanager.GsonObject;
import com.valdadex.valdadex.models.Prices;

public class VipBoostsPricesPreferences {

    private static final String BOOST_PRICES = "BoostPrices";
    private static final String VIP_BOOSTS_PRICES = "VipBoostsPrices";

    private final SharedPreferences sharedPreferences;
    /**
     * Created once from the first context passed; the context argument of later getInstance calls
     * is ignored.
     */
    private static VipBoostsPricesPreferences instance;
    private static Gson gson = new Gson();

    private VipBoostsPricesPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(VIP_BOOSTS_PRICES, Context.MODE_PRIVATE);
    }

    public static VipBoostsPricesPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new VipBoostsPricesPreferences(context);
        }
        return instance;
    }

    public Prices getPrices() {
        // Returns null when nothing has been saved or after clear.
        String json = sharedPreferences.getString(BOOST_PRICES, null);
        if (json != null) {
            return gson.fromJson(json, Prices.class);
        }
        return null;
    }

    public void savePrices(Prices prices) {
        String json = gson.toJson(prices);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences.edit().putString(BOOST_PRICES, json).apply();
    }

    public static Prices fromJson(GsonObject object) {
        // Reads only the "data" member of the response's base object.
        JsonObject dataObject = object.getBaseObject().getAsJsonObject("data");
        return gson.fromJson(dataObject, Prices.class);
    }

    public void clear() {
        // Removes every key in this preferences file, not only the prices.
        sharedPreferences.edit().clear().apply();
    }
}
