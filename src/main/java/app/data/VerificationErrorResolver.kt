/*
 * Turns error states from API calls into verification round trips over one shared flow that
 * carries both the requests and the answers. A "VerificationRequired" error emits ShowVerification
 * with the purpose and token taken from the error data, then suspends on the IO dispatcher until
 * the first value that is not ShowVerification arrives, and wraps that value in an
 * ErrorResolverResult. A "UserIsDeleted" error only emits UserDeletedEvent, and any other state
 * yields an empty result.
 */
package app.data

import app.core.ResultState
import app.core2.ShowVerification
import app.core2.UserDeletedEvent
import app.core2.VerificationResult
import app.core2.VerificationSuccess
import api.ApiTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class VerificationErrorResolver(
    private val verificationResults: MutableSharedFlow<VerificationResult>
) : ShippingRepository {

    override suspend fun saveShippingOption(state: ResultState<*>): ErrorResolverResult {

        if (state !is ResultState.ErrorState) {
            return ErrorResolverResult()
        }
        if (state.errorCode == "VerificationRequired") {
            return requestVerification(state)
        }
        if (state.errorCode == "UserIsDeleted") {
            verificationResults.tryEmit(UserDeletedEvent)
        }
        return ErrorResolverResult()
    }

    private fun ResultState<*>.toVerificationRequest(): VerificationRequest {
        // The cast holds because only saveShippingOption reaches this, after its ErrorState check;
        // missing errorData falls back to ApiTools.getEncoderHelper(), and absent keys give an
        // empty purpose and a null token.
        val wrapper = (this as ResultState.ErrorState).errorData ?: ApiTools.getEncoderHelper()
        return VerificationRequest(
            purpose = wrapper.getStringOrDefault("purpose", ""),
            token = wrapper.getStringOrFallback("token", null)
        )
    }

    // Asks for verification and waits for the first answer to come back.
    private suspend fun requestVerification(state: ResultState<*>): ErrorResolverResult =
        withContext(Dispatchers.IO) {

            val request = state.toVerificationRequest()

            verificationResults.tryEmit(ShowVerification(request.purpose, request.token))

            val result = consumeFirstResult()
            ErrorResolverResult(
                verificationResult = result,
                purpose = request.purpose,
                data = (result as? VerificationSuccess)?.data,
            )
        }

    private suspend fun consumeFirstResult(): VerificationResult {

        val flow = FilteredVerificationFlow(verificationResults).first()

        // Clears replayed values so that the next request cannot pick up this answer again as its
        // own.
        verificationResults.resetReplayCache()

        return flow
    }

    // Passes on every result except the request to show verification.
    private class FilteredVerificationFlow(
        private val flow: Flow<VerificationResult>
    ) : Flow<VerificationResult> {
        override suspend fun collect(collector: FlowCollector<VerificationResult>) {
            flow.collect(
                FilteringCollector(collector)
            )
        }

        private class FilteringCollector(
            private val collector: FlowCollector<VerificationResult>
        ) : FlowCollector<VerificationResult> {
            override suspend fun emit(value: VerificationResult) {
                // Dropping ShowVerification keeps first() from ending on the request that
                // requestVerification has just emitted on the same flow.
                if (value !is ShowVerification) {
                    collector.emit(value)
                }
            }
        }
    }
}
