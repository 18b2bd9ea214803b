/*
 * Drives a card-verification screen: the initial state comes from a VerificationSession in the
 * saved state, and verifyCard submits a card nonce with that session's id, purpose and token
 * through the VerificationApi. Outcomes reach the UI through one-shot signals and event channels,
 * with analytics tracked for closing, failure and success. A successful submit also closes the
 * screen and emits a VerificationSuccess on the shared result flow.
 */
package app.cardverification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ResultState
import app.data.VerificationApi
import app.data.VerificationSession
import app.core2.VerificationResult
import app.core2.VerificationSuccess
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.events.DisposableBag
import app.events.EventChannel
import app.events.fire
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import push.UserSessionStore
import ui.bottomsheet.ScreenPresenter

/**
 * With no session saved under arg_verification_session the screen starts from an all-default
 * state, and a null clientToken becomes the braintreeToken default.
 */
@HiltViewModel
class CardVerificationViewModel @Inject constructor(
    private val analytics: UserSessionStore,
    private val verificationRepository: VerificationApi,
    private val verificationResultEvents: MutableSharedFlow<VerificationResult>,
    savedStateHandle: SavedStateHandle,
) : ScreenPresenter<CardVerificationState>(
    savedStateHandle.get<VerificationSession>("arg_verification_session")?.let { session: VerificationSession ->
        CardVerificationState(session.sessionId, session.token, session.purpose, session.clientToken ?: "")
    } ?: CardVerificationState()
) {
    val resetSignal: DisposableBag<Unit> = DisposableBag()
    val verifiedSignal: DisposableBag<Unit> = DisposableBag()
    val cancelSignal: DisposableBag<Unit> = DisposableBag()
    val loading: EventChannel<Boolean> = EventChannel()
    public val errorMessage: EventChannel<String> = EventChannel()
    public override fun onStop() {
        analytics.trackEvent("card_verification_closed")
        super.onStop()
    }

    public override fun onReset() {
        resetSignal.fire()
    }

    // Each call launches its own coroutine; loading is posted true first and false on both the
    // null-nonce return and the normal end.
    public fun verifyCard(nonce: String?): Job {
        return viewModelScope.launch {
            loading.post(true)
            // A null nonce counts as a 3DS failure and stops before any submit call.
            if (nonce == null) {
                errorMessage.post("")
                analytics.trackEvent("card_verification_3ds_failed")
                loading.post(false)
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
            // Both signals fire before the dismiss, then tryEmit sends the result without
            // suspending, so it may not be delivered if the flow has no room.
            if (result is ResultState.SuccessState<*>) {
                analytics.trackEvent("card_verification_verified")
                verifiedSignal.fire()
                cancelSignal.fire()
                closeEvent.dismiss()
                verificationResultEvents.tryEmit(
                    VerificationSuccess(getState().purpose, result.getSuccessData() as com.google.gson.JsonObject?)
                )
            } else {
                errorMessage.post(result.message)
                analytics.trackEvent("card_verification_failed")
            }
            loading.post(false)
        }
    }
}
