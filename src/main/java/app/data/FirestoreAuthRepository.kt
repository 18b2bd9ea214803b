/*
 * One suspending call; maxAttempts defaults to 3 when callers omit it.
 */
package app.data

import app.core.ResultState

interface FirestoreAuthRepository {
    suspend fun generateFirestoreAuth(maxAttempts: Int = 3): ResultState<*>
}
