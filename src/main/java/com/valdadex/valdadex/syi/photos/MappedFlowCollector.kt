/*
 * Forwards each account-details item downstream as only its autofill-draft Boolean, emitting
 * exactly one value per item and in the same order.
 */
package com.valdadex.valdadex.syi.photos

import app.data.AccountDetails
import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<AccountDetails> {
    override suspend fun emit(value: AccountDetails) =
        collector.emit(
            value.isAutoFillDraftSettingEnabled
        )
}
