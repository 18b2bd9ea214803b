/*
 * Realm object holding only a restart id, built from a GsonObject by fromJson or filled by Gson
 * through the "id" key.
 */
package com.valdadex.valdadex.models.item;

import com.google.gson.annotations.SerializedName;
import com.evdelix.apimanager.GsonObject;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.com_valdadex_tradera_models_item_RestartRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Restart extends RealmObject implements com_valdadex_tradera_models_item_RestartRealmProxyInterface {

    @SerializedName(Keys.Id)
    private int id;

    public int getId() {
        return realmGet$id();
    }

    public Restart() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns null for null JSON; otherwise it creates a managed Restart in the given realm, which
     * needs an open write transaction.
     */
    public static Restart fromJson(Realm realm, GsonObject jsonObject, boolean sendToIdm) {
        if (jsonObject == null) {
            return null;
        }
        // A missing "id" key yields id 0 rather than failing.
        int id = jsonObject.optInt(Keys.Id, 0);

        // create Restart object
        Restart restart = realm.createObject(Restart.class);
        // Sets the id through realmSet$id so the managed proxy writes it to the database.
        restart.realmSet$id(id);
        return restart;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    private static class Keys {
        private static final String Id = "id";
    }
}
