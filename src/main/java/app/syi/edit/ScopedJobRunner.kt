package app.syi.edit

import app.data.SessionRepository

/**
 * Single-purpose helper that wraps a [SessionRepository] refresh call.
 *
 * @property sessionRepository the [SessionRepository] used to refresh the session.
 */
class ScopedJobRunner(
	private val sessionRepository: SessionRepository
) {
	suspend fun execute() {
		// Suspends until refreshSession returns; any exception it throws reaches the caller.
		sessionRepository.refreshSession()
	}
}
