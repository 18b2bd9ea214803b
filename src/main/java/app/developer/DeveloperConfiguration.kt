package app.developer

/** The developer switches the screens read; each answers off unless an implementation turns it on. */
interface DeveloperConfiguration {
    val isTextsEnabled: Boolean get() = false
    val isBottomSheetsEnabled: Boolean get() = false
    val isEnabled: Boolean get() = false
    fun isOnboardingDisabled(): Boolean = false
    fun isTourDisabled(): Boolean = false
}
