/*
 * Flow that collects its untyped source through PurchaseFlowCollector, so downstream collectors
 * receive only non-empty purchase lists.
 */
package app.shipping3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseFlow(
    private val source: Flow<*>
) : Flow<List<PackagingPurchase>> {
    override suspend fun collect(collector: FlowCollector<List<PackagingPurchase>>) {
        source.collect(PurchaseFlowCollector(collector))
    }
}
