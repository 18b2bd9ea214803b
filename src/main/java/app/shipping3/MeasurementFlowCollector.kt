/*
 * Collector that maps each user's valdadexPackageMeasurements to PackagingMeasurement values and
 * forwards them as a persistent list; an empty source list is forwarded as an empty list, not
 * skipped.
 */
package app.shipping3

import app.core.toPersistentList
import app.packaging.toPackagingMeasurement
import app.packaging.PackagingMeasurement
import com.valdadex.valdadex.models.user.User
import kotlinx.coroutines.flow.FlowCollector

internal class MeasurementFlowCollector(
    private val collector: FlowCollector<List<PackagingMeasurement>>
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        collector.emit(
            value.valdadexPackageMeasurements.map { it.toPackagingMeasurement() }.toPersistentList())
    }
}
