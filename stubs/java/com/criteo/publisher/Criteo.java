// Stand-in for the Criteo publisher SDK's Criteo (com.criteo.publisher): no bidding service here, so every
// bid request answers "no bid" on the main thread and nothing is added to ad requests.
package com.criteo.publisher;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.criteo.publisher.model.BannerAdUnit;

public final class Criteo {
    private static final Criteo INSTANCE = new Criteo();
    private final Handler main = new Handler(Looper.getMainLooper());

    private Criteo() { }

    public static Criteo getInstance() {
        return INSTANCE;
    }

    public void loadBid(BannerAdUnit adUnit, BidResponseListener listener) {
        main.post(() -> listener.onResponse(null));
    }

    public void enrichAdObjectWithBid(Object adObject, @Nullable Bid bid) { }
}
