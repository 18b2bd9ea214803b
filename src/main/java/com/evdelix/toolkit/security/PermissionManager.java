package com.evdelix.toolkit.security;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Simple manager used to make requesting permissions a certain amount
 * too easier.  Uses the android support library to perform the action.
 */
public class PermissionManager {

    public static final String[] LOCATION_PERMISSIONS = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] STORAGE_PERMISSIONS = new String[] {
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Requesting camera also asks for both storage permissions.
     */
    public static final String[] CAMERA = new String[] {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * onRequestPermissionsResult ignores any other code, so the activity must forward results that
     * carry this one.
     */
    public static final int REQUEST_CODE = 699;

    public interface Callback {
        void onResult(boolean granted, List<String> permissionsGranted);
    }

    public interface StatusCallback extends Callback {
        void onNeverAskAgain(String permission);
    }

    private static final PermissionManager instance;

    static {
        instance = new PermissionManager();
    }

    public static PermissionManager getInstance() {
        return instance;
    }

    private Context context;

    /**
     * Only one callback is held. A second request made before the result arrives replaces the
     * first, and the first is never called.
     */
    private Callback pendingCallback;

    /**
     * Permissions the user has answered in a request dialog while this process runs. The platform
     * reports an unasked permission as denied, so this is the only record of an answer.
     */
    private final Set<String> respondedPermissions = new HashSet<>();

    private PermissionManager() {
        //prevent instantion
    }

    /**
     * Must be called before hasPermission or hasRespondedToPermission, which both read this
     * context.
     */
    public void setContext(Context context) {

        //we absolutely REQUIRE the application context else,
        //if we preserve it this will be crazy bad
        this.context = context.getApplicationContext();
    }



    public void onRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == PermissionManager.REQUEST_CODE) {

            // Cleared before dispatch, so a callback that starts a new request keeps its own
            // pending callback.
            Callback callback = pendingCallback;
            pendingCallback = null;
            ArrayList<String> permissionsGranted = new ArrayList<>();
            respondedPermissions.addAll(Arrays.asList(permissions));
            boolean hasPermissions = grantResults.length > 0;
            // If the arrays are empty, the request was interrupted and denial is reported with an
            // empty list.
            for (int i = 0; i < permissions.length; i++) {

                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted.add(permissions[i]);
                } else {

                    hasPermissions = false;
                }
            }
            if (hasPermissions) {
                if (callback != null) {
                    callback.onResult(true, permissionsGranted);
                }
            } else {
                if (callback != null) {
                    if (callback instanceof StatusCallback) {

                        // A permission that is still denied and needs no rationale is treated as
                        // never-ask-again. These calls happen before onResult.
                        for (String p : permissions) {
                            if (!hasPermission(p)) {
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                                    ((StatusCallback)callback).onNeverAskAgain(p);
                                }
                            }
                        }
                    }
                    callback.onResult(false, permissionsGranted);
                }
            }
        }
    }

    public void requestPermission(Activity activity, Callback callback, String... permissions) {

        // When every permission is already granted, the callback runs at once, no dialog is shown
        // and the pending callback is left as it is.
        if(hasPermission(permissions)) {
            if(callback != null) {
                // Arrays.asList gives a fixed-size list backed by the permissions array.
                callback.onResult(true, Arrays.asList(permissions));
            }
            return;
        }

        if(activity == null) {
            // With no activity a request cannot be shown, so denial is reported with an empty
            // list.
            if(callback != null) callback.onResult(false, new ArrayList<String>());
            return;
        }

        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * Open the app details settings so the user can modify permissions thereafter
     * @param activity - the activity we want to launch from
     */
    public static void startInstalledAppDetailsActivity(Activity activity) {

        if (activity == null) {
            return;
        }

        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("package:" + activity.getPackageName()));
        // These flags open settings in a new task that stays out of the back stack and the recents
        // list.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(i);
    }

    /**
     * An empty argument list returns true.
     */
    public boolean hasPermission(String... permissions) {

        for (String perm : permissions) {

            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    public boolean hasRespondedToPermission(String... permissions) {

        for (String perm : permissions) {

            // Granted counts as responded; denied only once the user answered a request for it
            int hasPermission = ContextCompat.checkSelfPermission(context, perm);
            if (hasPermission != PackageManager.PERMISSION_GRANTED && !respondedPermissions.contains(perm)) {
                return false;
            }
        }
        return true;
    }
}
