/*
 * Drives an identity verification screen: it holds a VerificationState, submits the chosen
 * provider to VerificationApi, stores the returned session and then sends the user down a
 * provider-specific step. Session status is polled through observeSessionStatus, and
 * StatusCollector turns each result into QR updates and events on verificationResultEvents. The
 * init block collects those events into error or status messages, and it restarts polling when a
 * resume event or CustomTabEvent arrives. Every state change is mirrored into SavedStateHandle
 * under "key_save_state", and statusJob keeps at most one status poll alive at a time.
 */
package app.auth

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.core.BankIdLauncher
import app.core.CameraProbe
import app.core.DispatcherProvider
import app.core.ResultState
import app.core2.CustomTabEvent
import app.core2.ResumeEvent
import app.core2.VerificationCancelled
import app.core2.VerificationFail
import app.core2.VerificationSuccess
import app.core2.ViewEvent
import app.core2.ViewState
import app.data.VerificationApi
import app.data.VerificationSession
import app.events.EventChannel
import ui.bottomsheet.ScreenPresenter
import app.resources2.R
import app.syi.edit.TriggerVerification
import app.text.TextResources

import com.valdadex.valdadex.data.entities.valdadex.me.ProviderOption
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationProvider
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionResponse
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionStatusResponse

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The initial state comes from the saved-state copy if one exists; otherwise a fresh
 * VerificationState is built from the "arg_trigger_verification" argument.
 */
@HiltViewModel
class VerificationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val verificationRepository: VerificationApi,
    @ApplicationContext private val context: Context,
    private val verificationResultEvents: MutableSharedFlow<ViewState>,
    private val customTabEvents: MutableSharedFlow<CustomTabEvent>,
    private val dispatcherProvider: DispatcherProvider,
    private val resourceProvider: TextResources,
    private val deviceRepository: CameraProbe,
    syiEvents: MutableSharedFlow<ViewEvent>,
) : ScreenPresenter<VerificationState>(
    initialState = savedStateHandle.get("key_save_state")
        ?: VerificationState(
            savedStateHandle.get<TriggerVerification>("arg_trigger_verification"),
        ),
) {
    companion object

    /**
     * Checks run in a fixed order. An errorCode equal to "Failed" (any case) emits
     * VerificationFail and returns before the QR is touched. Any other success result updates the
     * QR first and only then checks for completion.
     */
    private inner class StatusCollector : FlowCollector<ResultState<*>?> {
        override suspend fun emit(value: ResultState<*>?) {
            when (value) {
                is ResultState.ErrorState -> {
                    val errorMessage = value.errorMessage
                        ?: resourceProvider.getString(R.ResourceIds2.generic_error)
                    // tryEmit does not suspend, and its Boolean result is discarded here.
                    verificationResultEvents.tryEmit(VerificationFail(errorMessage))
                }

                is ResultState.SuccessState -> {
                    val statusResponse = value.data as? VerificationSessionStatusResponse
                    if (statusResponse != null) {
                        val code = statusResponse.errorCode
                        if (code != null) {
                            val isFailed = code.equals("Failed", true)
                            if (isFailed) {
                                val errorMessage2 = statusResponse.localizedError
                                    ?: resourceProvider.getString(R.ResourceIds2.generic_error)
                                verificationResultEvents.tryEmit(
                                    VerificationFail(errorMessage2),
                                )
                                return
                            }
                        }
                    }
                    // If the data is not a VerificationSessionStatusResponse, isCompleted is
                    // false, so the QR update still runs but no event is emitted.
                    val isCompleted = statusResponse?.isCompleted == true
                    val encodedQr = statusResponse?.base64QrCode ?: ""
                    val bitmap = decodeBase64Bitmap(encodedQr)
                    updateState { copy(qrCode = bitmap) }
                    // Example: if isCompleted is true and errorCode is "cancelled", the result is
                    // VerificationCancelled carrying localizedError. If isCompleted is true and
                    // errorCode is null, the result is VerificationSuccess carrying the current
                    // verificationName.
                    if (isCompleted) {
                        val isCancelled = "Cancelled".equals(
                            statusResponse?.errorCode,
                            true,
                        )
                        val event = if (isCancelled) {
                            VerificationCancelled(
                                statusResponse?.localizedError ?: "",
                            )
                        } else {
                            VerificationSuccess(
                                purpose = state.verificationName,
                            )
                        }
                        verificationResultEvents.tryEmit(event)
                    }
                }

                else -> Unit
            }
        }
    }

    // Passes on only resume events.
    private class FilteredFlow(
        private val flow: Flow<ViewEvent>,
    ) : Flow<ViewEvent> {
        /**
         * Each collect subscribes to the wrapped flow anew. Values are compared against the
         * ResumeEvent object by equality, and all other events are dropped.
         */
        override suspend fun collect(collector: FlowCollector<ViewEvent>) {
            flow.collect(object : FlowCollector<ViewEvent> {
                override suspend fun emit(value: ViewEvent) {
                    if (value == ResumeEvent) {
                        collector.emit(value)
                    }
                }
            })
        }
    }

    /**
     * This is the only running status poll. observeSessionStatus cancels it and replaces it on
     * every call.
     */
    private var statusJob: Job? = null
    /**
     * Carries one-off UI commands such as ShowSupport, OpenUrlEvent, OpenCustomTabEvent and
     * StartIxsafenEvent.
     */
    private val _effects: EventChannel<Any> = EventChannel()
    val effects: EventChannel<Any> get() = _effects
    private val _errorMessages: EventChannel<String> = EventChannel()
    val errorMessages: EventChannel<String> get() = _errorMessages
    private val _bankIdMessages: EventChannel<String> = EventChannel()
    val bankIdMessages: EventChannel<String> get() = _bankIdMessages
    private val _statusMessages: EventChannel<String> = EventChannel()
    val statusMessages: EventChannel<String> get() = _statusMessages

    init {
        // Whether the BankID app is installed is checked once, at creation. handleProviderEvent
        // and showBankIdPrompt read the stored flag later.
        dispatch(viewModelScope) { copy(isBankIdInstalled = BankIdLauncher.isBankIdInstalled(context)) }
        // On each resume, the current session's status is polled again if a session exists, and
        // the previous poll is cancelled.
        FilteredFlow(syiEvents).onEach {
            val session = state.verificationSession
            if (session != null) {
                observeSessionStatus(session)
            }
        }.launchIn(viewModelScope)
        customTabEvents.onEach {
            if (it == CustomTabEvent) {
                awaitSessionLoad()
            }
            // Clearing the replay cache after each event means a later collector does not receive
            // the same tab event again.
            customTabEvents.resetReplayCache()
        }.launchIn(viewModelScope)
        // Both VerificationFail and VerificationCancelled surface their text through
        // errorMessages. A success posts the success message unless the purpose is exactly
        // "login".
        verificationResultEvents.onEach { result ->
            if (result is VerificationFail) {
                _errorMessages.send(result.errorMessage)
            } else {
                if (result is VerificationCancelled) {
                    _errorMessages.send(result.errorMessage)
                } else {
                    if (result is VerificationSuccess) {
                        val purpose = result.purpose
                        val isLogin = purpose == "login"
                        if (!isLogin) {
                            _statusMessages.send(
                                resourceProvider.getString(R.ResourceIds2.verification_success_message),
                            )
                        }
                    }
                }
            }
            // On success, mainStore is closed. Every other result only clears isLoading.
            if (result is VerificationSuccess) {
                mainStore.close()
            } else {
                updateState { copy(isLoading = false) }
            }
        }.launchIn(viewModelScope)
        // Writing each state here is what lets the constructor restore it from "key_save_state".
        observe { savedStateHandle["key_save_state"] = it }
    }

    /**
     * Object events are matched by equality and class events by type, and the first matching
     * branch wins.
     */
    fun onEvent(event: VerificationEvent) {
        when {
            event == ContactSupportClick.INSTANCE -> {
                effects.send(ShowSupport.INSTANCE)
            }

            event is BankIdEvent -> handleProviderEvent(event)
            event is QrCodeProviderEvent -> {
                // showQrCode is set before the submission starts, so the QR view is requested
                // while the session is still loading.
                dispatch(viewModelScope) { copy(showQrCode = true) }
                handleProviderEvent(event)
            }

            event == OpenBankIdAppClick.INSTANCE -> {
                // Nothing happens until a session with an autoStartToken exists.
                val token = state.verificationSession?.autoStartToken
                token?.let { openCustomTab(it) }
            }

            event == ShowQrCodeClick -> {
                viewModelScope.launch {
                    updateState { copy(showQrCode = true) }
                    state.verificationSession?.let { observeSessionStatus(it) }
                }
            }

            event == ShowOptionsClick -> {
                effects.send(ShowSelectionEvent(state.optionLabels))
            }

            event is MessageEvent -> selectProviderByName(event.message)
            event == UserExitedEvent -> resetToIdle()
            event == DocumentScanningUserComplete.INSTANCE -> retrySession()
        }
    }

    /**
     * The VerificationCancelled is handled by the init collector, which sends its message and
     * clears isLoading.
     */
    fun emitRetry() {
        verificationResultEvents.tryEmit(VerificationCancelled())
    }

    /**
     * If the bytes do not decode to an image, BitmapFactory returns null and the state holds no
     * QR.
     */
    private fun decodeBase64Bitmap(base64: String): Bitmap? {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private fun openCustomTab(url: String?) {
        effects.send(OpenUrlEvent(url))
    }

    private suspend fun awaitSessionLoad() {
        updateState { copy(isLoading = true) }
        state.verificationSession?.let { observeSessionStatus(it) }
    }

    private fun resetToIdle() {
        dispatch(viewModelScope) { copy(selectedProvider = null, isLoading = false) }
    }

    /**
     * The relaunched poll replaces any running one through observeSessionStatus.
     */
    private fun retrySession(): Job = viewModelScope.launch {
        val session = state.verificationSession
        if (session != null) observeSessionStatus(session)
    }

    private fun selectProviderByName(name: String) {
        dispatch(viewModelScope) {
            val options = oneTimePasswordOptions
            // When no option matches, indexOfFirst gives -1, which is coerced to 0. Example: with
            // options [a, b] and the name "c", the index becomes 0, the first option.
            val matchIndex = options.indexOfFirst { it.name == name }
            copy(
                selectedOneTimePasswordIndex = matchIndex.coerceAtLeast(0),
            )
        }
    }

    /**
     * Runs on the io dispatcher. Any event other than BankIdEvent or QrCodeProviderEvent returns
     * before state changes.
     */
    private fun handleProviderEvent(event: VerificationEvent): Job {
        return viewModelScope.launch(dispatcherProvider.io) {
            val provider = when (event) {
                is BankIdEvent -> event.provider
                is QrCodeProviderEvent -> event.provider
                else -> return@launch
            }
            // Example: a QrCodeProviderEvent for "bankid" yields false even when the app is
            // installed, so startVerification polls status instead of opening the app.
            val isBankIdAutoStart = event is BankIdEvent &&
                provider.id == "bankid" && state.isBankIdInstalled
            showBankIdPrompt(provider)
            updateState { copy(selectedProvider = provider, isLoading = true) }
            // Only the "onetimepassword" provider sends an option, and its id goes out as the pin.
            val option = if (provider.id == "onetimepassword") {
                state.selectedOneTimePasswordOption
            } else {
                null
            }
            val result = verificationRepository.submitVerification(
                purpose = state.verificationName,
                pin = option?.id.orEmpty(),
                token = state.verificationUrl.orEmpty(),
                providerId = requireNotNull(provider.id),
            )
            // On failure, the message is emitted as VerificationFail and mainStore is closed
            // before returning.
            if (result !is ResultState.SuccessState) {
                verificationResultEvents.tryEmit(VerificationFail(result.message))
                mainStore.close()
                return@launch
            }
            val sessionData = result.data as? VerificationSessionResponse
            val qrBase64 = sessionData?.base64QrCode ?: ""
            val bitmap = decodeBase64Bitmap(qrBase64)
            updateState { copy(qrCode = bitmap) }
            startVerification(result, provider, option, isBankIdAutoStart)
        }
    }

    /**
     * The prompt appears only for "bankid" when the app is missing and the provider has a name.
     */
    private fun showBankIdPrompt(provider: VerificationProvider) {
        if (provider.id == "bankid" && !state.isBankIdInstalled) {
            val name = provider.name
            if (name != null) {
                val message = resourceProvider.getFormattedString(
                    R.ResourceIds2.bankid_not_installed,
                    name,
                )
                bankIdMessages.send(message)
            }
        }
    }

    private suspend fun startVerification(
        result: ResultState<*>,
        provider: VerificationProvider,
        option: ProviderOption?,
        bankIdInstalled: Boolean,
    ) {
        // If the data is not a VerificationSessionResponse, this returns with isLoading still true
        // from handleProviderEvent.
        val sessionResponse = result.data as? VerificationSessionResponse ?: return
        val session = VerificationSession.create(
            token = state.verificationUrl ?: "",
            purpose = state.verificationName,
            provider = provider,
            option = option,
            sessionResponse = sessionResponse,
        )
        updateState { copy(verificationSession = session) }
        when {
            provider.id == "onetimepassword" -> showSession(session)
            provider.id == "braintreeCard" -> startSession(session)
            provider.id == "documentScanning" -> beginSession(session)
            session.isReady -> showDelayedStep(session)
            session.providerId == "bankid" -> {
                // Despite its name, this parameter receives the auto-start flag. When the flag is
                // false, status is polled; when it is true, the autoStartToken is opened as a URL.
                if (!bankIdInstalled) {
                    observeSessionStatus(session)
                } else {
                    openCustomTab(session.autoStartToken)
                }
            }
        }
    }

    /**
     * Clears the selection and loading straight away, since the flow continues in the custom tab.
     */
    private suspend fun startSession(session: VerificationSession) {
        effects.send(OpenCustomTabEvent(session))
        updateState { copy(selectedProvider = null, isLoading = false) }
    }

    /**
     * Without a scanning token, a generic error is shown and onStop is called. Without any camera,
     * only the device_not_supported message is sent and isLoading is left unchanged.
     */
    private suspend fun beginSession(session: VerificationSession) {
        val token = session.documentScanningToken
        if (token == null) {
            _errorMessages.send(resourceProvider.getString(R.ResourceIds2.generic_error))
            onStop()
            return
        }
        val available = deviceRepository.hasAnyCamera()
        if (available) {
            effects.send(StartIxsafenEvent(token))
            updateState { copy(verificationSession = session) }
        } else {
            _errorMessages.send(
                resourceProvider.getString(R.ResourceIds2.device_not_supported),
            )
        }
    }

    /**
     * Hands the session to the UI and resets the selection and loading state in the same way
     * startSession does.
     */
    private suspend fun showSession(session: VerificationSession) {
        effects.send(OpenSessionEvent(session))
        updateState { copy(selectedProvider = null, isLoading = false) }
    }

    /**
     * The summary effect is sent first, and isLoading is cleared one second later.
     */
    private suspend fun showDelayedStep(session: VerificationSession) {
        effects.send(ShowSummaryEvent(session))
        delay(1000L)
        updateState { copy(isLoading = false) }
    }

    /**
     * This returns at once. Collection runs on the io dispatcher until the scope ends or a later
     * call replaces it.
     */
    private suspend fun observeSessionStatus(session: VerificationSession): Job =
        viewModelScope.launch(dispatcherProvider.io) {
            // A new StatusCollector is made per poll. It reads state at the moment of each
            // emission, so the verificationName used for success is the current one.
            verificationRepository.observeVerification(session).collect(StatusCollector())
        }.also { statusJob?.cancel(); statusJob = it }

}
