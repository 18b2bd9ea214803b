/*
 * Watches result states and turns each error into a ShowError action on the view model's local
 * events.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.core.ResultState
import kotlinx.coroutines.flow.FlowCollector

internal class TextEventCollector(
    private val viewModel: MessagingBottomSheetViewModel
) : FlowCollector<ResultState<*>> {

    override suspend fun emit(value: ResultState<*>) {
        handleEvent(value)
    }

    private suspend fun handleEvent(resultState: ResultState<*>) {
        // Only ErrorState reaches the UI; every other state is ignored, and a null error message
        // is sent as an empty string.
        when (resultState) {
            is ResultState.ErrorState -> {
                viewModel.localEvents.emit(
                    BottomSheetAction.ShowError(resultState.errorMessage ?: "")
                )
            }
            else -> {}
        }
    }
}
