/*
 * Implements DeveloperConfiguration by returning false for both flags on every read.
 */
package app.developer

import android.content.SharedPreferences

class DeveloperSettings(private val developerPreferences: SharedPreferences) : DeveloperConfiguration {
    override val isTextsEnabled: Boolean
        get() = false
    override val isBottomSheetsEnabled: Boolean
        get() = false
}
