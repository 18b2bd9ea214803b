/*
 * Flow wrapper that passes on only the upstream values that are ItemListingEvent instances,
 * dropping nulls and every other type.
 */
package com.valdadex.valdadex.screens.listing

import app.core2.ItemListingEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtered flow for item listing events
 */
class ItemListingTypeFilteredFlow(
    private val flow: Flow<Any?>
) : Flow<ItemListingEvent> {
    override suspend fun collect(collector: FlowCollector<ItemListingEvent>) {
        flow.collect {
            if (it is ItemListingEvent) {
                collector.emit(it)
            }
        }
    }
}
