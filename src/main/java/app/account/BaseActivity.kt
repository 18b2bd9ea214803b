package app.account

import com.evdelix.toolkit.activity.RoamActivity

/**
 * The app's base activity: every screen activity derives from RoamActivity (ValdadexActivity
 * through Hilt_ValdadexActivity), and callers only need what it offers (supportFragmentManager,
 * window), so BaseActivity names it.
 */
typealias BaseActivity = RoamActivity
