/*
 * Folds a new Config into the screen state by copying only its brameLinCost.
 */
package app.bramelin

import com.valdadex.valdadex.models.config.Config

object BrameLinCostReducer {
    fun withBrameLinCost(
        lastState: BrameLinInfoState,
        newState: Config
    ) = lastState.copy(cost = newState.brameLinCost)
}
