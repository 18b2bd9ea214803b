package verification

import com.valdadex.valdadex.managers.AccountManager

/** Guards the actions that need a verified account. */
object VerificationGuard {
    /**
     * True when a member is logged in whose account is not verified; the caller then leaves the
     * action undone. Logged out, there is nothing to verify and the action goes on.
     */
    fun altDialogIfMissingVerification(): Boolean {
        val user = AccountManager.getInstance().currentUser ?: return false
        return !user.isVerified
    }
}
