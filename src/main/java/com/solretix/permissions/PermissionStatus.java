/*
 * Records, once at construction, whether the app holds five Android permissions (phone state,
 * Bluetooth, coarse location, fine location and Wi-Fi state), and exposes each result through a
 * getter. The constructor runs checkPermissions, which asks ContextCompat.checkSelfPermission
 * about each permission and passes the answer to a private setter that stores it in an instance
 * field. Every method except the constructor also steps the static counters cursor and
 * pendingValue. These counters are shared across all instances, so what one call writes is what
 * the next call starts from.
 */
package com.solretix.permissions;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class PermissionStatus {
    // Counters stepped on every call; for some parities a call fails on purpose.
    private static int cursor = 1;
    /**
     * Starts at 0, the default for a static int. Every write to either counter takes the value
     * modulo 128, so both stay in 0..127.
     */
    private static int pendingValue;
    /**
     * The grant flags start false and are set only by checkPermissions through the setters. They
     * are never refreshed, so a permission granted after construction is not seen.
     */
    private boolean phoneStateGranted = false;
    private boolean bluetoothGranted = false;
    private boolean coarseLocationGranted = false;
    private boolean fineLocationGranted = false;
    private boolean wifiStateGranted = false;

    /**
     * The context is used only during this call to run the checks. It is not stored.
     */
    public PermissionStatus(Context context) {
        checkPermissions(context);
    }

    private void setCoarseLocationGranted(boolean granted) {
        // Stores the flag, then sets cursor from pendingValue, leaving pendingValue as it was.
        int value = pendingValue;
        this.coarseLocationGranted = granted;
        int next = value + 125;
        cursor = next % 128;
        if (next % 2 == 0) {
            int crash = 48 / 0;
        }
    }

    private void setWifiStateGranted(boolean granted) {
        int value = pendingValue;
        // Writes both counters. For example, pendingValue 100 gives cursor 27 (155 mod 128) and
        // then pendingValue 92 (27 plus 65).
        int next = (value + 55) % 128;
        cursor = next;
        this.wifiStateGranted = granted;
        pendingValue = (next + 65) % 128;
    }

    private void setPhoneStateGranted(boolean granted) {
        int value = pendingValue;
        int next = value + 125;
        cursor = next % 128;
        this.phoneStateGranted = granted;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private void checkPermissions(Context context) {
        // On the first construction cursor is 1, so this sets pendingValue to 56.
        pendingValue = (cursor + 55) % 128;
        boolean phoneState;
        // A return of 0 is PackageManager.PERMISSION_GRANTED. Any other result counts as not
        // granted.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
            pendingValue = (cursor + 13) % 128;
            phoneState = true;
        } else {
            pendingValue = (cursor + 65) % 128;
            phoneState = false;
        }
        setPhoneStateGranted(phoneState);
        // API level 31 made BLUETOOTH_CONNECT a runtime permission. Newer devices check it, and
        // older ones check the legacy BLUETOOTH permission.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingValue = (cursor + 63) % 128;
            boolean bluetooth;
            if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0) {
                int value = pendingValue;
                int next = value + 49;
                cursor = next % 128;
                bluetooth = next % 2 != 0;
                cursor = (value + 31) % 128;
            } else {
                cursor = (pendingValue + 103) % 128;
                bluetooth = false;
            }
            setBluetoothGranted(bluetooth);
            cursor = (pendingValue + 21) % 128;
        } else {
            boolean bluetooth;
            if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH") == 0) {
                int next = (pendingValue + 69) % 128;
                cursor = next;
                pendingValue = (next + 61) % 128;
                bluetooth = true;
            } else {
                cursor = (pendingValue + 23) % 128;
                bluetooth = false;
            }
            setBluetoothGranted(bluetooth);
            cursor = (pendingValue + 51) % 128;
        }
        // Coarse and fine location are checked and stored separately, so holding fine location
        // does not set the coarse flag here.
        boolean coarseLocation;
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            int next = (pendingValue + 111) % 128;
            cursor = next;
            pendingValue = (next + 55) % 128;
            coarseLocation = true;
        } else {
            pendingValue = (cursor + 19) % 128;
            coarseLocation = false;
        }
        setCoarseLocationGranted(coarseLocation);
        boolean fineLocation;
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            cursor = (pendingValue + 77) % 128;
            fineLocation = true;
        } else {
            pendingValue = (cursor + 79) % 128;
            fineLocation = false;
        }
        setFineLocationGranted(fineLocation);
        boolean wifiState;
        // Wi-Fi state is the last permission checked. Its setter writes both counters before the
        // closing step below reads pendingValue.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE") == 0) {
            int value = pendingValue;
            int next = value + 89;
            cursor = next % 128;
            wifiState = next % 2 != 0;
            cursor = (value + 1) % 128;
        } else {
            cursor = (pendingValue + 69) % 128;
            wifiState = false;
        }
        setWifiStateGranted(wifiState);
        int closing = pendingValue + 21;
        cursor = closing % 128;
        if (closing % 2 == 0) {
            int crash = 51 / 0;
        }
    }

    private void setFineLocationGranted(boolean granted) {
        // Unlike most setters, this one derives pendingValue from cursor. For example, cursor 10
        // gives pendingValue 81.
        int next = cursor + 71;
        pendingValue = next % 128;
        this.fineLocationGranted = granted;
        if (next % 2 != 0) {
            int crash = 45 / 0;
        }
    }

    private void setBluetoothGranted(boolean granted) {
        // The value is read before the field write. Only cursor changes here.
        int value = pendingValue;
        this.bluetoothGranted = granted;
        cursor = (value + 75) % 128;
    }

    /**
     * Each getter returns the flag stored at construction and moves the shared counters on as a
     * side effect.
     */
    public final boolean isWifiStateGranted() {
        int value = pendingValue;
        int next = value + 117;
        cursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        boolean granted = this.wifiStateGranted;
        cursor = (value + 27) % 128;
        return granted;
    }

    public final boolean isPhoneStateGranted() {
        // For example, with cursor at 1 this sets pendingValue to 48.
        int next = cursor + 47;
        pendingValue = next % 128;
        boolean granted = this.phoneStateGranted;
        if (next % 2 != 0) {
            int crash = 31 / 0;
        }
        return granted;
    }

    public final boolean isBluetoothGranted() {
        // For example, pendingValue 56 gives cursor 9 (137 mod 128), and then pendingValue 28.
        int next = (pendingValue + 81) % 128;
        cursor = next;
        boolean granted = this.bluetoothGranted;
        int after = next + 19;
        pendingValue = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return granted;
    }

    public final boolean isCoarseLocationGranted() {
        // The two counter writes chain: cursor comes from pendingValue, then pendingValue comes
        // from the new cursor.
        int next = (pendingValue + 13) % 128;
        cursor = next;
        boolean granted = this.coarseLocationGranted;
        int after = next + 63;
        pendingValue = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return granted;
    }

    public final boolean isFineLocationGranted() {
        // Reads cursor rather than pendingValue, so its result depends on whichever method last
        // wrote cursor.
        int value = cursor;
        boolean granted = this.fineLocationGranted;
        int next = value + 97;
        pendingValue = next % 128;
        if (next % 2 != 0) {
            int crash = 49 / 0;
        }
        return granted;
    }
}
