// Stand-in for the Blueshift SDK's Configuration (com.blueshift.model).
package com.blueshift.model;

public class Configuration {
    private int appIcon;
    private int smallIconResId;
    private int largeIconResId;
    private long batchInterval;
    private String apiKey;

    public int getAppIcon() { return appIcon; }

    public void setAppIcon(int appIcon) { this.appIcon = appIcon; }

    public int getSmallIconResId() { return smallIconResId; }

    public void setSmallIconResId(int smallIconResId) { this.smallIconResId = smallIconResId; }

    public int getLargeIconResId() { return largeIconResId; }

    public void setLargeIconResId(int largeIconResId) { this.largeIconResId = largeIconResId; }

    public long getBatchInterval() { return batchInterval; }

    public void setBatchInterval(long batchInterval) { this.batchInterval = batchInterval; }

    public String getApiKey() { return apiKey; }

    public void setApiKey(String apiKey) { this.apiKey = apiKey; }
}
