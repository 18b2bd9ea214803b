/*
 * Reports to analytics whether the given theme preference is dark; any other value, including
 * default, is tagged as light mode.
 */
package com.valdadex.valdadex.util.theme

import com.valdadex.valdadex.managers.AnalyticsManager

object ThemeAnalytics {

	private const val CATEGORY = "Appearance"
	private const val ACTION = "Using Mode"

	fun tagActiveTheme(themePref: Int) {
		when (themePref) {
			ThemeConstants.DARK -> tag("Dark mode")
			else -> tag("Light mode")
		}
	}

	private fun tag(label: String) {
		AnalyticsManager.tag(CATEGORY, ACTION, label)
	}
}
