/*
 * Declares suspend calls that request, submit, verify and cancel, plus one flow that follows a
 * VerificationSession. Every suspend call returns a star-projected ResultState, so callers check
 * its state rather than a typed payload.
 */
package app.data

import app.core.ResultState
import kotlinx.coroutines.flow.Flow

interface VerificationApi {
    suspend fun verify(verificationCode: String, transactionId: String, dossierSessionId: String, phone: String, email: String, dossierId: String): ResultState<*>

    suspend fun submitVerification(purpose: String, pin: String, token: String, providerId: String): ResultState<*>

    fun observeVerification(verificationDetails: VerificationSession): Flow<ResultState<*>>

    suspend fun cancelVerification(): ResultState<*>

    suspend fun requestCode(purpose: String, type: String): ResultState<*>

    suspend fun submitCard(providerId: String, sessionId: String, purpose: String, token: String, nonce: String): ResultState<*>
}
