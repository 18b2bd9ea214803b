/*
 * Plain, non-Realm pair of LatitudeLongitude corners (northeast and southwest) that Gson fills
 * from keys of the same names.
 */
package com.valdadex.valdadex.models.maps;

import com.google.gson.annotations.SerializedName;

public class Bounds {
    /**
     * Both corners stay null when their keys are absent from the JSON.
     */
    @SerializedName("northeast") private LatitudeLongitude northeast;
    @SerializedName("southwest") private LatitudeLongitude southwest;


    /* Getters and setters */

    public LatitudeLongitude getNortheast() {
        return northeast;
    }

    public void setNortheast(LatitudeLongitude northeast) {
        this.northeast = northeast;
    }

    public LatitudeLongitude getSouthwest() {
        return southwest;
    }

    public void setSouthwest(LatitudeLongitude southwest) {
        this.southwest = southwest;
    }
}
