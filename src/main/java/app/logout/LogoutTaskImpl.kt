/*
 * Performs the logout steps and returns true when they finish. For an all-sessions logout it first
 * clears the settings cache, and it returns false if that fails. It then clears stored credentials
 * and logs out the account manager.
 */
package app.logout

import app.data.SettingsRepository
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import push.AccountManager

class LogoutTaskImpl(
    private val accountManager: AccountManager,
    private val accountRepository: SettingsRepository,
    private val credentialManager: CredentialManager,
) : LogoutTask {
    private suspend fun clearCredentials() {
        credentialManager.clearCredentialState(ClearCredentialStateRequest())
    }

    override suspend fun performLogout(fromAllSessions: Boolean): Boolean {
        if (fromAllSessions) {
            val generalSuccess = accountRepository.clearSettingsCache()

            // Returning here leaves the credentials and the account untouched.
            if (!generalSuccess) return false
        }

        clearCredentials()

        accountManager.logout()

        return true
    }
}
