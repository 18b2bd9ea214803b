/*
 * Drives a one-time-password verification screen. Its initial state comes from a session stored in
 * saved state. It asks the verification API for a code and submits the entered or SMS-received
 * code for checking. UI events reach it through onEvent, while SMS events are collected from a
 * shared flow only when the state reports the SMS option. A successful check emits
 * VerificationSuccess to a shared flow and closes mainStore, and a failure puts an error message
 * into the state.
 */
package verification.onetimepassword

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.DispatcherProvider
import app.core.ResultState
import app.core2.SmsReceiveFail
import app.core2.SmsReceiveSuccess
import app.core2.VerificationResult
import app.core2.VerificationSuccess
import app.core2.ViewAction
import app.data.VerificationApi
import app.data.VerificationSession
import app.resources2.StringIds
import app.text.TextResources
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import ui.bottomsheet.ScreenPresenter
import ui.dropdown.DropdownData
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VerificationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val smsReceiverEvents: MutableSharedFlow<ViewAction>,
    private val verificationRepository: VerificationApi,
    private val verificationResultEvents: MutableSharedFlow<VerificationResult>,
    private val resourceProvider: TextResources,
    private val dispatcherProvider: DispatcherProvider,
) : ScreenPresenter<OneTimePasswordState>(
    savedStateHandle.get<VerificationSession>("arg_verification_session")?.let {
        /**
         * When saved state holds no session under this key, a default OneTimePasswordState is used
         * instead.
         */
        OneTimePasswordState(
            sessionId = it.sessionId,
            purpose = it.purpose,
            token = it.token,
            option = it.option,
        )
    } ?: OneTimePasswordState(),
) {
    init {
        // This is decided once from the initial state, and collection then lasts as long as
        // viewModelScope.
        if (state.isSmsOption) observeSmsEvents()
    }

    private fun observeSmsEvents() = viewModelScope.launch {
        smsReceiverEvents.collect { event ->
            when (event) {
                is SmsReceiveFail -> sendError(errorMessage)
                is SmsReceiveSuccess -> {
                    // The code is written to state first because submitOneTimePassword reads
                    // inputText from state, not from the event.
                    updateState { copy(inputText = event.code) }
                    submitOneTimePassword()
                }
            }
            // Drop the handled event so it is not replayed to a new collector.
            smsReceiverEvents.resetReplayCache()
        }
    }

    private val errorMessage get() = resourceProvider.getString(StringIds.verification_error)

    private fun sendError(message: String) {
        eventsOne.post(DropdownData(
            title = message,
        ))
    }

    private fun requestOneTimePassword() = viewModelScope.launch {
        val state = state
        // Skips the request while a submission is in flight; isLoading is set and cleared by
        // submitOneTimePassword.
        if (state.isLoading) return@launch

        val result = verificationRepository.submitVerification(
            purpose = state.purpose,
            pin = state.option?.id.orEmpty(),
            token = state.token.orEmpty(),
            providerId = "onetimepassword",
        )

        when (result) {
            is ResultState.SuccessState -> {
                // If the payload is not a VerificationSessionResponse, sessionId becomes null
                // rather than failing.
                val data = result.data as? VerificationSessionResponse
                updateState {
                    copy(sessionId = data?.id)
                }
            }
            else -> sendError(result.message)
        }
    }

    private fun submitOneTimePassword() = viewModelScope.launch(dispatcherProvider.main) {
        val state = state
        // Returns silently when the state is not submittable or no code has been entered.
        if (!state.isSubmittable) return@launch
        val enteredCode = state.inputText ?: return@launch

        // Marks loading and clears any earlier error before the network call so the UI reflects
        // the pending check.
        updateState { copy(isLoading = true, errorMessage = "") }

        // The call runs on the io dispatcher using the state snapshot captured above, so edits
        // made meanwhile are not sent.
        val result = withContext(dispatcherProvider.io) {
            state.run {
                verificationRepository.verify(
                    verificationCode = "onetimepassword",
                    transactionId = sessionId.orEmpty(),
                    dossierSessionId = purpose,
                    phone = enteredCode,
                    email = token.orEmpty(),
                    dossierId = "",
                )
            }
        }

        when (result) {
            is ResultState.SuccessState<*> -> {
                // tryEmit does not suspend, so if the flow cannot take the value without
                // suspending, it is dropped.
                verificationResultEvents.tryEmit(VerificationSuccess(
                    purpose = state.purpose,
                    data = result.data as? com.google.gson.JsonObject,
                ))
                mainStore.close()
                updateState { copy(isLoading = false) }
            }
            else -> {
                // An empty message from the failed result falls back to the generic verification
                // error string.
                updateState {
                    copy(
                        isLoading = false,
                        errorMessage = result.message.takeIf { it.isNotEmpty() } ?: this@VerificationViewModel.errorMessage,
                    )
                }
            }
        }
    }

    fun onEvent(event: OneTimePasswordEvent) {
        when (event) {
            is SmsCodeReceivedEvent -> viewModelScope.launch {
                // A shorter code only updates the input field and waits for more digits.
                updateState { copy(inputText = event.code) }
                // A complete six-digit code is submitted right away.
                if (event.code.length == 6) submitOneTimePassword()
            }
            VerificationStartEvent -> requestOneTimePassword()
        }
    }
}
