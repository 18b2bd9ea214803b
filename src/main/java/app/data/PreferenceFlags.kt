/*
 * Answers whether a named item should be shown by delegating to the Balloon library's persistence
 * singleton for the given context.
 */
package app.data

import android.content.Context
import com.skydoves.balloon.BalloonPersistence as VisibilityPreferences

class PreferenceFlags constructor(private val context: Context) : VisibilityChecker {

    override fun shouldShowUp(name: String, defaultStatus: Int): Boolean =
        VisibilityPreferences.getInstance(context).shouldShowUp(name, defaultStatus)
}
