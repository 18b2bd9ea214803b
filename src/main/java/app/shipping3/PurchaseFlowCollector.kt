/*
 * Collector that forwards a purchase list only when it has elements; empty lists are dropped and
 * never reach downstream.
 */
package app.shipping3

import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseFlowCollector(
    private val collector: FlowCollector<List<PackagingPurchase>>
) : FlowCollector<List<PackagingPurchase>> {
    override suspend fun emit(value: List<PackagingPurchase>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
