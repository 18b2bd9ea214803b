package app.developer

import com.valdadex.valdadex.developersettings.DeveloperSettingsActivity

/** Activity component view that InjectableSettingsActivity casts to for member injection. */
interface SettingsActivityComponent {
    fun inject(activity: DeveloperSettingsActivity)
}
