/*
 * Reports a request result to the view model as a one-off effect and derives the loading flag from
 * it. Success emits a localized success message and error emits the error's own message. Any other
 * state emits no effect.
 */
package com.valdadex.valdadex.screens.messaging.bottomsheet

import app.chat2.ChatState
import resources.Strings
import app.core.ResultState

@Suppress("FunctionName")
class ResultStateUpdater(private val viewModel: MessagingBottomSheetViewModel) {

    operator fun invoke(it: ChatState, result: ResultState<*>): ChatState {
        when (result) {
            is ResultState.SuccessState -> {
                viewModel.emitEffectStatic(
                    BottomSheetAction.ShowSuccess(
                        viewModel.getResourceProvider().getString(Strings.successMessage)
                    )
                )
            }
            is ResultState.ErrorState -> {
                viewModel.emitEffectStatic(BottomSheetAction.ShowError(result.message))
            }
            else -> {}
        }
        // Loading is true only for LoadingState, so both success and error clear the flag.
        return it.copy(
            isLoading = result is ResultState.LoadingState
        )
    }
}
