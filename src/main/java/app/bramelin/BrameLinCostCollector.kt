/*
 * Filters a ResultState<Config> stream down to plain Config values for the wrapped collector.
 */
package app.bramelin

import app.core.ResultState
import com.valdadex.valdadex.models.config.Config
import kotlinx.coroutines.flow.FlowCollector

class BrameLinCostCollector(
    private val collector: FlowCollector<Config>,
) : FlowCollector<ResultState<Config>> {
    /**
     * A non-success state, or a success with null successData, is dropped without emitting.
     */
    override suspend fun emit(value: ResultState<Config>) {
        (value as? ResultState.SuccessState)?.successData?.let { collector.emit(it) }
    }
}
