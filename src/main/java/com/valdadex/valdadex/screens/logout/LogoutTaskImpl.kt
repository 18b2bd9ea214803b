/*
 * Logs out of all sessions in order: expire the server tokens, sign out of Google, clear live
 * reminders, then run the callback-based local logout and suspend until it reports its result.
 */
package com.valdadex.valdadex.screens.logout

import android.content.Context
import com.valdadex.valdadex.data.repositories.AccountDataSource
import com.valdadex.valdadex.managers.AccountManager
import com.valdadex.valdadex.screens.live.LiveReminderDataSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive

class LogoutTaskImpl @Inject constructor(
	@ApplicationContext private val context: Context,
	private val accountManager: AccountManager,
	private val accountRepository: AccountDataSource,
	private val reminderDataSource: LiveReminderDataSource,
) : LogoutTask {

	override suspend fun logoutAllSessions(): Boolean {
		// When server expiry fails, the method returns here, so Google sign-in, reminders and the
		// local session are left untouched.
		if (!accountRepository.expireAllTokens()) return false
		signOutFromGoogle()
		reminderDataSource.deleteAll()
		// callbackFlow turns the logout callback into a suspending result, and first() takes the
		// first reported success value and then cancels the flow. The isActive check keeps the
		// callback from sending after that.
		return callbackFlow {
			AccountManager.getInstance().logout { success, _, _, _ ->
				if (isActive) trySend(success)
			}
			awaitClose { cancel() }
		}.first()
	}

	private fun signOutFromGoogle() {
		val googleSignInClient = accountManager.getGoogleSignInClient(context)
		googleSignInClient.signOut()
	}
}
