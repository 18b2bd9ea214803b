/*
 * Cold flow: each collection starts collecting the user source and re-emits every user's package
 * measurements as a list through MeasurementFlowCollector.
 */
package app.shipping3

import app.packaging.PackagingMeasurement
import com.valdadex.valdadex.models.user.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MeasurementFlow(
    private val source: Flow<User>
) : Flow<List<PackagingMeasurement>> {
    override suspend fun collect(collector: FlowCollector<List<PackagingMeasurement>>) {
        source.collect(MeasurementFlowCollector(collector))
    }
}
