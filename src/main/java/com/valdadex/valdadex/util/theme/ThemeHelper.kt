/*
 * Applies a theme choice to AppCompat's process-wide night mode, stores the chosen and the active
 * theme under separate default shared-preference keys, and colours the status bar. applyTheme maps
 * DARK, LIGHT or any other value to a night mode, and getSelectedThemePosition maps the current
 * mode back to those same integers. The status-bar methods read the window's configuration, so
 * they follow the mode the window is showing now.
 */
package com.valdadex.valdadex.util.theme

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.evdelix.toolkit.app.AppManager
import com.valdadex.valdadex.R
import com.valdadex.valdadex.util.Utils
import app.extensions.toColorInt
import javax.inject.Singleton

@Singleton
class ThemeHelper {

	fun applyTheme(themePref: Int) {
		when (themePref) {
			ThemeConstants.DARK -> setDarkTheme()
			ThemeConstants.LIGHT -> setLightTheme()
			else -> setDeafultTheme()
		}
	}

	/**
	 * Returns 2 for forced light, 1 for forced dark and 0 for follow-system, auto-battery or
	 * unset, matching the LIGHT, DARK and DEFAULT values.
	 */
	fun getSelectedThemePosition(): Int {
		val currentNightMode = AppCompatDelegate.getDefaultNightMode()

		return when (currentNightMode) {
			AppCompatDelegate.MODE_NIGHT_NO -> {
				2
			}
			AppCompatDelegate.MODE_NIGHT_YES -> {
				1
			}
			else -> 0
		}
	}

	/**
	 * Reads the night bits of the resolved configuration, so it reports what is shown rather than
	 * what was chosen; an undefined mode gives -1.
	 */
	fun getWhichThemeIsActive(context: Context): Int {
		val currentMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

		return when (currentMode) {
			Configuration.UI_MODE_NIGHT_YES -> ThemeConstants.DARK
			Configuration.UI_MODE_NIGHT_NO -> ThemeConstants.LIGHT
			else -> -1
		}
	}

	fun saveActiveTheme(context: Context, activeTheme: Int) {
		val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
		sharedPref.edit().putInt(ThemeConstants.ACTIVE_THEME_KEY, activeTheme).apply()
	}

	fun getActiveTheme(context: Context): Int {
		val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
		// -1 means no active theme has been saved yet.
		return sharedPref.getInt(ThemeConstants.ACTIVE_THEME_KEY, -1)
	}

	fun saveSelectedTheme(context: Context, selectedTheme: Int) {
		val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
		sharedPref.edit().putInt(ThemeConstants.PREFRENCES_KEY, selectedTheme).apply()
	}

	fun getSavedTheme(context: Context): Int {
		val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
		// Falls back to DEFAULT when nothing was saved or the key was removed.
		return sharedPref.getInt(ThemeConstants.PREFRENCES_KEY, ThemeConstants.DEFAULT)
	}

	/**
	 * Switches to the default mode first, then removes the stored selection so that getSavedTheme
	 * returns DEFAULT afterwards.
	 */
	fun resetToDefaultTheme() {
		applyTheme(ThemeConstants.DEFAULT)
		clearSavedTheme(AppManager.getInstance().context)
	}

	private fun clearSavedTheme(context: Context) {
		val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
		sharedPref.edit().remove(ThemeConstants.PREFRENCES_KEY).apply()
	}

	private fun setDarkTheme() {
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
	}

	private fun setLightTheme() {
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
	}

	private fun setDeafultTheme() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// Sets the default night mode to FOLLOW_SYSTEM.
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
		} else {
			// Android versions earlier than Android 10 -> Sets the default night mode to AUTO_BATTERY
			// It's for the Battery Saver setting.
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
		}
	}

	fun updateStatusBarIconColor(window: Window){
		updateStatusBarIconColor(window, 1.0f)
	}

	@Suppress("DEPRECATION")
	fun updateStatusBarIconColor(window: Window, alphaPercentage: Float) {
		var flags = window.decorView.systemUiVisibility
		// alphaPercentage scales the alpha of the app status-bar colour; the one-argument overload
		// passes 1.0f.
		val colorInt = Utils.adjustAlpha(R.color.appStatusBar.toColorInt(window.context), alphaPercentage)

		// Light mode asks for dark status-bar icons and dark mode clears that flag for light
		// icons; an undefined mode leaves both the colour and the flags unchanged.
		when (window.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
			Configuration.UI_MODE_NIGHT_NO -> {
				setStatusBarColorInt(window, colorInt)
				flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			}
			Configuration.UI_MODE_NIGHT_YES -> {
				setStatusBarColorInt(window, colorInt)
				flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
			}
		}

		// Writes back the flags read before setStatusBarColorInt ran, with the light bit set or
		// cleared, so this overrides the helper's clearing of that bit.
		window.decorView.systemUiVisibility = flags
	}

	fun setTransparentStatusBar(window: Window) {
		setStatusBarColorInt(window, android.R.color.transparent.toColorInt(window.context))
	}

	@Suppress("DEPRECATION")
	private fun setStatusBarColorInt(window: Window, colorInt: Int) {
		window.statusBarColor = colorInt
		val flags = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
		window.decorView.systemUiVisibility = flags
	}

	companion object {
		@JvmStatic
		fun newInstance(): ThemeHelper {
			return ThemeHelper()
		}
	}
}
