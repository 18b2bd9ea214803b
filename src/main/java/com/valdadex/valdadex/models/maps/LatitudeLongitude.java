/*
 * Realm-storable coordinate pair that Gson fills from "latitude" and "longitude" keys. The public
 * getters and setters route through the realmGet$ and realmSet$ accessors, so on a managed object
 * Realm's proxy reads and writes the database instead of the plain fields.
 */
package com.valdadex.valdadex.models.maps;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_valdadex_tradera_models_maps_LatitudeLongitudeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LatitudeLongitude extends RealmObject
        implements com_valdadex_tradera_models_maps_LatitudeLongitudeRealmProxyInterface {
    /**
     * Primitive doubles default to 0.0 when a key is missing, which cannot be told apart from a
     * real zero coordinate.
     */
    @SerializedName("latitude") private double latitude;
    @SerializedName("longitude") private double longitude;

    public LatitudeLongitude() {
        // Only Realm-generated proxies pass this check; an instance built with new stays
        // unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /* Getters and setters */

    public void setLatitude(double latitude) {
        // Writing to a managed object through this setter needs an open Realm write transaction.
        realmSet$latitude(latitude);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }
}
