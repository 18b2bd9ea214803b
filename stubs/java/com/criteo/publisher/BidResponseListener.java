// Stand-in for the Criteo publisher SDK's BidResponseListener (com.criteo.publisher).
package com.criteo.publisher;

import androidx.annotation.Nullable;

public interface BidResponseListener {
    void onResponse(@Nullable Bid bid);
}
