/*
 * Adapts a flow of account details into a flow of the autofill-draft setting. Each collection
 * subscribes to the source flow afresh and maps every item through MappedFlowCollector.
 */
package com.valdadex.valdadex.syi.photos

import app.data.AccountDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val flow: Flow<AccountDetails>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        flow.collect(
            MappedFlowCollector(
                collector
            )
        )
}
