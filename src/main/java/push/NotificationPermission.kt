package push

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Whether the app may post notifications; below API 33 notifications need no runtime permission.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun hasNotificationPermission(): Boolean =
    if (Build.VERSION.SDK_INT >= 33) {
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS).status == PermissionStatus.Granted
    } else {
        true
    }
