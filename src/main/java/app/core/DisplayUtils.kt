/*
 * Stateless display helpers that compute from their arguments or from system services and hold
 * nothing between calls. The color and size math uses only system-wide values, never a caller's
 * Context.
 */
package app.core

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.Html
import kotlin.math.roundToInt

object DisplayUtils
{
    fun withAlpha(color: Int, alpha: Float): Int
    {
        if (alpha == 1.0f)
            return color

        // Scales the color's existing alpha rather than replacing it: alpha 0.5 on an opaque color
        // gives 127.5, which rounds to 128.
        return Color.argb((alpha * Color.alpha(color)).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
    }

    fun dpToPx(dp: Int): Int
    {
        // Truncates toward zero: 10 dp at density 2.625 is 26.25, giving 26.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun isAppInForeground(context: Context): Boolean
    {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val processInfos = activityManager.runningAppProcesses ?: return false
        val packageName = context.packageName

        for (processInfo in processInfos)
        {
            // Only a process whose name equals the package name counts, so the app's other
            // processes are ignored.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName == packageName)
                return true
        }

        return false
    }

    fun stripHtml(html: String?): String
    {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString()
    }
}
