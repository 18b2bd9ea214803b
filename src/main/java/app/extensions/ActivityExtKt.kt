package app.extensions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.ids.AttrIds
import app.resources2.ResourceIds2
import app.util2.ContextActions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ui.dropdown.NotificationDropdown

fun Activity.openUri(uri: Uri) : Boolean {
    val pm: PackageManager = packageManager
    val intent = Intent(Intent.ACTION_VIEW, uri)

    // This only checks that some activity can handle ACTION_VIEW; on API 30 and above the result
    // is limited by package visibility.
    val resInfos = pm.queryIntentActivities(intent, 0)

    if (resInfos.isEmpty()) {
        // Recorded as a non-fatal with the uri in its message.
        FirebaseCrashlytics.getInstance().recordException(Exception("Cannot open uri: $uri"))
        return false
    }
    startActivity(intent)
    return true
}

fun Activity.copyTextToClipboard(text: String) {
    ContextActions.copyToClipboard(text, this)
    NotificationDropdown.dropdown().showText(getString(ResourceIds2.copiedToClipboard), this)
}

fun OnBackPressedCallback.disableBackCallback() {
    // The dispatcher skips disabled callbacks, so back falls through to the next enabled one.
    this.isEnabled = false
}

fun FragmentActivity.invokeOnBackPressed() {
    this.onBackPressedDispatcher.onBackPressed()
}

fun Activity.performConfirmHaptic() {
    // Does nothing below API 30.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
    val decor = window.decorView
    // FLAG_IGNORE_GLOBAL_SETTING plays the feedback even when the user has turned haptics off.
    decor.performHapticFeedback(HapticFeedbackConstants.CONFIRM, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
}

/**
 * Extension function to start an activity with parcelable data optionally added into the intent.
 *
 * @param activity The activity class to start
 * @param bundle The bundle to pass to the activity
 * @param transitionAnim An animation id (in R.anim) to use while switching activities.
 *   (-2 to disable, -1 to use default)
 * @param requestCode The requestCode to use when calling startActivityForResult
 * @param launcher Use with `ActivityResultLauncher` to catch the result of this intent
 * @param flags Any intent flag constants to add to the intent
 *
 * @return the requestCode used to start this activity with startActivityForResult, or -1 if none
 */
fun Activity.startActivityWithExtras(
    activity: Class<*>,
    bundle: Bundle = Bundle(),
    transitionAnim: Int = -1,
    requestCode: Int = -1,
    launcher: ActivityResultLauncher<Intent>? = null,
    vararg flags: Int,
): Int {
    Intent(applicationContext, activity).also {
        // The caller's bundle is changed in place; the default is a new Bundle per call.
        bundle.putString("paClass", this@startActivityWithExtras.javaClass.simpleName)
        it.putExtras(bundle)
        flags.forEach { flag ->
            it.addFlags(flag)
        }
        // -2 disables the transition animation
        if (transitionAnim == -2) {
            it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        // Start the new activity
        when {
            // A non-negative requestCode takes precedence, so launcher is then ignored.
            requestCode >= 0 -> startActivityForResult(it, requestCode)
            launcher == null -> startActivity(it)
            else -> launcher.launch(it)
        }
    }
    // Animate activity transition
    if (transitionAnim == -2) {
        // Called after starting so it applies to this transition. Both 0s, together with
        // FLAG_ACTIVITY_NO_ANIMATION, suppress the animation.
        overridePendingTransition(0, 0)
    } else if (transitionAnim != -1) {
        val fallback = AttrIds.sharedTransition
        // A custom enter animation is paired with the default exit. Passing sharedTransition uses
        // it for both.
        val exit = if (transitionAnim != fallback) AttrIds.defaultExitTransition else AttrIds.sharedTransition
        overridePendingTransition(transitionAnim, exit)
    }
    // Returns -1 whenever requestCode is negative, including launches through launcher.
    return if (requestCode < 0) -1 else requestCode
}

/**
 * Sets the requested orientation for this activity, but also checks for API 26 and doesn't set the orientation
 * in that specific case.
 */
fun Activity.setOrientationSafely(orientation: Int) {
    // Only API 26 is skipped; 27 and above set the orientation.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
        return
    }
    this.requestedOrientation = orientation
}
