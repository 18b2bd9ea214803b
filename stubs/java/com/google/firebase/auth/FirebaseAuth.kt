// Stand-in for Firebase Auth's FirebaseAuth (com.google.firebase.auth): an in-process sign-in with custom
// tokens. A JWT token names the user in its payload's "uid" (or "sub") claim; any other non-blank token is taken
// as the uid itself. ID tokens are unsigned JWTs ("alg": "none") for that user.
package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import org.json.JSONObject

class FirebaseAuth private constructor(val app: FirebaseApp) {
    @Volatile
    private var user: FirebaseUser? = null

    val currentUser: FirebaseUser?
        get() = user

    val uid: String?
        get() = user?.uid

    fun signInWithCustomToken(token: String): Task<AuthResult> {
        val uid = uidOf(token)
            ?: return Tasks.forException(FirebaseException("The custom token format is incorrect"))
        val signedIn = FirebaseUser(uid)
        user = signedIn
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser = signedIn
        })
    }

    fun signOut() {
        user = null
    }

    private fun uidOf(token: String): String? {
        val parts = token.trim().split('.')
        if (parts.size < 2) return token.trim().ifEmpty { null }
        return try {
            val payload = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
            payload.optString("uid").ifEmpty { payload.optString("sub") }.ifEmpty { null }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val instances = HashMap<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth =
            synchronized(instances) { instances.getOrPut(app.name) { FirebaseAuth(app) } }
    }
}
