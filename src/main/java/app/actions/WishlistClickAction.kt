/*
 * Wraps a click handler as a no-argument function that always sends WishlistClick.
 */
package app.actions

class WishlistClickAction(private val action: (UiClick) -> Unit) : () -> Unit {
    override fun invoke() {
        action(UiClick.WishlistClick)
    }
}
