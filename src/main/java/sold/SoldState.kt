package sold

import app.data.BadgeCount

/** The sold-items screen: the selected tab, the picklist link and the tab badges. */
data class SoldState(
    val selectedTabIndex: Int = 0,
    val isShowingPicklistLink: Boolean = false,
    val badgeCount: BadgeCount = BadgeCount(),
)
