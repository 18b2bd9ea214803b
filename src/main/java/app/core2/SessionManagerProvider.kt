package app.core2

import android.content.Context
import androidx.credentials.CredentialManager

object SessionManagerProvider {
    /**
     * Each call delegates to CredentialManager.create with the caller's context.
     */
    fun getSessionManager(context: Context): CredentialManager {
        return CredentialManager.create(context)
    }
}
