/*
 * Collects device identity strings and holds screen metrics for static access. Screen sizes live
 * in one private instance that computeValues fills from an activity's default display. Until
 * computeValues runs, every size getter returns 0. The other methods read resources, configuration
 * or the keyguard service of the context passed in.
 */
package com.evdelix.toolkit.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;

import com.evdelix.toolkit.R;
import com.evdelix.toolkit.logging.RLog;
import com.evdelix.toolkit.view.ViewHelper;

@SuppressWarnings("deprecation")
public class DeviceDetails {

    @SuppressWarnings("unused")
    private static final String TAG = "DeviceDetails";

    private static final DeviceDetails instance = new DeviceDetails();

    private DeviceDetails() {
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        String deviceID = null;
        // Without a context, the device id is left null.
        @SuppressLint("HardwareIds") String android_id = context != null ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
        deviceID = android_id;
        DeviceInfo info = new DeviceInfo();
        info.deviceId = deviceID;
        // deviceMake holds Build.DEVICE, not Build.MANUFACTURER.
        info.deviceMake = Build.DEVICE;
        info.deviceModel = Build.MODEL;
        // Read from the Java system property rather than from Build.
        info.osVersion = System.getProperty("os.version");
        info.buildVersion = Build.VERSION.RELEASE;
        return info;
    }

    public static class DeviceInfo {
        public String deviceId;
        public String deviceMake;
        public String deviceModel;
        public String osVersion;
        public String buildVersion;
    }


    private static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }


    // DEVICE UTILITY METHODS

    public static boolean isTablet(Context context) {
        // The value comes from a boolean resource, so it follows whatever resource qualifiers
        // define it.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private int screenHalfWidth;
    private int screenWidth;
    private int screenHeight;

    public static void computeValues(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        instance.screenWidth = size.x;
        instance.screenHeight = size.y;
        // Integer division: a width of 1081 gives 540.
        instance.screenHalfWidth = instance.screenWidth / 2;
    }

    public static int getScreenHeight() {
        return instance.screenHeight;
    }

    public static int getScreenHeightDp() {
        // Converted from the stored pixel height with ViewHelper.dp and truncated to int.
        return (int) ViewHelper.dp(instance.screenHeight);
    }



    public static int getScreenWidth() {
        return instance.screenWidth;
    }

    public static int getSmallestWidth() {
        // The shorter screen side, whichever the orientation.
        return Math.min(instance.screenWidth, instance.screenHeight);
    }

    public static int getScreenHalfWidth() {
        return instance.screenHalfWidth;
    }

    public static int getScreenWidthDp() {
        return (int) ViewHelper.dp(instance.screenWidth);
    }

    public static int getStatusBarHeight() {
        // fixed estimate of 25dp
        return ViewHelper.px(25);
    }

    public static boolean hasSecureSystemLockScreen(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        RLog.d("Used Marshmellow lock check");
        // KeyguardManager.isDeviceSecure requires API level 23 or later; the log line records that
        // this check was used.
        return keyguard.isDeviceSecure();
    }

}
