/*
 * Handles broadcasts from action-style push notifications. It opens an item listing in the home
 * screen when the user is logged in and campaign notifications are enabled. Every other action, a
 * missing action, or a failed check is logged and ignored.
 */
package com.valdadex.valdadex.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evdelix.toolkit.RoamToolkit;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.object.SC;
import com.valdadex.valdadex.deeplinking.DeepLinkIntent;
import com.valdadex.valdadex.managers.AccountManager;
import com.valdadex.valdadex.managers.CoreManager;
import com.valdadex.valdadex.managers.DeepLinkManager;
import com.valdadex.valdadex.managers.NotificationController;
import com.valdadex.valdadex.models.ItemListingSource;

public class PushActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both contexts are set before any other step, including the early returns below.
        RoamToolkit.setContext(context);
        CoreManager.getInstance().setContext(context);
        if (intent == null || intent.getAction() == null) {
            RLog.e("PushActionReceiver received unrecognised intent");
            return;
        }

        // Both gates are checked before the action is looked at. When they fail, even an unknown
        // action stops here with the star log rather than the unrecognised-action error.
        if (!AccountManager.getInstance().isLoggedIn()) {
            RLog.star("Action Push received while not logged in!");
            return;
        }

        if (!NotificationController.Event.Campaigns.isEnabled()) {
            RLog.star("Action Push received while campaign push turned off!");
            return;
        }

        switch(intent.getAction()) {
            case "com.valdadex.valdadex.intent.action.OPEN_ITEMLISTING":
                onReceiveOpenItemListing(context, intent);
                break;
            default:
                RLog.e("PushActionReceiver received unrecognised intent action: " + intent.getAction());
        }
    }

    private void onReceiveOpenItemListing(Context context, Intent intent) {
        Intent i = intent;
        // item_id arrives as a string extra. The copied bundle replaces it with an int under the
        // key HomeActivity's deep-link handling reads.
        int itemId = SC.astInt(i.getExtras().getString("item_id"));
        Bundle extras = new Bundle(i.getExtras());
        extras.remove("item_id");
        extras.putInt("key-item-listing-id", itemId);
        extras.putString("source", ItemListingSource.NOTIFICATION.toString());
        // Passes true as the third argument only when the parsed id is non-zero, so an item_id of
        // "0" gives false.
        DeepLinkManager.launchHomeActivityWithDeepLink(DeepLinkIntent.Task.OpenItem, extras, itemId != 0, context);
    }
}
