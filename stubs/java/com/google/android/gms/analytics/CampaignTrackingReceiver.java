// Stand-in for the legacy GMS analytics CampaignTrackingReceiver (com.google.android.gms.analytics): the
// install referrer is accepted and not reported anywhere.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) { }
}
