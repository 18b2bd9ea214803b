// Stand-in for the Criteo publisher SDK's BannerAdUnit (com.criteo.publisher.model).
package com.criteo.publisher.model;

public final class BannerAdUnit {
    private final String adUnitId;
    private final AdSize size;

    public BannerAdUnit(String adUnitId, AdSize size) {
        this.adUnitId = adUnitId;
        this.size = size;
    }
}
