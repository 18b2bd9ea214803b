/*
 * Integer theme choices and the preference keys that store them.
 */
package com.valdadex.valdadex.util.theme

object ThemeConstants {

	const val DEFAULT = 0
	const val DARK = 1
	const val LIGHT = 2

	const val PREFRENCES_KEY = "themePref"
	const val ACTIVE_THEME_KEY = "activeThemePref"

}
