/*
 * Wraps a click handler as a no-argument function that always sends PrimaryButtonClick.
 */
package app.actions

class PrimaryButtonClickAction(private val action: (UiClick) -> Unit) : () -> Unit {
    override fun invoke() {
        action(UiClick.PrimaryButtonClick)
    }
}
