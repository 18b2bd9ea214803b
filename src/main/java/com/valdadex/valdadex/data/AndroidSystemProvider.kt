/*
 * Decides whether picture-in-picture is usable from the API level, the system feature and the
 * app-ops grant.
 */
package com.valdadex.valdadex.data

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.valdadex.valdadex.domain.SystemProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AndroidSystemProvider @Inject constructor(
    @ApplicationContext private val context: Context
) : SystemProvider {

    /**
     * All three must hold, and && stops at the first false, so app ops are queried only on API 26
     * or newer.
     */
    override fun hasPictureInPicture(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && context.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
            && hasPiPPermission()
    }

    private fun hasPiPPermission(): Boolean {
        // A missing AppOpsManager service counts as no permission.
        val manager =
            context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager? ?: return false
        // From API 29 unsafeCheckOpNoThrow replaces the deprecated checkOpNoThrow; either way only
        // MODE_ALLOWED for this uid and package counts as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            manager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(),
                context.packageName
            ) == AppOpsManager.MODE_ALLOWED
        } else {
            @Suppress("DEPRECATION")
            manager.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(),
                context.packageName
            ) == AppOpsManager.MODE_ALLOWED
        }
    }
}
