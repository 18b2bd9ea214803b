/*
 * Collects the account's autofill-draft setting and mirrors each emitted value into the photos
 * view model's state.
 */
package com.valdadex.valdadex.syi.photos

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingFlowCollector(
    private val viewModel: SyiPhotosViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Classification runs only when the setting is false, and it finishes before the state is
        // written, because emit suspends in order.
        if (!value) {
            viewModel.classifyImagesFor()
        }
        viewModel.runWithWriteLock { prevState ->
            prevState.copy(
                isAutofillDraftSettingEnabled = value
            )
        }
    }
}
