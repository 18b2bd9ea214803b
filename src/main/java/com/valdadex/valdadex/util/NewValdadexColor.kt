/*
 * Caches resolved color values for the app's named color resources in process-wide mutable fields,
 * so code can read them without a Context. Every field starts at 0 and holds a real color only
 * after loadWithContext has run; anything read earlier is 0, which as an ARGB int is fully
 * transparent black. loadWithContext resolves each resource through getColor against the given
 * context's resources and theme. The values therefore reflect that context's configuration, such
 * as night mode, at call time and stay fixed until loadWithContext runs again.
 */
package com.valdadex.valdadex.util

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.valdadex.valdadex.R

class NewValdadexColor {

    /**
     * All state lives in the companion, so there is one shared set of values per process;
     * instances of the class hold nothing.
     */
    companion object {
        /**
         * loadWithContext overwrites each of these fields with an ARGB color int; 0 is only the
         * default before loading.
         */
        var appBackground = 0
        var appBackgroundSecondary = 0
        var appBackgroundTertiary = 0
        var appSyiBackground = 0
        var appBackgroundContent = 0
        var appBackgroundSecondaryContent = 0
        var appBackgroundTinted = 0
        var appBackgroundImagePlaceholder = 0
        var appText = 0
        var appTextSecondary = 0
        var appTextTertiary = 0
        var appInfo = 0
        var appHighlighted = 0
        var appPlaceholder = 0
        var appPlaceholderExtreme = 0
        var navigationBarActionSheet = 0
        var mapBackground = 0
        var appTabBar = 0
        var appTabBarItem = 0
        var appTabBarItemSelected = 0
        var appControlBackground = 0
        var appControlBackgroundHint = 0
        var appControlBackgroundFirstResponder = 0
        var appControlBackgroundSecondary = 0
        var appControlPlaceholder = 0
        var appSearchInputBackground = 0
        var appSearchInputBackgroundDark = 0
        var appDivider = 0
        var appDividerControl = 0
        var appDividerControlExtreme = 0
        var progressBarLight = 0
        var progressBarDark = 0
        var appButtonText = 0
        /**
         * Unlike the other fields, this holds the framework resource ID of the transparent color
         * rather than a resolved color int, and loadWithContext never changes it, so pass it where
         * a resource ID is expected or resolve it with getColor.
         */
        var transparent = android.R.color.transparent

        /**
         * These are set near the end of loadWithContext; the grouping here differs from the load
         * order, which has no effect because each assignment is independent.
         */
        var appDefinedWhite = 0
        var appDefinedBlack = 0
        var appDefinedBranded = 0
        var appDefinedBrandedActive = 0
        var appDefinedBrandedHighlight = 0
        var appDefinedGray600Dark = 0

        var appDefinedPrimary = 0
        var appDefinedPrimaryActive = 0
        var appDefinedPrimaryHighlighted = 0

        var appDefinedSuccess = 0
        var appDefinedSuccessActive = 0
        var appDefinedSuccessHighlighted = 0

        var appDefinedDanger = 0
        var appDefinedDangerActive = 0
        var appDefinedDangerHighlighted = 0

        /**
         * Call this with a themed Context before any field is read, and again after a
         * configuration change such as switching between light and dark mode, to refresh the
         * cached values. If a resource cannot be found, the lookup throws and the fields after it
         * keep their previous values.
         */
        fun loadWithContext(context: Context) {
            appDefinedPrimary = getColor(context, R.color.appDefinedPrimary)
            appDefinedPrimaryActive = getColor(context, R.color.appDefinedPrimaryActive)
            appDefinedPrimaryHighlighted = getColor(context, R.color.appDefinedPrimaryHighlighted)
            appDefinedSuccess = getColor(context, R.color.appDefinedSuccess)
            appDefinedSuccessActive = getColor(context, R.color.appDefinedSuccessActive)
            appDefinedSuccessHighlighted = getColor(context, R.color.appDefinedSuccessHighlighted)
            appDefinedDanger = getColor(context, R.color.appDefinedDanger)
            appDefinedDangerActive = getColor(context, R.color.appDefinedDangerActive)
            appDefinedDangerHighlighted = getColor(context, R.color.appDefinedDangerHighlighted)

            appBackground = getColor(context, R.color.appBackground)
            appBackgroundSecondary = getColor(context, R.color.appBackgroundSecondary)
            appBackgroundTertiary = getColor(context, R.color.appBackgroundTertiary)
            appSyiBackground = getColor(context, R.color.appSyiBackground)
            appBackgroundContent = getColor(context, R.color.appBackgroundContent)
            appBackgroundSecondaryContent = getColor(context, R.color.appBackgroundSecondaryContent)
            appBackgroundTinted = getColor(context, R.color.appBackgroundTinted)
            appBackgroundImagePlaceholder = getColor(context, R.color.appBackgroundImagePlaceholder)
            appText = getColor(context, R.color.appText)
            appTextSecondary = getColor(context, R.color.appTextSecondary)
            appTextTertiary = getColor(context, R.color.appTextTertiary)
            appInfo = getColor(context, R.color.appInfo)
            appHighlighted = getColor(context, R.color.appHighlighted)
            appPlaceholder = getColor(context, R.color.appPlaceholder)
            appPlaceholderExtreme = getColor(context, R.color.appPlaceholderExtreme)
            navigationBarActionSheet = getColor(context, R.color.navigationBarActionSheet)
            mapBackground = getColor(context, R.color.mapBackground)
            appTabBar = getColor(context, R.color.appTabBar)
            appTabBarItem = getColor(context, R.color.appTabBarItem)
            appTabBarItemSelected = getColor(context, R.color.appTabBarItemSelected)
            appControlBackground = getColor(context, R.color.appControlBackground)
            appControlBackgroundHint = getColor(context, R.color.appControlBackgroundHint)
            appControlBackgroundFirstResponder = getColor(context, R.color.appControlBackgroundFirstResponder)
            appControlBackgroundSecondary = getColor(context, R.color.appControlBackgroundSecondary)
            appControlPlaceholder = getColor(context, R.color.appControlPlaceholder)
            appSearchInputBackground = getColor(context, R.color.appSearchInputBackground)
            appSearchInputBackgroundDark = getColor(context, R.color.appSearchInputBackgroundDark)
            appDivider = getColor(context, R.color.appDivider)
            appDividerControl = getColor(context, R.color.appDividerControl)
            appDividerControlExtreme = getColor(context, R.color.appDividerControlExtreme)
            progressBarLight = getColor(context, R.color.progressBarLight)
            progressBarDark = getColor(context, R.color.progressBarDark)
            appButtonText = getColor(context, R.color.appButtonText)
            appDefinedWhite = getColor(context, R.color.appDefinedWhite)
            appDefinedBlack = getColor(context, R.color.appDefinedBlack)
            appDefinedBranded = getColor(context, R.color.appDefinedBranded)
            appDefinedBrandedActive = getColor(context, R.color.appDefinedBrandedActive)
            appDefinedBrandedHighlight = getColor(context, R.color.appDefinedBrandedHighlight)
            appDefinedGray600Dark = getColor(context, R.color.appDefinedGray600Dark)
        }

        /**
         * Resolves a color resource ID to an ARGB int using the context's resources and theme; for
         * a color state list it returns the default color. It is public, so callers can also
         * resolve resources that are not cached here, such as the ID in transparent.
         */
        fun getColor(context: Context, color: Int): Int {
            return ResourcesCompat.getColor(context.resources, color, context.theme)
        }
    }
}
