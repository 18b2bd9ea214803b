/*
 * Realm-storable image pair with a small and a large variant, filled from JSON keys of the same
 * names and read through getters backed by the realmGet$ accessors.
 */
package com.valdadex.valdadex.models.drafts;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_valdadex_tradera_models_drafts_DraftCampaignImageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DraftCampaignImage extends RealmObject
        implements com_valdadex_tradera_models_drafts_DraftCampaignImageRealmProxyInterface {

    @SerializedName("small")
    private String small;
    @SerializedName("large")
    private String large;

    public DraftCampaignImage() {
        // Only a Realm proxy subclass passes this check and gets its object context injected; a
        // plain new DraftCampaignImage() stays an unmanaged object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getSmall() {
        return realmGet$small();
    }

    public String getLarge() {
        return realmGet$large();
    }

    @Override
    public String realmGet$large() {
        return large;
    }

    @Override
    public String realmGet$small() {
        return small;
    }

    @Override
    public void realmSet$large(String large) {
        this.large = large;
    }

    @Override
    public void realmSet$small(String small) {
        this.small = small;
    }
}
