package app.developer

/** Activity component view that SheetContent casts to for member injection of the root screen. */
interface SettingsRootComponent {
    fun inject(fragment: DeveloperSettingsFragment)
}
