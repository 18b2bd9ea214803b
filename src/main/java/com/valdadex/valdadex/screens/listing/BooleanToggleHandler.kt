package com.valdadex.valdadex.screens.listing

import app.common.ActionGuard

/**
 * Turns ActionGuard on or off according to the observed value.
 */
internal object BooleanToggleHandler : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // True enables ActionGuard and false disables it; a repeated value calls the same method
        // again.
        if (value) {
            ActionGuard.enable()
        } else {
            ActionGuard.disable()
        }
    }
}
