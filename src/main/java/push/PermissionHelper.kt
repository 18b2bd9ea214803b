/*
 * Wraps Android runtime permission checks and the system permission dialog, and reports each
 * outcome through a PermissionResultCallback as a success flag, a granted list and a second list.
 * requestPermissions answers at once when every permission is already held or when some need a
 * rationale. Otherwise it stores the callback and opens the system dialog under PERMISSION_DIALOG.
 * The host activity must forward its result to onRequestPermissionsResult, which uses the stored
 * callback once. The class also opens system settings screens and picks storage permissions by SDK
 * level.
 */
package push

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionHelper(private val context: Context) : MessageRepository {

    /**
     * Only one request is tracked. A second requestPermissions that reaches the dialog before the
     * first result arrives replaces this, so the first callback never fires.
     */
    private var pendingCallback: PermissionRequester.PermissionResultCallback? = null

    override fun requestPermission(activity: Activity, callback: PermissionRequester.PermissionResultCallback, permission: String) {
        // Single-permission form that delegates to requestPermissions with a one-element list.
        requestPermissions(activity, callback, listOf(permission))
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: List<String>,
        grantResults: IntArray
    ) {
        // Results with another request code belong to other requests and are ignored, and
        // pendingCallback is left in place.
        if (requestCode != PERMISSION_DIALOG) return
        val callback = pendingCallback
        // Cleared before reporting, so a repeated delivery of a result finds null and invokes
        // nothing.
        pendingCallback = null
        val grantedPermissions = mutableListOf<String>()
        var allGranted = grantResults.isNotEmpty()
        // Assumes grantResults is indexed in step with permissions; a shorter array throws. Empty
        // arrays, from an interrupted request, count as denied.
        permissions.forEachIndexed { index, s ->
            if(grantResults[index] == PackageManager.PERMISSION_GRANTED) grantedPermissions.add(s)
            else allGranted = false
        }
        // Example: permissions [A, B] with results [GRANTED, DENIED] give a granted list of [A]
        // and allGranted false, so the callback gets onResult(false, [A], []).
        if (allGranted) callback?.onResult(true,grantedPermissions, mutableListOf())
        else {
            // This list is left empty, so the third argument on this path is always an empty list.
            val permanentlyDenied = mutableListOf<String>()
            callback?.onResult(false, grantedPermissions, permanentlyDenied)
        }
    }


    override fun requestPermissions(activity: Activity, callback: PermissionRequester.PermissionResultCallback, permissions: List<String>) {
        // Computed before the branches, but the hasPermissions check wins, so rationale matters
        // only when something is missing. When any permission needs a rationale, the dialog is
        // skipped and the callback gets false, an empty granted list and those permissions.
        val denied = getRationalePermissions(activity, permissions)
        when {
            hasPermissions(permissions) -> callback.onResult(true,permissions, mutableListOf())
            denied.isNotEmpty() -> callback.onResult(false, mutableListOf(), denied)
            else -> {
                pendingCallback = callback
                // The outcome arrives asynchronously through the activity's result callback, which
                // must reach onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), PERMISSION_DIALOG)
            }
        }
    }


    override fun shouldShowRationale(permission: String): Boolean {
        // Returns whether this single permission is currently granted, using hasPermissions.
        return hasPermissions(listOf(permission))
    }

    override fun hasPermissions(permissions: List<String>): Boolean {
        // all returns true on an empty list, so requesting no permissions reports success
        // immediately.
        return permissions.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Opens the app's notification settings screen. API 26 and above pass the package through
     * EXTRA_APP_PACKAGE. Lower levels use the "app_package" string extra, and the lowest branch
     * also adds the app uid.
     */
    override fun openSettings() {
        val packageName = context.packageName
        val intent = Intent()

        when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O -> {
                intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
            }

            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1 -> {
                intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
            }

            else -> {

                intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity. The other two
        // flags keep the settings screen out of the back stack and the recents list.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        context.startActivity(intent)
    }

    /**
     * Opens the app's details page in system settings, addressed by a package: URI, using the same
     * launch flags as openSettings.
     */
    override fun dismissRationale() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:${context.packageName}")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        }
        context.startActivity(intent)
    }

    private fun getRationalePermissions(activity: Activity, permissions: List<String>): MutableList<String> {
        // Keeps the permissions for which Android reports that a rationale should be shown, which
        // are typically those the user denied earlier.
        return permissions.filterTo(mutableListOf()) { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult, so it must not clash with other request codes the
         * host activity uses.
         */
        const val PERMISSION_DIALOG = 699

        /* Storage permissions needed for the current SDK level */
        fun getStoragePermissions(): List<String> {
            return when {
                // API 33 and above request image media access only. API 30 to 32 request read
                // access only. Lower levels request both read and write.
                android.os.Build.VERSION.SDK_INT >= 33 -> listOf(Manifest.permission.READ_MEDIA_IMAGES)
                android.os.Build.VERSION.SDK_INT >= 30 -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                else -> listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }


}
