/*
 * Keeps the screen's pixel size in one private instance, which loadScreenSize fills from an
 * activity's default display and the companion accessors read back in pixels or convert to dp
 * through DensityUtils.converter. Until loadScreenSize runs, every size accessor returns zero, and
 * afterwards they report only the most recent call. It also builds a DeviceInfo from a context and
 * Build fields, and answers orientation and tablet questions from a context's resources, falling
 * back to false or an empty id when the context is missing.
 */
package app.device

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import app.ids.BoolIds
import util.DensityUtils
import app.extensions.pxToDp

class ScreenMetrics private constructor()
{
    private var width: Int = 0
    private var height: Int = 0
    private var halfWidth: Int = 0

    class DeviceInfo
    {
        // Left empty when getDeviceInfo receives a null context.
        var androidId: String = ""
        var device: String? = null
        var model: String? = null
        var osVersion: String? = null
        var release: String? = null
    }

    companion object
    {
        private val instance = ScreenMetrics()

        const val BASE_UNIT = 8

        /** The screen's width and half width in dp, as the layout managers read them. */
        val WIDTH_DP: Int get() = getWidthDp()
        // Converts the stored pixel half width directly rather than halving WIDTH_DP, so the two
        // values come from separate conversions.
        val HALF_WIDTH_DP: Int get() = DensityUtils.converter.pxToDp(instance.halfWidth).toInt()

        fun loadScreenSize(activity: Activity)
        {
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            instance.width = size.x
            instance.height = size.y
            // Integer division drops the remainder, so a width of 1081 px gives a half width of
            // 540.
            instance.halfWidth = instance.width / 2
        }

        fun getDeviceInfo(context: Context?): DeviceInfo
        {
            val info = DeviceInfo()
            info.androidId = if (context !== null)
            {
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }
            else
            {
                ""
            }
            info.device = android.os.Build.DEVICE
            info.model = android.os.Build.MODEL
            info.osVersion = System.getProperty("os.version")
            info.release = android.os.Build.VERSION.RELEASE
            return info
        }

        //
        // Properties
        //

        fun getHeight(): Int
        {
            return instance.height
        }

        fun getHeightDp(): Int
        {
            return DensityUtils.converter.pxToDp(instance.height).toInt()
        }

        fun getWidth(): Int
        {
            return instance.width
        }

        fun getHalfWidth(): Int
        {
            return instance.halfWidth
        }

        fun getWidthDp(): Int
        {
            return DensityUtils.converter.pxToDp(instance.width).toInt()
        }

        // Yields false when the context, its resources or its configuration is null, so a missing
        // context reads as portrait.
        fun isLandscape(context: Context?): Boolean
        {
            var value = false
            if (context != null)
            {
                val resources = context.resources
                if (resources != null)
                {
                    val configuration = resources.configuration
                    if (configuration != null)
                    {
                        value = configuration.orientation ==
                                Configuration.ORIENTATION_LANDSCAPE
                    }
                }
            }

            return value
        }

        // Reads the boolean resource BoolIds.isTablet from the context's resources, and is false
        // when the context or its resources are null.
        fun isTablet(context: Context?): Boolean
        {
            var value = false
            if (context != null)
            {
                val resources = context.resources
                if (resources != null)
                {
                    value = resources.getBoolean(BoolIds.isTablet)
                }
            }

            return value
        }
    }
}
