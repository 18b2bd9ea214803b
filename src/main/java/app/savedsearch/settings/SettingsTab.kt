/*
 * Defines the two notification tabs as Parcelable singletons, so a tab can travel in fragment
 * arguments, each supplying its title string resource.
 */
package app.savedsearch.settings

import android.os.Parcelable
import app.resources.R
import app.tabs.SwipeTab
import kotlinx.parcelize.Parcelize

sealed class SettingsTab : SwipeTab(), Parcelable {

    @Parcelize
    data object PushNotificationsTab : SettingsTab() {
        override val titleResId: Int
            get() = R.string.push_notifications_tab_title
    }

    @Parcelize
    data object EmailNotificationsTab : SettingsTab() {
        override val titleResId: Int
            get() = R.string.email_notifications_tab_title
    }
}
