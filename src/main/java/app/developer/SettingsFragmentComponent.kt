package app.developer

import com.valdadex.valdadex.developersettings.DeveloperSettingsFragment

/** Fragment component view that InjectableSettingsFragment casts to for member injection. */
interface SettingsFragmentComponent {
    fun inject(fragment: DeveloperSettingsFragment)
}
