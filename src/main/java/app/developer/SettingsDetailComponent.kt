package app.developer

import com.valdadex.valdadex.developersettings.UiGalleryFragment

/** Fragment component view that InjectableSettingsDetailFragment casts to for member injection. */
interface SettingsDetailComponent {
    fun inject(fragment: UiGalleryFragment)
}
