/*
 * Exposes a ResultState<Config> flow as a Flow<Config> by wrapping each collector.
 */
package app.bramelin

import app.core.ResultState
import com.valdadex.valdadex.models.config.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BrameLinCostFlow(
    private val flow: Flow<ResultState<Config>>,
) : Flow<Config> {
    override suspend fun collect(collector: FlowCollector<Config>) {
        // Every collect call starts a new collection of the wrapped flow.
        flow.collect(BrameLinCostCollector(collector))
    }
}
