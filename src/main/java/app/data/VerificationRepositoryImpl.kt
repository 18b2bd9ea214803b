/*
 * Calls the remote verification endpoints through callWithAuth, and several of these calls pass
 * their result through unwrapResponse. observeVerification turns repeated status checks into a
 * Flow. It waits one second, then each round picks a body-based or purpose-based status request
 * and emits the result. It stops polling once a success carries a completed
 * VerificationSessionStatusResponse.
 */
package app.data

import app.core.ResultState
import app.network.RemoteApi
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionBody
import com.valdadex.valdadex.data.entities.valdadex.me.VerificationSessionStatusResponse
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

class VerificationRepositoryImpl(
    private val remote: RemoteApi,
    baseDataSourceInject: BaseDataSourceInject,
) : BaseDataSource(baseDataSourceInject), VerificationApi {
    
    override suspend fun verify(verificationCode: String, transactionId: String, dossierSessionId: String, phone: String, email: String, dossierId: String) = callWithAuth {
        remote.verify(verificationCode, transactionId, dossierSessionId, phone, dossierId, email)
    }

    override suspend fun submitVerification(purpose: String, pin: String, token: String, providerId: String) = callWithAuth {
        remote.createVerificationSession(purpose, pin, token, providerId)
    }.run { unwrapResponse() }

    override suspend fun requestCode(purpose: String, type: String): ResultState<*> = callWithAuth {
        remote.requestCode(purpose, type)
    }.run { unwrapResponse() }

    override suspend fun submitCard(providerId: String, sessionId: String, purpose: String, token: String, nonce: String) = callWithAuth {
        remote.verify(providerId, sessionId, purpose, "", nonce, token)
    }

    private suspend fun createSessionWithToken(sessionId: String, providerId: String, purpose: String): ResultState<*> {
        return callWithAuth {
            remote.checkVerificationStatus(providerId, sessionId, purpose)
        }.run { unwrapResponse() }
    }
    
    private suspend fun createSessionWithBody(sessionId: String, providerId: String, verificationBody: VerificationSessionBody): ResultState<*> {
        return callWithAuth {
            remote.checkVerificationStatusWithBody(providerId, sessionId, verificationBody.purpose, verificationBody)
        }.run { unwrapResponse() }
    }

    // Polls the session status once a second until it reports completion.
    override fun observeVerification(verificationDetails: VerificationSession): Flow<ResultState<*>> = callbackFlow<ResultState<*>> {
        var isSessionDone = false
    
        delay(1000)
        // Only a SuccessState whose data is a VerificationSessionStatusResponse with isCompleted
        // true ends the loop. Errors, other data types or a null isCompleted keep it polling.
        while (isSessionDone.not()) {
            with(verificationDetails) {
                // Both document-scanning ids must be non-null to send the body. For example, a
                // dossier id with a null session id falls back to the purpose-only check.
                val result = if (documentScanningDossierId != null && documentScanningSessionId != null) {
                    createSessionWithBody(sessionId, providerId, VerificationSessionBody(documentScanningDossierId, documentScanningSessionId, purpose))
                } else createSessionWithToken(sessionId, providerId, purpose)
                
                // trySend does not suspend, so a value the channel cannot take right away is not
                // delivered. Failure states are emitted too.
                if (isActive) trySend(result)
    
                (result as? ResultState.SuccessState)?.data?.also { data ->
                    (data as? VerificationSessionStatusResponse)?.also { response ->
                        isSessionDone = response.isCompleted == true
                    }
                }
            }
            // Skips the wait after the final, completed poll.
            if (isSessionDone.not()) delay(1000)
        }
        // After completion the flow stays open until the collector cancels, so collectors do not
        // see the flow end by itself.
        awaitClose { channel.close() }
    }

    override suspend fun cancelVerification() = callWithAuth {
        remote.triggerVerification()
    }.run { unwrapResponse() }
}
