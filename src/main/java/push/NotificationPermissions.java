/*
 * Composable helper that reports whether notifications may be posted. On API 33 and above, it
 * checks the state of the POST_NOTIFICATIONS permission. Below API 33 it always returns true.
 */
package push;

import android.os.Build;

import O0.l_2;
import O0.o;

import P7.h_2;
import P7.i_2;

public abstract class NotificationPermissions {
    public static final boolean hasNotificationPermission(l_2 composer, int i) {
        boolean z;
        composer.W(-395102801);
        if (o.H()) {
            o.Q(-395102801, i, -1, "com.valdadex.valdadex.managers.rememberPushNotificationPermissionState (PermissionManager.kt:227)");
        }
        // Below API 33 notifications need no runtime permission
        if (Build.VERSION.SDK_INT >= 33) {
            // z is true only when the reported status equals i_2.b_2.a.
            z = h_2.a("android.permission.POST_NOTIFICATIONS", null, composer, 6, 2).getStatus().equals(i_2.b_2.a);
        } else {
            z = true;
        }
        if (o.H()) {
            o.P();
        }
        composer.Q();
        return z;
    }
}
