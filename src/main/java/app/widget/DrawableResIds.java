/*
 * Holds three drawable resource ids in public static fields that are not final, so any code can
 * reassign them.
 */
package app.widget;

import androidx.annotation.DrawableRes;

public abstract class DrawableResIds {
    @DrawableRes public static int drawablePrimary = R.drawable.ic_launcher_foreground;
    @DrawableRes public static int drawableSecondary = R.drawable.ics_environment_dynamic_medium_path_180_darkmode;
    @DrawableRes public static int drawableTertiary = R.drawable.icx_raw_ic_shutter_speed_white_24dp;
}
