/*
 * Contract for runtime permission handling around an Activity. Requests report back through
 * PermissionResultCallback, which gets a boolean and two lists of permission names. Raw results
 * come in through onRequestPermissionsResult as a request code plus a grant array.
 */
package push;

import android.app.Activity;

import java.util.List;

public interface PermissionRequester {

    public interface PermissionResultCallback {
        void onResult(boolean z, List<String> list, List<String> list2);
    }

    boolean hasPermissions(List<String> list);

    void requestPermission(Activity activity, PermissionResultCallback permissionResultCallback, String str);

    void requestPermissions(Activity activity, PermissionResultCallback permissionResultCallback, List<String> list);

    void dismissRationale();

    void onRequestPermissionsResult(Activity activity, int i, List<String> list, int[] iArr);

    void openSettings();

    boolean shouldShowRationale(String str);
}
