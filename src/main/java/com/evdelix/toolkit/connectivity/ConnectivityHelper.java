/*
 * Answers two device-state questions from the application context that AppManager holds. One is
 * whether airplane mode is on, read from the global settings flag, and the other is whether any
 * network reports a connected state. When no context is found the answers differ: false for
 * airplane mode, but true for network availability.
 */
package com.evdelix.toolkit.connectivity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.evdelix.toolkit.app.AppManager;
import com.evdelix.toolkit.logging.RLog;

public class ConnectivityHelper {

    private static String TAG = "ConnectivityHelper";
    private ConnectivityHelper() {}

    /**
     * Check whether airplane mode is turned on.
     * @return <code>true</code> if turned on, <code>false</code> if otherwise
     */
    public static boolean isAirplaneModeOn() {
        Context context = AppManager.getInstance().getContext();
        if (context == null) {
            RLog.e("isAirplaneModeOn cannot find context, returning false!");
            return false;
        }
        // The setting is read with a default of 0, so an absent value means off.
        return (Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
    }

    /**
     * Detect if there is any connected network.
     */
    public static boolean isNetworkAvailable() {
        Context context = AppManager.getInstance().getContext();
        if (context == null) {
            RLog.e("isNetworkAvailable cannot find context, returning true!");
            return true;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        boolean isOnline = false;
        // Without ACCESS_NETWORK_STATE granted, the scan is skipped and the result stays false.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) == PackageManager.PERMISSION_GRANTED) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info == null) {
                return false;
            }
            // Stops at the first network in the CONNECTED state; an empty array leaves the result
            // false.
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    isOnline = true;
                    break;
                }
            }
        }
        return isOnline;
    }

}
