/*
 * Function object that forwards a Boolean to the view model's toggleFashionMode; invoke and
 * onFashionModeToggled behave identically.
 */
package account

internal class FashionModeToggleHandler(
    private val receiver: StartPageViewModel
) : (Boolean) -> Unit {
    fun onFashionModeToggled(isEnabled: Boolean) =
        receiver.toggleFashionMode(isEnabled)
    
    override operator fun invoke(isEnabled: Boolean) =
        onFashionModeToggled(isEnabled)
}
