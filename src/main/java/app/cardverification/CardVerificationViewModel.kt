package app.cardverification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.VerificationApi
import app.data.VerificationSession
import app.core2.VerificationSuccess
import app.events.DisposableBag
import app.events.EventChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import push.UserSessionStore
import ui.bottomsheet.ScreenPresenter

/**
 * Initial state comes from the saved session argument. A missing argument gives the all-default
 * state, and a null client token becomes an empty braintreeToken.
 */
class CardVerificationViewModel(
    private val analytics: UserSessionStore,
    private val verificationRepository: VerificationApi,
    private val verificationResultEvents: MutableSharedFlow<VerificationSuccess>,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<CardVerificationState>(
    savedStateHandle.get<VerificationSession>("arg_verification_session")?.let { session: VerificationSession ->
        CardVerificationState(session.sessionId, session.token, session.purpose, session.clientToken ?: "")
    } ?: CardVerificationState()
) {
    val resetSignal: DisposableBag = DisposableBag()
    val verifiedSignal: DisposableBag = DisposableBag()
    val cancelSignal: DisposableBag = DisposableBag()
    val loadingState: EventChannel<Boolean> = EventChannel()
    public val errorMessage: EventChannel<String> = EventChannel()
    public override fun onStop() {
        analytics.trackEvent("card_verification_closed")
        super.onStop()
    }

    public override fun onReset() {
        resetSignal.fire()
    }

    public fun verifyCard(nonce: String?): Job {
        return viewModelScope.launch {
            loadingState.post(true)
            // A null nonce stops before any submit call. It reports an error and clears loading.
            if (nonce == null) {
                errorMessage.post("")
                analytics.trackEvent("card_verification_3ds_failed")
                loadingState.post(false)
                return@launch
            }
            val state: CardVerificationState = getState()
            val result = verificationRepository.submitCard(
                "braintreeCard",
                state.sessionId ?: "",
                state.purpose,
                token = state.token ?: "",
                nonce = nonce,
            )
            // On success the signals fire before the result event is emitted. tryEmit does not
            // suspend, so the event is dropped if the flow cannot take it.
            if (result is ResultState.SuccessState) {
                analytics.trackEvent("card_verification_verified")
                verifiedSignal.fire()
                cancelSignal.fire()
                dismissSignal.fire()
                verificationResultEvents.tryEmit(
                    VerificationSuccess(getState().purpose, result.getSuccessData() as com.google.gson.i_2)
                )
            } else {
                errorMessage.post(result.getMessage())
                analytics.trackEvent("card_verification_failed")
            }
            // Both outcomes reach this line, so loading is cleared after every submit that
            // returns.
            loadingState.post(false)
        }
    }
}
