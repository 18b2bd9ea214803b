/*
 * Lists the main tabs with their icons, titles and slot positions, and builds the tab list for a
 * user's state. YOUNG and LOGIN reuse the icons, titles and positions of SELLING and PROFILE, so
 * each pair shares a slot and buildTabs picks one entry from each pair.
 */
package app.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.R.DrawableRefs
import app.resources2.R.ResourceIds2

enum class MainTab(
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val unselectedIcon: Int,
    @StringRes val title: Int,
    val position: Int
) {
    HOME(
        DrawableRefs.homeTabSelectedIcon,
        DrawableRefs.homeTabUnselectedIcon,
        ResourceIds2.homeTabTitle,
        position = 0
    ),
    DISCOVER(
        DrawableRefs.discoverTabSelectedIcon,
        DrawableRefs.discoverTabUnselectedIcon,
        ResourceIds2.discoverTabTitle,
        position = 1
    ),
    SELLING(
        DrawableRefs.sellingTabSelectedIcon,
        DrawableRefs.sellingTabUnselectedIcon,
        ResourceIds2.sellingTabTitle,
        position = 2
    ),
    YOUNG(
        DrawableRefs.sellingTabSelectedIcon,
        DrawableRefs.sellingTabUnselectedIcon,
        ResourceIds2.sellingTabTitle,
        position = 2
    ),
    BUY(
        DrawableRefs.buyTabSelectedIcon,
        DrawableRefs.buyTabUnselectedIcon,
        ResourceIds2.buyTabTitle,
        position = 3
    ),
    PROFILE(
        DrawableRefs.profileTabSelectedIcon,
        DrawableRefs.profileTabUnselectedIcon,
        ResourceIds2.profileTabTitle,
        position = 4
    ),
    LOGIN(
        DrawableRefs.profileTabSelectedIcon,
        DrawableRefs.profileTabUnselectedIcon,
        ResourceIds2.profileTabTitle,
        position = 4
    );

    companion object {
        /**
         * Scans in declaration order, so shared positions resolve to the first entry: 2 gives
         * SELLING, 4 gives PROFILE, and an unknown value such as 7 falls back to HOME.
         */
        fun fromPosition(position: Int) = values().firstOrNull { it.position == position } ?: HOME

        /**
         * Always yields five tabs, one per position from 0 to 4; for example, a logged-out young
         * user gets HOME, DISCOVER, YOUNG, BUY, LOGIN.
         */
        fun buildTabs(isLoggedIn: Boolean, isYoung: Boolean) = mutableListOf(HOME, DISCOVER).apply {
            if (isYoung) {
                add(YOUNG)
            } else {
                add(SELLING)
            }
            add(BUY)
            if (isLoggedIn) {
                add(PROFILE)
            } else {
                add(LOGIN)
            }
        }
    }
}
