/*
 * Enables ActionGuard when consent is true and disables it when consent is false.
 */
package app.syi.edit

import guard.ActionGuard

object ConsentToggleHandler : (Boolean) -> Unit {
    override fun invoke(consent: Boolean) {
        if (consent) {
            ActionGuard.enable()
        } else {
            ActionGuard.disable()
        }
    }
}
